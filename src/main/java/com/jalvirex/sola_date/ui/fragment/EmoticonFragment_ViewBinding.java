/*
 * Assigns EmoticonFragment's ViewPager, its nine tab icons and the tab container from the inflated
 * layout when the fragment calls ButterKnife.bind in onCreateView, and clears them again on
 * unbind. Each lookup needs the id to exist with the expected type, so a layout change that drops
 * or retypes one of these views fails at bind time. The fields are written directly, so they must
 * stay visible within the package. unbind runs from onDestroyView, and the fragment's view fields
 * are null after it.
 */
package com.jalvirex.sola_date.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvirex.sola_date.R;

public class EmoticonFragment_ViewBinding implements Unbinder {
  private EmoticonFragment target;

  public EmoticonFragment_ViewBinding(EmoticonFragment target, View source) {
    this.target = target;

    // Each lookup stands alone, so the order of these assignments has no effect.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.emojisTab0Recents = Utils.findRequiredViewAsType(source, R.id.emojis_tab_0_recents, "field 'emojisTab0Recents'", ImageView.class);
    target.emojisTab1People = Utils.findRequiredViewAsType(source, R.id.emojis_tab_1_people, "field 'emojisTab1People'", ImageView.class);
    target.emojisTab2Nature = Utils.findRequiredViewAsType(source, R.id.emojis_tab_2_nature, "field 'emojisTab2Nature'", ImageView.class);
    target.emojisTab3Food = Utils.findRequiredViewAsType(source, R.id.emojis_tab_3_food, "field 'emojisTab3Food'", ImageView.class);
    target.emojisTab4Sport = Utils.findRequiredViewAsType(source, R.id.emojis_tab_4_sport, "field 'emojisTab4Sport'", ImageView.class);
    target.emojisTab5Cars = Utils.findRequiredViewAsType(source, R.id.emojis_tab_5_cars, "field 'emojisTab5Cars'", ImageView.class);
    target.emojisTab6Elec = Utils.findRequiredViewAsType(source, R.id.emojis_tab_6_elec, "field 'emojisTab6Elec'", ImageView.class);
    target.emojisTab7Sym = Utils.findRequiredViewAsType(source, R.id.emojis_tab_7_sym, "field 'emojisTab7Sym'", ImageView.class);
    target.emojisTab8Flag = Utils.findRequiredViewAsType(source, R.id.emojis_tab_8_flag, "field 'emojisTab8Flag'", ImageView.class);
    target.emojisTab = Utils.findRequiredViewAsType(source, R.id.emojis_tab, "field 'emojisTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local so the stored reference can be cleared first, which makes a
    // second call throw.
    EmoticonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the destroyed view hierarchy while the fragment instance lives
    // on.
    target.viewPager = null;
    target.emojisTab0Recents = null;
    target.emojisTab1People = null;
    target.emojisTab2Nature = null;
    target.emojisTab3Food = null;
    target.emojisTab4Sport = null;
    target.emojisTab5Cars = null;
    target.emojisTab6Elec = null;
    target.emojisTab7Sym = null;
    target.emojisTab8Flag = null;
    target.emojisTab = null;
  }
}
