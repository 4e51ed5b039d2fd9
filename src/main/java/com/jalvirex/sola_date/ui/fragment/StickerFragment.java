/*
 * Shows six sets of sticker images as pages of a ViewPager, with a row of six tab icons, and
 * passes the URL of a tapped sticker to a listener. The URL lists are static and are filled once
 * when the class loads. StickerPagerAdapter hands one list and the listener to a
 * StickerGridFragment for each page, and that fragment's StickerGridAdapter loads each URL with
 * Picasso into a four-column grid. Tab clicks move the pager and page changes move the tab
 * highlight, so both stay in step through the shared positions 0 to 5. The listener has to be set
 * before onActivityCreated, because that is where it is passed down to the pager adapter.
 */
package com.jalvirex.sola_date.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.jalvirex.sola_date.R;
import com.jalvirex.sola_date.ui.adapter.BaseAdapter;

import java.util.ArrayList;

/**
 * The views bound by ButterKnife are valid only between onCreateView and onDestroyView. The
 * sticker lists belong to the class, not to an instance, so every StickerFragment and every page
 * fragment built from them reads the same list objects.
 */
public class StickerFragment extends BaseFragment {
    /**
     * Each list keeps insertion order, and that order is the grid order: the first add is the
     * top-left cell. The page fragments receive these same list objects by reference through
     * setStickers, not copies.
     */
    private static ArrayList<String> despicableUrls = new ArrayList<>();
    private static ArrayList<String> hackerGirlUrls = new ArrayList<>();
    private static ArrayList<String> kokoUrls = new ArrayList<>();
    private static ArrayList<String> meepUrls = new ArrayList<>();
    private static ArrayList<String> mugsyUrls = new ArrayList<>();
    private static ArrayList<String> nooHinUrls = new ArrayList<>();

    static {
        // Static blocks run once, in text order, when the class is initialized, so every list is
        // complete before newInstance can return. This is page 5's list, with 37 URLs: nine full
        // rows of four and one sticker alone on a tenth row (37 = 9 × 4 + 1). The files are not
        // added in numeric order, so the fifth cell (index 4) shows 23.png rather than 8.png.
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/4.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/5.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/6.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/7.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/23.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/8.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/9.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/10.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/27.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/11.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/13.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/12.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/14.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/15.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/16.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/17.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/18.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/19.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/20.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/21.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/22.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/34.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/25.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/24.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/26.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/28.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/29.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/30.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/32.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/31.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/33.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/35.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/36.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/37.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/despicable-1.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/despicable-2.png");
        despicableUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/despicableme/despicable-3.png");
    }

    static {
        // Page 4's list, with 43 URLs: ten full rows and three cells on an eleventh (43 = 10 × 4 +
        // 3). Entries follow the text order of their file names, so 10.png through 19.png appear
        // before 2.png in the grid.
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/1.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/10.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/11.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/12.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/13.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/14.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/15.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/16.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/17.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/18.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/19.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/2.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/20.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/21.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/22.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/23.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/24.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/25.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/26.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/27.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/28.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/29.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/3.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/30.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/31.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/32.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/33.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/34.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/35.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/36.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/37.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/38.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/39.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/4.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/40.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/41.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/42.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/43.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/5.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/6.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/7.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/8.png");
        hackerGirlUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/hackergirl/9.png");
    }

    static {
        // Page 3's list, with 44 URLs, which fills exactly eleven rows of four.
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/1.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/2.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/3.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/4.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/5.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/6.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/7.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/16.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/8.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/9.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/20.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/10.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/11.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/12.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/13.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/14.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/15.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/17.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/18.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/19.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/21.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/22.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/23.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/24.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/25.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/26.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/28.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/27.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/29.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/38.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/30.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/31.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/33.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/32.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/34.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/35.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/36.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/37.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/40.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/39.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/41.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/42.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/43.png");
        kokoUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/koko/44.png");
    }

