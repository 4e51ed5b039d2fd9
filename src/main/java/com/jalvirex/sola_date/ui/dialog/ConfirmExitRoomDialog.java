/*
 * Shows a full-screen, title-less confirmation for leaving a room and passes the user's choice to
 * a ConfirmExitListener. Callers get it through create, which makes the window background
 * transparent and lets an outside touch cancel it. onCreate then inflates the layout, binds the
 * two buttons and stretches the window. Each button calls the listener first and only then
 * dismisses.
 */
package com.jalvirex.sola_date.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvirex.sola_date.R;

public class ConfirmExitRoomDialog extends Dialog {

    /**
     * Set at construction and called by both button handlers without a null check, so it must not
     * be null.
     */
    private ConfirmExitRoomDialog.ConfirmExitListener listener;

    private ConfirmExitRoomDialog(Context context, ConfirmExitListener listener) {
        super(context);
        this.listener = listener;
    }

    public static ConfirmExitRoomDialog create(Activity activity, ConfirmExitListener listener) {
        ConfirmExitRoomDialog alert = new ConfirmExitRoomDialog(activity, listener);
        if (alert.getWindow() != null) {
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alert.setCanceledOnTouchOutside(true);
        return alert;
    }

    /**
     * Copies the current window attributes when a window exists and widens both dimensions to
     * MATCH_PARENT, so the layout covers the screen. It runs after setContentView in onCreate.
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
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_exit_room);
        ButterKnife.bind(this);
        fillWindow();
    }

    @OnClick(R.id.btn_ok)
    public void onBtnOkClicked() {
        listener.onConfirm();
        dismiss();
    }

    @OnClick(R.id.btn_no)
    public void onBtnNoClicked() {
        listener.onCancel();
        dismiss();
    }

    /**
     * An outside touch cancels the dialog without calling either method.
     */
    public interface ConfirmExitListener {
        void onConfirm();
        void onCancel();
    }
}
