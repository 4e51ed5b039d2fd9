/*
 * Butter Knife binding for one chat row holder: it fills imagAvatar and infoChat from the row
 * view, failing if either id is missing, and unbind nulls them and may run only once.
 */
package com.jalvirex.sola_date.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvirex.sola_date.R;
import com.jalvirex.sola_date.widgets.ChatItemView;

public class ChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ViewHolder target;

  public ChatAdapter$ViewHolder_ViewBinding(ChatAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both item_chat_left and item_chat_right need these ids, because every ChatAdapter holder is
    // bound here.
    target.imagAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imagAvatar'", ImageView.class);
    target.infoChat = Utils.findRequiredViewAsType(source, R.id.info_chat, "field 'infoChat'", ChatItemView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagAvatar = null;
    target.infoChat = null;
  }
}
