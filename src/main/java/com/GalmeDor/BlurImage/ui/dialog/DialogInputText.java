/*
 * Shows an EditText in an AlertDialog. OK trims the text and passes iBitmap either null or the
 * result of textToBitmap; Cancel passes nothing. textToBitmap sizes an ARGB_8888 bitmap to the
 * measured text plus a SHADOW margin on every side, then draws the text into it once.
 */
package com.GalmeDor.BlurImage.ui.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.EditText;

import com.GalmeDor.BlurImage.ui.activity.MainActivity;
import com.GalmeDor.BlurImage.ui.interfaces.IBitmap;

/**
 * Asks for a text and hands it on as a bitmap: white letters with a dark shadow, so they read on
 * any photo. Empty text gives null.
 */
public class DialogInputText extends AlertDialog {
    private static final float TEXT_SIZE = 64;
    private static final float SHADOW = 4;

    public DialogInputText(MainActivity mainActivity, final IBitmap iBitmap) {
        super(mainActivity);
        setTitle("Add text");
        final EditText editText = new EditText(mainActivity);
        setView(editText);
        setButton(BUTTON_POSITIVE, "OK", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = editText.getText().toString().trim();
                // Cleared so the next showing of this dialog starts empty.
                editText.setText("");
                iBitmap.onCompleted(text.length() == 0 ? null : textToBitmap(text));
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", (OnClickListener) null);
    }

    static Bitmap textToBitmap(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TEXT_SIZE);
        paint.setColor(Color.WHITE);
        // Blur radius SHADOW, offset half of that to the right and down.
        paint.setShadowLayer(SHADOW, SHADOW / 2, SHADOW / 2, Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Width adds SHADOW on both sides. Ascent is negative, so descent - ascent is the full
        // line height, and the same margin is added to it; the int casts truncate.
        Bitmap bitmap = Bitmap.createBitmap((int) (paint.measureText(text) + 2 * SHADOW),
                (int) (metrics.descent - metrics.ascent + 2 * SHADOW), Bitmap.Config.ARGB_8888);
        // A baseline at SHADOW - ascent puts the top of the tallest glyph SHADOW below the
        // bitmap's top edge.
        new Canvas(bitmap).drawText(text, SHADOW, SHADOW - metrics.ascent, paint);
        return bitmap;
    }
}
