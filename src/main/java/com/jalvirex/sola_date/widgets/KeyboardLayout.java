/*
 * Panel under the chat input that switches between the system soft keyboard and three ViewPager
 * pages: emoticons, stickers and photos. The item listeners must be set before initPager, because
 * it passes their current values into the three fragments it creates. Each show or hide method
 * records the new KeyboardType, adjusts the soft input and this view's visibility, and then
 * reports the type to the change listener if one is set.
 */
package com.jalvirex.sola_date.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.jalvirex.sola_date.R;
import com.jalvirex.sola_date.emoticon.DefaultEmoticonProvider;
import com.jalvirex.sola_date.emoticon.EmoticonEditText;
import com.jalvirex.sola_date.ui.activity.ChatActivity;
import com.jalvirex.sola_date.ui.adapter.FragmentListPagerAdapter;
import com.jalvirex.sola_date.ui.fragment.EmoticonFragment;
import com.jalvirex.sola_date.ui.fragment.EmoticonFragment.EmoticonClickListener;
import com.jalvirex.sola_date.ui.fragment.PhotoFragment;
import com.jalvirex.sola_date.ui.fragment.PhotoFragment.OnItemPhotoClickedListener;
import com.jalvirex.sola_date.ui.fragment.StickerFragment;
import com.jalvirex.sola_date.ui.fragment.StickerFragment.StickerClickListener;

public class KeyboardLayout extends RelativeLayout {

    private ViewPager viewPager;
    private EmoticonClickListener emoticonListener;
    private StickerClickListener stickerListener;
    private OnItemPhotoClickedListener photoListener;
    /**
     * Starts as DEFAULT and is reset to it in initView. Only hidePanel sets NORMAL, which marks
     * that both the panel and the soft input are hidden.
     */
    private KeyboardType keyboardType = KeyboardType.DEFAULT;
    private OnKeyboardTypeChangeListener changeListener;

    public KeyboardLayout(Context context) {
        super(context);
        initView(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_emoticon, this);
        viewPager = findViewById(R.id.viewpager);
        keyboardType = KeyboardType.DEFAULT;
    }

    /**
     * Uses the editor's window token, so the editor must be attached to a window for the request
     * to apply.
     */
    private void hideSoftInput(EmoticonEditText emoticonEditor) {
        Context context = emoticonEditor.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(emoticonEditor.getWindowToken(), 0);
    }

    /**
     * The soft input is dismissed first, and then this panel is made visible in its place.
     */
    private void showPanel(EmoticonEditText emoticonEditor) {
        hideSoftInput(emoticonEditor);
        if (getVisibility() != VISIBLE)
            setVisibility(VISIBLE);
    }

    /**
     * The order of the pages fixes the indices used by showEmoticons (0), showStickers (1) and
     * showPhotos (2). Adding or reordering fragments must keep those indices in step.
     */
    public void initPager(ChatActivity activity) {
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter
                .Builder(activity.getSupportFragmentManager())
                .addFragment(EmoticonFragment.newInstance(emoticonListener, DefaultEmoticonProvider.create()))
                .addFragment(StickerFragment.newInstance(stickerListener))
                .addFragment(PhotoFragment.newInstance(photoListener))
                .build();
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages alive off screen, so switching pages does not destroy
        // their views and the photo list keeps the paths it has loaded.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Unlike the panel modes, this keeps the soft input showing while the panel stays visible, and
     * records DEFAULT rather than NORMAL.
     */
    public void showKeyboard(EmoticonEditText emoticonEditor) {
        keyboardType = KeyboardType.DEFAULT;
        InputMethodManager imm = (InputMethodManager) emoticonEditor.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(emoticonEditor, InputMethodManager.SHOW_IMPLICIT);
        if (getVisibility() != VISIBLE)
            setVisibility(VISIBLE);
        if (changeListener != null)
            changeListener.onKeyboardTypeChanged(keyboardType);
    }

    public void showEmoticons(EmoticonEditText emoticonEditor) {
        keyboardType = KeyboardType.EMOTICON;
        viewPager.setCurrentItem(0);
        showPanel(emoticonEditor);
        if (changeListener != null)
            changeListener.onKeyboardTypeChanged(keyboardType);
    }

    public void showStickers(EmoticonEditText emoticonEditor) {
        keyboardType = KeyboardType.STICKER;
        viewPager.setCurrentItem(1);
        showPanel(emoticonEditor);
        if (changeListener != null)
            changeListener.onKeyboardTypeChanged(keyboardType);
    }

    public void showPhotos(EmoticonEditText emoticonEditor) {
        keyboardType = KeyboardType.PHOTO;
        viewPager.setCurrentItem(2);
        showPanel(emoticonEditor);
        if (changeListener != null)
            changeListener.onKeyboardTypeChanged(keyboardType);
    }

    /**
     * Hides this panel first and then the soft input, so after this call neither is shown.
     */
    public void hidePanel(EmoticonEditText emoticonEditor) {
        keyboardType = KeyboardType.NORMAL;
        if (getVisibility() != GONE)
            setVisibility(GONE);
        hideSoftInput(emoticonEditor);
        if (changeListener != null)
            changeListener.onKeyboardTypeChanged(keyboardType);
    }

    public void setOnChangeKeyboardTypeListener(OnKeyboardTypeChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * These setters only store the listener. A listener set after initPager does not reach the
     * fragments that have already been created.
     */
    public void setOnItemEmoticonClickedListener(EmoticonClickListener l) {
        this.emoticonListener = l;
    }

    public void setOnItemStickerClickedListener(StickerClickListener l) {
        this.stickerListener = l;
    }

    public void setOnItemPhotoClickedListener(OnItemPhotoClickedListener l) {
        this.photoListener = l;
    }

    public interface OnKeyboardTypeChangeListener {
        void onKeyboardTypeChanged(KeyboardType keyboardType);
    }

    public enum KeyboardType {
        NORMAL,
        DEFAULT,
        EMOTICON,
        STICKER,
        PHOTO
    }
}
