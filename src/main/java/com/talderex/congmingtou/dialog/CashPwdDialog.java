/*
 * Shows a dialog for confirming an investment that switches between a summary panel and a
 * password-entry panel, with a separate message line that can be shown or hidden. Callers fill the
 * amount fields through the getters, pick the visible panel with showInvestmentView, showPwdView
 * or hideView, and receive events through the listener setters. Clicks on six views go to one
 * dispatcher keyed by view id. Password completion comes from CMTInputPassWordView, and plain text
 * edits come from a TextWatcher. Each show variant clears both inputs after the base show runs.
 * The soft keyboard is closed on back, on an outside touch, and before leaving for the recharge or
 * agreement screens.
 */
package com.talderex.congmingtou.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.mine.RechargeActivity;
import com.talderex.congmingtou.activity.product.ProductDetailsActivity;
import com.talderex.congmingtou.dialog.callback.OnDialogClickListener;
import com.talderex.congmingtou.util.FontsUtils;
import com.talderex.congmingtou.util.JumpToWebView;
import com.talderex.congmingtou.view.CMTInputPassWordView;

public class CashPwdDialog extends BaseDialog {
    private OnDialogClickListener onDialogClickListener;
    private RelativeLayout recharge_layout;
    private RelativeLayout principal_income_layout;
    private RelativeLayout expected_return_layout;
    private RelativeLayout root_layout;
    private CMTInputPassWordView cmtInputPassWordView;
    private EditText editText;
    private TextView go_investment;
    private LinearLayout investment_layout;
    private LinearLayout iv_checkbox;
    private LinearLayout input_pwd_layout;
    private ImageView input_back;
    private TextView forget_pwd;
    private TextView tv_service_agreement;
    private TextView message_layout;
    private TextView tv_expected_return;
    private TextView tv_available_amount;
    private TextView tv_amount;
    private TextView tv_principal_income;
    private TextView tv_experience_gold_income;
    private TextView tvWaitTip;
    private View[] dotArray;
    int oldY;
    private OnDialogInputFinishListener onDialogInputFinishListener;
    private OnDialogInputChangeListener onDialogInputChangeListener;
    InputMethodManager imm;
    private OnCheckboxChangeListener onCheckboxChangeListener;
    /**
     * Holds the agreement checkbox state that is reported to OnCheckboxChangeListener. Only clicks
     * change it after setup.
     */
    private boolean isSelect = false;

    /**
     * Both constructors run theme setup and then initDialog, so every view field is assigned
     * before the constructor returns.
     */
    public CashPwdDialog(Context context) {
        super(context, R.style.alex_dialog_common);
        this.initBaseDialogTheme();
        this.initDialog();
    }

