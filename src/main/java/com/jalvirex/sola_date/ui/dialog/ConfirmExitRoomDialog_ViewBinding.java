/*
 * Connects the dialog's OK and No buttons to its onBtnOkClicked and onBtnNoClicked handlers;
 * ButterKnife.bind finds this class by the dialog's class name. The constructor looks up both
 * views, and fails if either is missing from the layout. It keeps both views so that unbind can
 * detach their click listeners and drop every reference. unbind may run only once.
 */
package com.jalvirex.sola_date.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvirex.sola_date.R;

public class ConfirmExitRoomDialog_ViewBinding implements Unbinder {
  private ConfirmExitRoomDialog target;

  private View viewBtnOk;

  private View viewBtnNo;

  public ConfirmExitRoomDialog_ViewBinding(ConfirmExitRoomDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onBtnOkClicked'");
    viewBtnOk = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread
    // re-enables clicks, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnOkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onBtnNoClicked'");
    viewBtnNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnNo.setOnClickListener(null);
    viewBtnNo = null;
  }
}
