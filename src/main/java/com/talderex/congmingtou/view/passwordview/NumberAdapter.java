/*
 * Supplies twelve TextView keys for a grid. getItem maps each position to a fixed label, and
 * digits are styled differently from the blank and delete keys. Only the blank key is disabled, so
 * clicks arrive for the digits and for delete. Callers tell the keys apart by position or label.
 */
package com.talderex.congmingtou.view.passwordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 交易密码数字键盘（3 列 4 行）：位置 0–8 为 "1".."9"，9 为空白，10 为 "0"，11 为删除。
 */
public class NumberAdapter extends BaseAdapter {

    private static final int POSITION_BLANK = 9;
    private static final int POSITION_ZERO = 10;
    private static final int POSITION_DELETE = 11;
    private static final String DELETE_TEXT = "删除";

    private final Context context;
    private final int keyHeight;

    public NumberAdapter(Context context) {
        this.context = context;
        // Key height of 54dp, converted to pixels once; every key uses it, so the grid's four rows
        // are four times this tall.
        this.keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        return 12;
    }

    @Override
    public Object getItem(int position) {
        if (position == POSITION_BLANK) {
            return "";
        } else if (position == POSITION_ZERO) {
            return "0";
        } else if (position == POSITION_DELETE) {
            return DELETE_TEXT;
        }
        // Positions 0–8 map to "1".."9"; for example, position 4 gives "5".
        return String.valueOf(position + 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Must return false for the list to consult isEnabled, which lets it ignore clicks on the
        // blank key.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != POSITION_BLANK;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView key;
        // A recycled view keeps its layout params, gravity and text colour; text, size and
        // background are set again below on every bind because the view may come from another
        // position.
        if (convertView instanceof TextView) {
            key = (TextView) convertView;
        } else {
            key = new TextView(context);
            key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyHeight));
            key.setGravity(Gravity.CENTER);
            key.setTextColor(Color.parseColor("#333333"));
        }
        // Position 10 ("0") counts as a digit and gets the large white key style.
        boolean digit = position != POSITION_BLANK && position != POSITION_DELETE;
        key.setText((String) getItem(position));
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, digit ? 24 : 16);
        // 数字键白底，空白键和删除键灰底；按下时变深
        int normal = digit ? Color.WHITE : Color.parseColor("#d2d5db");
        // The pressed state is added first because a StateListDrawable uses the first matching
        // entry, and the empty state set matches everything.
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#bcc0c8")));
        bg.addState(new int[]{}, new ColorDrawable(normal));
        // The blank key gets a plain colour with no pressed feedback.
        key.setBackgroundDrawable(position == POSITION_BLANK ? new ColorDrawable(normal) : bg);
        return key;
    }
}
