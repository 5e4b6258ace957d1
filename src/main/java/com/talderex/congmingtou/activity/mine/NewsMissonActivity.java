/*
 * Displays the activity_news_misson layout without loading any data; onClickEvent is left empty,
 * so this class reacts to no clicks.
 */
package com.talderex.congmingtou.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;

public class NewsMissonActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_misson);
    }

    @Override
    public void onClickEvent(View view) {
    }
}
