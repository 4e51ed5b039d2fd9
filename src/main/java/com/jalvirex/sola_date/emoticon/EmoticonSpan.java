/*
 * Image span that lays out and draws a square drawable of the given side length, centered on the
 * middle of the text line. The drawable is loaded on first use and then reused.
 */
package com.jalvirex.sola_date.emoticon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.text.style.DynamicDrawableSpan;

public final class EmoticonSpan extends DynamicDrawableSpan {
    private final Context context;
    private final int resId;
    private final float size;
    private Drawable drawable;

    public EmoticonSpan(Context context, int resId, float size) {
        this.context = context;
        this.resId = resId;
        this.size = size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Center the icon vertically on the text line
        float transY = y + fm.descent - (fm.descent - fm.ascent) / 2.0f - size / 2.0f;
        // For example, with ascent -20, descent 5, size 24 and baseline 100, the line middle is
        // 92.5, so the icon is drawn from 80.5 down to 104.5.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(context, resId);
            drawable.setBounds(0, 0, (int) size, (int) size);
        }
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Sets the line metrics to the icon height around the text middle. For ascent -20, descent
        // 5 and size 24 the middle is -7.5, so after truncation toward zero the ascent becomes -19
        // and the descent 4. The returned width is the size truncated to int.
        if (fm != null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float mid = fontMetrics.ascent + (fontMetrics.descent - fontMetrics.ascent) / 2.0f;
            fm.ascent = (int) (mid - size / 2.0f);
            fm.top = fm.ascent;
            fm.bottom = (int) (mid + size / 2.0f);
            fm.descent = fm.bottom;
        }
        return (int) size;
    }
}
