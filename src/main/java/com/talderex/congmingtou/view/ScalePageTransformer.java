/*
 * Scales each ViewPager page by its distance from the centre, so the centred page grows and its
 * neighbours shrink.
 */
package com.talderex.congmingtou.view;

import android.support.v4.view.ViewPager;
import android.view.View;

//设置viewpager的pagertransformer 来实现viewpager缩放效果
public class ScalePageTransformer implements ViewPager.PageTransformer {  
    public static final float MAX_SCALE = 1.2f; 
    public static final float MIN_SCALE = 0.6f;
    @Override  
    public void transformPage(View view, float position) {
    	if(position < -1){
    		 position = -1;
    	}else if(position > 1){
    		 position = 1;
    	}
    	// With position clamped to [-1, 1], scale = 0.6 + 0.6 * (1 - |position|). That gives 1.2
    	// when centred, 0.9 when half a page off, and 0.6 at a full page away or more.
    	float tempScale = position < 0 ? 1+position : 1- position; 
		float slope = (MAX_SCALE - MIN_SCALE) / 1; 
		//scaleValue = minScale +(maxScale - minScale) * (1-|position|)
		float scaleValue = MIN_SCALE + tempScale * slope;
		view.setScaleX(scaleValue);
		view.setScaleY(scaleValue);
     
    } 
}
