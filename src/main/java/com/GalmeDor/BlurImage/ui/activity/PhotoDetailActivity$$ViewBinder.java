/*
 * Wires PhotoDetailActivity's views. bind looks up the pager and the four icon views by id, stores
 * them in the activity's fields, and gives each icon a debouncing click listener that forwards to
 * the activity's single OnClick method. unbind clears the fields. findRequiredView fails when an
 * id is absent from the inflated layout, so the layout must contain all five ids.
 */
package com.GalmeDor.BlurImage.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.GalmeDor.BlurImage.R;

public class PhotoDetailActivity$$ViewBinder<T extends com.GalmeDor.BlurImage.ui.activity.PhotoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_photo, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager_photo, "field 'mPager'");
    // The same view serves as both the field value and the listener owner. The descriptive string
    // is only used in the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.image_back, "field 'mImageBack' and method 'OnClick'");
    target.mImageBack = finder.castView(view, R.id.image_back, "field 'mImageBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every icon funnels into one handler, which dispatches on the view id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_share_photo, "field 'mImageShare' and method 'OnClick'");
    target.mImageShare = finder.castView(view, R.id.image_share_photo, "field 'mImageShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_set_wallpaper, "field 'mImageSetWallpaper' and method 'OnClick'");
    target.mImageSetWallpaper = finder.castView(view, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_delete_photo, "field 'mImageDelete' and method 'OnClick'");
    target.mImageDelete = finder.castView(view, R.id.image_delete_photo, "field 'mImageDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mPager = null;
    target.mImageBack = null;
    target.mImageShare = null;
    target.mImageSetWallpaper = null;
    target.mImageDelete = null;
  }
}
