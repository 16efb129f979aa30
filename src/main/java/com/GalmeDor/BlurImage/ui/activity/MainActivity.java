/*
 * Runs the photo editing screen, where a game-engine scene holds a photo layer with frame,
 * text/sticker and filter layers stacked over it, and view managers supply the menus. onCreate
 * builds the view managers, and onCreateScene starts showStart, which builds the scene layers in
 * the background and then offers the photo picker. Button callbacks from the managers route back
 * here to edit the selected sprite, open dialogs, or capture the edit area to a file for saving or
 * sharing. Saving and sharing ask for storage permission first; if it is missing,
 * onRequestPermissionsResult resumes the same action. The static isSave flag and the shared
 * GlobalApplication.COUNT are shared across the class: isSave decides what Back does, and COUNT
 * decides when an interstitial ad shows.
 */
package com.GalmeDor.BlurImage.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import base.libs.andengine.BaseGame;
import base.libs.andengine.ConfigScreen;

import com.GalmeDor.BlurImage.AppConst;
import com.GalmeDor.BlurImage.AppUtils;
import com.GalmeDor.BlurImage.GlobalApplication;
import com.GalmeDor.BlurImage.R;
import com.GalmeDor.BlurImage.ui.components.HandlerTools;
import com.GalmeDor.BlurImage.ui.components.ManagerRectanglePhoto;
import com.GalmeDor.BlurImage.ui.components.ManagerSeekBarForSticker;
import com.GalmeDor.BlurImage.ui.components.ManagerViewCenter;
import com.GalmeDor.BlurImage.ui.components.ManagerViewTopBottom;
import com.GalmeDor.BlurImage.ui.components.MyFile;
import com.GalmeDor.BlurImage.ui.components.MyScreenCapture;
import com.GalmeDor.BlurImage.ui.components.RectangleBaseClipping;
import com.GalmeDor.BlurImage.ui.components.RectangleFilter;
import com.GalmeDor.BlurImage.ui.components.RectangleFrame;
import com.GalmeDor.BlurImage.ui.components.RectangleTextAndSticker;
import com.GalmeDor.BlurImage.ui.dialog.DialogChoosePhoto;
import com.GalmeDor.BlurImage.ui.dialog.DialogConfirm;
import com.GalmeDor.BlurImage.ui.dialog.DialogInputText;
import com.GalmeDor.BlurImage.ui.dialog.DialogSavePhoto;
import com.GalmeDor.BlurImage.ui.interfaces.IBitmap;
import com.GalmeDor.BlurImage.ui.interfaces.OnCapture;
import com.GalmeDor.BlurImage.ui.interfaces.OnFilter;
import com.GalmeDor.BlurImage.ui.interfaces.OnLayoutBottom;
import com.GalmeDor.BlurImage.ui.interfaces.OnLayoutTools;
import com.GalmeDor.BlurImage.ui.interfaces.OnLoadImageFromURL;
import com.GalmeDor.BlurImage.ui.interfaces.OnManagerViewCenter;
import com.GalmeDor.BlurImage.ui.interfaces.OnSetSpriteForTools;
import com.GalmeDor.BlurImage.ui.interfaces.OnToolsPhoto;
import com.libmoreutil.MoreDialog;

import dg.admob.AdmobAds;

import java.io.File;
import java.util.List;

import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IHandler;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.view.RenderSurfaceView;

