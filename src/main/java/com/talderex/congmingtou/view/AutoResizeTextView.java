/*
 * Single-line TextView that shrinks its font one pixel per draw until the text fits the view width
 * or the next size would drop below 10 px. onDraw records the starting size once. Flags set by
 * setText and setTextSize decide whether to restore that size before measuring again and whether
 * to keep shrinking.
 */
package com.talderex.congmingtou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoResizeTextView extends TextView {

	private static final float TEXT_SIZE_MIN_PX = 10; // 最小的字体大小

	private float rawTextSize; // 初始字体
	private String text; // 显示的文字
	private boolean isDraw = true; // 是否要缩小字体
	private boolean isGetRawTextSize = true; // 获取初始的字体大小
	private boolean isSetRawTextSize = false; // 重新设置字体大小给textiew;在setText和setTextSize时重新设置字体大小

	public AutoResizeTextView(Context context) {
		super(context);
		this.setSingleLine(true);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setSingleLine(true);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setSingleLine(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 获取初始字体
		if (isGetRawTextSize) {
			// Captured only on the first draw after construction or a setTextSize call, so later
			// shrinking never overwrites the baseline.
			rawTextSize = getTextSize();
			isGetRawTextSize = false;
		}

		if (isDraw) {
			text = getText().toString();
			if (!TextUtils.isEmpty(text)) {

				if (isSetRawTextSize) {
					// After setText the font returns to the baseline, so a shorter new string can
					// grow back instead of keeping the shrunken size.
					super.setTextSize(TypedValue.COMPLEX_UNIT_PX, rawTextSize);
				}

				TextPaint textP = getPaint();
				float textWidth = textP.measureText(text); // 字体的宽度
				int textViewWidth = getWidth(); // textview的宽度

				if (textWidth > textViewWidth) {
					// For example, 14 px text that is too wide becomes 13 px. Changing the size
					// requests a redraw, so the next onDraw measures again, repeating until it
					// fits. super is called so the overridden setTextSize does not reset the
					// baseline flags.
					float textSize = getTextSize() - 1; // 减少字体大小
					if (textSize >= TEXT_SIZE_MIN_PX) {
						isSetRawTextSize = false; // 见setText和setTextSize没有必要加上这句了

						// 设置字体
						super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

					}
				} else {
					// Once the text fits, later draws skip measuring until setText or setTextSize
					// sets isDraw again.
					isDraw = false;
				}
			}
		}
	}

	/**
	 * This is an overload, not an override. Only calls passing a String reach it; other
	 * CharSequence arguments go straight to TextView and do not restart resizing.
	 */
	public void setText(String text) {
		this.isDraw = true;
		this.isSetRawTextSize = true; // 如果设置了文字,将重新设置字体
		super.setText(text);
	}

	@Override
	public void setTextSize(float size) {
		this.isDraw = true;
		this.isGetRawTextSize = true; // 重新调用setTextSize后重新获取字体大小
		this.isSetRawTextSize = false;
		super.setTextSize(size);
	}

	@Override
	public void setTextSize(int unit, float size) {
		this.isDraw = true;
		this.isGetRawTextSize = true; // 重新调用setTextSize后重新获取字体大小
		this.isSetRawTextSize = false;
		super.setTextSize(unit, size);
	}

}
