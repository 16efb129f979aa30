/*
 * Runs the app's start screen: a game-engine scene of sprite buttons drawn inside a side drawer
 * whose list shows suggested apps not yet installed. Taps on the sprites come back through
 * onClick, which opens the editor, the saved-photo gallery, the store, the rating dialog or the
 * drawer. When the activity is created, the suggested-app data comes from the server or from a
 * JSON copy in shared preferences, and the same data can trigger an update dialog. Fragment and
 * dialog helpers route every fragment change through operatorTransaction. isClickButton and
 * demShowAdsAlbum are shared state: the first guards double opens, the second sets how often the
 * gallery shows an interstitial.
 */
package com.GalmeDor.BlurImage.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import base.libs.andengine.BaseGame;
import base.libs.andengine.ConfigScreen;

import com.GalmeDor.BlurImage.AppConst;
import com.GalmeDor.BlurImage.AppUtils;
import com.GalmeDor.BlurImage.R;
import com.GalmeDor.BlurImage.ui.adapter.ListAppMenuAdapter;
import com.GalmeDor.BlurImage.ui.base.BaseSpriteMenu;
import com.GalmeDor.BlurImage.ui.fragment.MenuFragment;
import com.GalmeDor.BlurImage.ui.interfaces.IButtonSprite;
import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.core.model.AdsInfo;
import com.bazooka.networklibs.core.model.AppInfo;
import com.bazooka.networklibs.core.model.ListMoreApp;
import com.bazooka.networklibs.core.model.MoreApp;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.bazooka.networklibs.core.network.RestClient;
import com.google.gson.Gson;
import com.libmoreutil.MoreDialog;
import com.libmoreutil.fragment.MoreAppFullBannerDialog;
import com.libmoreutil.fragment.MoreAppSuggestDialog;

import dg.admob.AdmobAds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.CacheCounter;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;
import mylibsutil.util.ViewUtils;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.color.Color;

public class MenuActivity extends BaseGame implements IButtonSprite {
	private static final String TAG = "MenuActivity";
	/**
	 * Root view from activity_menu; the render surface becomes its first child and mDrawerList is
	 * the sliding list.
	 */
	private DrawerLayout mDrawerLayout;
	ITextureRegion bg;
	ITextureRegion btnMenu, btnGame;
	ITextureRegion btnStart, btnMore, btnRate, btnAlbum, txtArt;
	BaseSpriteMenu btnStart_SP, btnMore_SP, btnRate_SP, btnAlbum_SP,
			btnMenu_SP, btnGame_SP;
	float PH_ADMOB = 0;
	/**
	 * Set when Start or Album is tapped so a second tap does nothing; cleared in attach, onResume
	 * and when the photo folder has nothing to show.
	 */
	boolean isClickButton = false;

	private ListView mDrawerList;
	private ListAppMenuAdapter mMenuAdapter;
	private Rectangle mRectangle;
	private AdsInfo mAdsInfo;
	/**
	 * Every atlas loaded in onCreateResources is added here.
	 */
	private ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;

	private MoreAppFullBannerDialog appFullBannerDialog;
	private MoreAppSuggestDialog mDialogBack;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The title and fullscreen flags are set before super.onCreate because window features
		// must be requested before any content view is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(pSavedInstanceState);

		AppUtils.requestAllPermission(this);

		// Opens are counted first, so IsReload can decide whether this launch should refresh the
		// app list from the server.
		CacheCounter.getInstance().countOpenApp();
		// A server fetch happens only when a reload is due and the device is online; otherwise the
		// cached JSON is used, and loadDataFromCache itself falls back to a fetch when nothing is
		// cached.
		if (CacheCounter.getInstance().IsReload()) {
			if (UtilLib.getInstance().haveNetworkConnection(this)) {
				getMenuListApp();
			} else {
				loadDataFromCache();
			}
		} else {
			loadDataFromCache();
		}

		addFragment(R.id.frame_container, new MenuFragment(),
				BackStack.NONE);

