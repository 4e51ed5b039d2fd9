/*
 * Shows device photos as a horizontal strip in which one photo at a time can be selected and sent.
 * PhotoUtils.loadPhotoList reports paths one by one through onProgressUpdateListPhoto, and each
 * new path is inserted at the front of the adapter. Tapping a photo blurs it and shows its send
 * button, and tapping it again deselects it. Pressing send hands the photo's path to the listener.
 * The listener must be set before onActivityCreated, since that is the only point where it is
 * copied into the adapter. Any change in scroll state clears the selection.
 */
package com.jalvirex.sola_date.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.jalvirex.sola_date.R;
import com.jalvirex.sola_date.ui.adapter.BaseAdapter;
import com.jalvirex.sola_date.utils.PhotoUtils;

import java.io.File;

import jp.wasabeef.blurry.Blurry;

public class PhotoFragment extends BaseFragment implements PhotoUtils.PhotoListListener {

    @BindView(R.id.list_photo)
    RecyclerView listPhoto;

    private PhotoAdapter adapter;
    private OnItemPhotoClickedListener listener;
    Unbinder binder;

    static class PhotoAdapter extends BaseAdapter<String> {

        /**
         * Index of the single selected row, or -1 when none is selected. Only one row can carry
         * the selected look at a time.
         */
        private int selectedPosition = -1;
        private OnItemPhotoClickedListener listener;

        PhotoAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = inflater.inflate(R.layout.item_photo, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final String path = items.get(position);
            // The file is decoded scaled to 150x250 and center-cropped, so the thumbnail fills its
            // slot whatever the photo's aspect ratio.
            Picasso.with(activity).load(new File(path))
                    .resize(150, 250).centerCrop()
                    .into(holder.img);
            // Holders are recycled, so a reused holder may still carry the blur from another row;
            // each bind resets the look from selectedPosition.
            if (position != selectedPosition) {
                deselect(holder);
            } else {
                select(holder);
            }
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time instead of the bound position, because
                    // inserts at index 0 shift rows after they are bound. Example: with row 2
                    // selected, tapping row 5 blurs row 5, sets selectedPosition to 5, and rebinds
                    // row 2, which now fails the check in onBindViewHolder and is deselected.
                    if (holder.getAdapterPosition() == selectedPosition) {
                        deselect(holder);
                        selectedPosition = -1;
                    } else {
                        select(holder);
                        int old = selectedPosition;
                        selectedPosition = holder.getAdapterPosition();
                        // Refresh the previously selected item so it loses its selected look
                        if (old >= 0) notifyItemChanged(old);
                    }
                }
            });
            holder.tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // path is the one captured when this row was bound. With no listener the tap
                    // does nothing.
                    if (listener != null)
                        listener.onPhotoClicked(path);
                }
            });

        }

        void setListener(OnItemPhotoClickedListener listener) {
            this.listener = listener;
        }

        /**
         * Does nothing when nothing is selected. Otherwise selectedPosition is reset to -1 before
         * the old position is refreshed, so that refresh already sees no selection.
         */
        void clearSelection() {
            if (selectedPosition >= 0) {
                int old = selectedPosition;
                selectedPosition = -1;
                notifyItemChanged(old);
            }
        }

        private void select(ViewHolder holder) {
            // The blur is applied asynchronously onto the row's overlay, with a translucent white
            // tint.
            Blurry.with(activity).radius(6).sampling(6).color(Color.argb(66, 255, 255, 255)).async().onto(holder.rePhoto);
            holder.tvSend.setVisibility(View.VISIBLE);
        }

        private void deselect(ViewHolder holder) {
            Blurry.delete(holder.rePhoto);
            holder.tvSend.setVisibility(View.GONE);
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.img)
            ImageView img;
            @BindView(R.id.re_photo)
            RelativeLayout rePhoto;
            @BindView(R.id.tv_send)
            TextView tvSend;

            ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * The listener is stored in a field, not in the arguments Bundle.
     */
    public static PhotoFragment newInstance(OnItemPhotoClickedListener listener) {
        PhotoFragment fragment = new PhotoFragment();
        fragment.setOnItemPhotoClickedListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call listPhoto is null, so nothing may touch the list until onCreateView
        // binds it again.
        binder.unbind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound listPhoto and after BaseFragment.onCreate has set
        // activity, so both are ready here.
        adapter = new PhotoAdapter(activity);
        adapter.setListener(listener);
        listPhoto.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        listPhoto.setAdapter(adapter);
        listPhoto.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires on every state change, including the start of a drag, so scrolling always
                // drops the selection.
                adapter.clearSelection();
            }
        });
        PhotoUtils.loadPhotoList(activity, this);
    }

    @Override
    public void onProgressUpdateListPhoto(String path) {
        // Inserting at position 0 means the last path reported ends up first in the list. A
        // selection moves down with its photo.
        if (adapter.selectedPosition >= 0) adapter.selectedPosition++;
        adapter.addItem(path, 0);
    }

    /**
     * This only reaches the adapter if it is called before onActivityCreated. After that point the
     * adapter keeps the listener it already received.
     */
    public void setOnItemPhotoClickedListener(OnItemPhotoClickedListener listener) {
        this.listener = listener;
    }

    public interface OnItemPhotoClickedListener {
        void onPhotoClicked(String path);
    }
}
