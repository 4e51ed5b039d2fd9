/*
 * Fills the emojiconIcon field of an emoticon grid cell holder from the item layout when the
 * holder's constructor calls ButterKnife.bind. The view must exist and be an AppCompatImageView,
 * or binding fails. unbind clears the field and the stored holder, and throws if they were already
 * cleared.
 */
package com.jalvirex.sola_date.ui.fragment;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvirex.sola_date.R;

public class EmoticonFragment$EmoticonGridFragment$EmoticonGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmoticonFragment.EmoticonGridFragment.EmoticonGridAdapter.ViewHolder target;

  public EmoticonFragment$EmoticonGridFragment$EmoticonGridAdapter$ViewHolder_ViewBinding(
      EmoticonFragment.EmoticonGridFragment.EmoticonGridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.emojiconIcon = Utils.findRequiredViewAsType(source, R.id.emojicon_icon, "field 'emojiconIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the stored reference be nulled before the holder's field is cleared.
    EmoticonFragment.EmoticonGridFragment.EmoticonGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emojiconIcon = null;
  }
}
