package com.jalvirex.sola_date.ui.fragment;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b;

import com.jalvirex.sola_date.R;

/**
 * Fills ViewHolder.stickerIcon from the view with id sticker_icon, and a() clears it again.
 */
public class StickerFragment$StickerGridFragment$StickerGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StickerFragment.StickerGridFragment.StickerGridAdapter.ViewHolder target;

    public StickerFragment$StickerGridFragment$StickerGridAdapter$ViewHolder_ViewBinding(StickerFragment.StickerGridFragment.StickerGridAdapter.ViewHolder target, View source) {
        this.target = target;

        target.stickerIcon = b.a(source, R.id.sticker_icon, "field 'stickerIcon'", AppCompatImageView.class);
    }

    @Override
    public void a() {
        StickerFragment.StickerGridFragment.StickerGridAdapter.ViewHolder target = this.target;
        // a() may succeed only once per binding. A second call throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stickerIcon = null;
    }
}
