/*
 * Shows the activity_record_yyx layout. It loads no data and handles no clicks; onClickEvent is
 * empty.
 */
package com.talderex.congmingtou.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;

public class RecordYYXActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_yyx);
    }

    @Override
    public void onClickEvent(View view) {


    }
}