    public CashPwdDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.initBaseDialogTheme();
        this.initDialog();
    }

    @SuppressLint({"InflateParams"})
    @Override
    public void initDialog() {
        // This runs after the field initializer, so the checkbox always starts selected. The
        // setSelected call below copies that state to the view.
        isSelect = true;
        // dm, maxHeight, rootView and context are inherited from BaseDialog. maxHeight is the
        // screen height minus the status bar, for example 1920 - 72 = 1848 px.
        this.dm = this.getContext().getResources().getDisplayMetrics();
        this.maxHeight = this.dm.heightPixels - StatusBarUtils.getHeight(context);
        // The layout is inflated with no parent, which is why the InflateParams lint warning is
        // suppressed.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.dialog_keyboard, null);
        editText = (EditText) rootView.findViewById(R.id.et_input);
        go_investment = (TextView) rootView.findViewById(R.id.go_investment);
        investment_layout = (LinearLayout) rootView.findViewById(R.id.investment_layout);
        input_pwd_layout = (LinearLayout) rootView.findViewById(R.id.input_pwd_layout);
        input_back = (ImageView) rootView.findViewById(R.id.input_back);
        forget_pwd = (TextView) rootView.findViewById(R.id.forget_pwd);
        message_layout = (TextView) rootView.findViewById(R.id.message_layout);
        cmtInputPassWordView = (CMTInputPassWordView) rootView.findViewById(R.id.pwv_investment);
        iv_checkbox = (LinearLayout) rootView.findViewById(R.id.iv_checkbox);
        recharge_layout = (RelativeLayout) rootView.findViewById(R.id.recharge_layout);
        tv_available_amount = (TextView) rootView.findViewById(R.id.tv_available_amount);
        tv_amount = (TextView) rootView.findViewById(R.id.tv_amount);
        tv_principal_income = (TextView) rootView.findViewById(R.id.tv_principal_income);
        tv_experience_gold_income = (TextView) rootView.findViewById(R.id.tv_experience_gold_income);
        principal_income_layout = (RelativeLayout) rootView.findViewById(R.id.principal_income_layout);
        expected_return_layout = (RelativeLayout) rootView.findViewById(R.id.expected_return_layout);
        tv_expected_return = (TextView) rootView.findViewById(R.id.tv_expected_return);
        tv_service_agreement = (TextView) rootView.findViewById(R.id.tv_service_agreement);

        FontsUtils.setCMTFonts(context, tv_available_amount);
        FontsUtils.setCMTFonts(context, tv_amount);
        FontsUtils.setCMTFonts(context, tv_principal_income);
        FontsUtils.setCMTFonts(context, tv_experience_gold_income);
        FontsUtils.setCMTFonts(context, tv_expected_return);

        // Each view gets its own listener instance, but all of them share one onClick that
        // branches on the view id.
        iv_checkbox.setOnClickListener(new MyOnClickListener());
        go_investment.setOnClickListener(new MyOnClickListener());
        input_back.setOnClickListener(new MyOnClickListener());
        forget_pwd.setOnClickListener(new MyOnClickListener());
        recharge_layout.setOnClickListener(new MyOnClickListener());
        tv_service_agreement.setOnClickListener(new MyOnClickListener());
        editText.addTextChangedListener(new InputValueWatcher());
        // The finished password is forwarded along with this dialog, so the receiver can close or
        // update it directly.
        cmtInputPassWordView.setOnInputPassWordListener(new CMTInputPassWordView.OnInputPassWordListener() {
            @Override
            public void onInputPassWordFinish(EditText errorView, String inputPassWord) {
                if (onDialogInputFinishListener != null) {
                    onDialogInputFinishListener.onDialogInputFinish(CashPwdDialog.this, inputPassWord);
                }
            }
        });
        // This must run after isSelect is set above, or the view would start out of step with the
        // field.
        iv_checkbox.setSelected(isSelect);
        this.setContentView(rootView);
        this.setCancelable(true);
        root_layout = (RelativeLayout) rootView.findViewById(R.id.root_layout);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @Override
    public void show() {
        // Clearing happens after the base show, so a reopened dialog never shows the previous
        // digits or text.
        super.show();
        cmtInputPassWordView.clearPwd();
        editText.setText("");
    }

    @Override
    public void show(AnimType animType) {
        // Same reset as show(), done in the other order; both inputs are still empty once the
        // method returns.
        super.show(animType);
        editText.setText("");
        cmtInputPassWordView.clearPwd();
    }

    @Override
    public void show(AnimType animType, int delaySecond) {
        // Also clears both inputs after the base call schedules the delayed show.
        super.show(animType, delaySecond);
        editText.setText("");
        cmtInputPassWordView.clearPwd();
    }

    /**
     * Any of the four listeners may stay null. Every dispatch checks for null, so an event with no
     * listener is simply ignored.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setOnDialogInputFinishListener(OnDialogInputFinishListener onDialogInputFinishListener) {
        this.onDialogInputFinishListener = onDialogInputFinishListener;
    }

    public void setOnDialogInputChangeListener(OnDialogInputChangeListener onDialogInputChangeListener) {
        this.onDialogInputChangeListener = onDialogInputChangeListener;
    }

    public void setOnCheckboxChangeListener(OnCheckboxChangeListener onCheckboxChangeListener) {
        this.onCheckboxChangeListener = onCheckboxChangeListener;
    }

    /**
     * 打开键盘
     */
    public void openKeybord() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current keyboard state, so calling it while the keyboard is
        // already up hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * 打开键盘，延迟200ms
     */
    public void openKeybordDelay() {
        // Posts to mHandler, which calls openKeybord after 200 ms. The message code 0 is not
        // checked.
        mHandler.sendEmptyMessageDelayed(0, 200);
    }

    /**
     * 关闭键盘
     */
    public void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the edit text's window token, so it hides the keyboard opened for this dialog's
        // window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The two panels have three possible states: both hidden, summary only, or password only. The
     * message line is controlled separately.
     */
    public void hideView() {
        investment_layout.setVisibility(View.GONE);
        input_pwd_layout.setVisibility(View.GONE);
    }

    public void showPwdView() {
        investment_layout.setVisibility(View.GONE);
        input_pwd_layout.setVisibility(View.VISIBLE);
    }

    public void showInvestmentView() {
        investment_layout.setVisibility(View.VISIBLE);
        input_pwd_layout.setVisibility(View.GONE);
    }

    public void showMessageView() {
        message_layout.setVisibility(View.VISIBLE);
    }

    public void hideMessageView() {
        message_layout.setVisibility(View.GONE);
    }

    /**
     * This Handler is created with no explicit Looper during construction, so it runs on the
     * thread that built the dialog.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            openKeybord();
        }
    };


    public CMTInputPassWordView getInputView() {
        return cmtInputPassWordView;
    }

    @Override
    public void onBackPressed() {
        // The base call cancels the dialog because it is cancelable. The panels are then left
        // hidden, so a caller must choose a panel again after the next show.
        super.onBackPressed();
        hideView();
        closeKeybord();
        CashPwdDialog.this.dismiss();
    }

    public TextView getMessageTextView() {
        return message_layout;
    }

    public TextView getAvailableAmountTextView() {
        return tv_available_amount;
    }

    public TextView getAmountView() {
        return tv_amount;
    }

    public TextView getPrincipalTextView() {
        return tv_principal_income;
    }

    public TextView getExperienceTextView() {
        return tv_experience_gold_income;
    }

    /**
     * Returns the container of the principal income row.
     */
    public View getExperienceLayout() {
        return principal_income_layout;
    }

    public View getExpectedReturnLayout() {
        return expected_return_layout;
    }

    public TextView getExpectedReturnView() {
        return tv_expected_return;
    }

    public View getInvestmentBtn() {
        return go_investment;
    }

    public View getCheckboxView() {
        return iv_checkbox;
    }

    public EditText getEditTextView() {
        return editText;
    }

    /**
     * Most branches only forward the click to onDialogClickListener. The checkbox, recharge and
     * agreement branches act on their own.
     */
    private final class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (R.id.go_investment == v.getId()) {
                if (onDialogClickListener != null) {
                    // The invest button maps to the right click, the back arrow to the left click,
                    // and the forget-password link to its own callback.
                    onDialogClickListener.onDialogRightClick(CashPwdDialog.this);
                }
            } else if (R.id.input_back == v.getId()) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onDialogLeftClick(CashPwdDialog.this);
                }
            } else if (R.id.forget_pwd == v.getId()) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onDialogForgetClick(CashPwdDialog.this);
                }
            } else if (R.id.iv_checkbox == v.getId()) {
                isSelect = !isSelect;
                if (onCheckboxChangeListener != null) {
                    // The listener receives the state after the toggle. isSelect starts true, so
                    // the first click reports false.
                    onCheckboxChangeListener.onCheckboxChange(isSelect);
                }
            } else if (R.id.recharge_layout == v.getId()) {
                // The keyboard is closed before dismiss while the edit text is still attached. The
                // recharge screen then gets a from_where extra equal to "ProductDetailsActivity".
                closeKeybord();
                CashPwdDialog.this.dismiss();
                Intent i = new Intent(context,RechargeActivity.class);
                i.putExtra("from_where", ProductDetailsActivity.class.getSimpleName());
                context.startActivity(i);
            }else if (R.id.tv_service_agreement == v.getId()){
                // Same close-then-dismiss order as the recharge branch, before the contract page
                // is opened.
                closeKeybord();
                CashPwdDialog.this.dismiss();
                JumpToWebView.getIntance(context).jumpToSeeContract("0","0");
            }
        }
    }


    /**
     * Only onTextChanged forwards anything. The other two callbacks do nothing.
     */
    private class InputValueWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (onDialogInputChangeListener != null) {
                // Passes the whole current text, not just the change: typing "5" after "10"
                // reports "105". The setText("") calls in the show methods also arrive here as an
                // empty string.
                onDialogInputChangeListener.onDialogInputChange(CashPwdDialog.this, s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Only hides the keyboard. The base call still decides whether an outside touch cancels
        // the dialog.
        if (isShowing() && shouldCloseOnTouch(getContext(), event)) {
            closeKeybord();
        }
        return super.onTouchEvent(event);
    }

    public boolean shouldCloseOnTouch(Context context, MotionEvent event) {
        // Limited to ACTION_DOWN so one outside gesture triggers at most one close. It also needs
        // an existing decor view, because isOutOfBounds measures it.
        return event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(context, event) && getWindow().peekDecorView() != null;
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // The touch slop widens the bounds. With a decor width of 1080 and a slop of 16, x = 1090
        // and x = -10 still count as inside, while x = 1097 is outside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * Called once CMTInputPassWordView reports the password as finished, with the entered password
     * as content.
     */
    public interface OnDialogInputFinishListener {

        void onDialogInputFinish(Dialog dialog, String content);
    }


    /**
     * Called on every text change of the amount field with its full current text.
     */
    public interface OnDialogInputChangeListener {

        void onDialogInputChange(Dialog dialog, String content);
    }

    /**
     * Receives the checkbox state after each toggle.
     */
    public interface OnCheckboxChangeListener {

        void onCheckboxChange(boolean isSelect);
    }
}
