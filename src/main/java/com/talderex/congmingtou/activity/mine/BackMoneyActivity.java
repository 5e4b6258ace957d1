/*
 * Screen that inflates activity_back_money and binds a title bar, two text views and a list
 * through its generated binder. It loads no data into them, and its click handler does nothing.
 */
package com.talderex.congmingtou.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;

public class BackMoneyActivity extends BaseActivity {

    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.tv_dhsy)
    TextView tvDhsy;
    @Bind(R.id.tv_yhsy)
    TextView tvYhsy;
    @Bind(R.id.show_hkjh)
    ListView showHkjh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_money);
        // Must come after setContentView, because the binder looks each id up in the content view
        // that was just set.
        ButterKnife.bind(this);

    }

    @Override
    public void onClickEvent(View view) {

    }
}
