/*
 * Chat screen for one room, opened through start with the room id, the local user's id and the
 * stranger's id. onCreate binds the views and then calls initData, which reads those ids and
 * registers this activity with the ChatService singleton for typing, exit and message callbacks.
 * Incoming messages go into a RecyclerView whose footer shows whether the stranger is typing. A
 * KeyboardLayout panel sized to the measured soft keyboard height swaps in emoticon, sticker and
 * photo pages. onDestroy asks ChatService to remove its listeners.
 */
package com.jalvirex.sola_date.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.jalvirex.sola_date.R;
import com.jalvirex.sola_date.sdk.ChatService;
import com.jalvirex.sola_date.emoticon.DefaultEmoticonProvider;
import com.jalvirex.sola_date.emoticon.Emoticon;
import com.jalvirex.sola_date.emoticon.EmoticonEditText;
import com.jalvirex.sola_date.model.Message;
import com.jalvirex.sola_date.ui.adapter.ChatAdapter;
import com.jalvirex.sola_date.ui.dialog.ConfirmExitRoomDialog;
import com.jalvirex.sola_date.ui.dialog.ExitRoomDialog;
import com.jalvirex.sola_date.ui.fragment.EmoticonFragment;
import com.jalvirex.sola_date.ui.fragment.PhotoFragment;
import com.jalvirex.sola_date.ui.fragment.StickerFragment;
import com.jalvirex.sola_date.widgets.FooterLayout;
import com.jalvirex.sola_date.widgets.FooterUtils;
import com.jalvirex.sola_date.widgets.KeyboardLayout;

