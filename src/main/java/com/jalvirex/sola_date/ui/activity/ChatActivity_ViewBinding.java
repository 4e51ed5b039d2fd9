/*
 * Connects ChatActivity's annotated view fields to the views in source and sends clicks on six
 * image views to the activity's matching handlers. ButterKnife.bind in the activity's onCreate
 * creates this object. The constructor sets the fields and listeners; unbind clears both and may
 * run only once.
 */
package com.jalvirex.sola_date.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvirex.sola_date.R;
import com.jalvirex.sola_date.emoticon.EmoticonEditText;
import com.jalvirex.sola_date.widgets.KeyboardLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. null means the bindings are already cleared.
   */
  private ChatActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View imgBackView;
  private View imgSendView;
  private View imgKeyboardView;
  private View imgEmoticonView;
  private View imgStickerView;
  private View imgPhotoView;

  public ChatActivity_ViewBinding(final ChatActivity activity, View source) {
    this.target = activity;

    // Fails with an exception if the id is missing or the view has another type. The quoted text
    // names the field in that error.
    activity.listChat = Utils.findRequiredViewAsType(source, R.id.list_chat, "field 'listChat'",
        RecyclerView.class);
    View temp;
    // Each clickable view is looked up once, cast into the activity's field, and kept as a View
    // for its listener.
    temp = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onImgBackClicked'");
    activity.imgBack = Utils.castView(temp, R.id.img_back, "field 'imgBack'",
        ImageView.class);
    imgBackView = temp;
    // ButterKnife's debouncing listener drops a repeat click until its posted reset runs, so a
    // quick double tap calls the handler once.
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onImgBackClicked();
      }
    });
    activity.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EmoticonEditText.class);
    temp = Utils.findRequiredView(source, R.id.img_send, "field 'imgSend' and method 'onImgSendClicked'");
    activity.imgSend = Utils.castView(temp, R.id.img_send, "field 'imgSend'", ImageView.class);
    imgSendView = temp;
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onImgSendClicked();
      }
    });
    temp = Utils.findRequiredView(source, R.id.img_keyboard, "field 'imgKeyboard' and method 'onImgKeyboardClicked'");
    activity.imgKeyboard = Utils.castView(temp, R.id.img_keyboard, "field 'imgKeyboard'", ImageView.class);
    imgKeyboardView = temp;
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onImgKeyboardClicked();
      }
    });
    temp = Utils.findRequiredView(source, R.id.img_emoticon, "field 'imgEmoticon' and method 'onImgEmoticonClicked'");
    activity.imgEmoticon = Utils.castView(temp, R.id.img_emoticon, "field 'imgEmoticon'", ImageView.class);
    imgEmoticonView = temp;
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onImgEmoticonClicked();
      }
    });
    temp = Utils.findRequiredView(source, R.id.img_sticker, "field 'imgSticker' and method 'onImgStickerClicked'");
    activity.imgSticker = Utils.castView(temp, R.id.img_sticker, "field 'imgSticker'", ImageView.class);
    imgStickerView = temp;
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onImgStickerClicked();
      }
    });
    temp = Utils.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'onImgPhotoClicked'");
    activity.imgPhoto = Utils.castView(temp, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    imgPhotoView = temp;
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onImgPhotoClicked();
      }
    });
    activity.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", KeyboardLayout.class);
    activity.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    activity.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  /**
   * Clears every bound field on the activity and removes the six click listeners, so no view keeps
   * a path to the activity.
   */
  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listChat = null;
    target.imgBack = null;
    target.etMessage = null;
    target.imgSend = null;
    target.imgKeyboard = null;
    target.imgEmoticon = null;
    target.imgSticker = null;
    target.imgPhoto = null;
    target.keyboardLayout = null;
    target.footer = null;
    target.rootView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgSendView.setOnClickListener(null);
    imgSendView = null;
    imgKeyboardView.setOnClickListener(null);
    imgKeyboardView = null;
    imgEmoticonView.setOnClickListener(null);
    imgEmoticonView = null;
    imgStickerView.setOnClickListener(null);
    imgStickerView = null;
    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
  }
}
