/*
 * Writes the default display's pixel size into ConfigScreen's static fields before the camera is
 * built, so the default camera and resolution policy span the whole display. loadTextureRegion
 * throws IllegalStateException for a missing asset.
 */
package base.libs.andengine;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the maker's game-activity library (not served by any registry), on the engine
 * stand-in. onCreate runs iniConfigScreen, onCreateEngineOptions and onSetContentView (which sets
 * mRenderSurfaceView); once that view is attached, after onCreate, it runs onCreateResources and
 * onCreateScene, whose scene the engine then shows.
 */
public class BaseGame extends FragmentActivity {
    public Engine mEngine;
    public Camera mCamera;
    public HUD mHud;
    public EngineOptions mEngineOptions;
    public RenderSurfaceView mRenderSurfaceView;
    public Scene mainScene;
    public FrameLayout mainView;
    public LinearLayout layoutAdomb;
    public boolean isMultiTouch;
    public VertexBufferObjectManager mVertexBufferObjectManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iniConfigScreen();
        mEngine = new Engine(onCreateEngineOptions());
        mVertexBufferObjectManager = mEngine.getVertexBufferObjectManager();
        onSetContentView();
        mRenderSurfaceView.post(new Runnable() {
            @Override
            public void run() {
                onCreateResources();
                mEngine.setScene(onCreateScene());
            }
        });
    }

    public void iniConfigScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ConfigScreen.SCREENWIDTH = dm.widthPixels;
        ConfigScreen.SCREENHEIGHT = dm.heightPixels;
    }

    public EngineOptions onCreateEngineOptions() {
        mCamera = new Camera(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
        ConfigScreen.mRatioResolutionPolicy = new RatioResolutionPolicy(ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
        mEngineOptions = new EngineOptions(true, ConfigScreen.mScreenOrientation, ConfigScreen.mRatioResolutionPolicy, mCamera);
        mEngineOptions.getTouchOptions().setNeedsMultiTouch(isMultiTouch);
        return mEngineOptions;
    }

    protected void onSetContentView() {
    }

    protected void onCreateResources() {
    }

    protected Scene onCreateScene() {
        mainScene = new Scene();
        return mainScene;
    }

    public void setMultiTouch(boolean multiTouch) {
        isMultiTouch = multiTouch;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    /** Loads assets/folder/file as a texture, kept in list; the region is the whole image. */
    public ITextureRegion loadTextureRegion(String folder, String file, int atlasWidth, int atlasHeight,
                                            List<BitmapTextureAtlas> list) {
        try (InputStream in = getAssets().open(folder + file)) {
            BitmapTextureAtlas atlas = new BitmapTextureAtlas(BitmapFactory.decodeStream(in));
            list.add(atlas);
            return new TextureRegion(atlas, 0, 0, atlas.getBitmap().getWidth(), atlas.getBitmap().getHeight());
        } catch (IOException e) {
            throw new IllegalStateException("Missing asset " + folder + file, e);
        }
    }
}
