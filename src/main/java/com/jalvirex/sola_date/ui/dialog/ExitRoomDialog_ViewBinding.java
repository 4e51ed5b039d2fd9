/*
 * Connects the dialog's OK button to onViewClicked when ButterKnife.bind is called on the dialog.
 * The button must exist in the layout or the lookup fails. unbind detaches the click listener,
 * clears both references and throws if called twice.
 */
package com.jalvirex.sola_date.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvirex.sola_date.R;

public class ExitRoomDialog_ViewBinding implements Unbinder {
  private ExitRoomDialog target;

  private View viewBtnOk;

  public ExitRoomDialog_ViewBinding(ExitRoomDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    viewBtnOk = view;
    // Debounced, so rapid repeat taps trigger a single dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
