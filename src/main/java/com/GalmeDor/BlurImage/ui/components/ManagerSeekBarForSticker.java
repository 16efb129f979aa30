/*
 * Ties a seek bar to the opacity of one AndEngine sprite and shows the value as a percentage.
 * findID must run first, because it binds the panel views and makes this class the seek bar
 * listener. setSticker then loads the sprite's current opacity into the bar, and each later
 * progress change writes the value back to the sprite. The panel fades in or out through
 * setVisibleManagerSeekBarForSticker, with view changes handed to UtilLib's handler.
 */
package com.GalmeDor.BlurImage.ui.components;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.GalmeDor.BlurImage.R;
import com.GalmeDor.BlurImage.ui.activity.MainActivity;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.UtilLib;

import org.andengine.entity.sprite.Sprite;

public class ManagerSeekBarForSticker implements SeekBar.OnSeekBarChangeListener {

    RelativeLayout layoutSeekBarForSticker;
    SeekBar seekBarAlpha;
    TextView txtAlpha;
    MainActivity mainActivity;

    /**
     * Sprite whose alpha the bar edits; while it is null, progress changes update neither the
     * sprite nor the label.
     */
    Sprite mSticker;


    public ManagerSeekBarForSticker(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    public void findID(View mView) {
        layoutSeekBarForSticker = (RelativeLayout) mView.findViewById(R.id.layoutSeekBarForSticker);
        seekBarAlpha = (SeekBar) layoutSeekBarForSticker.findViewById(R.id.seekBarAlphaForSticker);
        txtAlpha = (TextView) layoutSeekBarForSticker.findViewById(R.id.txtAlphaForSticker);
        seekBarAlpha.setOnSeekBarChangeListener(this);
    }


    public void setVisibleManagerSeekBarForSticker(final int visible) {
        // Skips the call when the panel already has the requested visibility, so a repeated
        // request does not replay the fade.
        if (layoutSeekBarForSticker.getVisibility() != visible)
            UtilLib.getInstance().handlerDoWork(new IHandler() {
                @Override
                public void doWork() {
                    layoutSeekBarForSticker.setVisibility(visible);
                    if (visible == View.VISIBLE) {
                        Animation mAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.fade_in);
                        layoutSeekBarForSticker.startAnimation(mAnimation);
                    } else {
                        Animation mAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.fade_out);
                        layoutSeekBarForSticker.startAnimation(mAnimation);
                    }
                }
            });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mSticker != null) {

            // Maps progress to opacity by dividing by 100, so progress 40 sets alpha 0.4 and the
            // label reads 40%.
            mSticker.setAlpha((float) progress / 100);
            txtAlpha.setText("" + progress + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    public Sprite getSticker() {
        return mSticker;
    }

    public void setSticker(Sprite mSticker) {
        this.mSticker = mSticker;

        // The sprite must not be null here. The cast truncates rather than rounds, so alpha 0.555
        // gives 55. If that differs from the bar's value, setProgress fires onProgressChanged,
        // which writes 0.55 back to the sprite.
        final int alpha = (int) (mSticker.getAlpha() * 100);
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                txtAlpha.setText(alpha + "%");
                seekBarAlpha.setProgress(alpha);
            }
        });
    }
}
