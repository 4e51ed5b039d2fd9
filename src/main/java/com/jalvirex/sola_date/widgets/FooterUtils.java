package com.jalvirex.sola_date.widgets;

import android.support.v7.widget.RecyclerView;

import com.cundong.recyclerview.a_2;

public class FooterUtils {

    public static void setFooterState(RecyclerView recyclerView, FooterLayout.FooterState state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Acts only when the adapter is an a_2 whose f() is above zero; otherwise nothing happens.
        // d() must return a FooterLayout, or the cast throws.
        if (adapter != null && adapter instanceof a_2 && ((a_2) adapter).f() > 0) {
            a_2 headerAdapter = (a_2) adapter;
            FooterLayout footerLayout = (FooterLayout) headerAdapter.d();
            footerLayout.setState(state);
        }
    }

}
