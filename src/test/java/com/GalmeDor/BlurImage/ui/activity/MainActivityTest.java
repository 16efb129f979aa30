package com.GalmeDor.BlurImage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends EditorTestBase {

    @Test
    public void smoke() throws Exception {
        loadPhoto(Color.RED);
        System.out.println("screen " + base.libs.andengine.ConfigScreen.SCREENWIDTH + "x" + base.libs.andengine.ConfigScreen.SCREENHEIGHT
            + " view " + activity.mRenderSurfaceView.getWidth() + "x" + activity.mRenderSurfaceView.getHeight()
            + " top " + com.GalmeDor.BlurImage.ui.components.ManagerViewTopBottom.PHEIGHT_TOP + " bottom " + com.GalmeDor.BlurImage.ui.components.ManagerViewTopBottom.PHEIGHT_BOTTOM
            + " banner " + MainActivity.PH_BANNER + " main " + activity.mRectangleMain.getWidth() + "x" + activity.mRectangleMain.getHeight());
    }
}
