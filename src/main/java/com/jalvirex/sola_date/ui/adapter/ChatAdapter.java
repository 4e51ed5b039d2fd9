/*
 * Renders Message items in a RecyclerView and picks a left or right row layout from the message's
 * side. Each bind fills the ChatItemView by message type (text, photo or sticker), then shows or
 * hides the avatar and padding by the message's position. Tapping a photo opens PhotoActivity with
 * the message's info string as the image URL.
 */
package com.jalvirex.sola_date.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvirex.sola_date.R;
import com.jalvirex.sola_date.model.Message;
import com.jalvirex.sola_date.ui.activity.PhotoActivity;
import com.jalvirex.sola_date.widgets.ChatItemView;

public class ChatAdapter extends BaseAdapter<Message> {
    public ChatAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // Only LEFT maps to type 0; every other side value gets type 1, the right-hand layout.
        switch (items.get(position).getSlide()) {
            case LEFT:
                return 0;
            default:
                return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_chat_left, parent, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_chat_right, parent, false);
                break;
            // Not reached with getItemViewType as written, which returns only 0 or 1; any other
            // type falls back to the left layout.
            default:
                view = inflater.inflate(R.layout.item_chat_left, parent, false);
                break;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Final so the photo click listener can read the message after bind returns.
        final Message message = items.get(position);

        switch (message.getType()) {
            case TEXT:
                viewHolder.infoChat.setText(message.getInfo());
                break;
            case PHOTO:
                viewHolder.infoChat.showPhoto(message.getInfo(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the adapter's activity as the context and the info text as the URL.
                        PhotoActivity.open(activity, message.getInfo());
                    }
                });
                break;
            case STICKER:
                viewHolder.infoChat.showSticker(message.getInfo(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
        }

        // NORMAL and LAST both show the avatar and padding; any other position hides them.
        // INVISIBLE keeps the avatar's space, so the bubbles stay aligned.
        switch (message.getPosition()) {
            case NORMAL:
                viewHolder.imagAvatar.setVisibility(View.VISIBLE);
                viewHolder.infoChat.showPadding();
                break;
            case LAST:
                viewHolder.imagAvatar.setVisibility(View.VISIBLE);
                viewHolder.infoChat.showPadding();
                break;
            default:
                viewHolder.imagAvatar.setVisibility(View.INVISIBLE);
                viewHolder.infoChat.hidePadding();
                break;
        }
    }

    /**
     * Static, so a holder holds no reference to the adapter; Butter Knife fills its fields from
     * the row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar)
        ImageView imagAvatar;
        @BindView(R.id.info_chat)
        ChatItemView infoChat;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
