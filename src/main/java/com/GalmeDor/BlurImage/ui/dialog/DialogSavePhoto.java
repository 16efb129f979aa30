/*
 * Builds the saved-photo dialog, with the file path as its message and an ImageView showing that
 * file decoded by BitmapFactory; OK only closes it.
 */
package com.GalmeDor.BlurImage.ui.dialog;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.GalmeDor.BlurImage.ui.activity.MainActivity;

/**
 * Shows the photo just saved and where it is.
 */
public class DialogSavePhoto extends AlertDialog {

    public DialogSavePhoto(MainActivity mainActivity, String pathFile) {
        super(mainActivity);
        setTitle("Photo saved");
        setMessage(pathFile);
        ImageView imageView = new ImageView(mainActivity);
        imageView.setAdjustViewBounds(true);
        // decodeFile returns null when the file cannot be read, which leaves the view empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(pathFile));
        setView(imageView);
        setButton(BUTTON_POSITIVE, "OK", (OnClickListener) null);
    }
}
