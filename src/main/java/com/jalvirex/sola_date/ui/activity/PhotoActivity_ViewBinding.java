/*
 * Butter Knife binding for PhotoActivity: it fills photoView, imgBack and imgDownload from the
 * inflated layout and attaches debounced click listeners that call onImgBackClicked and
 * onImgDownloadClicked. unbind clears those fields and listeners and may run only once.
 */
package com.jalvirex.sola_date.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.jalvirex.sola_date.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  /**
   * Both clickable views are held so unbind can detach the listeners added here.
   */
  private View imgBackView;
  private View imgDownloadView;

  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    // If the layout lacks this id, the lookup fails with an error naming this field and its click
    // method.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onImgBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onImgBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_download, "field 'imgDownload' and method 'onImgDownloadClicked'");
    target.imgDownload = Utils.castView(view, R.id.img_download, "field 'imgDownload'", ImageView.class);
    imgDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onImgDownloadClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // Guards against a second unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.imgBack = null;
    target.imgDownload = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgDownloadView.setOnClickListener(null);
    imgDownloadView = null;
  }
}
