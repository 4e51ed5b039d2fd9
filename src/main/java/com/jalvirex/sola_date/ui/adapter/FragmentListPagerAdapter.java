/*
 * Pager adapter over a fixed list of fragments built by its Builder. addFragment appends in call
 * order, build hands the builder's list to the adapter, and page i is the i-th fragment.
 */
package com.jalvirex.sola_date.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    private FragmentListPagerAdapter(Builder builder) {
        super(builder.fragmentManager);
        // Keeps the builder's list object itself, not a copy.
        fragments = builder.fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public static class Builder {

        private FragmentManager fragmentManager;
        private ArrayList<Fragment> fragments;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            fragments = new ArrayList<>();
        }

        public Builder addFragment(Fragment fragment) {
            fragments.add(fragment);
            return this;
        }

        public FragmentListPagerAdapter build() {
            return new FragmentListPagerAdapter(this);
        }
    }
}
