/*
 * Sets a bid's tag icon on an ImageView from its term string.
 */
package com.talderex.congmingtou.util;

import android.widget.ImageView;

import com.talderex.congmingtou.R;

/**
 * 
 * 栏目标签工具类
 * 
 */
public class checkBidImgU {

	/**
	 * 根据标的期限来判断新、审、月
	 * 
	 * @param view 标签图片
	 * @param biditemMonth 标的期限
	 */
	public static void check(ImageView view, String biditemMonth) {

		// "0" and "18" get the new icon, "1", "30", "45", "60" and "90" the ss icon, and "2",
		// "180" and "360" the month icon. Any other value, null included, leaves the image
		// unchanged.
		if ("0".equals(biditemMonth) || "18".equals(biditemMonth)) {
			view.setImageResource(R.drawable.new_icon);// 新标
		} else {
			if ("1".equals(biditemMonth) || "30".equals(biditemMonth)
					|| "45".equals(biditemMonth) || "60".equals(biditemMonth)
					|| "90".equals(biditemMonth)) {
				view.setImageResource(R.drawable.ss_icon);
			} else {
				if ("2".equals(biditemMonth) || "180".equals(biditemMonth)
						|| "360".equals(biditemMonth)) {
					view.setImageResource(R.drawable.moth_icon);
				}
			}
		}

	}
}
