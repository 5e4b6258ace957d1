/*
 * Draws a filled circle or rounded rectangle behind a TextView's text, with an optional border. A
 * setter picks the shape, colors and sizes, sets the mode flags and invalidates. onDraw then
 * paints the shape before TextView draws the text on top. In circle mode onMeasure forces a square
 * so the circle fits.
 */
package com.talderex.congmingtou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ShapeTextView extends TextView {

	private boolean isDraw;
	private boolean isRoundRectBackground;
	/** 是否是圆形背景 */
	private boolean isCircleBackground;
	/** 是否有背景线条 */
	private boolean hasBackgroundLine;
	/**
	 * Both default to 10 dp. Field initializers run after the TextView constructor returns, so
	 * getContext() is already available here.
	 */
	private int roundRectRadius = dip2px(10);
	private float lineWidth = dip2px(10);
	private int bgColor;
	private int lineColor;

	public ShapeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ShapeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShapeTextView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Uses the smaller of the two spec sizes, not the measured text size: specs of 200 by 80
		// give an 80 by 80 view.
		if (isCircleBackground) {
			int viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
			int viewheight = View.MeasureSpec.getSize(heightMeasureSpec);
			viewWidth = viewWidth <= viewheight ? viewWidth : viewheight;
			setMeasuredDimension(viewWidth, viewWidth);
		}

	}

	@SuppressLint({"DrawAllocation","NewApi"})
	@Override
	protected void onDraw(Canvas canvas) {
		// isDraw is set by the setters; from then on the shape is painted on every draw, as the
		// canvas starts each frame empty.
		if (isDraw) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(bgColor);
			if (isCircleBackground) {
				// Centre and radius both come from the width, which onMeasure has made equal to
				// the height.
				float width = getWidth() * 0.5f;
				canvas.drawCircle(width, width, width, paint);
				if (hasBackgroundLine) {
					// A stroke straddles its path, so the radius shrinks by half the line to keep
					// the border inside. A width of 100 and a line of 10 give radius 45, with the
					// outer edge at 50.
					float radius  = (getWidth() - lineWidth) * 0.5f;
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(lineWidth);
					paint.setColor(lineColor);
					canvas.drawCircle(width, width, radius, paint);
				}

			} else if (isRoundRectBackground) {
				RectF rect = new RectF();
				rect.left = 0;
				rect.top = 0;
				rect.right = getWidth();
				rect.bottom = getHeight();
				canvas.drawRoundRect(rect, roundRectRadius, roundRectRadius, paint);
				if (hasBackgroundLine) {
					float halfLineWidth = (float) (lineWidth * 0.5);

					// The same inset applies to the rectangle, so the stroke's outer edge meets
					// the view bounds.
					rect.left += halfLineWidth;
					rect.top += halfLineWidth;
					rect.right -= halfLineWidth;
					rect.bottom -= halfLineWidth;
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(lineWidth);
					paint.setColor(lineColor);
					// The border's radius is the fill's less half the line, and the field keeps its
					// value for later draws. With radius 30 and line 10 the border's is 25.
					int lineRadius = (int) (roundRectRadius - halfLineWidth);
					lineRadius = lineRadius < 0 ? 0 : lineRadius; // 防止半径不够大画错圆角
					canvas.drawRoundRect(rect, lineRadius, lineRadius, paint);
				}
			}
		}
		// Called last so the text is drawn over the shape.
		super.onDraw(canvas);
	}

	/**
	 * 设置圆形背景
	 */
	public void setBackgroundRound(int bgColor) {
		this.bgColor = bgColor;
		isDraw = true;
		// Each setter sets all the mode flags, so the last one called decides the shape.
		isCircleBackground = true;
		hasBackgroundLine = false;
		isRoundRectBackground = false;
		invalidate();
	}

	/**
	 * 设置圆形背景和线条
	 */
	public void setBackgroundRoundAndLine(int bgColor, int lineColor, float width) {
		this.bgColor = bgColor;
		this.lineColor = lineColor;
		// A width of 0 or less keeps the previous line width, which is 10 dp by default.
		if (width > 0)
			lineWidth = dip2px(width);
		isDraw = true;
		isCircleBackground = true;
		hasBackgroundLine = true;
		isRoundRectBackground = false;
		invalidate();
	}

	/**
	 * 设置圆角背景
	 */
	public void setBackgroundRoundRect(int bgColor) {
		this.bgColor = bgColor;
		isDraw = true;
		isRoundRectBackground = true;
		isCircleBackground = false;
		hasBackgroundLine = false;
		invalidate();
	}

	/**
	 * 设置圆角背景,带半径参数
	 */
	public void setBackgroundRoundRect(int bgColor, int radius) {
		this.bgColor = bgColor;
		if (radius > 0)
			roundRectRadius = dip2px(radius);
		isDraw = true;
		isRoundRectBackground = true;
		isCircleBackground = false;
		hasBackgroundLine = false;
		invalidate();
	}

	/**
	 * 带圆角半径和边框的圆角背景
	 */
	public void setBackgroundRoundRectAndLine(int bgColor, int radius, int lineColor, float width) {
		this.bgColor = bgColor;
		if (radius > 0)
			roundRectRadius = dip2px(radius);
		this.lineColor = lineColor;
		if (width > 0)
			lineWidth = dip2px(width);
		isDraw = true;
		isRoundRectBackground = true;
		isCircleBackground = false;
		hasBackgroundLine = true;
		invalidate();
	}

	/**
	 * Rounds to the nearest pixel: 10 dp at density 1.75 is 17.5, and adding 0.5 before truncating
	 * gives 18.
	 */
	private int dip2px(float dpValue) {
		final float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
