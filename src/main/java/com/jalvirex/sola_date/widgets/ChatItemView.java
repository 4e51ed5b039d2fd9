/*
 * One chat row that shows exactly one of three kinds of content: text, a sticker or a photo. It
 * also has a padding view that is switched on and off separately. initView reads the text color
 * and background from XML attributes, inflates the layout and sets up the emoticon text view. Each
 * of the three show methods makes its own view visible and hides the other two.
 */
package com.jalvirex.sola_date.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.jalvirex.sola_date.R;
import com.jalvirex.sola_date.emoticon.DefaultEmoticonProvider;
import com.jalvirex.sola_date.emoticon.EmoticonTextView;

public class ChatItemView extends RelativeLayout {

    private View paddingView;
    private EmoticonTextView textView;
    private ImageView stickerView, photoView;

    /**
     * These are set only from XML attributes. With the one-argument constructor both stay 0, so
     * the text gets a fully transparent color and background resource 0, which leaves no
     * background.
     */
    private int textColor, textBackground;

    public ChatItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public ChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ChatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // When an attribute is absent, the text color falls back to opaque white, and the
            // background falls back to colorTransparent.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatItemView, 0, 0);
            textColor = typedArray.getColor(R.styleable.ChatItemView_chatTextColor, Color.WHITE);
            textBackground = typedArray.getResourceId(R.styleable.ChatItemView_chatTextBackground, R.color.colorTransparent);
            typedArray.recycle();
        }

        inflate(context, R.layout.layout_item_chat, this);
        stickerView = findViewById(R.id.img_sticker);
        photoView = findViewById(R.id.img_photo);
        textView = findViewById(R.id.tv_infor);
        paddingView = findViewById(R.id.v_padding);

        textView.setEmoticonProvider(DefaultEmoticonProvider.create());
        textView.setBackgroundResource(textBackground);
        textView.setTextColor(textColor);
    }

    public void setText(String text) {
        // Listeners set earlier by showSticker or showPhoto stay attached to the now hidden views.
        textView.setText(text);
        stickerView.setVisibility(GONE);
        photoView.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
    }

    public void showSticker(String url, OnClickListener onClickListener) {
        // The sticker loads at its own size, while showPhoto resizes to 400x400 and center-crops.
        // Each call replaces the earlier click listener.
        Picasso.with(getContext()).load(url).into(stickerView);
        stickerView.setOnClickListener(onClickListener);
        stickerView.setVisibility(VISIBLE);
        textView.setVisibility(GONE);
        photoView.setVisibility(GONE);
    }

    public void showPhoto(String path, OnClickListener onClickListener) {
        Picasso.with(getContext()).load(path).resize(400, 400).centerCrop().into(photoView);
        photoView.setOnClickListener(onClickListener);
        stickerView.setVisibility(GONE);
        textView.setVisibility(GONE);
        photoView.setVisibility(VISIBLE);
    }

    public void showPadding() {
        paddingView.setVisibility(VISIBLE);
    }

    public void hidePadding() {
        paddingView.setVisibility(GONE);
    }
}
