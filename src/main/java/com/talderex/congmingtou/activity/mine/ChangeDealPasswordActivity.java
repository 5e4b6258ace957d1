/*
 * Walks the user through changing a six-digit trade password in three steps: confirm the current
 * one with the server, type a new one, then type it again. The int temp records the step (1, 2 or
 * 3), and the back button, the input row clicks and the server callbacks all read or set it to
 * move forward or back. Each click on an input row builds a new PassValitationPopwindow whose
 * callback passes the entered code to the next step. When the passwords match, setPassword sends
 * the new one, and a status of 1 returns RESULT_OK to the caller and closes the screen.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.passwordview.PassValitationPopwindow;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeDealPasswordActivity extends BaseActivity {

    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.input_code_numbers_layout1)
    LinearLayout inputCodeNumbersLayout1;
    @Bind(R.id.deal_password_hint)
    TextView dealhint;
    @Bind(R.id.deal_password_layout1)
    LinearLayout dealPasswordLayout1;
    @Bind(R.id.input_code_numbers_layout2)
    LinearLayout inputCodeNumbersLayout2;
    @Bind(R.id.deal_password_layout2)
    LinearLayout dealPasswordLayout2;
    @Bind(R.id.number_1_textView2)
    TextView number1TextView2;
    @Bind(R.id.number_2_textView2)
    TextView number2TextView2;
    @Bind(R.id.number_3_textView2)
    TextView number3TextView2;
    @Bind(R.id.number_4_textView2)
    TextView number4TextView2;
    @Bind(R.id.number_5_textView2)
    TextView number5TextView2;
    @Bind(R.id.number_6_textView2)
    TextView number6TextView2;
    @Bind(R.id.img_temp)
    ImageView imgtemp;
    @Bind(R.id.deal_password_hint_title)
    TextView deal_password_hint_title;
    /**
     * passValitationPopwindow is the step 1 input, cleared when verification fails or when going
     * back from step 2; passValitationPopwindow1 is the step 2 input, cleared on a mismatch or
     * when going back from step 3. The step 3 input is not kept in a field.
     */
    PassValitationPopwindow passValitationPopwindow, passValitationPopwindow1;
    int temp = 1;
    /**
     * password1 is the first entry of the new password and password2 the confirmation; only
     * password1 is sent, and only once the two are equal.
     */
    String password1, password2;//password1保存两次密码相同的密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_deal_password);
        ButterKnife.bind(this);

        // The back button and both input rows use this activity as their listener, so their clicks
        // reach onClickEvent.
        goBack.setOnClickListener(this);

        dealPasswordLayout1.setOnClickListener(this);//密码输入框设置点击监听
        dealPasswordLayout2.setOnClickListener(this);//密码输入框设置点击监听

        // This runs after ButterKnife.bind so the row is already bound; after 200 ms it simulates
        // a tap so the step 1 input opens by itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dealPasswordLayout1.performClick();
            }
        }, 200);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 验证当前交易密码
     *
     */
    private void authDealPassword1(String password1) {
        // Builds the check URL as confirmPassword plus the user number, a dash and the code; for
        // example, code 123456 gives the number followed by "-123456".
        showProgressDialog();
        Log.e("修改交易密码", CMTConstant.confirmPassword + UserUtils.getNumber());
        OkHttpUtils.get().url(CMTConstant.confirmPassword + UserUtils.getNumber() + "-" + password1).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only hides the progress dialog, leaving temp and both layouts as
                // they were.
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                try {
                    // A "right" value of "1" moves to step 2. Any other value resets to step 1. A
                    // missing key throws JSONException, which is only printed.
                    if(new JSONObject(response).getString("right").equals("1")){
                        dealPasswordLayout1.setVisibility(View.GONE);
                        dealPasswordLayout2.setVisibility(View.VISIBLE);
                        inputPassword2();
                    }else{
                        // Clears the digits already entered so the user can retype the current
                        // password in the same input.
                        if(passValitationPopwindow!=null){
                            passValitationPopwindow.clearnNumber();
                            inputCodeNumbersLayout1.performClick();
                        }
                        temp = 1;
                        Toast.makeText(ChangeDealPasswordActivity.this, "验证失败,请重新验证", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 输入新的密码
     */
    private void inputPassword2() {
        // Step 2 relabels the hint, title and image and creates a new input on the second row;
        // each call replaces passValitationPopwindow1.
        temp = 2;
        dealhint.setText("请输入新6位数字交易密码");
        deal_password_hint_title.setText("输入新密码");
        imgtemp.setImageDrawable(getResources().getDrawable(R.drawable.deal_password_2));
        passValitationPopwindow1 = new PassValitationPopwindow(this, 2, dealPasswordLayout2, new PassValitationPopwindow.OnInputNumberCodeCallback() {
            @Override
            public void onSuccess(String code) {
                password1 = code;
                // Writing a single space to each digit box empties the display before the
                // confirmation entry starts.
                number1TextView2.setText(" ");
                number2TextView2.setText(" ");
                number3TextView2.setText(" ");
                number4TextView2.setText(" ");
                number5TextView2.setText(" ");
                number6TextView2.setText(" ");
                inputPassword3();
            }
        }, 2, inputCodeNumbersLayout2,false);
    }


    /**
     * 再次输入新的密码
     */
    private void inputPassword3() {
        // Step 3 reuses the second row and its digit boxes for the confirmation entry.
        temp = 3;
        deal_password_hint_title.setText("确认密码");
        dealhint.setText("再次输入6位数字交易密码");
        imgtemp.setImageDrawable(getResources().getDrawable(R.drawable.deal_password_3));
        new PassValitationPopwindow(this, 2, dealPasswordLayout2, new PassValitationPopwindow.OnInputNumberCodeCallback() {
            @Override
            public void onSuccess(String code) {
                password2 = code;
                // On a mismatch, the second input is cleared, temp goes back to 2, and the
                // simulated click runs inputPassword2 again through onClickEvent.
                if (password1.equals(password2))
                    setPassword();
                else {
                    showToast("两次密码输入不一样，请重新输入");
                    dealPasswordLayout1.setVisibility(View.GONE);
                    dealPasswordLayout2.setVisibility(View.VISIBLE);
                    passValitationPopwindow1.clearnNumber();
                    temp = 2;
                    dealPasswordLayout2.performClick();
                }
            }
        },2, inputCodeNumbersLayout2,false);
    }

    private void setPassword(){
        // The URL is changeDealPassword followed by user id, mobile number and password1, joined
        // by dashes, e.g. id 42 and code 123456 gives "42-<mobile>-123456".
        OkHttpUtils.get().url(CMTConstant.changeDealPassword+UserUtils.getUserId()+"-"+UserUtils.getLogin().getMobileNo()+"-"+password1)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    // Only a "status" of "1" counts as success; any other value leaves the screen
                    // on step 3 without a message.
                    if(new JSONObject(response).getString("status").equals("1")){
                        showToast("密码修改成功");
                        // The caller receives RESULT_OK together with an int extra "status" set to
                        // 1.
                        setResult(RESULT_OK,new Intent().putExtra("status",1));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.go_back:
                // Back from step 2 returns to step 1: it clears the first input, swaps the rows
                // back, restores the first image and reopens the input.
                if(temp ==2){
                    temp = 1;
                    passValitationPopwindow.clearnNumber();
                    dealPasswordLayout1.setVisibility(View.VISIBLE);
                    dealPasswordLayout2.setVisibility(View.GONE);
                    imgtemp.setImageDrawable(getResources().getDrawable(R.drawable.deal_password_1));
                    dealPasswordLayout1.performClick();
                }else
                if(temp ==3){
                    // Back from step 3 clears the step 2 input, and inputPassword2 then builds a
                    // fresh one.
                    temp = 2;
                    passValitationPopwindow1.clearnNumber();
                    inputPassword2();
                }else
                if(temp ==1){
                    // Back on the first step leaves the screen without a result.
                    finish();
                }

                break;
            case R.id.deal_password_layout1:

                // Every click builds a new input and replaces the field; the code entered is sent
                // to authDealPassword1 for checking.
                passValitationPopwindow = new PassValitationPopwindow(this, 1, dealPasswordLayout1, new PassValitationPopwindow.OnInputNumberCodeCallback() {
                    @Override
                    public void onSuccess(String code) {
                        authDealPassword1(code);
                    }
                },4, inputCodeNumbersLayout1,false);
                break;
            case R.id.deal_password_layout2:
                // Reopens the input for the current step: temp 2 means step 2, and any other value
                // goes to confirmation.
                if (temp==2)
                    inputPassword2();
                else
                    inputPassword3();
                break;
        }
    }
}
