package com.jalvirex.sola_date.widgets;

import android.support.v7.widget.RecyclerView;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;

public class FooterUtils {

    public static void setFooterState(RecyclerView recyclerView, FooterLayout.FooterState state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Acts only when the adapter is a HeaderAndFooterRecyclerViewAdapter with a footer;
        // otherwise nothing happens. The footer must be a FooterLayout, or the cast throws.
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter && ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterViewsCount() > 0) {
            HeaderAndFooterRecyclerViewAdapter headerAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            FooterLayout footerLayout = (FooterLayout) headerAdapter.getFooterView();
            footerLayout.setState(state);
        }
    }

}
