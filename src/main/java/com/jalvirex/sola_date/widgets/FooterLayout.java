/*
 * Footer view with a loading indicator that is invisible in the Normal state and visible in
 * EnterTyping. setState ignores a request for the state the footer is already in.
 */
package com.jalvirex.sola_date.widgets;

import android.content.Context;
import android.widget.RelativeLayout;

import com.jalvirex.sola_date.R;

public class FooterLayout extends RelativeLayout {

    private RelativeLayout loadingView;

    protected FooterState state = FooterState.Normal;

    public FooterLayout(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        inflate(context, R.layout.layout_footer, this);
        loadingView = findViewById(R.id.re_loading);
        // state already starts as Normal, so this call returns at the equality check, and the
        // loading view keeps the visibility the layout file gives it.
        setState(FooterState.Normal);
    }

    public FooterState getState() {
        return state;
    }

    public void setState(FooterState mState) {
        if (state == mState) {
            return;
        }
        state = mState;
        switch (mState) {
            case Normal:
                loadingView.setVisibility(INVISIBLE);
                break;
            case EnterTyping:
                loadingView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public enum FooterState {
        Normal, EnterTyping
    }

}
