/*
 * Fills the nine view fields of the home page header holder from the inflated header layout, and
 * empties them again. bind runs when the holder is built over the header view. Every id must be
 * present in that view. Each view found is cast to the field's declared type, and the quoted field
 * name is used in the failure message when a lookup or cast fails. unbind sets each of the nine
 * fields back to null.
 */
package com.talderex.congmingtou.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.view.ImageCycleView;

public class HomePageFragment$ViewHolder$$ViewBinder<T extends HomePageFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_banner, "field 'topBanner'");
        target.topBanner = finder.castView(view, R.id.top_banner, "field 'topBanner'");
        view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
        // topLine is declared as a plain View, so the view found is stored as it is, without a
        // cast.
        target.topLine = view;
        view = finder.findRequiredView(source, R.id.flippers, "field 'flippers'");
        target.flippers = finder.castView(view, R.id.flippers, "field 'flippers'");
        view = finder.findRequiredView(source, R.id.gg_layout, "field 'ggLayout'");
        target.ggLayout = finder.castView(view, R.id.gg_layout, "field 'ggLayout'");
        view = finder.findRequiredView(source, R.id.tv_dun, "field 'tvDun'");
        target.tvDun = finder.castView(view, R.id.tv_dun, "field 'tvDun'");
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
        target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
        view = finder.findRequiredView(source, R.id.rl_anquan, "field 'rlAnQuan'");
        target.rlAnQuan = finder.castView(view, R.id.rl_anquan, "field 'rlAnQuan'");
        view = finder.findRequiredView(source, R.id.rl_qiandao, "field 'rlQianDao'");
        target.rlQianDao = finder.castView(view, R.id.rl_qiandao, "field 'rlQianDao'");
        view = finder.findRequiredView(source, R.id.iv_toutiao, "field 'ivTouTiao'");
        target.ivTouTiao = finder.castView(view, R.id.iv_toutiao, "field 'ivTouTiao'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field means the holder no longer keeps the old header views reachable
        // after its fragment's view is destroyed.
        target.topBanner = null;
        target.topLine = null;
        target.flippers = null;
        target.ggLayout = null;
        target.tvDun = null;
        target.tvSign = null;
        target.rlAnQuan = null;
        target.rlQianDao = null;
        target.ivTouTiao = null;
    }
}
