package com.GalmeDor.BlurImage.ui.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.GalmeDor.BlurImage.ui.activity.MainActivity;

/**
 * Asks before leaving the editor with unsaved edits: Leave closes it, Stay keeps it.
 */
public class DialogConfirm extends AlertDialog {

    public DialogConfirm(final MainActivity mainActivity) {
        super(mainActivity);
        setMessage("Leave without saving the photo?");
        setButton(BUTTON_POSITIVE, "Leave", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mainActivity.finish();
            }
        });
        setButton(BUTTON_NEGATIVE, "Stay", (OnClickListener) null);
    }
}
