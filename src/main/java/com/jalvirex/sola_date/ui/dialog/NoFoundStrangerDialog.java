/*
 * Full-screen, title-less dialog that offers to search again when no stranger was found. create
 * gives it a transparent background and lets an outside touch cancel it. onCreate inflates the
 * layout, binds the Find and No buttons and stretches the window. Find calls the listener's onFind
 * before dismissing, while No and an outside touch only close the dialog.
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

public class NoFoundStrangerDialog extends Dialog {

    /**
     * Used only by the Find button and called without a check, so it must not be null when that
     * button is pressed.
     */
    private StrangerFindListener listener;

    /**
     * Public, unlike the constructors of the other dialogs here. A caller that skips create does
     * not get the transparent background or the outside-touch setting that create applies.
     */
    public NoFoundStrangerDialog(Context context, StrangerFindListener listener) {
        super(context);
        this.listener = listener;
    }

    public static NoFoundStrangerDialog create(Activity activity, StrangerFindListener listener) {
        NoFoundStrangerDialog alert = new NoFoundStrangerDialog(activity, listener);
        if (alert.getWindow() != null) {
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alert.setCanceledOnTouchOutside(true);
        return alert;
    }

    /**
     * Copies the existing window attributes when a window exists, then sets width and height to
     * MATCH_PARENT.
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
        setContentView(R.layout.dialog_no_found_stranger);
        ButterKnife.bind(this);
        fillWindow();
    }

    @OnClick(R.id.btn_find)
    public void onBtnFindClicked() {
        listener.onFind();
        dismiss();
    }

    @OnClick(R.id.btn_no)
    public void onBtnNoClicked() {
        dismiss();
    }

    public interface StrangerFindListener {
        void onFind();
    }
}