    static {
        // Page 2's list, with 32 URLs, which fills exactly eight rows of four.
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/1.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/2.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/5.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/7.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/3.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/6.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/9.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/12.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/4.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/8.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/10.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/11.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/13.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/14.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/15.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/16.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/17.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/18.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/19.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/25.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/20.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/21.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/22.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/27.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/31.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/23.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/24.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/26.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/28.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/29.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/30.png");
        meepUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/meep/32.png");
    }

    static {
        // Page 1's list, with 40 URLs, which fills exactly ten rows of four.
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/1.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/4.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/7.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/2.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/31.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/3.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/5.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/6.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/8.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/9.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/10.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/23.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/11.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/13.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/12.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/14.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/15.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/16.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/18.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/17.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/19.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/20.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/27.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/21.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/22.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/24.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/25.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/26.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/28.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/29.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/39.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/30.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/32.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/33.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/34.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/37.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/35.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/36.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/38.png");
        mugsyUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/mugsy/40.png");
    }

    static {
        // Page 0's list, with 16 URLs filling four rows of four. It is the first page shown,
        // because onActivityCreated starts the pager at item 0, and getItem also falls back to it
        // for any position outside 1 to 5.
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/9.png");
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/3.png");
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/1.png");
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/6.png");
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/2.png");
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/4.png");
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/5.png");
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/13.png");
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/8.png");
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/7.png");
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/10.png");
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/12.png");
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/11.png");
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/14.png");
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/15.png");
        nooHinUrls.add("http://res.cloudinary.com/your-cloud-name/raw/upload/v1508071889/noohin/16.png");
    }

    /**
     * ButterKnife.bind fills these fields in onCreateView and unbinder.unbind clears them in
     * onDestroyView, so they may only be used between those two calls.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * The page each icon opens depends only on its place in the imageViews array built in
     * onActivityCreated, not on the order these fields are declared.
     */
    @BindView(R.id.img_koko)
    ImageView imgKoko;
    @BindView(R.id.img_noo_hin)
    ImageView imgNooHin;
    @BindView(R.id.img_despicable)
    ImageView imgDespicable;
    @BindView(R.id.img_hacker_girl)
    ImageView imgHackerGirl;
    @BindView(R.id.img_meep)
    ImageView imgMeep;
    @BindView(R.id.img_mugsy)
    ImageView imgMugsy;
    @BindView(R.id.emojis_tab)
    LinearLayout emojisTab;

    /**
     * Set by ButterKnife.bind in onCreateView. onDestroyView calls unbind on it, so it needs the
     * view to have been created first.
     */
    Unbinder unbinder;

    /**
     * Read once in onActivityCreated and handed to the pager adapter, which stores its own copy of
     * the reference. Setting a new listener after that point reaches neither the adapter nor any
     * page it builds.
     */
    private StickerClickListener clickListener;

    /**
     * Stores the listener in a plain field, not in the arguments Bundle. A StickerFragment created
     * any other way, such as through the no-argument constructor, has a null listener, and taps on
     * its stickers are then ignored by the grid adapter's null check.
     */
    public static StickerFragment newInstance(StickerClickListener listener) {
        StickerFragment fragment = new StickerFragment();
        fragment.setOnItemStickerClickedListener(listener);
        return fragment;
    }

