package com.libmoreutil.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Stand-in for the maker's cross-promotion library (not served by any registry): the exit dialog,
 * a plain AlertDialog whose Exit and Cancel call the listener. It suggests no app.
 */
public class MoreAppSuggestDialog extends DialogFragment {

    public interface OnClickDialog {
        void onExit();

        void onCancel();
    }

    private OnClickDialog mListener;

    public static MoreAppSuggestDialog newInstance() {
        return new MoreAppSuggestDialog();
    }

    public void setListener(OnClickDialog listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setMessage("Do you want to exit?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onExit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onCancel();
                    }
                }).create();
    }
}
