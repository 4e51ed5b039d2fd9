/*
 * Butter Knife view binding for MainActivity: the constructor looks up each annotated view in the
 * inflated layout, casts it to the field's type and assigns it, then wires the start-chat click to
 * onViewClicked. unbind reverses this once, nulling the fields and removing the listener.
 */
package com.jalvirex.sola_date.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvirex.sola_date.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View reStartChatView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.imgBackgroundHome = Utils.findRequiredViewAsType(source, R.id.img_background_home, "field 'imgBackgroundHome'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    // The description string goes into the error thrown when this id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.re_start_chat, "field 'reStartChat' and method 'onViewClicked'");
    target.reStartChat = Utils.castView(view, R.id.re_start_chat, "field 'reStartChat'", TextView.class);
    reStartChatView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.imgFindingStranger = Utils.findRequiredViewAsType(source, R.id.img_finding_stranger, "field 'imgFindingStranger'", ImageView.class);
    target.reFindingStranger = Utils.findRequiredViewAsType(source, R.id.re_finding_stranger, "field 'reFindingStranger'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, since target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackgroundHome = null;
    target.imgLogo = null;
    target.tvSlogan = null;
    target.reStartChat = null;
    target.imgFindingStranger = null;
    target.reFindingStranger = null;

    reStartChatView.setOnClickListener(null);
    reStartChatView = null;
  }
}
