package com.jalvirex.sola_date.ui.fragment;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvirex.sola_date.R;

/**
 * Fills ViewHolder.stickerIcon from the view with id sticker_icon, and unbind() clears it again.
 */
public class StickerFragment$StickerGridFragment$StickerGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StickerFragment.StickerGridFragment.StickerGridAdapter.ViewHolder target;

    public StickerFragment$StickerGridFragment$StickerGridAdapter$ViewHolder_ViewBinding(StickerFragment.StickerGridFragment.StickerGridAdapter.ViewHolder target, View source) {
        this.target = target;

        target.stickerIcon = Utils.findRequiredViewAsType(source, R.id.sticker_icon, "field 'stickerIcon'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        StickerFragment.StickerGridFragment.StickerGridAdapter.ViewHolder target = this.target;
        // unbind() may succeed only once per binding. A second call throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stickerIcon = null;
    }
}
