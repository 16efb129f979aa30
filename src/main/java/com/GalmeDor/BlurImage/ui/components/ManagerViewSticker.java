/*
 * Fills the sticker panel with one image button per emoticon asset. A tapped button's bitmap goes
 * to MainActivity.onStickerEmoticonClick. The class also holds the static helpers loadAsset and
 * addImageButton, which the filter panel reuses for its thumbnails.
 */
package com.GalmeDor.BlurImage.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.GalmeDor.BlurImage.AppConst;
import com.GalmeDor.BlurImage.R;
import com.GalmeDor.BlurImage.ui.activity.MainActivity;

import java.io.IOException;
import java.io.InputStream;

import mylibsutil.util.L;

/**
 * The sticker panel: the emoticons of assets AppConst.ASSET_FOLDER_EMO_NAME; a tap adds one to
 * the photo.
 */
public class ManagerViewSticker {
    View layoutSticker;
    MainActivity mainActivity;

    public ManagerViewSticker(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void findID(View mView) {
        layoutSticker = mView.findViewById(R.id.layoutSticker);
        LinearLayout listSticker = (LinearLayout) mView.findViewById(R.id.listSticker);
        try {
            for (String name : mainActivity.getAssets().list(AppConst.ASSET_FOLDER_EMO_NAME)) {
                // Each bitmap is both the button image and its tag, so a click hands back the same
                // decoded Bitmap with no second decode.
                Bitmap bitmap = loadAsset(mainActivity, AppConst.ASSET_FOLDER_EMO_NAME + "/" + name);
                addImageButton(listSticker, bitmap, bitmap, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainActivity.onStickerEmoticonClick((Bitmap) v.getTag());
                    }
                });
            }
        } catch (IOException e) {
            L.e("sticker assets " + e.getMessage());
        }
    }

    public void setVisibleViewSticker(int visible) {
        layoutSticker.setVisibility(visible);
    }

    static Bitmap loadAsset(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Adds a square image button showing the bitmap, with the tag. */
    static void addImageButton(LinearLayout list, Bitmap bitmap, Object tag, View.OnClickListener onClick) {
        ImageView imageView = new ImageView(list.getContext());
        imageView.setImageBitmap(bitmap);
        imageView.setTag(tag);
        imageView.setOnClickListener(onClick);
        // Buttons use the list's layout height for both sides, so the list needs a fixed pixel
        // height. match_parent or wrap_content would pass their negative constants instead.
        int size = list.getLayoutParams().height;
        list.addView(imageView, new LinearLayout.LayoutParams(size, size));
    }
}