    /**
     * Runs after onCreateView, so the bound views exist here. It connects the pager to its
     * adapter, links tab clicks and page changes in both directions, and then sets tab 0 and page
     * 0 as the starting state.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the child fragment manager, so the six StickerGridFragment pages are nested inside
        // this fragment and are managed with it rather than directly by the activity.
        viewPager.setAdapter(new StickerPagerAdapter(getChildFragmentManager(), clickListener));

        // Tab icons, in the same order as the pager's pages
        final View[] imageViews = new View[]{imgNooHin, imgMugsy, imgMeep, imgKoko, imgHackerGirl, imgDespicable};
        // The array length (6) must equal the count returned by StickerPagerAdapter.getCount(). Index i
        // must be the page that shows the matching list.
        for (int i = 0; i < imageViews.length; i++) {
            // Copied into a final local because the anonymous listener below can only capture
            // final variables. Each icon keeps its own index; for example, the fourth icon (i = 3)
            // always moves the pager to the koko page.
            final int position = i;
            imageViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears every icon and then marks the tapped one, so exactly one tab shows as
                    // selected after a tap.
                    for (View v : imageViews) {
                        v.setSelected(false);
                    }
                    view.setSelected(true);
                    // When this actually changes the page, the pager also calls onPageSelected
                    // below, which sets the same highlight a second time and leaves the same
                    // result.
                    viewPager.setCurrentItem(position);
                }
            });
        }
        // Keeps the tab highlight in step when the user swipes instead of tapping. The position
        // comes from the pager and runs from 0 to 5, which matches the indexes of imageViews.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (View view : imageViews) {
                    view.setSelected(false);
                }
                imageViews[position].setSelected(true);
            }

            // Left empty because only the final page choice affects the tabs; scroll progress and
            // drag state change nothing here.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Selects the first tab by hand because the pager is already at item 0, so
        // setCurrentItem(0) is not a page change and onPageSelected does not fire for it.
        imageViews[0].setSelected(true);
        viewPager.setCurrentItem(0);
        // A limit of 6 is larger than the five other pages on either side, so every page stays
        // within range. From page 0, for example, the farthest page is 5, which is within 6. Once
        // a grid is built, its view is therefore kept while swiping instead of being torn down and
        // rebuilt.
        viewPager.setOffscreenPageLimit(6);
    }

    /**
     * Inflates the layout with the tabs and the pager, then binds the annotated fields.
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sticker, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. After this, only a new call to onCreateView makes them
        // usable again.
        unbinder.unbind();
    }

    /**
     * Replaces the listener, but it only takes effect if called before onActivityCreated builds
     * the pager adapter.
     */
    public void setOnItemStickerClickedListener(StickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Called for a tapped sticker. data is the image URL string the grid cell was loaded from,
     * exactly as it appears in the static lists.
     */
    public interface StickerClickListener {
        void onStickerClicked(String data);
    }

    /**
     * One page of the pager: a bare RecyclerView that shows one sticker list as a four-column
     * grid. The list and the listener are plain fields set by newInstance, so both must be set
     * before onActivityCreated. A null list there fails in the for loop, and an empty list leaves
     * the grid empty.
     */
    public static class StickerGridFragment extends BaseFragment {
        private StickerClickListener clickListener;
        private RecyclerView recyclerView;
        private ArrayList<String> stickers;

        /**
         * Factory used by StickerPagerAdapter.getItem. The list passed in is one of the static
         * lists itself, so this page and StickerFragment share the same object.
         */
        static StickerGridFragment newInstance(ArrayList<String> stickers, StickerClickListener clickListener) {
            StickerGridFragment gridFragment = new StickerGridFragment();
            gridFragment.setStickers(stickers);
            gridFragment.setOnItemStickerClickedListener(clickListener);
            return gridFragment;
        }

        /**
         * The layout manager and the adapter are attached first, then each URL is added in list
         * order, so grid position n shows list index n. The activity field used here comes from
         * BaseFragment.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            StickerGridAdapter adapter = new StickerGridAdapter(activity, clickListener);
            // Four columns: cell index k sits in row k / 4 and column k % 4, so index 9 is row 2,
            // column 1, both counted from zero.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            recyclerView.setAdapter(adapter);
            for (String url : stickers) {
                adapter.addItem(url);
            }
        }

        /**
         * There is no layout file here. The page's whole view is one RecyclerView created in code
         * and kept in a field so onActivityCreated can configure it.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            recyclerView = new RecyclerView(getContext());
            return recyclerView;
        }

        public void setOnItemStickerClickedListener(StickerClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setStickers(ArrayList<String> stickers) {
            this.stickers = stickers;
        }

        /**
         * Turns the items list held by BaseAdapter into sticker cells, using the inflater, items
         * and activity it inherits from BaseAdapter. The listener reaches it unchanged from
         * StickerFragment, through the pager adapter and the grid fragment.
         */
        static class StickerGridAdapter extends BaseAdapter<String> {
            private StickerClickListener clickListener;

            StickerGridAdapter(Activity _activity, StickerClickListener clickListener) {
                super(_activity);
                this.clickListener = clickListener;
            }

            /**
             * Each cell is inflated from item_sticker and wrapped in a ViewHolder, whose
             * constructor binds stickerIcon. viewType is not read, so every cell uses the same
             * layout.
             */
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = inflater.inflate(R.layout.item_sticker, parent, false);
                return new ViewHolder(view);
            }

            /**
             * Called again whenever a recycled holder shows a new position. Both the image and the
             * click listener are therefore set on every call; otherwise a reused cell would keep
             * the previous position's URL.
             */
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                final String data = items.get(position);
                // Picasso fetches the URL, scales the image to 130 by 130 pixels (pixels, not dp),
                // crops the centre to fill that square, and shows it in stickerIcon.
                Picasso.with(activity)
                        .load(data)
                        .resize(130, 130)
                        .centerCrop()
                        .into(viewHolder.stickerIcon);
                // data is captured at each bind, so a tap reports the URL of the position bound
                // last. When no listener is set, the tap is ignored.
                viewHolder.stickerIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onStickerClicked(data);
                        }
                    }
                });
            }

            /**
             * Holds the cell's image view. ButterKnife.bind fills stickerIcon through the
             * generated ViewHolder_ViewBinding class, which looks up sticker_icon and throws if
             * that view is missing or is of another type.
             */
            static class ViewHolder extends RecyclerView.ViewHolder {
                @BindView(R.id.sticker_icon)
                AppCompatImageView stickerIcon;

                ViewHolder(View view) {
                    super(view);
                    ButterKnife.bind(this, view);
                }
            }
        }
    }

    /**
     * Builds the page fragments for the pager. FragmentPagerAdapter calls getItem for a position
     * only when it has no fragment for that position yet, and reuses that fragment afterwards. The
     * listener is fixed when the adapter is constructed.
     */
    private static class StickerPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private StickerClickListener listener;

        public StickerPagerAdapter(FragmentManager fm, StickerClickListener clickListener) {
            super(fm);
            listener = clickListener;
        }

        /**
         * Maps each page position to a list in the same order as the imageViews array: 0 noohin, 1
         * mugsy, 2 meep, 3 koko, 4 hacker girl, 5 despicable. The default label shares case 0's
         * branch, so any other position, such as 6 or -1, also produces the noohin page.
         */
        @Override
        public Fragment getItem(int position) {
            StickerGridFragment gridFragment = null;
            switch (position) {
                case 0:
                    default :
                    gridFragment = StickerGridFragment.newInstance(nooHinUrls, listener);
                    break;

                case 1:

                    gridFragment = StickerGridFragment.newInstance(mugsyUrls, listener);
                    break;

                case 2:
                    gridFragment = StickerGridFragment.newInstance(meepUrls, listener);
                    break;

                case 3:
                    gridFragment = StickerGridFragment.newInstance(kokoUrls, listener);
                    break;

                case 4:
                    gridFragment = StickerGridFragment.newInstance(hackerGirlUrls, listener);
                    break;

                case 5:
                    gridFragment = StickerGridFragment.newInstance(despicableUrls, listener);
                    break;
            }

            return gridFragment;
        }

        /**
         * Six pages. This count must match both the switch in getItem and the length of
         * imageViews, because onPageSelected indexes imageViews with the pager position.
         */
        @Override
        public int getCount() {
            return 6;
        }
    }
}