public class MainActivity extends BaseGame implements OnLayoutBottom, OnLayoutTools, OnManagerViewCenter,
        OnFilter, ActivityCompat.OnRequestPermissionsResultCallback, OnSetSpriteForTools, OnToolsPhoto {
    /**
     * Request codes for camera, save and share must differ, because onRequestPermissionsResult
     * tells the pending action apart by code alone.
     */
    private static final int REQUEST_CODE_CAMERA = 6969;
    /**
     * Height in pixels kept for the ad banner: 50dp when a network connection exists, otherwise 0.
     * It is subtracted from the screen height when sizing and capturing the edit area.
     */
    public static int PH_BANNER = 0;
    /**
     * True when there are no unsaved edits. Each edit sets it false and each successful capture
     * sets it true; onBackPressed finishes at once only while it is true. It is static, so
     * onCreate resets it for each new screen.
     */
    public static boolean isSave = true;
    /**
     * Pixel size of the current photo sprite, recorded by onReload when a TYPE_PHOTO sprite
     * reloads.
     */
    public static int PW_PHOTO = 0;
    public static int PH_PHOTO = 0;
    ManagerRectanglePhoto managerRectanglePhoto;
    ManagerViewTopBottom managerViewTopBottom;
    public ManagerViewCenter managerViewCenter;
    RectangleFrame rectangleFrame;
    public RectangleTextAndSticker rectangleTextAndSticker;
    MyScreenCapture myScreenCapture;
    DialogInputText dialogInputText;
    /**
     * Root rectangle of the edit area in the scene; every other layer is attached to it and sized
     * from it.
     */
    RectangleBaseClipping mRectangleMain;
    RectangleFilter rectangleFilter;
    /**
     * Sprite currently picked for the flip, zoom and rotate tools; null when nothing is selected,
     * which makes those tools do nothing.
     */
    Sprite spriteTools;
    int REQUEST_CODE_SAVE = 111;
    int REQUEST_CODE_SHARE = 112;
    ManagerSeekBarForSticker mManagerSeekBarForSticker;
    /**
     * Type of spriteTools as reported by onSetSpriteForTools, passed on to HandlerTools; -1 until
     * something is selected.
     */
    int typeObject = -1;
    HandlerTools handlerTools = new HandlerTools();

    @Override
    public void iniConfigScreen() {
        super.iniConfigScreen();
        // Locks the engine screen to portrait, so the width and height math below never sees a
        // rotated screen.
        ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        // Multi-touch is turned on before super.onCreateEngineOptions, which fills the
        // mEngineOptions returned here.
        setMultiTouch(true);
        super.onCreateEngineOptions();
        return mEngineOptions;
    }

    @Override
    protected void onSetContentView() {
        super.onSetContentView();
        // The engine's render view is built by hand so it can sit inside the inflated layout
        // instead of filling the window.
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);

        View view = View.inflate(this, R.layout.activity_main, null);
        mainView = (FrameLayout) view.findViewById(R.id.mainView);
        // Index 0 puts the render surface at the back of the FrameLayout, so the layout's own
        // views draw over the scene.
        mainView.addView(this.mRenderSurfaceView, 0);
        layoutAdomb = (LinearLayout) view.findViewById(R.id.layoutAdomb);
        setContentView(view);
        // Adds the banner ad to layoutAdomb and prepares the interstitial ad used later by
        // startSavePhoto.
        AdmobAds.getInstance().addAdView_For_LayoutView(this, layoutAdomb, AppConst.KEY_ADMOB_BANNER, false);
        AdmobAds.getInstance().iniInterstitialAd(this, AppConst.KEY_ADMOB_FULL_BANNER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        isSave = true;
        GlobalApplication.COUNT++;
        // With no network no banner is loaded, so no height is reserved for it.
        PH_BANNER = (int) ExtraUtils.convertDpToPixel(50, this);
        if (!UtilLib.getInstance().haveNetworkConnection(this)) {
            PH_BANNER = 0;
        }
        // top , bottom
        managerViewTopBottom = new ManagerViewTopBottom(this);
        // findID reads mainView, so this relies on onSetContentView having assigned it already.
        managerViewTopBottom.findID(mainView);

        // center view
        managerViewCenter = new ManagerViewCenter(this);
        managerViewCenter.findID(mainView);
        // This activity listens to both the photo tools and the center panel, so their callbacks
        // land in the methods below.
        managerViewCenter.managerToolsPhoto.setOnToolsPhoto(this);
        managerViewCenter.setOnManagerViewCenter(this);

        mManagerSeekBarForSticker = new ManagerSeekBarForSticker(this);
        mManagerSeekBarForSticker.findID(mainView);

    }

    @Override
    protected Scene onCreateScene() {
        super.onCreateScene();
        // With binding on action down, an entity touched on DOWN keeps getting the following MOVE
        // and UP events even if the finger leaves it. Front-to-back traversal gives the topmost
        // layer the first chance to take a touch.
        this.mainScene.setTouchAreaBindingOnActionDownEnabled(true);
        this.mainScene.setOnAreaTouchTraversalFrontToBack();
        this.mainScene.setBackground(new Background(0, 0, 0));
        // Scene layers are built by showStart rather than here, so the scene is returned at once
        // and the loading indicator covers the setup.
        showStart();
        return mainScene;
    }

    /**
     * Builds the scene layers. addRectangleMain has to run first, because every later layer takes
     * its width and height from mRectangleMain. Layers are attached in the order photo, frame,
     * text/sticker, filter, so each later one is drawn over the earlier ones.
     */
    void iniUI() {
        myScreenCapture = new MyScreenCapture();
        addRectangleMain();
        managerRectanglePhoto = new ManagerRectanglePhoto(this);
        managerRectanglePhoto.onLoadResource();
        managerRectanglePhoto
                .addRectanglePhoto(this, mRectangleMain, 1);

        rectangleFrame = new RectangleFrame(this, 0, 0, mRectangleMain.getWidth(), mRectangleMain.getHeight(), mVertexBufferObjectManager);
        mRectangleMain.attachChild(rectangleFrame);

        rectangleTextAndSticker = new RectangleTextAndSticker(this, 0, 0, mRectangleMain.getWidth(), mRectangleMain.getHeight(),
                mVertexBufferObjectManager);
        rectangleTextAndSticker.setOnSetSpriteForTools(this);
        rectangleTextAndSticker.onLoadResource();
        rectangleTextAndSticker.onAttach();
        mRectangleMain.attachChild(rectangleTextAndSticker);

        // The filter layer and the filter list panel keep references to each other, so a pick in
        // the list can drive this layer.
        rectangleFilter = new RectangleFilter(this, managerViewCenter.managerViewListFilter, 0, 0, mRectangleMain.getWidth(), mRectangleMain.getHeight(),
                mVertexBufferObjectManager);
        mRectangleMain.attachChild(rectangleFilter);
        managerViewCenter.managerViewListFilter.setRectangleFilter(rectangleFilter);
    }

    /**
     * Shows a loading indicator, runs iniUI through doBackGround, and in onCompleted hides the
     * indicator and opens the photo picker.
     */
    public void showStart() {
        IDoBackGround mIDoBackGround = new IDoBackGround() {

            @Override
            public void onDoBackGround(boolean isCancelled) {
                iniUI();
                managerViewCenter.setVisibleLayoutCenter(View.GONE, false);
            }

            @Override
            public void onCompleted() {
                UtilLib.getInstance().hideLoading();
                UtilLib.getInstance().handlerDoWork(new IHandler() {

                    @Override
                    public void doWork() {
                        // The static flag keeps the picker from opening twice; it is set here
                        // before show.
                        if (!DialogChoosePhoto.isShowDialogChoosePhoto) {
                            DialogChoosePhoto.isShowDialogChoosePhoto = true;
                            DialogChoosePhoto mDialogChoosePhoto = new DialogChoosePhoto(MainActivity.this);
                            mDialogChoosePhoto.show();
                        }

                    }
                });

            }
        };
        // Loading and the background start are posted to the UI thread because onCreateScene is
        // called from the engine, not the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UtilLib.getInstance().showLoading(MainActivity.this);
                UtilLib.getInstance().doBackGround(mIDoBackGround);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, leaves the current photo as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConst.REQUEST_CODE_CHOOSE_PHOTO_VIA_CAMERA) {
                // The camera was told to write to this same file in pickCamera, so the directory
                // and name here must match.
                File f = new File(getFilesDir(), AppConst.PATH_FILE_SAVE_TEMP);
                if (!f.exists()) {
                    f.mkdirs();
                }
                File imageFile = new File(f, "image.jpg");
                Uri uri = Uri.fromFile(imageFile);
                managerRectanglePhoto.loadPhotoFromURI(uri);
                // After loading, the write access granted to the camera apps in pickCamera is
                // taken back.
                revokeGrantUriPermission(uri);
            } else if (requestCode == AppConst.REQUEST_CODE_CHOOSE_PHOTO_VIA_FILE) {
                Uri uri = data.getData();
                managerRectanglePhoto.loadPhotoFromURI(uri);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void revokeGrantUriPermission(Uri uri) {
        revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /**
     * Sizes the edit area to the full screen width and to the height left between the top bar, the
     * bottom bar and the banner. For example, with a 1280px screen, a 100px top bar, a 150px
     * bottom bar and a 50px banner, the rectangle is 980px tall and starts at y = 100.
     */
    void addRectangleMain() {
        float x = 0;
        float y = ManagerViewTopBottom.PHEIGHT_TOP;
        float width = ConfigScreen.SCREENWIDTH;
        float heightView = ConfigScreen.SCREENHEIGHT - ManagerViewTopBottom.PHEIGHT_BOTTOM - ManagerViewTopBottom.PHEIGHT_TOP
                - PH_BANNER;
        float height = heightView;

        if (height > heightView) {
            height = heightView;
            width = AppConst.WIDTH_FRAME * height / AppConst.HEIGHT_FRAME;
            x = ConfigScreen.SCREENWIDTH / 2 - width / 2;
        }

        mRectangleMain = new RectangleFrame(this, x, y, width, height, mVertexBufferObjectManager);
        mainScene.attachChild(mRectangleMain);
    }

    /**
     * Sets the capture region to the on-screen bounds of mRectangleMain. heighttransparent is the
     * free height below the rectangle, so height works out to the rectangle's own height. yStart
     * is the distance from the screen's bottom edge to the rectangle's lower edge. With the
     * numbers above and a rectangle 980px tall, heighttransparent = 0, height = 980 and yStart =
     * 1280 - 980 - 100 = 200.
     */
    void caculatorRectangleCapture() {
        int heighttransparent = ConfigScreen.SCREENHEIGHT - PH_BANNER - ManagerViewTopBottom.PHEIGHT_BOTTOM - ManagerViewTopBottom.PHEIGHT_TOP
                - (int) mRectangleMain.getHeight();
        int height = ConfigScreen.SCREENHEIGHT - PH_BANNER - ManagerViewTopBottom.PHEIGHT_BOTTOM - ManagerViewTopBottom.PHEIGHT_TOP - heighttransparent;
        int xStart = (ConfigScreen.SCREENWIDTH - (int) mRectangleMain.getWidth()) / 2;
        int yStart = ConfigScreen.SCREENHEIGHT - height - ManagerViewTopBottom.PHEIGHT_TOP;
        int wCapture = (int) mRectangleMain.getWidth();
        myScreenCapture.set(xStart, yStart, wCapture, height);
    }

    @Override
    public void onFrame(RelativeLayout view) {
        // setVisibleLayoutCenter toggles the panel that belongs to the tapped button and returns
        // the resulting state. The bottom bar uses that state to mark or unmark the button;
        // onSticker and onFilter work the same way.
        int state = managerViewCenter.setVisibleLayoutCenter(view);
        managerViewTopBottom.setBtnBottomSelected(view, state);
    }

    @Override
    public void onSticker(RelativeLayout view) {
        int state = managerViewCenter.setVisibleLayoutCenter(view);
        managerViewTopBottom.setBtnBottomSelected(view, state);
    }

    @Override
    public void onFilter(RelativeLayout view) {
        int state = managerViewCenter.setVisibleLayoutCenter(view);
        managerViewTopBottom.setBtnBottomSelected(view, state);
    }

    @Override
    public void onText(RelativeLayout view) {
        // Text entry goes through a dialog, so any open center panel is closed and no bottom
        // button stays marked (-1).
        managerViewCenter.setVisibleLayoutCenter(null);
        managerViewTopBottom.setBtnBottomSelected(null, -1);
        if (dialogInputText == null) {
            // Created once and reused on later taps, so its callback adds every text bitmap as
            // a TYPE_TEXT item.
            dialogInputText = new DialogInputText(this, new IBitmap() {

                @Override
                public void onCompleted(Bitmap mBitmap) {
                    if (mBitmap != null) {
                        rectangleTextAndSticker.addItem(mBitmap, AppConst.TYPE_TEXT);
                        isSave = false;
                        GlobalApplication.COUNT++;
                    }
                }
            });
        }
        dialogInputText.show();
    }

    @Override
    public void onSave(RelativeLayout view) {
        managerViewCenter.setVisibleLayoutCenter(null);
        managerViewTopBottom.setBtnBottomSelected(null, -1);
        if (isPermissionAllow(REQUEST_CODE_SAVE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            startSavePhoto();
    }

    /**
     * The order matters: the selection border and delete button are hidden before the region is
     * computed and captured, so they don't end up in the image. Save mode is 0 and the file name
     * is made unique by the current time.
     */
    void startSavePhoto() {
        MyFile.ini(MainActivity.this);
        rectangleTextAndSticker.hideRectangBorderAndButtonDeleted();
        caculatorRectangleCapture();
        myScreenCapture.capture(MainActivity.this, AppConst.NAME_PHOTO_SAVE + System.currentTimeMillis() + ".png",
                0, new OnCapture() {

                    @Override
                    public void onSuccess(final String pathFile) {
                        // A successful capture counts as saved, so Back can then finish without
                        // asking.
                        isSave = true;
                        UtilLib.getInstance().handlerDoWork(new IHandler() {

                            @Override
                            public void doWork() {
                                DialogSavePhoto mDialogSavePhoto = new DialogSavePhoto(MainActivity.this, pathFile);
                                mDialogSavePhoto.show();
                                // Every few save-related actions an interstitial ad is shown after
                                // a 1000 ms delay. For example, if COUNT is 3 at save time the ad
                                // is shown and COUNT returns to 0; if COUNT is 2 it only rises to
                                // 3.
                                if (GlobalApplication.COUNT > 2) {
                                    AdmobAds.getInstance().showInterstitialAdDelay(1000);
                                    GlobalApplication.COUNT = 0;
                                } else {
                                    GlobalApplication.COUNT++;
                                }
                            }
                        });

                    }

                    @Override
                    public void onFail() {
                        L.e("onSave onFail");
                    }
                });
    }

    @Override
    public void onShare(RelativeLayout view) {
        managerViewCenter.setVisibleLayoutCenter(null);
        managerViewTopBottom.setBtnBottomSelected(null, -1);

        if (isPermissionAllow(REQUEST_CODE_SHARE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            startSavePhotoForShare();

    }

    /**
     * Returns true if the permission is already held. Otherwise it asks for it under the given
     * code and returns false, and the result comes back through onRequestPermissionsResult.
     */
    boolean isPermissionAllow(int code, String namePermission) {
        boolean isAllow;
        if (AppUtils.isPermissionAllow(this, namePermission)) {
            isAllow = true;
        } else {
            isAllow = false;
            AppUtils.requestPermission(this, namePermission, code);
        }
        return isAllow;
    }

    /**
     * Follows the same capture order as startSavePhoto, but uses mode 1 and a fixed file name, so
     * each share replaces the previous share file. The result is then shared with a message built
     * from the package name.
     */
    void startSavePhotoForShare() {
        GlobalApplication.COUNT++;
        MyFile.ini(MainActivity.this);
        rectangleTextAndSticker.hideRectangBorderAndButtonDeleted();
        caculatorRectangleCapture();
        myScreenCapture.capture(MainActivity.this, AppConst.NAME_PHOTO_SHARE + ".png", 1, new OnCapture() {

            @Override
            public void onSuccess(final String pathFile) {
                isSave = true;
                UtilLib.getInstance().handlerDoWork(new IHandler() {

                    @Override
                    public void doWork() {
                        UtilLib.getInstance().shareImageAndText(MainActivity.this, pathFile, getPackageName(),
                                AppConst.MESSAGE_SHARE + AppConst.BASE_GOOGLE_PLAY + getPackageName());
                    }
                });

            }

            @Override
            public void onFail() {
                L.e("onSave onFail");
            }
        });

    }

    @Override
    public void onMore() {
        getMore();
    }

    /**
     * The store dialog is posted through handlerDoWork rather than opened directly from this
     * callback.
     */
    private void getMore() {
        UtilLib.getInstance().handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                MoreDialog.openMoreAppInStore(MainActivity.this, "Collection+apps,Inc.", R.string.dialog_title_more_app, R.string.dialog_msg_more_app);
            }
        });
    }

    @Override
    public void onHideViewCenter() {
        // Called when the center panel hides itself, so that no bottom button stays marked.
        managerViewTopBottom.setBtnBottomSelected(null, View.GONE);
    }

    /**
     * Adds a picked sticker bitmap as a TYPE_STICKER item, which is the type that later gets the
     * seek bar in onSetSpriteForTools. A null bitmap is ignored.
     */
    public void onStickerEmoticonClick(Bitmap mBitmap) {
        if (mBitmap != null) {
            rectangleTextAndSticker.addItem(mBitmap, AppConst.TYPE_STICKER);
            isSave = false;
            GlobalApplication.COUNT++;
        }
    }

    @Override
    public void onItemFilterClick(final int position) {
        GlobalApplication.COUNT++;
        // Position -1 means no filter: the filter layer's photo is removed and its seek bar
        // hidden, both on the handler.
        if (position == -1) {
            UtilLib.getInstance().handlerDoWork(new IHandler() {
                @Override
                public void doWork() {
                    managerViewCenter.managerViewListFilter.hideLayoutSeekbar();
                    rectangleFilter.removePhoto();
                }
            });

        } else {

            // Any other position picks a remote filter image, whose name is built from the
            // position plus the FORMAT_FILLTER suffix. Once it loads, the strength seek bar is
            // shown; if loading fails nothing changes.
            String url = "http://blogimage.ia601501.s3dns.us.archive.org/Filter/filter" + position
                    + AppConst.FORMAT_FILLTER;
            rectangleFilter.load(url, new OnLoadImageFromURL() {
                @Override
                public void onCompleted(Bitmap mBitmap) {
                    UtilLib.getInstance().handlerDoWork(new IHandler() {
                        @Override
                        public void doWork() {
                            managerViewCenter.managerViewListFilter.showLayoutSeekbar();
                        }
                    });
                    AdmobAds.getInstance().countAds++;
                }

                @Override
                public void onFail() {
                }
            });
        }
    }
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each branch checks the permission again instead of reading grantResults. If it is
        // granted, the action that asked for it resumes. If it is denied and
        // shouldShowRequestPermissionRationale returns false, the system will not prompt again, so
        // the user is sent toward app settings; otherwise an explanation is shown that can ask
        // again.
        if (requestCode == REQUEST_CODE_SAVE) {
            if (AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startSavePhoto();
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    openAppSettings();
                else
                    showDenyDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_SAVE);
            }
        } else if (requestCode == REQUEST_CODE_SHARE) {
            if (AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startSavePhotoForShare();
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    openAppSettings();
                else
                    showDenyDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_SHARE);
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            if (AppUtils.isPermissionAllow(this, Manifest.permission.CAMERA)) {
                pickCamera(AppConst.REQUEST_CODE_CHOOSE_PHOTO_VIA_CAMERA);
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                    openAppSettings();
                else
                    showDenyDialog(Manifest.permission.CAMERA, REQUEST_CODE_CAMERA);
            }
        }
    }

    /**
     * The positive button asks again under the same request code, so its result comes back through
     * onRequestPermissionsResult. The negative button does nothing.
     */
    void showDenyDialog(final String permission, final int requestCode) {

        AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.requestPermission(MainActivity.this, permission, requestCode);
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Shows a reminder dialog whose positive button opens this app's system settings page, where
     * the user can grant the permission by hand.
     */
    void openAppSettings() {
        AppUtils.showRememberDialog(this, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ExtraUtils.openAppSettings(MainActivity.this, getPackageName());
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }
    /**
     * Opens the camera at once if the permission is held; if not, it runs again from
     * onRequestPermissionsResult after a grant.
     */
    public void requestCameraPermission() {
        if (isPermissionAllow(REQUEST_CODE_CAMERA, Manifest.permission.CAMERA))
            pickCamera(AppConst.REQUEST_CODE_CHOOSE_PHOTO_VIA_CAMERA);
    }
    /**
     * Hands the camera a FileProvider content Uri for a fixed file in the app's private files
     * directory. onActivityResult later reads the photo from the same file.
     */
    public void pickCamera(int requestCode){
        File f = new File(getFilesDir(), AppConst.PATH_FILE_SAVE_TEMP);
        if (!f.exists()) {
            f.mkdirs();
        }
        File image = new File(f, "image.jpg");
        Uri imageUri = FileProvider.getUriForFile(this, AppConst.CAPTURE_IMAGE_FILE_PROVIDER, image);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // let every camera app that can handle the intent write to the output uri
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The result arrives in onActivityResult under the given request code.
        startActivityForResult(intent, requestCode);
    }
    @Override
    public void onChangePhoto() {
        // Unlike showStart, this does not set the shared flag before opening the picker.
        if (!DialogChoosePhoto.isShowDialogChoosePhoto) {
            DialogChoosePhoto mDialogChoosePhoto = new DialogChoosePhoto(MainActivity.this);
            mDialogChoosePhoto.show();
        }
    }

    /**
     * The flip, zoom and rotate handlers each work on spriteTools only when one is selected, and
     * mark the edit as unsaved. Flips toggle the current state, so two taps restore it.
     */
    @Override
    public void onFlipV() {
        if (spriteTools != null) {
            spriteTools.setFlippedVertical(!spriteTools.isFlippedVertical());
            isSave = false;
        }
    }

    @Override
    public void onFlipH() {
        if (spriteTools != null) {
            spriteTools.setFlippedHorizontal(!spriteTools.isFlippedHorizontal());
            isSave = false;
        }
    }

    @Override
    public void onZoomIn(int type) {
        if (spriteTools != null) {
            // Zoom steps are ±0.01 and rotate steps are ±1. typeObject and the given type let
            // HandlerTools treat the kinds of object differently.
            handlerTools.zoom(this, spriteTools, typeObject, type, 0.01f);
            isSave = false;
        }
    }

    @Override
    public void onZoomOut(int type) {
        if (spriteTools != null) {
            handlerTools.zoom(this, spriteTools, typeObject, type, -0.01f);
            isSave = false;
        }
    }

    @Override
    public void onRotateL(int type) {
        if (spriteTools != null) {
            handlerTools.rotate(this, spriteTools, typeObject, type, -1f);
            isSave = false;
        }
    }

    @Override
    public void onRotateR(int type) {

        if (spriteTools != null) {
            handlerTools.rotate(this, spriteTools, typeObject, type, 1f);
            isSave = false;
        }
    }

    @Override
    public void onShowHide(int state) {
        // The state passed in is the tool layout's current visibility: a visible layout hides the
        // bottom bar. Otherwise the bottom bar comes back and the sticker seek bar is hidden as
        // well.
        if (state == View.VISIBLE)// hide layout tool
        {
            managerViewTopBottom.setVisibleLayoutBottom(View.GONE, true);
        } else {
            managerViewTopBottom.setVisibleLayoutBottom(View.VISIBLE, true);
            mManagerSeekBarForSticker.setVisibleManagerSeekBarForSticker(View.GONE);
        }
    }

    @Override
    public void onSetSpriteForTools(Sprite mSprite, int type) {
        // Remembers the picked sprite and its type for the tool callbacks above, and shows the
        // tool layout set up for that type.
        spriteTools = mSprite;
        typeObject = type;
        managerViewTopBottom.managerViewTools.setVisibleLayoutTools(View.VISIBLE, true, type);
        // Only TYPE_STICKER, items added from the sticker picker, gets the seek bar. Other types
        // also clear the selection border.
        if (type == AppConst.TYPE_STICKER) {
            mManagerSeekBarForSticker.setVisibleManagerSeekBarForSticker(View.VISIBLE);
            mManagerSeekBarForSticker.setSticker(mSprite);
        } else {
            rectangleTextAndSticker.hideRectangBorderAndButtonDeleted();
            mManagerSeekBarForSticker.setVisibleManagerSeekBarForSticker(View.GONE);
        }

    }

    @Override
    public void onReload(Sprite mSprite, int type) {
        // Only TYPE_PHOTO resizes the overlay layers to the sprite and records its size in PW_PHOTO
        // and PH_PHOTO.
        if (type == AppConst.TYPE_PHOTO) {
            rectangleTextAndSticker.resizeRectangleContent(mSprite);
            rectangleFilter.resizeRectangleFilter(mSprite);
            // Stored in the static PW_PHOTO and PH_PHOTO so code outside this instance can read
            // the current photo size.
            PW_PHOTO = (int) mSprite.getWidth();
            PH_PHOTO = (int) mSprite.getHeight();
        }

    }

    @Override
    public void onDeleteSprite() {
        // Clearing spriteTools makes every later tool tap a no-op until a new sprite is picked.
        managerViewTopBottom.managerViewTools.setVisibleLayoutTools(View.GONE, true, 1);
        spriteTools = null;
        isSave = false;
    }

    @Override
    public void OnBorderClick(int state) {
        // Both border callbacks act on whichever photo rectangle is selected in
        // managerRectanglePhoto.
        managerRectanglePhoto.getmRectanglePhotoSeleted().OnBorderClick(state);
    }

    @Override
    public void OnSeekBarChange(int progress) {
        managerRectanglePhoto.getmRectanglePhotoSeleted().resizeBorder(progress);

    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back works in three steps: with nothing unsaved it finishes; if the center panel is open
        // it only closes it; otherwise a confirm dialog is shown.
        if (isSave) {
            finish();
        } else if (managerViewCenter.isVisible()) {
            managerViewCenter.setVisibleLayoutCenter(View.GONE, true);
        } else {
            DialogConfirm dialogConfirm = new DialogConfirm(MainActivity.this);
            dialogConfirm.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends tracking through AppUtils each time the screen comes back to the front.
        AppUtils.sendTracker(getApplication());
    }
}
