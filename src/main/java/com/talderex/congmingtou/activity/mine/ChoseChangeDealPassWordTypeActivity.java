/*
 * Offers two ways to change the trading password. The remember option starts
 * ChangeDealPasswordActivity for a result, and this screen stays open until onActivityResult sees
 * RESULT_OK for REQUEST_CHANGE. The forget option starts DealPassWordActivity with a type extra
 * and closes this screen at once.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;

/**
 * 修改交易密码的方式选择（从账户安全UserSafeActivity打开，已设置交易密码时）：
 * 记得原交易密码 → ChangeDealPasswordActivity；忘记原交易密码 → DealPassWordActivity（type"忘记"）。
 */
public class ChoseChangeDealPassWordTypeActivity extends BaseActivity {

    /**
     * This is the request code matched in onActivityResult. Any other request code, or a result
     * other than RESULT_OK, leaves this screen open.
     */
    private static final int REQUEST_CHANGE = 1;

    private View goBack, rememberLayout, forgetLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_change_deal_pass_word_type);
        goBack = findViewById(R.id.chose_deal_password_back);
        rememberLayout = findViewById(R.id.chose_deal_password_remember);
        forgetLayout = findViewById(R.id.chose_deal_password_forget);
        goBack.setOnClickListener(this);
        rememberLayout.setOnClickListener(this);
        forgetLayout.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v == goBack) {
            finish();
        } else if (v == rememberLayout) {
            startActivityForResult(new Intent(this, ChangeDealPasswordActivity.class), REQUEST_CHANGE);
        } else if (v == forgetLayout) {
            Intent intent = new Intent(this, DealPassWordActivity.class);
            // This path does not wait for a result, so the screen finishes right after starting
            // the next one and Back will not return here.
            intent.putExtra("type", "忘记");
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 交易密码修改成功后一并关闭本页
        if (requestCode == REQUEST_CHANGE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
