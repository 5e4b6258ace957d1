/*
 * Shows a screen where the user enters an SMS code sent to a given phone number. The code is used
 * either to register a new account or to confirm identity before a new gesture password is set.
 * startAuthCodeActivity packs number, password and type into the Intent, and onCreate binds the
 * views and calls init. init reads those extras back, masks the number, requests a code at once
 * and wires the listeners. onClickEvent sends the submit button to goRegister or AuthCode
 * according to type. Each of these issues a GET request and finishes the activity from its
 * StringCallback when the server reports success.
 */
package com.talderex.congmingtou.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.bean.UserBean;
import com.talderex.congmingtou.network.event.EventFinishGes;
import com.talderex.congmingtou.network.event.EventLogin;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.GestureLockUtils;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.util.VerifyDelayer;
import com.talderex.congmingtou.view.ClearEditText;

import de.greenrobot.event.EventBus;

import java.util.concurrent.Executors;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCodeActivity extends BaseActivity {


    /**
     * Bound views are null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before then.
     */
    @Bind(R.id.user_number)
    TextView tvNumber;
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.input_code)
    ClearEditText inputCode;
    @Bind(R.id.get_code)
    Button getCode;
    @Bind(R.id.code_login_layout)
    RelativeLayout codeLoginLayout;

    @Bind(R.id.bt_register)
    Button btRegister;


    /**
     * number and passWord are only set in init from the Intent extras; goRegister concatenates
     * both into its request URL.
     */
    String number;
    String passWord;
    int type;//类型判定 1注册  2 验证码校验后重设手势密码
    /**
     * Callers must pass type 1 or 2, since onClickEvent does nothing on submit for any other
     * value.
     */
    public static void startAuthCodeActivity(Context mcontext,String number,String passWord,int type){
        Intent intent = new Intent();
        intent.putExtra("number",number);
        intent.putExtra("passWord",passWord);
        intent.putExtra("type", type);
        intent.setClass(mcontext,AuthCodeActivity.class);
        mcontext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_code);
        // The bind call has to come before init, because init dereferences the bound views
        // straight away.
        ButterKnife.bind(this);
        init();


    }

    private void init(){

        // A missing extra yields 0, which makes the submit button pass its length check and then
        // do nothing.
        type= getIntent().getIntExtra("type",0);
        goBack.setOnClickListener(this);
        getCode.setOnClickListener(this);
        btRegister.setEnabled(true);


        // Starts the helper on the get-code button with its label text, alongside the code request
        // that getCode() sends below; every later click on that button repeats both steps.
        VerifyDelayer verifyDelayer = new VerifyDelayer(getCode, "点击获取");
        verifyDelayer.executeOnExecutor(Executors.newCachedThreadPool());
        passWord=getIntent().getStringExtra("passWord");
        number=getIntent().getStringExtra("number");
        // Masks the middle of the number, for example "12345678901" gives head "123" and num
        // "8901", shown as "123****8901". The number must be at least four characters long; a null
        // number throws here.
        String head = number.substring(0, 3);
        String num = number.substring(number.length() - 4, number.length());

        tvNumber.setText(""+head+"****"+num);

        btRegister.setOnClickListener(this);

      getCode();

        inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher only ever enables the button and never disables it again, which is
                // why onClickEvent checks the code length again.
                if(editable.length()>=6 ){

                    btRegister.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.big_blue_bg));
                    btRegister.setEnabled(true);
                }
            }
        });

    }

    /**
     * Shows the progress dialog and hides it again in both callbacks. The URL is getCode plus the
     * number with a "-0" suffix. A status of "1" produces no message, any other status shows the
     * server's msg, and a malformed reply is only printed.
     */
    private void getCode(){
        showProgressDialog();
        OkHttpUtils
                .get()
                .url(CMTConstant.getCode+number+"-0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id ) {
                    dismissProgressDialog();

                        try {
                            JSONObject jb = new JSONObject(response);

                            if (jb.getString("status").equals("1")) {

                            }else {
                                showToast(jb.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });

    }



    /**
     * Back closes the screen, and the get-code button requests a new code and restarts its helper.
     * Submit rejects codes shorter than six characters, then chooses registration or code checking
     * by type.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.get_code:
                getCode();
                VerifyDelayer verifyDelayer = new VerifyDelayer(getCode, "点击获取");
                verifyDelayer.executeOnExecutor(Executors.newCachedThreadPool());
                break;
            case R.id.bt_register:
                if(inputCode.getText().toString().length()<6){
                    showToast("请输入正确的验证码");
                }else {
                    if(type==1){
                        goRegister();
                    }else if(type==2){
                        AuthCode();
                    }

                }
                break;
        }
    }

    //验证码校验后重置手势密码
    private void AuthCode() {
        // The logged URL puts asterisks in place of the entered code.
        Log.e("手势密码验证验证码", CMTConstant.userPasswordCheckCode+UserUtils.getUserId() + "-" + UserUtils.getNumber() + "-" + "******");
        OkHttpUtils.get()
                .url(CMTConstant.userPasswordCheckCode + UserUtils.getUserId() + "-" + UserUtils.getNumber() + "-" + inputCode.getText().toString().trim())

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jb = new JSONObject(response);
                            // On status "1" it posts EventFinishGes for any subscribers and sets
                            // the gesture password through the application context, then closes
                            // this screen; other statuses show the server's msg.
                            if (jb.getString("status").equals("1")) {
                                EventBus.getDefault().post(new EventFinishGes());
                                GestureLockUtils.setPassword(CMTApplication.getInstance());
                                finish();

                            } else {
                                showToast(jb.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * 注册
     */
    private void goRegister() {
        // The logged URL replaces the code, the password and the device id with placeholders.
        Log.e("LoginActivity",CMTConstant.registerUser + number + "-" + "******" + "-" + "******" + "-" + "000000&"+"手机Imei");
        // The request path is the number, the entered code and the password, separated by "-",
        // then "000000&" and the InfoShouji id.
        OkHttpUtils.get().url(CMTConstant.registerUser + number + "-" +inputCode.getText().toString() + "-" + passWord + "-" + "000000&"+InfoShouji.getUId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }


                    @Override
                    public void onResponse(String response, int id ) {


                        try {
                            JSONObject jb = new JSONObject(response);
                            // Here only a status of "0" counts as failure, and any other status
                            // value is handled as a successful registration.
                            if (jb.getString("status").equals("0")) {
                                showToast(jb.getString("msg"));
                            } else {

                                // The full response is parsed into a LoginBean. A UserBean holding
                                // only its user id is stored through UserUtils together with the
                                // LoginBean.
                                LoginBean loginBean=gs.fromJson(response,LoginBean.class);
                                /*保存用户ID及登录数据*/
                                UserBean userBean=new UserBean();
                                userBean.setUserId(loginBean.getUserId());
                                UserUtils.serUser(userBean);
                                UserUtils.serLogin(loginBean);

                                // The EventLogin is posted as sticky, so subscribers that register
                                // later still receive it. The home_page_dialog flag is then stored
                                // as true.
                                EventBus.getDefault().postSticky(new EventLogin());
                                m_basepreference.put("home_page_dialog",true);
                                // All three tests amount to "no stored gesture password".
                                // setPassword is only called in that case, so an existing gesture
                                // password is left as it is.
                                if (GestureLockUtils.getPassword(AuthCodeActivity.this)== null||GestureLockUtils.getPassword(AuthCodeActivity.this).equals("")||TextUtils.isEmpty(GestureLockUtils.getPassword(AuthCodeActivity.this))){

                                    GestureLockUtils.setPassword(AuthCodeActivity.this);
                                }
                                finish();



                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }




                    }

                });
    }
}
