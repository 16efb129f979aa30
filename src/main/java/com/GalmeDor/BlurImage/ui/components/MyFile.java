package com.GalmeDor.BlurImage.ui.components;

import android.content.Context;

import com.GalmeDor.BlurImage.AppConst;

import java.io.File;

/**
 * The app's folders on storage.
 */
public class MyFile {

    /** Makes the save and share folders exist. */
    public static void ini(Context context) {
        new File(AppConst.PATH_FILE_SAVE_PHOTO).mkdirs();
        new File(AppConst.PATH_FILE_SAVE_SHARE_PHOTO).mkdirs();
    }
}
