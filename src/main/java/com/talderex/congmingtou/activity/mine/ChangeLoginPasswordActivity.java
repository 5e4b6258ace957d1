/*
 * Runs a two-step change of the login password. First the current password is format-checked
 * locally and then verified by a GET request, and only a positive answer swaps the first layout
 * for the second. On the second layout a new password is entered and sent in another GET request,
 * and success closes the screen. The field temp tells the back control which step it is on. Each
 * password field has a checkbox that toggles plain or masked display, and a text watcher that
 * enables its next button only for lengths 8 to 16.
 */
package com.talderex.congmingtou.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.ClearEditText;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：修改登录密码
 */
public class ChangeLoginPasswordActivity extends BaseActivity {
    /**
     * Acts as a step-back control as well as a close button; see onClickEvent.
     */
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.yl_password)
    ClearEditText ylPassword;
    @Bind(R.id.bt_next_temp1)
    Button btNextTemp1;
    @Bind(R.id.yl_password_layout)
    LinearLayout ylPasswordLayout;
    @Bind(R.id.new_password)
    ClearEditText newPassword;
    @Bind(R.id.bt_next_temp2)
    Button btNextTemp2;
    @Bind(R.id.news_passwordlayout)
    LinearLayout newsPasswordlayout;
    @Bind(R.id.password_121)
    CheckBox cb1;
    @Bind(R.id.password_122)
    CheckBox cb2;
    /**
     * Step marker: 1 while the current password is entered, 2 once the old-password format check
     * has passed. Only go_back reads it.
     */
    int temp = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must come after setContentView because the views are found in the inflated layout.
        // init must come after bind because it dereferences every bound field.
        setContentView(R.layout.activity_change_login_password);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        // When checked, the current-password text is shown in plain form; when unchecked, it is
        // masked. Both branches then move the caret to the end of the text, so typing continues
        // after the last character.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ylPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    CharSequence text = ylPassword.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }

                }else{
                    ylPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Requests a redraw so that the masking is shown at once.
                    ylPassword.postInvalidate();
                    CharSequence text = ylPassword.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                }
            }
        });
        // Same toggle as cb1, applied to the new-password field.
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    CharSequence text = newPassword.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }

                }else{
                    newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPassword.postInvalidate();
                    CharSequence text = newPassword.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                }
            }
        });
        // The activity itself receives these clicks, and they are handled by onClickEvent, which
        // is overridden from BaseActivity.
        goBack.setOnClickListener(this);
        btNextTemp1.setOnClickListener(this);
        btNextTemp2.setOnClickListener(this);
        ylPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button only when the length is between 8 and 16 inclusive. With 7
                // characters the button is gray; with 8 it is blue. With 17 the first branch
                // enables it and the second check disables it again, so the later check wins.
                if (s.length() >= 8) {
                    btNextTemp1.setEnabled(true);
                    btNextTemp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_blue_bg));
                } else {
                    btNextTemp1.setEnabled(false);
                    btNextTemp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                }
                if (s.length() > 16) {
                    btNextTemp1.setEnabled(false);
                    btNextTemp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                }
            }
        });
        // Same 8–16 length gate, applied to the new-password button.
        newPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 8) {
                    btNextTemp2.setEnabled(true);
                    btNextTemp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_blue_bg));
                } else {
                    btNextTemp2.setEnabled(false);
                    btNextTemp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                }
                if (s.length() > 16) {
                    btNextTemp2.setEnabled(false);
                    btNextTemp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                // On step 2, back returns to the first layout without clearing any entered text.
                // On step 1, it closes the screen.
                if (temp == 2) {
                    temp = 1;
                    ylPasswordLayout.setVisibility(View.VISIBLE);
                    newsPasswordlayout.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.bt_next_temp1:
                AuthOldPassword();
                break;
            case R.id.bt_next_temp2:
                changePassWord();
                break;

        }
    }

    private void changePassWord() {
        // The checks run in order: minimum length, maximum length, then a pattern test on the
        // trimmed text that allows only 8 to 16 ASCII letters or digits. For example, "abc 12345"
        // passes both length checks but fails the pattern because of the space.
        if (newPassword.getText().toString().length() < 8) {
            showToast("密码长度不能小于8位");
        } else if (newPassword.getText().toString().length() > 16) {
            showToast("密码长度不能大于16位");
        } else if (!newPassword.getText().toString().trim().matches("^[0-9a-zA-Z]{8,16}$")) {
            showToast("密码只能是数字或字母");
        } else {
            // The request path is the changeLoginPassWord base followed by the user id, the number
            // and the trimmed new password, joined with hyphens.
            OkHttpUtils
                    .get().url(CMTConstant.changeLoginPassWord + UserUtils.getUserId() + "-"
                    + UserUtils.getNumber() + "-" + newPassword.getText().toString().trim())
                    .build()
                    .execute(new StringCallback() {

                        // A failed request leaves the screen unchanged and shows nothing.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jb = new JSONObject(response);
                                // A status of "1" closes the screen; any other status shows the
                                // server's msg text. A missing key throws JSONException, which is
                                // only printed.
                                if (jb.getString("status").equals("1")) {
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
    }

    private void AuthOldPassword() {
        // Only the format of the current password is checked here; whether it is correct is
        // decided by the server below.
        if (!ylPassword.getText().toString().trim().matches("^[0-9a-zA-Z]{8,16}$")) {
            showToast("密码错误");
        } else {
            // The step switches to 2 before the server answers. From here on, back restores the
            // first layout rather than closing the screen, even while the request is still
            // pending.
            temp = 2;
            // Both callbacks dismiss this dialog, so it closes on either outcome.
            showProgressDialog();
            // The logged URL stops before the password segment, which is appended only in the
            // actual request.
            Log.e("请求验证旧密码", CMTConstant.checkOldPassword + UserUtils.getUserId() + "-"
                    + UserUtils.getNumber());
            OkHttpUtils
                    .get().url(CMTConstant.checkOldPassword + UserUtils.getUserId() + "-"
                    + UserUtils.getNumber() + "-" + ylPassword.getText().toString().trim())
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissProgressDialog();
                            try {
                                JSONObject jb = new JSONObject(response);
                                // Two flags are read. A status of "1" means the request was
                                // handled, and a right of "1" means the password matched. Only
                                // when both hold are the layouts swapped. A mismatch grays out the
                                // button, and it stays that way until the next edit makes the text
                                // watcher re-evaluate it.
                                if (jb.getString("status").equals("1")) {
                                    if (jb.getString("right").equals("1")) {
                                        ylPasswordLayout.setVisibility(View.GONE);
                                        newsPasswordlayout.setVisibility(View.VISIBLE);
                                    } else {
                                        btNextTemp1.setEnabled(false);
                                        btNextTemp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                                    }
                                } else {
                                    // A status other than "1" shows the server's msg text and
                                    // keeps the first layout.
                                    showToast(jb.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed response is only printed; the dialog has already
                                // been dismissed above, so it does not stay on screen.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
