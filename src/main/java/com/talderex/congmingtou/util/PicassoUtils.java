package com.talderex.congmingtou.util;

import android.content.Context;
import android.widget.ImageView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.app.CMTApplication;
import com.squareup.picasso.Picasso;

public class PicassoUtils {

	public static void setImgage(Context mContext, String imgUrl, int defResId, ImageView imgView) {
		if (imgUrl == null || "".equals(imgUrl)) {
			Picasso.with(mContext).load(defResId).into(imgView);
		} else {
			// fit() scales the download to the view's measured size, and defResId is used both
			// while loading and on failure.
			Picasso.with(mContext).load(imgUrl).placeholder(defResId).fit().error(defResId).into(imgView);
		}
	}

	/**
	 * A null or empty URL loads nothing, so the view keeps its current image; the placeholder
	 * drawable comes from CMTApplication's resources.
	 */
	public static void setImgage(Context mContext, String imgUrl, ImageView imgView) {
		if (imgUrl != null && !"".equals(imgUrl)) {
			Picasso.with(mContext).load(imgUrl).fit()
					.placeholder(CMTApplication.getInstance().getResources().getDrawable(R.drawable.lunbo_zw))
					.error(R.drawable.czmr).into(imgView);
		}
	}

}
