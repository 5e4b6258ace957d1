/*
 * Runs an image carousel that advances by itself. A Timer fires ScrollTimerTask every period, the
 * task posts a message to handler, and handler moves one page in a back-and-forth sweep. A touch
 * down pauses this and a touch up resumes it by flipping isCanScroll, which each tick checks.
 * setAdapter must receive a non-null adapter before startLoop, or no ticks are scheduled.
 * mCurScreen follows user swipes only once setOnScreenChangeListener has been called.
 */
package com.talderex.congmingtou.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talderex.congmingtou.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LunBoViewPager extends ViewPager{

	private static final int AUTO_SNAP_TO_NEXT = 0;// 自动跳入下一页
	/**
	 * Set true by setAdapter and reStartLoop, and false by pauseLoop; read by startLoop and by
	 * every timer tick.
	 */
	private boolean isCanScroll = false;// 是否允许自动翻页
	private int mCurScreen;// 当前页
	/**
	 * Written only by ImagesPageAdapter.getCount, so it stays 0 with any other adapter;
	 * autoSnapToNext uses it to find the last page.
	 */
	private int pagesCount = 0;//广告页页数
	private boolean isLooping = false;
	/**
	 * Direction of the sweep: true while moving toward page 0.
	 */
	private boolean isBack;
    private OnScreenChangeListener onScreenChangeListener ;	
	private Timer timer;
	private ScrollTimerTask timerTask;
	private Context context;
	
	public LunBoViewPager(Context context) {
		super(context);
		this.context = context;
	}

	public LunBoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//返回true即消费事件，返回false回调父类方法
		int action = event.getAction();  
		// The same handling runs in onInterceptTouchEvent, so one touch may pause or resume twice;
		// both calls only set flags, so the result is the same.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.d("MotionEvent.ACTION_DOWN", "MotionEvent.ACTION_DOWN");
			doActionDown(event);
			break;
		case MotionEvent.ACTION_UP:
			Log.d("MotionEvent.ACTION_UP", "MotionEvent.ACTION_UP");
			doActionUp(event);
			break;
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {  
	    //返回true即不传递给子控件，返回false交给子控件
		int action = event.getAction();  
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.d("MotionEvent.ACTION_DOWN", "MotionEvent.ACTION_DOWN");
			doActionDown(event);
			break;
		case MotionEvent.ACTION_UP:
			Log.d("MotionEvent.ACTION_UP", "MotionEvent.ACTION_UP");
			doActionUp(event);
			break;
		}
	    return super.onInterceptTouchEvent(event);  
	  
	}  
	

	private void doActionUp(MotionEvent event) {
		reStartLoop();
	}

	private void doActionDown(MotionEvent event) {
		pauseLoop();
	}

	
	/**
	 * 开始自动切换
	 */
	public void startLoop() {
		// Cancels any earlier timer and task first, because a cancelled TimerTask cannot be
		// scheduled again and two live timers would double the rate.
		if(timer != null){
			timer.cancel();
		}
		timer = new Timer();
		if(timerTask != null){
			timerTask.cancel();
		}
		timerTask = new ScrollTimerTask();
		// The task is scheduled only if setAdapter has already received an adapter; otherwise it
		// is built but never runs until startLoop is called again.
		if (isCanScroll) {
			timer.schedule(timerTask, delay, period);
		}
		isLooping = true;
	}

	/**
	 * 暂停轮播
	 */
	public void pauseLoop(){
		// The timer keeps ticking; while this flag is false, each tick skips posting.
		isCanScroll = false;
		isLooping = false;
	}
	
	/**
	 * 暂停后恢复自动轮播
	 */
	public void reStartLoop(){
		// Only flips flags. After stopLoop there is no timer left, so startLoop is needed instead.
		isCanScroll = true;
		isLooping = true;
	}
	
	
	/**
	 * 停止自动切换
	 */
	public void stopLoop() {
		isLooping = false;
		if(timerTask != null){
			timerTask.cancel();
			timerTask = null;
		}
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}
	
	/**
	 * Built while the view is constructed, so it is bound to that thread's looper and runs the
	 * page changes posted from the timer thread there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case AUTO_SNAP_TO_NEXT:
				 autoSnapToNext();	
				break;
			default:
				break;
			}
		};
	};
	/**
	 * The first tick comes after 5000 ms, then one every 7000 ms.
	 */
	private long delay = 5000;
	private long period = 7000;
	
	
	
	protected void autoSnapToNext() {
		// Bounces between the ends: with 3 pages the index goes 0, 1, 2, 1, 0, 1. The direction
		// flips only at page 0 or at pagesCount-1.
		if(mCurScreen == pagesCount-1){
			isBack = true;
		}else if(mCurScreen == 0){
			isBack = false;
		}
		if (isBack) {
			mCurScreen--;
		} else {
			mCurScreen++;
		}
		snapToScreen(mCurScreen);
	}
	
	private void snapToScreen(int screen) {
		setCurrentItem(screen, true);
	}


	class ScrollTimerTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer thread, so it only posts a message and never touches the view.
			if (isCanScroll) {
				handler.sendEmptyMessage(AUTO_SNAP_TO_NEXT);// 定时自动跳入下一页
			}
		}
	}
	

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// A null adapter is ignored, leaving the old adapter and isCanScroll unchanged.
		if(adapter != null){
			isCanScroll = true;
			super.setAdapter(adapter);
		}
	}
	
	/**
	 * Wraps a BaseAdapter and asks it for a fresh view per position, passing no convertView and no
	 * parent.
	 */
	public class ImagesPageAdapter extends PagerAdapter{

		private BaseAdapter adapter;
		
		public ImagesPageAdapter(BaseAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public int getCount() {
			pagesCount = adapter.getCount();
			return pagesCount;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			View view = adapter.getView(position, null, null);
			LogUtil.e("hu","view.getParent() != null "+ (view.getParent() != null));
			// A view handed out before may still sit in another parent, and addView throws if the
			// view already has one, so it is detached first.
			if(view.getParent() != null){
				((ViewGroup)view.getParent()).removeView(view);
			}
			((ViewGroup)container).addView(view);
			return view;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView((View)object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so identity is the match.
			return view == object;
		}
	}

	
	public OnScreenChangeListener getOnScreenChangeListener() {
		return onScreenChangeListener;
	}
	public void setOnScreenChangeListener(final OnScreenChangeListener onScreenChangeListener) {
		this.onScreenChangeListener = onScreenChangeListener;
        // Replaces any page listener set earlier on this pager.
        setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				// Keeps the sweep position in step with swipes. The callback is invoked without a
				// null check, so a null listener must not be passed.
				mCurScreen = position;
				onScreenChangeListener.onScreenChange(mCurScreen);
			}
		});
	}
	
	public interface OnScreenChangeListener{
		public void onScreenChange(int currentIndex);
	}
	
	public boolean isLooping() {
		return isLooping;
	}
	
	public void setLooping(boolean isLooping) {
		this.isLooping = isLooping;
	}
}
