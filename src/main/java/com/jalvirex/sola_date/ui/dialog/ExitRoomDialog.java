/*
 * Shows a full-screen, title-less notice about leaving a room, with a single OK button that only
 * closes it. create makes the window background transparent and lets an outside touch close the
 * dialog. onCreate inflates the layout, binds the button and then stretches the window to match
 * its parent. Nothing is reported back to the caller.
 */
package com.jalvirex.sola_date.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvirex.sola_date.R;

public class ExitRoomDialog extends Dialog {

    /**
     * Private, so every instance comes from create, which applies the transparent background and
     * the outside-touch setting.
     */
    private ExitRoomDialog(Activity context) {
        super(context);
    }

    public static ExitRoomDialog create(Activity activity) {
        ExitRoomDialog alert = new ExitRoomDialog(activity);
        if (alert.getWindow() != null) {
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alert.setCanceledOnTouchOutside(true);
        return alert;
    }

    /**
     * Widens the window to MATCH_PARENT in both directions after the content view is set.
     */
    private void fillWindow() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (getWindow() != null) {
            lp.copyFrom(getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit_room);
        ButterKnife.bind(this);
        fillWindow();
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        dismiss();
    }
}
