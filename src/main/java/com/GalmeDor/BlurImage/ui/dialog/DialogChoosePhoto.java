/*
 * Builds the two-button photo source dialog. Camera hands off to
 * MainActivity.requestCameraPermission. Gallery starts an ACTION_GET_CONTENT pick for any image
 * type with REQUEST_CODE_CHOOSE_PHOTO_VIA_FILE, so the result arrives in the activity's
 * onActivityResult under that code.
 */
package com.GalmeDor.BlurImage.ui.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.GalmeDor.BlurImage.AppConst;
import com.GalmeDor.BlurImage.ui.activity.MainActivity;

/**
 * Asks where the photo comes from: the camera, or a picture picked from the gallery.
 * isShowDialogChoosePhoto is true while one is open.
 */
public class DialogChoosePhoto extends AlertDialog {
    /**
     * Static, so it is shared by every instance. The constructor sets it rather than show, so it
     * is true from creation until the dismiss listener clears it.
     */
    public static boolean isShowDialogChoosePhoto = false;

    public DialogChoosePhoto(final MainActivity mainActivity) {
        super(mainActivity);
        isShowDialogChoosePhoto = true;
        setTitle("Choose photo");
        setButton(BUTTON_POSITIVE, "Camera", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mainActivity.requestCameraPermission();
            }
        });
        setButton(BUTTON_NEGATIVE, "Gallery", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                mainActivity.startActivityForResult(intent, AppConst.REQUEST_CODE_CHOOSE_PHOTO_VIA_FILE);
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowDialogChoosePhoto = false;
            }
        });
    }
}
