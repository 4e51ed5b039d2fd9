/*
 * Binds the photo row's image, overlay and send views into a ViewHolder's fields by id, and clears
 * them on unbind. The target reference is dropped on the first unbind, so a second call finds it
 * null and throws IllegalStateException.
 */
package com.jalvirex.sola_date.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvirex.sola_date.R;

public class PhotoFragment$PhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoFragment.PhotoAdapter.ViewHolder target;

  public PhotoFragment$PhotoAdapter$ViewHolder_ViewBinding(PhotoFragment.PhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: an id missing from the row, or a view of another type, makes the
    // constructor throw.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.rePhoto = Utils.findRequiredViewAsType(source, R.id.re_photo, "field 'rePhoto'", RelativeLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoFragment.PhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.rePhoto = null;
    target.tvSend = null;
  }
}