		showAds();
		// Starts at 1, so the first gallery open makes it 2 and shows no ad.
		demShowAdsAlbum = 1;
		appFullBannerDialog = MoreAppFullBannerDialog.newInstance();
		if (appFullBannerDialog != null) {
			showDialog(appFullBannerDialog);
		}
	}

	private void showAds() {
		// Create admob interstitial ad and load
		AdmobAds.getInstance().iniInterstitialAd(this,
				"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdmobAds.getInstance().iniAdView300x250(this,
				"ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
	}

	private void loadDataFromCache() {
		// Reads the JSON that cacheData wrote after the last successful fetch; an empty string
		// means no cache yet.
		String jsonMoreApp = SharePrefUtils.getString(AppConst.SHARE_PREFS_MORE_APP, "");
		if (TextUtils.isEmpty(jsonMoreApp)) {
			getMenuListApp();
		} else {
			Gson gson = new Gson();
			ListMoreApp moreApp = gson
					.fromJson(jsonMoreApp, ListMoreApp.class);
			mAdsInfo = moreApp.getAdsInfo();
			updateApp(moreApp.getAppInfo());
			setMenuListMoreApp(moreApp.getListMoreApp());
		}
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		View v = View.inflate(this, R.layout.activity_menu, null);
		mDrawerLayout = (DrawerLayout) v.findViewById(R.id.drawer_layout);
		// Index 0 puts the render surface beneath the list; a DrawerLayout treats its first child
		// as the main content and draws the drawer above it.
		mDrawerLayout.addView(this.mRenderSurfaceView, 0);
		mDrawerList = (ListView) v.findViewById(R.id.list_slider_menu);
		setContentView(v);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		setMultiTouch(true);
		mHud = new HUD();
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		Display mDisplay = windowManager.getDefaultDisplay();

		// The camera is the display's pixel size, so one scene unit equals one screen pixel and
		// all layout in attach works in pixels.
		ConfigScreen.SCREENHEIGHT = mDisplay.getHeight();
		ConfigScreen.SCREENWIDTH = mDisplay.getWidth();
		L.e("", "ConfigScreen.SCREENWIDTH = " + ConfigScreen.SCREENWIDTH
				+ " ConfigScreen.SCREENHEIGHT = " + ConfigScreen.SCREENHEIGHT);
		mCamera = new Camera(0, 0, ConfigScreen.SCREENWIDTH,
				ConfigScreen.SCREENHEIGHT);
		ConfigScreen.mRatioResolutionPolicy = new RatioResolutionPolicy(
				ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
		ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
		mEngineOptions = new EngineOptions(true,
				ConfigScreen.mScreenOrientation,
				ConfigScreen.mRatioResolutionPolicy, this.mCamera);
		mEngineOptions.getAudioOptions().setNeedsSound(true);
		mEngineOptions.getAudioOptions().setNeedsMusic(true);
		mEngineOptions.getTouchOptions().setNeedsMultiTouch(isMultiTouch);
		mEngineOptions.getRenderOptions().setDithering(true);
		mEngineOptions.getRenderOptions().setMultiSampling(true);
		L.e("", "onCreateEngineOptions");
		return mEngineOptions;
	}

	@Override
	protected Scene onCreateScene() {
		super.onCreateScene();
		// attach fills mainScene after the base call, and that scene is what the engine shows.
		attach();
		return mainScene;
	}

	void attach() {
		isClickButton = false;
		// With binding on, the move and up events after a down go to the area that took the down.
		// Front-to-back traversal makes the topmost sprite get the touch first.
		mainScene.setTouchAreaBindingOnActionDownEnabled(true);
		mainScene.setOnAreaTouchTraversalFrontToBack();
		// The transparent full-screen rectangle is the parent of the background and of the four
		// main buttons.
		mRectangle = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH,
				ConfigScreen.SCREENHEIGHT, getVertexBufferObjectManager());
		mRectangle.setColor(Color.TRANSPARENT);
		mainScene.attachChild(mRectangle);

		Sprite bg_SP = new Sprite(0, 0, bg, getVertexBufferObjectManager());
		bg_SP.setWidth(ConfigScreen.SCREENWIDTH);
		bg_SP.setHeight(ConfigScreen.SCREENHEIGHT);
		mRectangle.attachChild(bg_SP);

		// Text Art
		float pWidth = ConfigScreen.SCREENWIDTH * txtArt.getWidth() / 720f;
		float pHeight = pWidth * txtArt.getHeight() / txtArt.getWidth();
		float pX = ConfigScreen.SCREENWIDTH / 2 - pWidth / 2f;
		float pY = 0;
		Sprite txtArt_SP = new Sprite(pX, pY, pWidth, pHeight, txtArt,
				getVertexBufferObjectManager());
		mRectangle.attachChild(txtArt_SP);

		// Button Menu
		pWidth = ConfigScreen.SCREENWIDTH * btnMenu.getWidth() / 720f;
		pHeight = pWidth * btnMenu.getHeight() / btnMenu.getWidth();
		// The left margin is half the button's own width, and pY centres it vertically on the
		// title strip. It is a child of txtArt_SP, so these coordinates are relative to the title.
		pX = pWidth / 2f;
		pY = txtArt_SP.getHeight() / 2f - pHeight / 2f;

		btnMenu_SP = new BaseSpriteMenu(pX, pY, pWidth, pHeight, btnMenu,
				getVertexBufferObjectManager());
		btnMenu_SP.setmIButtonSprite(this);
		mainScene.registerTouchArea(btnMenu_SP);
		txtArt_SP.attachChild(btnMenu_SP);

		// Button Game
		pWidth = ConfigScreen.SCREENWIDTH * btnGame.getWidth() / 720f;
		pHeight = pWidth * btnGame.getHeight() / btnGame.getWidth();
		// Mirrors the menu button: right edge one half-width in from the screen edge.
		pX = ConfigScreen.SCREENWIDTH - pWidth - pWidth / 2f;
		pY = txtArt_SP.getHeight() / 2f - pHeight / 2f;
		btnGame_SP = new BaseSpriteMenu(pX, pY, pWidth, pHeight, btnGame,
				getVertexBufferObjectManager());
		btnGame_SP.setmIButtonSprite(this);
		mainScene.registerTouchArea(btnGame_SP);
		txtArt_SP.attachChild(btnGame_SP);

		// Button Start
		pWidth = ConfigScreen.SCREENWIDTH * btnStart.getWidth() / 720f;
		pHeight = pWidth * btnStart.getHeight() / btnStart.getWidth();
		// Start and Album share one row centred on the screen height, each centred on its own
		// quarter. A 299-wide button on a 1080 screen is 448.5 wide, so Start's x is 270 - 224.25
		// = 45.75.
		float pY_Start = ConfigScreen.SCREENHEIGHT / 2 - pHeight / 2f;
		pX = ConfigScreen.SCREENWIDTH / 4 - pWidth / 2;
		pY = pY_Start;
		btnStart_SP = new BaseSpriteMenu(pX, pY, pWidth, pHeight, btnStart,
				getVertexBufferObjectManager());
		btnStart_SP.setmIButtonSprite(this);
		mainScene.registerTouchArea(btnStart_SP);
		mRectangle.attachChild(btnStart_SP);

		// Button Album
		pWidth = ConfigScreen.SCREENWIDTH * btnAlbum.getWidth() / 720f;
		pHeight = pWidth * btnAlbum.getHeight() / btnAlbum.getWidth();
		pX = ConfigScreen.SCREENWIDTH / 2 + ConfigScreen.SCREENWIDTH / 4
				- pWidth / 2;
		pY = pY_Start;

		btnAlbum_SP = new BaseSpriteMenu(pX, pY, pWidth, pHeight, btnAlbum,
				getVertexBufferObjectManager());
		btnAlbum_SP.setmIButtonSprite(this);
		mainScene.registerTouchArea(btnAlbum_SP);
		mRectangle.attachChild(btnAlbum_SP);

		// Button More
		pWidth = ConfigScreen.SCREENWIDTH * btnMore.getWidth() / 720f;
		pHeight = pWidth * btnMore.getHeight() / btnMore.getWidth();
		pX = btnStart_SP.getX();
		// The second row sits below Start with a gap of two thirds of the More button's height,
		// since y advances by pHeight * 5/3.
		pY = btnStart_SP.getY() + pHeight + pHeight / 3f * 2f;

		btnMore_SP = new BaseSpriteMenu(pX, pY, pWidth, pHeight, btnMore,
				getVertexBufferObjectManager());
		btnMore_SP.setmIButtonSprite(this);
		mainScene.registerTouchArea(btnMore_SP);
		mRectangle.attachChild(btnMore_SP);

		// Button Rate
		pWidth = ConfigScreen.SCREENWIDTH * btnRate.getWidth() / 720f;
		pHeight = pWidth * btnRate.getHeight() / btnRate.getWidth();
		// Rate reuses More's pY, so it lines up on the second row under Album.
		pX = btnAlbum_SP.getX();

		btnRate_SP = new BaseSpriteMenu(pX, pY, pWidth, pHeight, btnRate,
				getVertexBufferObjectManager());
		btnRate_SP.setmIButtonSprite(this);
		mainScene.registerTouchArea(btnRate_SP);
		mRectangle.attachChild(btnRate_SP);

		// Keep the menu and game buttons hidden for the first launches
		int showMenu = SharePrefUtils.getInt("MOREAPPS_SHOW", 1);
		// The stored count starts at 1 and goes up while it is 1 or 2. So the two buttons are
		// transparent on the first two builds, and the count stays at 3 after that. Alpha only
		// changes how they look; both stay registered as touch areas.
		if (showMenu <= 2) {
			++showMenu;
			btnMenu_SP.setAlpha(0f);
			btnGame_SP.setAlpha(0f);
			SharePrefUtils.putInt("MOREAPPS_SHOW", showMenu);
		} else {
			btnMenu_SP.setAlpha(1f);
			btnGame_SP.setAlpha(1f);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Coming back from the editor or the gallery re-enables Start and Album.
		isClickButton = false;
		AppUtils.sendTracker(getApplication());
	}

	/**
	 * Create resources texture
	 */
	@Override
	protected void onCreateResources() {
		super.onCreateResources();
		mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
		// The width and height passed in match each asset's design size in the 720x1280 layout
		// that attach scales from.
		bg = loadTextureRegion("menu/", "bg.png", 720, 1280,
				mListBitmapTextureAtlas);
		btnStart = loadTextureRegion("menu/", "btnStart.png", 299, 87,
				mListBitmapTextureAtlas);
		btnAlbum = loadTextureRegion("menu/", "btnAlbum.png", 299, 87,
				mListBitmapTextureAtlas);
		btnMore = loadTextureRegion("menu/", "btnMore.png", 299, 87,
				mListBitmapTextureAtlas);
		btnRate = loadTextureRegion("menu/", "btnRate.png", 299, 87,
				mListBitmapTextureAtlas);
		btnMenu = loadTextureRegion("menu/", "btnMenu.png", 36, 28,
				mListBitmapTextureAtlas);
		btnGame = loadTextureRegion("menu/", "btnLove.png", 48, 42,
				mListBitmapTextureAtlas);

		txtArt = loadTextureRegion("menu/", "txtArt.png", 720, 80,
				mListBitmapTextureAtlas);
	}

	@Override
	public void onBackPressed() {
		// An open drawer is closed first. The exit dialog shows when no banner dialog was created
		// or when it reports isBack. If the banner dialog exists and isBack is false, the press
		// does nothing.
		if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
			toggleSlideMenu();
		} else if (appFullBannerDialog != null && appFullBannerDialog.isBack()) {
			showDialogBack();
		} else if (appFullBannerDialog == null) {
			showDialogBack();
		}
	}

	private void showDialogBack() {
		mDialogBack = MoreAppSuggestDialog.newInstance();
		mDialogBack.setListener(onBackClick);
		// Not cancelable, so only its listener's exit or cancel actions close it.
		mDialogBack.setCancelable(false);
		showDialog(mDialogBack);
	}

	/**
	 * Exit finishes this activity; cancel only dismisses the dialog and leaves the menu as it was.
	 */
	private MoreAppSuggestDialog.OnClickDialog onBackClick = new MoreAppSuggestDialog.OnClickDialog() {
		@Override
		public void onExit() {
			finish();
		}

		@Override
		public void onCancel() {
			if (mDialogBack != null) {
				mDialogBack.dismiss();
			}
		}
	};

	private void toggleSlideMenu() {
		if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
			mDrawerLayout.closeDrawer(Gravity.START);
		} else {
			mDrawerLayout.openDrawer(Gravity.START);
		}
	}

	@Override
	public Sprite onDown(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onUp(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onMove(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onClick(Sprite mSprite) {
		// Sprites are matched by reference against the fields set in attach. Only Start and Album
		// check isClickButton; the other buttons can be tapped repeatedly.
		if (mSprite == btnMenu_SP) {
			UtilLib.getInstance().handlerDoWork(new IHandler() {
				@Override
				public void doWork() {
					toggleSlideMenu();
				}
			});
		} else if (mSprite == btnGame_SP) {
			UtilLib.getInstance().nextMyListAppOnGooglePlay(this,
					"Sample+Studio,Ltd.");
		} else if (mSprite == btnStart_SP && !isClickButton) {
			isClickButton = true;
			openFrame();
		} else if (mSprite == btnAlbum_SP && !isClickButton) {
			isClickButton = true;
			openMyPhoto();
		} else if (mSprite == btnMore_SP) {
			getMore();
		} else if (mSprite == btnRate_SP) {
			rateUs();
		}
		return null;
	}

	@Override
	public Sprite onMoveOut(Sprite mSprite) {
		return null;
	}

	/**
	 * Counts editor and gallery opens. The gallery shows an interstitial when the count after its
	 * own increment is odd.
	 */
	private int demShowAdsAlbum;

	private void rateUs() {
		UtilLib.getInstance().handlerDoWork(new IHandler() {
			@Override
			public void doWork() {
				MoreDialog.rateMyApp(MenuActivity.this,
						R.string.dialog_title_rate_us,
						R.string.dialog_msg_rate_us);
			}
		});
	}

	private void getMore() {
		UtilLib.getInstance().handlerDoWork(new IHandler() {
			@Override
			public void doWork() {
				MoreDialog.openMoreAppInStore(MenuActivity.this,
						"Sample+Studio,Ltd.", R.string.dialog_title_more_app,
						R.string.dialog_msg_more_app);
			}
		});
	}

	private void downloadApp(MoreApp item) {
		MoreDialog.downloadMenuApp(this, item,
				R.string.dialog_title_download_app,
				R.string.dialog_message_download_app);
	}

	private void getMenuListApp() {
		// The request sends the package name and the device's language code.
		getWebService().getListMoreApp(getPackageName(), getLocale()).enqueue(
				new NetworkCallback<NetResponse<ListMoreApp>>() {
					@Override
					public void onSuccess(NetResponse<ListMoreApp> response) {
						ListMoreApp moreApp = response.getData();
						// On success the response is saved as JSON before the UI updates, so a
						// later offline launch can rebuild the same drawer and ads info.
						mAdsInfo = moreApp.getAdsInfo();

						Gson gson = new Gson();
						String json = gson.toJson(moreApp);
						cacheData(json);

						updateApp(moreApp.getAppInfo());
						setMenuListMoreApp(moreApp.getListMoreApp());
					}

					@Override
					public void onFailed(NetworkError error) {
						// On failure the error is only logged; the drawer keeps whatever list it
						// already had.
						AppUtils.printLogServerError(TAG, error);
					}
				});
	}

	private void cacheData(String json) {
		SharePrefUtils.putString(AppConst.SHARE_PREFS_MORE_APP, json);
	}

	private void updateApp(AppInfo appInfo) {
		if (appInfo != null) {
			int newVersionCode = appInfo.getVersionCode();
			// An update is offered only when the server's version code is strictly greater than
			// the installed one; "yes" in any case makes it forced.
			if (newVersionCode > AppUtils.getVersionCode()) {
				boolean isForce = appInfo.getForceUpdate().equalsIgnoreCase(
						"yes");
				showUpdateDialog(appInfo.getUrlSwitch(), isForce);
			}
		}
	}

	private void showUpdateDialog(final String urlSwitch, boolean isForceUpdate) {
		DialogInterface.OnClickListener onUpdate = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// A blank switch URL opens this app's own store page; otherwise the given URL
				// opens in a browser.
				if (ExtraUtils.isBlank(urlSwitch)) {
					ExtraUtils.openMarket(MenuActivity.this, getPackageName());
				} else {
					ExtraUtils.openBrowser(MenuActivity.this, urlSwitch);
				}
			}
		};
		if (isForceUpdate) {
			AppUtils.showForceUpdateDialog(this, onUpdate);
		} else {
			AppUtils.showUpdateDialog(this, onUpdate, null);
		}
	}

	private void setMenuListMoreApp(List<MoreApp> data) {
		// A null list leaves the drawer unchanged. Otherwise a new adapter replaces the old one,
		// holding only apps not yet on the device.
		if (data != null) {
			mMenuAdapter = new ListAppMenuAdapter(MenuActivity.this,
					getAppNotInstalled(data));
			mDrawerList.setOnItemClickListener(new SlideClickListener());
			mDrawerList.setAdapter(mMenuAdapter);
		}
	}

	private List<MoreApp> getAppNotInstalled(List<MoreApp> inData) {
		// Keeps the server's order and drops each entry whose package is installed; an empty input
		// gives an empty list.
		List<MoreApp> newData = new ArrayList<MoreApp>();
		for (int i = 0; i < inData.size(); i++) {
			MoreApp item = inData.get(i);
			if (!UtilLib.getInstance().appInstalledOrNot(item.getPackageName(),
					this)) {
				newData.add(item);
			}
		}
		return newData;
	}

	public String getLocale() {
		// Only the language part, for example "en" for an English-US locale.
		return Locale.getDefault().getLanguage();
	}

	public ApiService getWebService() {
		return RestClient.getInstance().getService();
	}

	public static enum Transaction {
		/**
		 * Chooses which FragmentTransaction operation operatorTransaction runs; NONE runs none.
		 */
		NONE, ADD, REPLACE, REMOVE
	}

	public static enum BackStack {
		NONE, // Not use in back stack
		ADD_TO_BACK_STACK, // Add to back stack actually, use it in REPLACE case
		POP_BACK_STACK
	}

	public void popFragment(Fragment fragment) {
		// Container id 0 is passed because the pop path never reads it.
		operatorTransaction(0, fragment, Transaction.NONE,
				BackStack.POP_BACK_STACK);
	}

	public void removeFragment(Fragment fragment) {
		operatorTransaction(0, fragment, Transaction.REMOVE, BackStack.NONE);
	}

	public void addFragmentToRootContent(Fragment fragment, BackStack backStack) {
		// Replaces whatever sits in the window's root content view.
		addFragment(android.R.id.content, fragment, backStack);

	}

	public void addFragment(int containerId, Fragment fragment,
			BackStack backStack) {
		// Despite the name, this replaces the container's current fragment, as onCreate does when
		// it sets MenuFragment in frame_container.
		operatorTransaction(containerId, fragment, Transaction.REPLACE,
				backStack);
	}

	public void showDialog(DialogFragment dialogFragment) {
		if (dialogFragment != null) {
			// The canonical class name is the tag, and a null dialog is ignored.
			dialogFragment.show(getSupportFragmentManager(), dialogFragment
					.getClass().getCanonicalName());
		}
	}

	public Fragment getFragment(String tagName) {
		FragmentManager fm = getSupportFragmentManager();
		return fm.findFragmentByTag(tagName);
	}

	public String generateTag(Class<? extends Fragment> c) {
		return c.getSimpleName();
	}

	public void operatorTransaction(int containerId, Fragment fragment,
			Transaction transaction, BackStack backStack) {
		FragmentManager fm = getSupportFragmentManager();
		// Tags come from the simple class name, so two fragments of the same class share a tag,
		// and lookups and pops find them by that name.
		String tagName = generateTag(fragment.getClass());
		if (backStack == BackStack.POP_BACK_STACK) {
			// Flag 0 pops every entry above the one named by the tag and keeps that entry. The
			// pending transactions then run at once, so the pop is done when this returns.
			fm.popBackStack(tagName, 0);
			fm.executePendingTransactions();
		} else {
			FragmentTransaction ft = fm.beginTransaction();
			switch (transaction) {
			case ADD:
				ft.add(containerId, fragment, tagName);
				break;
			case REPLACE:
				ft.replace(containerId, fragment, tagName);
				break;
			case REMOVE:
				ft.remove(fragment);
				break;
			case NONE:
			default:
				break;
			}
			// Only ADD_TO_BACK_STACK records the change, so back or popFragment can undo it; NONE
			// changes cannot be popped.
			if (backStack == BackStack.ADD_TO_BACK_STACK) {
				ft.addToBackStack(tagName);
			}
			// Committing while allowing state loss avoids an exception if the activity has already
			// saved its state, but the change may be lost if the activity is then restored.
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	protected void onDestroy() {
		// The view cleanup runs before the base destroy, while the activity is still intact.
		ViewUtils.clearActivity(this);
		super.onDestroy();
	}

	private class SlideClickListener implements
			ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long l) {
			// The item comes from whichever adapter is current, so it matches the filtered list,
			// not the raw server data.
			MoreApp item = (MoreApp) parent.getAdapter().getItem(pos);
			if (item != null) {
				downloadApp(item);
			}
		}
	}

	private void openFrame() {
		// Opening the editor also increments the ad counter, which changes whether the next
		// gallery open shows an ad.
		demShowAdsAlbum++;
		Intent mIntent = new Intent(this, MainActivity.class);
		startActivity(mIntent);
	}

	private void openMyPhoto() {
		UtilLib.getInstance().handlerDoWork(new IHandler() {
			@Override
			public void doWork() {
				String path = AppConst.PATH_FILE_SAVE_PHOTO;
				File f = new File(path);
				// The photo folder is checked inside handlerDoWork. A missing folder gets the same
				// toast and reset as an empty one.
				if (f.exists()) {
					File[] fileSaved = f.listFiles(); // file saved
					// An empty or unlistable folder is handled like a missing one: a toast, and
					// the button can be clicked again.
					if (fileSaved == null || fileSaved.length == 0) {
						T.show("NO PHOTO");
						isClickButton = false;
					} else {
						demShowAdsAlbum++;

						// With the counter at 1 from onCreate, the 2nd, 4th and later
						// even-numbered values skip the ad, and 3, 5 and so on request one.
						if (demShowAdsAlbum % 2 != 0) {
							AdmobAds.getInstance().showInterstitialAdRandom(1);
						}
						Intent intent = new Intent(MenuActivity.this,
								PhotoGalleryActivity.class);
						startActivity(intent);

					}
				} else {
					T.show("NO PHOTO");
					isClickButton = false;
				}
			}
		});
	}

}
