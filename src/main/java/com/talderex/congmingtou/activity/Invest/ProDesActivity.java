/*
 * Displays the activity_pro_des layout and nothing else: onCreate only sets the content view, and
 * the onClickEvent it overrides from BaseActivity is empty.
 */
package com.talderex.congmingtou.activity.Invest;

import android.os.Bundle;
import android.view.View;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;

public class ProDesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_des);
    }

    @Override
    public void onClickEvent(View view) {

    }
}
