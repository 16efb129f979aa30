/*
 * Shows a pager of photo files passed in the launching intent, with icons to go back, share, set
 * the photo as live wallpaper, or delete it. onCreate sizes the icons and finds the index of the
 * selected path. It then waits for the first layout pass before building the pager, which also
 * needs read-storage permission. A denial leads either to a settings reminder or to an explanation
 * dialog that can request again. The adapter and each delete read and change the same mPhotoFiles
 * list, so after a deletion the pager is rebuilt from that list at position 0.
 */
package com.GalmeDor.BlurImage.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.GalmeDor.BlurImage.AppConst;
import com.GalmeDor.BlurImage.AppUtils;
import com.GalmeDor.BlurImage.GlobalApplication;
import com.GalmeDor.BlurImage.R;
import com.GalmeDor.BlurImage.ui.fragment.BaseFragment;
import com.GalmeDor.BlurImage.ui.livewallpaper.MainLiveWallpaperService;

import dg.admob.AdmobAds;

import java.io.File;
import java.util.List;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class PhotoDetailActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = "PhotoDetailActivity";

    /**
     * Reference sizes from a 720x1280 design. Icons are 150x180 there and are scaled to the real
     * screen.
     */
    private static final int MENU_ORIGIN_WIDTH = 720;
    private static final int MENU_ORIGIN_HEIGHT = 1280;

    private static final int ICON_ORIGIN_WIDTH = 150;
    private static final int ICON_ORIGIN_HEIGHT = 180;

    @Bind(R.id.pager_photo) ViewPager mPager;

    @Bind(R.id.image_back)          ImageView mImageBack;
    @Bind(R.id.image_share_photo)   ImageView mImageShare;
    @Bind(R.id.image_set_wallpaper) ImageView mImageSetWallpaper;
    @Bind(R.id.image_delete_photo)  ImageView mImageDelete;

    private List<File> mPhotoFiles;
    /**
     * Page shown each time the adapter is built. It stays 0 when the selected path matches no
     * file.
     */
    private int mInitialPosition = 0;
    private ListImageAdapter mAdapter;

    /**
     * Ties the storage permission request to its handling in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_SHOW_PHOTO = 2222;

    /**
     * Pager size in pixels, recorded once the first layout gives it real dimensions.
     */
    private int mTargetWidth = 0;
    private int mTargetHeigh = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, because it resizes the bound icon views.
        resizeToolAction();

        GlobalApplication.COUNT++;

        Bundle bundle = getIntent().getExtras();
        String imageSelectedPath = bundle.getString(AppConst.BUNDLE_KEY_IMAGE_SELECTED);

        // The list arrives serialized in the extras, so this activity works on its own
        // deserialized copy.
        mPhotoFiles = (List<File>) bundle.getSerializable(AppConst.BUNDLE_KEY_LIST_PHOTO);

        if(mPhotoFiles != null) {
            L.d(TAG, "INITIAL POSITION: " + mInitialPosition);

            int size = mPhotoFiles.size();
            // Linear scan by absolute path; the first match wins. For files a, b, c with b
            // selected, the position is 1.
            for(int i = 0; i < size; i++) {
                String path = mPhotoFiles.get(i).getAbsolutePath();
                if(path.equals(imageSelectedPath)) {
                    mInitialPosition = i;

                    L.d(TAG, "INITIAL POSITION:" + mInitialPosition);

                    break;
                }
            }

            // Before layout the pager has no size. The listener waits for the first pass, builds
            // the pager once, then removes itself so later layouts do not rebuild the adapter.
            mPager.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mTargetWidth = mPager.getWidth();
                            mTargetHeigh = mPager.getHeight();

                            showListPhoto();

                            ExtraUtils.removeGlobalOnLayoutListener(mPager, this);
                        }
                    });
        }
        // Places the banner into the layoutAdmob container of this screen.
        AdmobAds.getInstance().addAdView_For_LayoutView(this, R.id.layoutAdmob, AppConst.KEY_ADMOB_BANNER, true);
    }

    private void resizeToolAction() {
        DisplayMetrics dm = ExtraUtils.getDisplayInfo(this);

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Multiplying before dividing keeps integer precision. On 1080x1920: 1080 * 150 / 720 =
        // 225 and 1920 * 180 / 1280 = 270.
        int iconWidth = screenWidth * ICON_ORIGIN_WIDTH / MENU_ORIGIN_WIDTH;
        int iconHeight = screenHeight * ICON_ORIGIN_HEIGHT / MENU_ORIGIN_HEIGHT;

        ExtraUtils.setLayoutParams(mImageBack, iconWidth, iconHeight);
        ExtraUtils.setLayoutParams(mImageShare, iconWidth, iconHeight);
        ExtraUtils.setLayoutParams(mImageSetWallpaper, iconWidth, iconHeight);
        ExtraUtils.setLayoutParams(mImageDelete, iconWidth, iconHeight);

        int percent = screenHeight / 100 * AppConst.PERCENT_TOP;

        // Overrides the size just set, for the back icon only, with a square of the top percent.
        ExtraUtils.setLayoutParams(mImageBack, percent, percent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the photo request code is handled; other codes fall through and do nothing.
        switch (requestCode) {
            case REQUEST_CODE_SHOW_PHOTO:
                if (AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showListPhoto();
                    L.e("Click button isPermissionAllow");
                } else {
                    // After a denial, a false rationale means the user chose not to be asked
                    // again, so only a reminder dialog is shown. A true rationale shows an
                    // explanation whose button requests again.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        L.e("Click button DENIED");
                        AppUtils.showRememberDialog(this);

                    } else {
                        L.e("DENIED");
                        showDenyDialog();
                    }
                }
                break;
        }
    }

    private void showDenyDialog() {
        AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Requesting again brings the outcome back into onRequestPermissionsResult, which
                // can loop until the user grants or stops asking.
                requestPermission();
            }
        });
    }

    @OnClick({R.id.image_delete_photo, R.id.image_set_wallpaper,
            R.id.image_share_photo, R.id.image_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;

            case R.id.image_share_photo:
                // mAdapter is set only by showListPhoto, so all three photo actions do nothing
                // until permission is granted and the pager exists.
                if(mAdapter != null && mPhotoFiles.size() > 0) {
                    shareImage(getCurrentPhoto());
                }
                break;

            case R.id.image_set_wallpaper:
                // The path is stored before the chooser opens.
                if(mAdapter != null && mPhotoFiles.size() > 0) {
                    File currentPhoto = getCurrentPhoto();

                    String path = currentPhoto.getAbsolutePath();
                    // A literal preference key rather than an AppConst name, so any reader must
                    // use the same string.
                    SharePrefUtils.putString("KEY_SAVE_PATH_PHOTO_BACKGROUND", path);

                    UtilLib.getInstance().nextChoseLiveWallpaper(this, MainLiveWallpaperService.class);
                }
                break;

            case R.id.image_delete_photo:
                if(mAdapter != null && mPhotoFiles.size() > 0) {
                    deletePhoto(getCurrentPhoto());
                }
                break;
        }
    }

    private File getCurrentPhoto() {
        // getItem builds a new ImageFragment for the current index instead of returning the page
        // on screen. The file is still the one at that index of mPhotoFiles, because the adapter
        // maps pages one to one.
        return ((ImageFragment) ((ListImageAdapter) mPager.getAdapter()).getItem(mPager.getCurrentItem())).getImageSource();
    }

    private void requestPermission() {
        AppUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_CODE_SHOW_PHOTO);
    }

    private void showListPhoto() {
        // Checked on every call. Without permission this only issues the request; the grant later
        // calls back here.
        if(AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if(mPhotoFiles != null && mPhotoFiles.size() > 0) {
                // set up the ViewPager with the photo adapter.
                mAdapter = new ListImageAdapter(getSupportFragmentManager());
                mPager.setAdapter(mAdapter);
                // The adapter is set before the current item, because the item index is resolved
                // against the adapter's count.
                mPager.setCurrentItem(mInitialPosition);
            } else {
                // An empty list, for example after the last photo is deleted, shows a toast and
                // closes the screen.
                T.show("NO PHOTO");
                finish();
            }
        } else {
            requestPermission();
        }
    }

    private void deletePhoto(final File file) {
        // No dialog appears for a null or already missing file.
        if(file != null && file.exists()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setMessage(R.string.message_confirm_delete_photo);

            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The list and pager change only when the delete succeeds. On failure the
                    // dialog just closes, with no message.
                    if(file != null && file.delete()) {
                        T.show("Photo Deleted");

                        // The pager index equals the list index, so the same entry is removed from
                        // mPhotoFiles.
                        mAdapter.removePosition(mPager.getCurrentItem());
                        // A fresh adapter starts at the first photo. For 3 photos, deleting any
                        // one leaves 2 and shows index 0. Deleting the only photo reaches the
                        // empty branch and finishes the activity.
                        mInitialPosition = 0;
                        showListPhoto();
                        // Static flag that tells the gallery screen its files changed.
                        PhotoGalleryActivity.FILE_CHANGED = true;
                    }

                    dialog.dismiss();
                }
            });

            // A null listener lets the NO button just dismiss the dialog.
            builder.setNegativeButton("NO", null);

            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void shareImage(File file) {
        UtilLib.getInstance().shareImageAndText(this, file.getAbsolutePath(), "Share Photo", "");
    }

    /**
     * Reads mPhotoFiles live, so changes to that list must be followed by notifyDataSetChanged.
     */
    private class ListImageAdapter extends FragmentStatePagerAdapter {

        public ListImageAdapter(FragmentManager fm) {
            super(fm);
        }

        public void removePosition(int position) {
            mPhotoFiles.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged recreate all pages. Pages
            // after a removed index then show their shifted files instead of stale ones.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return ImageFragment.newInstance(mPhotoFiles.get(position));
        }

        @Override
        public int getCount() {
            return mPhotoFiles.size();
        }
    }

    /**
     * Static, with a no-arg constructor, so the framework can instantiate it. init also keeps the
     * file in the arguments, so a fragment that the framework restores gets it back in onCreate.
     */
    public static class ImageFragment extends BaseFragment {
        /**
         * The file goes through init, which also stores it in the arguments, rather than into a
         * constructor.
         */
        public static ImageFragment newInstance(File image) {
            ImageFragment imageFragment = new ImageFragment();
            imageFragment.init(image);
            return imageFragment;
        }

        private static final String ARGUMENT_IMAGE_FILE = "image_file";

        private File mImageFile;
        private ImageView mImage;

        public ImageFragment() {}

        public void init(File imageFile) {
            mImageFile = imageFile;
            Bundle arguments = new Bundle();
            arguments.putSerializable(ARGUMENT_IMAGE_FILE, imageFile);
            setArguments(arguments);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Reloads the file from the arguments. For a new fragment this sets the same file
            // again; for one restored by the framework it is the only source of the file.
            mImageFile = (File) getArguments().getSerializable(ARGUMENT_IMAGE_FILE);
        }

        public File getImageSource() {
            return mImageFile;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            mImage = new ImageView(getContext());
            mImage.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            // Scales the photo to fit while keeping its aspect ratio, aligned to the top-left
            // instead of centered.
            mImage.setScaleType(ImageView.ScaleType.FIT_START);

            return mImage;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Loads the photo once the view exists. The same blank drawable serves as both
            // placeholder and error image.
            AppUtils.displayImage(getContext(), mImage, mImageFile, R.drawable.mylibsutil_bg_null, R.drawable.mylibsutil_bg_null);
        }
    }
}
