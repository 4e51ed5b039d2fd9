/*
 * Binds the fragment's list_photo RecyclerView into listPhoto when constructed, and nulls it on
 * unbind. A second unbind finds the target already dropped and throws IllegalStateException.
 */
package com.jalvirex.sola_date.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvirex.sola_date.R;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    target.listPhoto = Utils.findRequiredViewAsType(source, R.id.list_photo, "field 'listPhoto'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPhoto = null;
  }
}
