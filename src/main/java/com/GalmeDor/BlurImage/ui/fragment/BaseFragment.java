package com.GalmeDor.BlurImage.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's support fragments, such as the photo pages of the detail screen.
 */
public class BaseFragment extends Fragment {
}
