/*
 * Lists the image files of the save folder in a three-column grid and opens the detail screen on a
 * tap. The tap passes a copy of the list and the tapped file's path. The list is built in onCreate
 * and rebuilt on resume when FILE_CHANGED is set. If no file matches, the screen shows a toast and
 * closes.
 */
package com.GalmeDor.BlurImage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.GalmeDor.BlurImage.AppConst;
import com.GalmeDor.BlurImage.AppUtils;
import com.GalmeDor.BlurImage.R;

import java.io.File;
import java.util.ArrayList;

import mylibsutil.util.T;

/**
 * The album: a grid of the photos saved in AppConst.PATH_FILE_SAVE_PHOTO, the files with one of
 * AppConst.IMAGE_ACCEPT_EXTENSIONS. A tap opens PhotoDetailActivity on that photo; with no photo
 * the screen closes.
 */
public class PhotoGalleryActivity extends BaseActivity {

    private static final int NUM_COLUMNS = 3;

    /** Set by a delete in the detail screen: the list is reloaded on the next resume. */
    public static boolean FILE_CHANGED = false;

    private final ArrayList<File> mPhotoFiles = new ArrayList<File>();
    private ArrayAdapter<File> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);

        // Each row is one column's width tall, so a 1080-pixel-wide screen gives 360-pixel rows.
        // CENTER_CROP fills each cell.
        final int thumbSize = getResources().getDisplayMetrics().widthPixels / NUM_COLUMNS;
        mAdapter = new ArrayAdapter<File>(this, 0, mPhotoFiles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when the grid offers one; only new cells get the size and
                // scale type.
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(getContext());
                    image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbSize));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                AppUtils.displayImage(getContext(), image, getItem(position), R.drawable.mylibsutil_bg_null, R.drawable.mylibsutil_bg_null);
                return image;
            }
        };

        GridView grid = (GridView) findViewById(R.id.grid_photo);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PhotoGalleryActivity.this, PhotoDetailActivity.class);
                // A copy: the detail screen removes deleted photos from its list.
                intent.putExtra(AppConst.BUNDLE_KEY_LIST_PHOTO, new ArrayList<File>(mPhotoFiles));
                // The grid's position indexes mPhotoFiles directly, because the adapter is backed
                // by that same list.
                intent.putExtra(AppConst.BUNDLE_KEY_IMAGE_SELECTED, mPhotoFiles.get(position).getAbsolutePath());
                startActivity(intent);
            }
        });

        loadPhotos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (FILE_CHANGED) {
            // The flag is cleared before the reload, so one change causes one reload.
            FILE_CHANGED = false;
            loadPhotos();
        }
    }

    private void loadPhotos() {
        mPhotoFiles.clear();
        // listFiles gives null when the folder is missing or cannot be listed; the list then stays
        // empty.
        File[] files = new File(AppConst.PATH_FILE_SAVE_PHOTO).listFiles();
        if (files != null) {
            for (File file : files) {
                for (String extension : AppConst.IMAGE_ACCEPT_EXTENSIONS) {
                    if (file.getName().endsWith("." + extension) && file.isFile()) {
                        mPhotoFiles.add(file);
                        // Stops at the first matching extension so each file is added once; for
                        // example, photo.png matches png.
                        break;
                    }
                }
            }
        }
        // Needed because the adapter's backing list was changed directly, not through the adapter.
        mAdapter.notifyDataSetChanged();

        if (mPhotoFiles.isEmpty()) {
            T.show("NO PHOTO");
            // This also runs on a resume reload, so removing the last photo closes the album.
            finish();
        }
    }
}
