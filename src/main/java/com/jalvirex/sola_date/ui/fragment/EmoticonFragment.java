/*
 * An emoji picker with a row of nine tab icons above a ViewPager of nine pages, one grid per
 * category, where page 0 holds recently used emoticons. newInstance sets the provider and click
 * listener. They go to the pager adapter and on to each page's grid fragment, which loads its
 * emoticons in a background task and shows them in an 8-column RecyclerView. Tab taps and page
 * swipes both keep the selected tab, the current page and the page remembered in RecentEmoticons
 * in step. Tapping an emoticon pushes it into the recents and then reports it to the listener.
 */
package com.jalvirex.sola_date.ui.fragment;

import android.app.Activity;
import android.os.AsyncTask;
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
import com.jalvirex.sola_date.emoticon.Emoticon;
import com.jalvirex.sola_date.emoticon.EmoticonDbHelper;
import com.jalvirex.sola_date.emoticon.EmoticonProvider;
import com.jalvirex.sola_date.emoticon.RecentEmoticons;
import com.jalvirex.sola_date.ui.adapter.BaseAdapter;

import java.util.ArrayList;

public class EmoticonFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView, which nulls every bound view field.
     */
    Unbinder unbinder;
    @BindView(R.id.emojis_tab_0_recents)
    ImageView emojisTab0Recents;
    @BindView(R.id.emojis_tab_1_people)
    ImageView emojisTab1People;
    @BindView(R.id.emojis_tab_2_nature)
    ImageView emojisTab2Nature;
    @BindView(R.id.emojis_tab_3_food)
    ImageView emojisTab3Food;
    @BindView(R.id.emojis_tab_4_sport)
    ImageView emojisTab4Sport;
    @BindView(R.id.emojis_tab_5_cars)
    ImageView emojisTab5Cars;
    @BindView(R.id.emojis_tab_6_elec)
    ImageView emojisTab6Elec;
    @BindView(R.id.emojis_tab_7_sym)
    ImageView emojisTab7Sym;
    @BindView(R.id.emojis_tab_8_flag)
    ImageView emojisTab8Flag;
    @BindView(R.id.emojis_tab)
    LinearLayout emojisTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Remembers the last shown page so onActivityCreated can restore it. It is obtained in
     * onCreate, before any view is built.
     */
    private RecentEmoticons tabHistory;
    private EmoticonProvider emoticonProvider;
    private EmoticonClickListener itemClickListener;

    /**
     * The provider and listener are stored in fields, not in arguments, so they must be set here
     * before onActivityCreated hands them to the pager adapter.
     */
    public static EmoticonFragment newInstance(EmoticonClickListener emoticonClick, EmoticonProvider emoticonProvider) {
        EmoticonFragment emoticonFragment = new EmoticonFragment();
        emoticonFragment.setEmoticonProvider(emoticonProvider);
        emoticonFragment.setOnItemEmoticonClickedListener(emoticonClick);
        return emoticonFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoticon, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabHistory = RecentEmoticons.getInstance(getContext());

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The child fragment manager makes this fragment the owner of the page fragments.
        viewPager.setAdapter(new EmoticonPagerAdapter(getChildFragmentManager(), itemClickListener, emoticonProvider));

        // Array order matches page indexes: tabs[i] is the icon for page i, from 0 for recents to
        // 8 for flags.
        final View[] tabs = {emojisTab0Recents, emojisTab1People, emojisTab2Nature, emojisTab3Food,
                emojisTab4Sport, emojisTab5Cars, emojisTab6Elec, emojisTab7Sym, emojisTab8Flag};

        for (int i = 0; i < tabs.length; i++) {
            // A copy of i that the listener can capture, since it runs later and the changing loop
            // variable cannot be captured.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every tab first leaves exactly one tab selected.
                    for (View tab : tabs) {
                        tab.setSelected(false);
                    }
                    v.setSelected(true);
                    viewPager.setCurrentItem(index);
                    tabHistory.setRecentPage(index);
                }
            });
        }

        // Keeps the tab selection and the remembered page in step when the user swipes instead of
        // tapping. Page i maps to tabs[i], so the page count and the tab count must stay equal.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                // mark current tab as selected
                for (View tab : tabs) {
                    tab.setSelected(false);
                }
                tabs[i].setSelected(true);
                tabHistory.setRecentPage(i);
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // getRecentPage must return 0 to 8 or indexing tabs throws; a stored 3, for example,
        // selects the food tab and opens page 3.
        tabs[tabHistory.getRecentPage()].setSelected(true);
        viewPager.setCurrentItem(tabHistory.getRecentPage());
        // A limit of 9 is more than the 8 other pages, so each category grid stays alive once
        // created and is not rebuilt or reloaded on a swipe.
        viewPager.setOffscreenPageLimit(9);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the bound view fields are null, so code that touches them must run between
        // onCreateView and here.
        unbinder.unbind();
    }

    public void setEmoticonProvider(EmoticonProvider emoticonProvider) {
        this.emoticonProvider = emoticonProvider;
    }

    public void setOnItemEmoticonClickedListener(EmoticonClickListener emoticonClick) {
        itemClickListener = emoticonClick;
    }

    /**
     * Creates a new EmoticonGridFragment for each of the nine positions and gives every one the
     * same listener and provider.
     */
    private static class EmoticonPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        private EmoticonClickListener itemClickListener;
        private EmoticonProvider emoticonProvider;

        EmoticonPagerAdapter(FragmentManager fm, EmoticonClickListener onItemClickListener, EmoticonProvider emoticonProvider) {
            super(fm);

            itemClickListener = onItemClickListener;
            this.emoticonProvider = emoticonProvider;
        }

        @Override
        public Fragment getItem(int i) {
            return EmoticonGridFragment.newInstance(i, itemClickListener, emoticonProvider);
        }

        @Override
        public int getCount() {
            // Fixed at 9 to match the tab array and the ids 0 to 8 that loadEmoticons accepts.
            return 9;
        }

    }

    public interface EmoticonClickListener {

        void onEmoticonClick(Emoticon emoticon);
    }

    public static class EmoticonGridFragment extends BaseFragment {
        private RecyclerView recyclerView;
        private EmoticonClickListener listener;
        private EmoticonProvider emoticonProvider;

        /**
         * categoryId goes into the arguments, while the provider and listener go into fields.
         */
        static EmoticonGridFragment newInstance(int categoryId, EmoticonClickListener onItemClickListener, EmoticonProvider emoticonProvider) {
            EmoticonGridFragment emojiGridFragment = new EmoticonGridFragment();
            emojiGridFragment.setEmoticonProvider(emoticonProvider);
            emojiGridFragment.setOnItemEmoticonClickedListener(onItemClickListener);
            Bundle args = new Bundle();
            args.putInt("arg_category_id", categoryId);
            emojiGridFragment.setArguments(args);
            return emojiGridFragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Built in code with no layout; the layout manager and adapter are attached only after
            // loading finishes.
            recyclerView = new RecyclerView(getContext());
            return recyclerView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Loads the category off the main thread, then onPostExecute builds the adapter on the
            // main thread. A missing argument gives -1, which loadEmoticons rejects with
            // IllegalStateException inside the background work.
            new AsyncTask<Integer, Void, ArrayList<Emoticon>>() {

                @Override
                protected ArrayList<Emoticon> doInBackground(Integer... params) {
                    return loadEmoticons(params[0]);
                }
                @Override
                protected void onPostExecute(ArrayList<Emoticon> emoticons) {
                    super.onPostExecute(emoticons);

                    EmoticonGridAdapter adapter = new EmoticonGridAdapter(activity, listener, emoticonProvider);
                    // Eight emoticons per row.
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 8));
                    recyclerView.setAdapter(adapter);
                    // Items are added one at a time after the adapter is attached.
                    for (Emoticon emoticon : emoticons) {
                        adapter.addItem(emoticon);
                    }
                }
            }.execute(getArguments().getInt("arg_category_id", -1));

        }

        public void setEmoticonProvider(EmoticonProvider emoticonProvider) {
            this.emoticonProvider = emoticonProvider;
        }

        public void setOnItemEmoticonClickedListener(EmoticonClickListener onItemClickListener) {
            listener = onItemClickListener;
        }

        /**
         * Maps the page index to a source: 0 reads the recently used list, and 1 to 8 query the
         * database with the same number as the category, so page 4 calls getByCategory(4,
         * provider). Any other value, including the -1 default, throws.
         */
        private ArrayList<Emoticon> loadEmoticons(final int categoryId) {
            ArrayList<Emoticon> emojiList;
            switch (categoryId) {
                case 0:
                    emojiList = RecentEmoticons.getInstance(getActivity()).getRecentEmoticons();
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    emojiList = new EmoticonDbHelper(getActivity()).getByCategory(categoryId, emoticonProvider);
                    break;
                default:
                    throw new IllegalStateException("Invalid position.");
            }
            return emojiList;
        }

        static class EmoticonGridAdapter extends BaseAdapter<Emoticon> {

            private EmoticonClickListener listener;
            private EmoticonProvider emoticonProvider;
            private float textSize;

            EmoticonGridAdapter(Activity activity, EmoticonClickListener onItemClickListener, EmoticonProvider emoticonProvider) {
                super(activity);

                listener = onItemClickListener;
                this.emoticonProvider = emoticonProvider;
                textSize = activity.getResources().getDimension(R.dimen.emoticon_grid_text_size);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = inflater.inflate(R.layout.item_emoticon, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // position indexes the items in the order onPostExecute added them.
                final Emoticon emoticon = items.get(position);

                // Loads the image that emoticonProvider.getIndex resolves for the emoticon's
                // unicode, scales it to 130 by 130 pixels and center-crops it. Picasso cancels any
                // earlier load into the same recycled view.
                Picasso.with(activity)
                        .load(emoticonProvider.getIndex(emoticon.getUnicode()))
                        .resize(130, 130)
                        .centerCrop()
                        .into(viewHolder.emojiconIcon);

                // The listener is replaced on every bind, so a recycled cell reports the emoticon
                // it now shows.
                viewHolder.emojiconIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The emoticon goes into recents before the listener is notified, and it
                        // goes there even when no listener is set.
                        RecentEmoticons.getInstance(activity).push(emoticon);
                        if (listener != null) {
                            listener.onEmoticonClick(emoticon);
                        }
                    }
                });

            }

            static class ViewHolder extends RecyclerView.ViewHolder {

                @BindView(R.id.emojicon_icon)
                AppCompatImageView emojiconIcon;

                /**
                 * Binding in the constructor means each holder looks up its icon once, not on
                 * every bind.
                 */
                ViewHolder(View itemView) {
                    super(itemView);

                    ButterKnife.bind(this, itemView);
                }
            }
        }
    }

}
