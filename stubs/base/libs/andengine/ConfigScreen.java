package base.libs.andengine;

import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Stand-in for the maker's game-activity library (not served by any registry): the screen size in
 * pixels and the engine's screen options.
 */
public class ConfigScreen {
    public static int SCREENWIDTH;
    public static int SCREENHEIGHT;
    public static RatioResolutionPolicy mRatioResolutionPolicy;
    public static ScreenOrientation mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
}
