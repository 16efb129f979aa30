package com.GalmeDor.BlurImage.ui.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's plain screens (gallery, photo detail): a support AppCompatActivity, so they
 * can use the v7 dialogs and the support fragment manager.
 */
public class BaseActivity extends AppCompatActivity {
}
