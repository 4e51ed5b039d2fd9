package com.jalvirex.sola_date.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * Items live in the ArrayList created in the constructor.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Activity activity;
    protected LayoutInflater inflater;
    protected List<T> items;

    public BaseAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
        inflater = activity.getLayoutInflater();
    }

    /**
     * Thêm một item vào cuối list
     */
    public synchronized void addItem(T item) {
        items.add(item);
        refresh();
        // indexOf returns the first equal element. With duplicates, the index reported as inserted
        // can be earlier than the slot just added.
        notifyItemInserted(items.indexOf(item));
    }

    public synchronized void addItem(T item, int pos) {
        // pos must be in 0..size; otherwise ArrayList throws IndexOutOfBoundsException.
        items.add(pos, item);
        refresh();
        notifyItemInserted(items.indexOf(item));
    }

    /**
     * The cast holds because items is always the constructor's ArrayList. The caller gets the live
     * backing list.
     */
    public ArrayList<T> getItems() {
        return (ArrayList<T>) items;
    }

    synchronized void refresh() {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