public class ChatActivity extends BaseActivity implements ChatService.TypingListener,
                                                            ChatService.ExitRoomListener,
                                                            ChatService.MessageListener,
                                                            EmoticonEditText.KeyImeListener,
                                                            EmoticonFragment.EmoticonClickListener,
                                                            PhotoFragment.OnItemPhotoClickedListener,
                                                            StickerFragment.StickerClickListener,
                                                            KeyboardLayout.OnKeyboardTypeChangeListener {

    private ChatAdapter chatAdapter;

    /**
     * Largest soft keyboard height measured so far, in pixels. It stays 0 until the first
     * measurement and only ever grows.
     */
    private int keyboardHeight = 0;

    private String roomId;
    private String youId;
    private String strangerId;

    /**
     * True while the local user is leaving, so a remote exit notice does not open ExitRoomDialog
     * over the confirm dialog.
     */
    private boolean exiting;

    @BindView(R.id.list_chat)
    RecyclerView listChat;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_message)
    EmoticonEditText etMessage;

    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.img_emoticon)
    ImageView imgEmoticon;
    @BindView(R.id.img_keyboard)
    ImageView imgKeyboard;
    @BindView(R.id.img_sticker)
    ImageView imgSticker;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;

    @BindView(R.id.keyboardLayout)
    KeyboardLayout keyboardLayout;

    @BindView(R.id.footer)
    LinearLayout footer;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    /**
     * Gives the panel full width and the keyboard's height and makes it visible, so it fills the
     * space the soft keyboard used.
     */
    private void setKeyboardSize(int width, int height) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        keyboardLayout.setLayoutParams(layoutParams);
        keyboardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The three extra keys must match the ones initData reads back; any extra left out comes back
     * as null.
     */
    public static void start(Context context, String roomId, String youId, String strangerId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("ROOM_ID", roomId);
        intent.putExtra("YOU_ID", youId);
        intent.putExtra("STRANGER_ID", strangerId);
        context.startActivity(intent);
    }

    private void initData() {
        exiting = false;
        // The adapter and footer must exist before the observers below are registered, because
        // their callbacks write straight into chatAdapter and the footer.
        chatAdapter = new ChatAdapter(this);
        HeaderAndFooterRecyclerViewAdapter headerAdapter = new HeaderAndFooterRecyclerViewAdapter(chatAdapter);
        listChat.setLayoutManager(new LinearLayoutManager(this));
        listChat.setAdapter(headerAdapter);
        RecyclerViewUtils.setFooterView(listChat, new FooterLayout(this));

        roomId = getIntent().getStringExtra("ROOM_ID");
        youId = getIntent().getStringExtra("YOU_ID");
        strangerId = getIntent().getStringExtra("STRANGER_ID");

        // Registration comes after the ids are read, because each observer is keyed on roomId.
        ChatService.getInstance().observeTyping(roomId, strangerId, this);
        ChatService.getInstance().observeExitRoom(roomId, this);
        ChatService.getInstance().observeMessages(roomId, this);

        setListeners();
    }

    private void setListeners() {
        keyboardLayout.setOnItemStickerClickedListener(this);
        keyboardLayout.setOnItemEmoticonClickedListener(this);
        keyboardLayout.setOnItemPhotoClickedListener(this);
        keyboardLayout.setOnChangeKeyboardTypeListener(this);
        keyboardLayout.initPager(this);

        etMessage.setEmoticonProvider(DefaultEmoticonProvider.create());
        etMessage.setKeyImeListener(this);

        etMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only reopens the soft keyboard while the panel is hidden; while it is
                // shown, the toolbar icons switch pages.
                if (keyboardLayout.getVisibility() == View.GONE) {
                    etMessage.setFocusableInTouchMode(true);
                    etMessage.requestFocus();

                    keyboardLayout.showKeyboard(etMessage);
                }
            }
        });

        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Empty
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text counts as typing. Clearing the field after a send also fires
                // this, which reports false.
                ChatService.getInstance().setTyping(roomId, youId, etMessage.getText().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                //Empty
            }
        });

        // Measure the soft keyboard and give the custom keyboard panel the same height
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                // Screen height minus the visible frame's height, less the status bar. Example:
                // screen 1920, frame top 72 and bottom 1000 gives 1920 - 928 = 992, and minus a 72
                // px status bar, 920.
                int keyboardHeight = getScreenHeight() - (rect.bottom - rect.top);
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    keyboardHeight -= getResources().getDimensionPixelSize(resourceId);
                }
                // Heights of 100 px or less are treated as no keyboard, which ignores small gaps
                // such as system bars.
                if (keyboardHeight > 100) {
                    // Once a larger height is stored, the window stops resizing for the keyboard
                    // and the panel takes that fixed height instead.
                    if (keyboardHeight > ChatActivity.this.keyboardHeight) {
                        ChatActivity.this.keyboardHeight = keyboardHeight;
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                        setKeyboardSize(LinearLayout.LayoutParams.MATCH_PARENT, ChatActivity.this.keyboardHeight);
                    }
                }
            }
        });

        // The window starts in resize mode until the layout listener above records a keyboard
        // height and switches it to ADJUST_NOTHING.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Focusing the field and showing the soft keyboard on open triggers the first layout pass
        // that measures it.
        etMessage.setFocusableInTouchMode(true);
        etMessage.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etMessage, InputMethodManager.SHOW_IMPLICIT);

        // The keyboard icon starts highlighted, matching the DEFAULT case in
        // onKeyboardTypeChanged.
        imgKeyboard.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * From API 17 on, the default display's metrics supply the height; on older versions the root
     * view's height is used instead.
     */
    private int getScreenHeight() {
        int height;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            height = metrics.heightPixels;
        } else {
            height = rootView.getRootView().getHeight();
        }
        return height;
    }

    /**
     * exiting is set before the dialog shows, so onExitChanged does not open a second dialog over
     * it. Cancelling clears it again.
     */
    private void confirmExit() {
        exiting = true;
        ConfirmExitRoomDialog.create(this, new ConfirmExitRoomDialog.ConfirmExitListener() {
            @Override
            public void onConfirm() {
                exiting = true;
                // The room's exit status is written before the screen closes.
                ChatService.getInstance().setExitStatus(roomId, true);
                finish();
            }

            @Override
            public void onCancel() {
                exiting = false;
            }
        }).show();
    }

    /**
     * A key event from the text field first closes an open panel; only when the panel is already
     * hidden does it ask to leave the room.
     */
    @Override
    public void onKey(int keyCode, KeyEvent event) {
        if (keyboardLayout.getVisibility() == View.VISIBLE) {
            keyboardLayout.hidePanel(etMessage);
        } else {
            confirmExit();
        }
    }

    @Override
    public void onEmoticonClick(Emoticon emoticon) {
        // The emoticon always goes at the end of the text, not at the cursor.
        etMessage.append(emoticon.getUnicode());
    }

    /**
     * Runs under the activity's lock. After the duplicate check, a new message takes its side from
     * its owner. It is then grouped with the previous message when both have the same owner: three
     * messages in a row from one owner end up TOP, MID, LAST. A message from a different owner is
     * NORMAL, and the previous run keeps its LAST.
     */
    @Override
    public void onMessagesLoaded(Message message) {
        synchronized (this) {
            boolean canAdd = true;
            // Only messages from the last 10 seconds are checked for duplicates
            for (int i = chatAdapter.getItems().size() - 1; i >= 0; i--) {
                Message item = chatAdapter.getItems().get(i);
                // The scan runs from the newest item and ends at the first one more than 10000 ms
                // older than now. Items before it are not compared, and the message is then added.
                if (item.getTime() < System.currentTimeMillis() - 10000) {
                    canAdd = true;
                    break;
                }
                // The message is already listed. Its existing row is refreshed by index and the
                // new copy is dropped.
                if (item.equals(message)) {
                    canAdd = false;
                    chatAdapter.notifyItemChanged(chatAdapter.getItems().indexOf(item));
                    break;
                }
            }

            if (canAdd) {
                // The side depends only on whether the owner's id equals the local user's id.
                if (message.getOwner().getId().equals(youId)) {
                    message.setSlide(Message.MessageSlide.RIGHT);
                } else {
                    message.setSlide(Message.MessageSlide.LEFT);
                }
                if (chatAdapter.getItems().size() > 0) {
                    Message lastMessage = chatAdapter.getItems().get(chatAdapter.getItems().size() - 1);
                    if (!message.getOwner().getId().equals(lastMessage.getOwner().getId())) {
                        message.setPosition(Message.MessagePosition.NORMAL);
                    } else {
                        // A previous NORMAL starts a new run as TOP, and a previous LAST moves
                        // into the middle as MID. Each changed row is redrawn by index.
                        if (lastMessage.getPosition() == Message.MessagePosition.NORMAL) {
                            lastMessage.setPosition(Message.MessagePosition.TOP);
                            chatAdapter.notifyItemChanged(chatAdapter.getItems().indexOf(lastMessage));
                        } else if (lastMessage.getPosition() == Message.MessagePosition.LAST) {
                            lastMessage.setPosition(Message.MessagePosition.MID);
                            chatAdapter.notifyItemChanged(chatAdapter.getItems().indexOf(lastMessage));
                        }
                        message.setPosition(Message.MessagePosition.LAST);
                    }
                } else {
                    message.setPosition(Message.MessagePosition.NORMAL);
                }
                chatAdapter.addItem(message);
                // Position size is one past the last message, which is the footer row added in
                // initData, so the typing footer stays in view.
                listChat.smoothScrollToPosition(chatAdapter.getItems().size());
            }
        }
    }

    @Override
    public void onKeyboardTypeChanged(KeyboardLayout.KeyboardType keyboardType) {
        // All four icons are reset to gray first, so only the selected type ends up highlighted.
        imgKeyboard.setColorFilter(ContextCompat.getColor(this, R.color.colorGray));
        imgEmoticon.setColorFilter(ContextCompat.getColor(this, R.color.colorGray));
        imgSticker.setColorFilter(ContextCompat.getColor(this, R.color.colorGray));
        imgPhoto.setColorFilter(ContextCompat.getColor(this, R.color.colorGray));
        switch (keyboardType) {
            case DEFAULT:
                imgKeyboard.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case EMOTICON:
                imgEmoticon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case STICKER:
                imgSticker.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case PHOTO:
                imgPhoto.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
        }
    }

    @Override
    public void onPhotoClicked(String url) {
        // The photo is sent to the room under the local user's id.
        ChatService.getInstance().sendPhoto(roomId, youId, url);
    }

    @Override
    public void onTypingChanged(boolean isTyping) {
        // The footer shows the typing state while the stranger types and returns to Normal when
        // they stop.
        FooterUtils.setFooterState(listChat, isTyping? FooterLayout.FooterState.EnterTyping: FooterLayout.FooterState.Normal);
    }

    /**
     * Matches by id through Message.equals and copies only info into the listed message before
     * redrawing its row. An unknown message is ignored.
     */
    @Override
    public void onMessageChanged(Message item) {
        for (Message message : chatAdapter.getItems()) {
            if (message.equals(item)) {
                message.setInfo(item.getInfo());
                chatAdapter.notifyItemChanged(chatAdapter.getItems().indexOf(message));
                return;
            }
        }
    }

    @Override
    public void onStickerClicked(String url) {
        ChatService.getInstance().sendSticker(roomId, youId, url);
    }

    /**
     * A remote exit notice shows ExitRoomDialog unless this user is already leaving. Dismissing
     * the dialog in any way finishes the activity.
     */
    @Override
    public void onExitChanged(boolean leaved) {
        if (!exiting) {
            ExitRoomDialog buildDialog = ExitRoomDialog.create(this);
            buildDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            buildDialog.show();
        }
    }

    @Override
    public void onMessageRemoved(Message message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved fragments are restored: initPager builds the panel's pages anew with their
        // lists, provider and listeners, which pages restored through their default constructors
        // would lack.
        super.onCreate(null);
        // Views must be bound before initData, which uses them at once.
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The ids are blanked and ChatService is asked to remove its listeners, so callbacks
        // arriving late no longer act on this room.
        youId = "";
        strangerId = "";
        roomId = "";
        ChatService.getInstance().removeListeners();
    }

    @OnClick(R.id.img_back)
    public void onImgBackClicked() {
        keyboardLayout.hidePanel(etMessage);
        confirmExit();
    }

    @OnClick(R.id.img_send)
    public void onImgSendClicked() {
        // Empty text is not sent. Clearing the field afterwards fires the text watcher, which
        // reports typing as false.
        if (etMessage.getText().length() > 0) {
            ChatService.getInstance().sendText(roomId, youId, etMessage.getText().toString());
            etMessage.setText("");
        }
    }

    @OnClick(R.id.img_keyboard)
    public void onImgKeyboardClicked() {
        keyboardLayout.showKeyboard(etMessage);
    }

    @OnClick(R.id.img_emoticon)
    public void onImgEmoticonClicked() {
        keyboardLayout.showEmoticons(etMessage);
    }

    @OnClick(R.id.img_sticker)
    public void onImgStickerClicked() {
        keyboardLayout.showStickers(etMessage);
    }

    @OnClick(R.id.img_photo)
    public void onImgPhotoClicked() {
        keyboardLayout.showPhotos(etMessage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The panel is closed whenever the screen leaves the foreground.
        keyboardLayout.hidePanel(etMessage);
    }
}
