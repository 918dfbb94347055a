/*
 * Text field that shows a clear icon in its right compound drawable slot only while it has focus
 * and holds text. When a touch ends over that icon, the field is emptied. A focus listener stores
 * the focus state that the text watcher reads after every edit, and both call
 * setClearDrawableVisible to swap the icon in or out. startShake plays a short oscillating offset
 * animation.
 */
package com.example.baojia.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

public class DeletableEditText extends EditText {

	private Drawable clearDrawable;
	private boolean hasFocus;

	public DeletableEditText(Context context) {
		super(context);
		initView();
	}

	public DeletableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public DeletableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// The right drawable from the layout is kept here before being hidden, because hiding puts
		// null in that slot.
		clearDrawable = getCompoundDrawables()[2];
		setOnFocusChangeListener(new FocusListener());
		addTextChangedListener(new TextChangeWatcher());
		setClearDrawableVisible(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// The hit area runs from where the right drawable and its padding begin to the inner
			// padding edge, so only touches on the icon clear the text.
			boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) &&
					(event.getX() < ((getWidth() - getPaddingRight())));
			if (touchable) {
				setText("");
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	protected void setClearDrawableVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
				getCompoundDrawables()[3]);
	}

	public void startShake() {
		startAnimation(createShakeAnimation(5));
	}

	public Animation createShakeAnimation(int counts) {
		// Moves up to 10 px right and down; CycleInterpolator swings it back and forth counts
		// times in 1000 ms, five for startShake.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

	private class FocusListener implements OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			DeletableEditText.this.hasFocus = hasFocus;
			if (DeletableEditText.this.hasFocus) {
				boolean visible = getText().toString().length() >= 1;
				setClearDrawableVisible(visible);
			} else {
				setClearDrawableVisible(false);
			}
		}

	}

	private class TextChangeWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			boolean visible = hasFocus && getText().toString().length() >= 1;
			setClearDrawableVisible(visible);
		}

	}
}
