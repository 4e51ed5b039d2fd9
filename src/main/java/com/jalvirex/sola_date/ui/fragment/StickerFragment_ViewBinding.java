/*
 * Looks up StickerFragment's pager, six image views and the emoji tab row by id in the source
 * view, and assigns them to the fragment's fields. unbind nulls the same eight fields. The target
 * reference is cleared before the fields are nulled, so a second unbind finds it null and throws
 * IllegalStateException.
 */
package com.jalvirex.sola_date.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvirex.sola_date.R;

public class StickerFragment_ViewBinding implements Unbinder {
  private StickerFragment target;

  public StickerFragment_ViewBinding(StickerFragment target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another type makes the constructor
    // throw, and any fields assigned before that lookup stay set.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.imgNooHin = Utils.findRequiredViewAsType(source, R.id.img_noo_hin, "field 'imgNooHin'", ImageView.class);
    target.imgMugsy = Utils.findRequiredViewAsType(source, R.id.img_mugsy, "field 'imgMugsy'", ImageView.class);
    target.imgMeep = Utils.findRequiredViewAsType(source, R.id.img_meep, "field 'imgMeep'", ImageView.class);
    target.imgKoko = Utils.findRequiredViewAsType(source, R.id.img_koko, "field 'imgKoko'", ImageView.class);
    target.imgHackerGirl = Utils.findRequiredViewAsType(source, R.id.img_hacker_girl, "field 'imgHackerGirl'", ImageView.class);
    target.imgDespicable = Utils.findRequiredViewAsType(source, R.id.img_despicable, "field 'imgDespicable'", ImageView.class);
    target.emojisTab = Utils.findRequiredViewAsType(source, R.id.emojis_tab, "field 'emojisTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.imgNooHin = null;
    target.imgMugsy = null;
    target.imgMeep = null;
    target.imgKoko = null;
    target.imgHackerGirl = null;
    target.imgDespicable = null;
    target.emojisTab = null;
  }
}
