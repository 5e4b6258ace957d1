/*
 * Keeps this pull-to-refresh container from taking over horizontal drags that a horizontally
 * scrolling child should get. onInterceptTouchEvent records where the finger went down. On each
 * move it checks whether the finger has gone farther sideways than the touch slop and farther
 * sideways than vertically. If so, it flags the gesture and refuses to intercept for the rest of
 * it; otherwise the parent's own interception decides.
 */
package com.talderex.congmingtou.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新布局：里面有横向滑动的轮播图（ViewPager）时，横向拖动不拦截，交给 ViewPager。
 */
public class VpSwipRefreshLayout extends SwipeRefreshLayout {

    /**
     * Scaled system touch slop in pixels; horizontal travel at or below it never marks the gesture
     * as sideways.
     */
    private final int mTouchSlop;
    private float startX;
    private float startY;
    // 本次手势已判定为横向拖动
    private boolean mIsVpDragger;

    public VpSwipRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once flagged, every later move bypasses the parent, so a refresh cannot start
                // partway through a sideways drag.
                if (mIsVpDragger) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(ev.getY() - startY);
                // Example: with a slop of 8px, moving 20px across and 5px down marks a sideways
                // drag; moving 20px across and 30px down leaves the decision to the parent.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
