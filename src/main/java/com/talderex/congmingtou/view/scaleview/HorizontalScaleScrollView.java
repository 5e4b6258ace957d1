/*
 * Draws the ruler for BaseScaleView in content coordinates. The canvas already carries the scroll
 * offset, so only the cursor needs scrollX added to stay centred. Each draw covers only the ticks
 * near the visible window. Tick height depends on whether the value is a multiple of 10, of 5, or
 * neither.
 */
package com.talderex.congmingtou.view.scaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 水平刻度尺: 底部一条基线, 每个刻度一条竖线, 每10个刻度一条长线并标出数值, 正中一条游标线
 */
public class HorizontalScaleScrollView extends BaseScaleView {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalScaleScrollView(Context context) {
        this(context, null);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(density);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCursorPaint.setColor(Color.RED);
        mCursorPaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int count = Math.max(0, mMaxValue - mMinValue);
        int scrollX = getScrollX();
        canvas.drawLine(0, height - 1, count * mScaleMargin, height - 1, mLinePaint);
        // 只画可见的刻度
        int first = Math.max(0, scrollX / mScaleMargin - 1);
        int last = Math.min(count, (scrollX + getWidth()) / mScaleMargin + 1);
        for (int i = first; i <= last; i++) {
            int value = mMinValue + i;
            float x = i * mScaleMargin;
            // For example, value 20 gets half the height and a label, 15 gets a third, and 17 gets
            // a fifth.
            float lineHeight = value % 10 == 0 ? height / 2f : (value % 5 == 0 ? height / 3f : height / 5f);
            canvas.drawLine(x, height, x, height - lineHeight, mLinePaint);
            if (value % 10 == 0) {
                // The label is centred on the tick, with its baseline half a text size above the
                // view's middle, just above the longest lines.
                canvas.drawText(String.valueOf(value), x, height / 2f - mTextPaint.getTextSize() / 2, mTextPaint);
            }
        }
        // The cursor sits at the centre of the visible area, where getCurrentValue reads its
        // value.
        float cursorX = scrollX + getWidth() / 2f;
        canvas.drawLine(cursorX, 0, cursorX, height, mCursorPaint);
    }
}
