/*
 * Binds the No and Find buttons of NoFoundStrangerDialog to onBtnNoClicked and onBtnFindClicked.
 * Both views are required, so a layout missing either id fails during binding. The views are kept
 * so that unbind can remove their click listeners and release them. A repeated unbind throws
 * IllegalStateException.
 */
package com.jalvirex.sola_date.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvirex.sola_date.R;

public class NoFoundStrangerDialog_ViewBinding implements Unbinder {
  private NoFoundStrangerDialog target;

  private View viewBtnNo;

  private View viewBtnFind;

  public NoFoundStrangerDialog_ViewBinding(final NoFoundStrangerDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onBtnNoClicked'");
    viewBtnNo = view;
    // Debounced clicks mean a fast double tap on No dismisses once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find, "method 'onBtnFindClicked'");
    viewBtnFind = view;
    // The same debouncing keeps a double tap on Find from calling onFind twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnFindClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnNo.setOnClickListener(null);
    viewBtnNo = null;
    viewBtnFind.setOnClickListener(null);
    viewBtnFind = null;
  }
}
