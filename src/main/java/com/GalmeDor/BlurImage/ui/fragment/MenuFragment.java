package com.GalmeDor.BlurImage.ui.fragment;

/**
 * The menu screen's fragment in frame_container. The menu itself is the engine scene under it,
 * so the fragment shows no view of its own.
 */
public class MenuFragment extends BaseFragment {
}
