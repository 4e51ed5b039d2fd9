/*
 * Read-only text view with the same emoticon parsing as the edit field. Each setText, append,
 * provider change and size change goes through EmoticonParser.applySpans when a provider is set.
 * The icon size comes from the emoticonSize attribute or from the text size.
 */
package com.jalvirex.sola_date.emoticon;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalvirex.sola_date.R;

public class EmoticonTextView extends AppCompatTextView {

    private EmoticonProvider emoticonProvider;
    private int emoticonSize;

    public EmoticonTextView(Context context) {
        super(context);
        emoticonSize = (int) getTextSize();
        // readAttributes with null sets the text size again and reparses the current text.
        readAttributes(null);
    }

    public EmoticonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public EmoticonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            emoticonSize = (int) getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emoticon);
            emoticonSize = (int) a.getDimension(R.styleable.Emoticon_emoticonSize, getTextSize());
            a.recycle();
        }
        setText(getText());
    }

    @Override
    @Deprecated
    public void append(CharSequence text, int start, int end) {
        // Joining with + turns the current text into a plain string and drops its spans, so every
        // icon is rebuilt. A null argument appends nothing.
        final CharSequence actualText = getText() + (text == null ? "" : text.toString());
        SpannableStringBuilder builder = new SpannableStringBuilder(actualText);
        if (emoticonProvider != null) EmoticonParser.applySpans(getContext(), builder, emoticonProvider, emoticonSize);
        super.setText(builder);
    }

    public void setEmoticonProvider(EmoticonProvider emoticonProvider) {
        this.emoticonProvider = emoticonProvider;
        SpannableStringBuilder builder = new SpannableStringBuilder(getText());
        if (this.emoticonProvider != null) EmoticonParser.applySpans(getContext(), builder, this.emoticonProvider, emoticonSize);
        // A null provider stops parsing for later calls but leaves icons already in the text.
        super.setText(builder);
    }

    public void setEmoticonSize(int emoticonSize) {
        this.emoticonSize = emoticonSize;
        // Reparses the current text through setText with the new size.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null becomes empty text, so parsing always gets a non-null sequence.
        final CharSequence actualText = text == null ? "" : text;
        SpannableStringBuilder builder = new SpannableStringBuilder(actualText);
        if (emoticonProvider != null) {
            EmoticonParser.applySpans(getContext(), builder, emoticonProvider, emoticonSize);
        }
        super.setText(builder, type);
    }
}
