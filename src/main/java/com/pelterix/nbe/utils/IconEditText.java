/*
 * EditText built on NoEmojiEditText that shows an icon as its right compound drawable only while
 * it is enabled and holds text. Text changes, setEnabled and setIcon all call updateIcon to keep
 * the icon in step. A press on the right padding strip while the icon shows calls the listener,
 * which by default clears the text.
 */
package com.pelterix.nbe.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.pelterix.nbe.R;

public class IconEditText extends NoEmojiEditText {
    private static final int ICON_DEFAULT = R.mipmap.common_input_clear_icon;
	private Drawable drawableIcon;
	/**
	 * Default listener clears the text; setting null turns the icon into decoration only.
	 */
	private OnIconClickListener onIconClickListener = new OnClearIconClickListener();
	
	public static class OnClearIconClickListener implements OnIconClickListener {
		@Override
		public void onIconClick(EditText view) {
			view.setText("");
		}
	}
	
	public IconEditText(Context context) {
		super(context);
		init(context, null);
	}

	public IconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public IconEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	@Override
	protected void init(Context context, AttributeSet attrs) {
	    super.init(context, attrs);
		// Without attributes drawableIcon stays null until setIcon is called, so a view built in
		// code shows no icon even when it has text.
		if (attrs == null) { return; }
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconEditText);
        // Index 0 is the first IconEditText attribute; when it is unset the clear icon is used.
        drawableIcon = ContextCompat.getDrawable(context, ta.getResourceId(0, ICON_DEFAULT));
		updateIcon();
		ta.recycle();
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, so the icon appears with the first character and hides once the
		// text is empty.
		super.afterTextChanged(s);
		updateIcon();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			// The hit zone is the right compound padding strip, which includes the icon's width
			// while it is shown. When the icon is hidden, a tap on the plain right padding does
			// not call the listener.
			if (isIconVisible() && x >= getWidth() - getCompoundPaddingRight() && x < getWidth()) {
				if (null != onIconClickListener) {
					onIconClickListener.onIconClick(this);
				}
			}
		}
		// The press still reaches the superclass after the listener runs, so focus and cursor
		// handling happen as usual.
		return super.onTouchEvent(event);
	}
	
	private void updateIcon() {
		// Keeps the left, top and bottom drawables as they are and swaps only the right one.
		Drawable[] drawables = getCompoundDrawables();
		if (isIconVisible()) {
			setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawableIcon, drawables[3]);
		} else {
			setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
		}
	}
	
	protected boolean isIconVisible() {
		// Disabled fields never show the icon, so they can't be cleared through it.
		return isEnabled() && length() > 0;
	}
	
	public void setMaxLength(int maxLength) {
		// Replaces the whole filter array, so filters set before this call stop applying.
		setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
	}
	
	public void setIcon(int iconId) {
		drawableIcon = ContextCompat.getDrawable(getContext(), iconId);
		updateIcon();
	}

	@Override
	public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
		updateIcon();
	}
	
	public void setOnIconClickListener(OnIconClickListener listener) {
		onIconClickListener = listener;
	}
	
	public interface OnIconClickListener {
		void onIconClick(EditText editText);
	}
}
