/*
 * Edit field that turns recognized emoticon text into EmoticonSpan images whenever its text is set
 * or appended, or its provider or size changes. Each of these paths goes through
 * EmoticonParser.applySpans with the current provider and size. Parsing stays off until
 * setEmoticonProvider gives a non-null provider. The icon size comes from the emoticonSize
 * attribute and falls back to the text size. A back-key release seen before the input method is
 * passed to an optional listener.
 */
package com.jalvirex.sola_date.emoticon;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jalvirex.sola_date.R;

public class EmoticonEditText extends AppCompatEditText {

    private EmoticonProvider emoticonProvider;
    private int emoticonSize;
    private KeyImeListener keyImeListener;

    /**
     * Without attributes the icon size is the text size. The text goes through setText again, but
     * with no provider yet nothing is parsed.
     */
    public EmoticonEditText(Context context) {
        super(context);
        emoticonSize = (int) getTextSize();
        CharSequence text = getText();
        setText(text);
    }

    public EmoticonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public EmoticonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * The dimension comes back in pixels and is truncated to int; without the attribute the text
     * size is used.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emoticon);
        emoticonSize = (int) a.getDimension(R.styleable.Emoticon_emoticonSize, getTextSize());
        a.recycle();
        setText(getText());
    }

    @Override
    public void append(CharSequence text, int start, int end) {
        // text from start to end is added at the end, then the whole text is parsed again and the
        // cursor moves to the end.
        SpannableStringBuilder builder = new SpannableStringBuilder(getText().append(text, start, end));
        if (emoticonProvider != null) EmoticonParser.applySpans(getContext(), builder, emoticonProvider, emoticonSize);
        super.setText(builder);
        // Keeps the cursor at the end after the full reparse has replaced the text.
        setSelection(length());
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        final boolean consume;

        // Releasing the back key is consumed and reported to the listener
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            consume = true;
            if (keyImeListener != null) keyImeListener.onKey(keyCode, event);
        } else consume = super.onKeyPreIme(keyCode, event);

        return consume;
    }

    /**
     * The current text and later setText and append calls parse with this provider; null turns
     * parsing off for the later calls.
     */
    public void setEmoticonProvider(EmoticonProvider emoticonProvider) {
        this.emoticonProvider = emoticonProvider;
        // The copy keeps spans already present, and applySpans skips any start that already has
        // one, so calling this twice adds no duplicate icons.
        SpannableStringBuilder builder = new SpannableStringBuilder(getText());
        if (this.emoticonProvider != null) EmoticonParser.applySpans(getContext(), builder, this.emoticonProvider, emoticonSize);
        super.setText(builder);
    }

    public void setEmoticonSize(int emoticonSize) {
        this.emoticonSize = emoticonSize;
        // Reparses the current text through setText with the new size.
        setText(getText());
    }

    public void setKeyImeListener(KeyImeListener listener) {
        keyImeListener = listener;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null becomes empty text, so the builder and the parser always get a non-null sequence.
        final CharSequence actualText = text == null ? "" : text;
        SpannableStringBuilder builder = new SpannableStringBuilder(actualText);
        if (emoticonProvider != null) {
            EmoticonParser.applySpans(getContext(), builder, emoticonProvider, emoticonSize);
        }
        super.setText(builder, type);
    }

    public interface KeyImeListener {
        void onKey(int keyCode, KeyEvent event);
    }
}
