/*
 * Shows a bottom popup keypad for a six-digit numeric password, and the constructor displays it at
 * once. Grid taps push digits onto mNumberStack, and refreshNumberViews mirrors the stack into one
 * of three sets of six text views chosen by mInputType. When the sixth digit is entered, the
 * joined code is either checked by a network request or handed straight to the callback. The digit
 * views live in the popup's own layout or, when a LinearLayout is passed, in that outer layout. A
 * correct code calls onSuccess and dismisses the popup; a wrong code or a failed request clears
 * the input.
 */
package com.talderex.congmingtou.view.passwordview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.mine.DealPassWordActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入六位数字密码的支付密码弹窗
 * 点击忘记交易密码按钮 弹出修改交易密码界面
 */
public class PassValitationPopwindow extends PopupWindow implements
        View.OnClickListener,AdapterView.OnItemClickListener {

    /**
     * Number of digits in a complete code: onItemClick stops accepting digits once the stack
     * reaches it, and completion fires exactly when it is reached.
     */
    private static final int NUMBER_COUNT = 6;
    /**
     * Grid positions of the special keys: 9 is the clear key, which onItemClick ignores, 10 enters
     * zero and 11 deletes; positions 0 to 8 enter digits 1 to 9.
     */
    private static final int NUMBER_BUTTON_CLEAR = 9;
    private static final int NUMBER_BUTTON_ZERO = 10;
    private static final int NUMBER_BUTTON_DELETE = 11;
    private static final String PASSWORD_NUMBER_SYMBOL = "●";
    /**
     * Entered digits in input order, oldest at the bottom; its size, 0 to 6, decides how many
     * slots show a dot.
     */
    private Stack<Integer> mNumberStack;
    /**
     * Slots in the popup's own layout, read by refreshNumberViews when mInputType is 0.
     */
    private List<TextView> mNumberViewList;
    /**
     * Slots taken from the outer layout ll for input types 1 and 4.
     */
    private List<TextView> mNumberViewList1 = new ArrayList<>();
    /**
     * Slots taken from ll for every other input type.
     */
    private List<TextView> mNumberViewList2 = new ArrayList<>();
    private OnInputNumberCodeCallback mCallback;
    /**
     * Never changed in this class, so slots always show the dot rather than the digit.
     */
    private boolean mIsPassword = true;
    private Context mContext;
    private NumberAdapter mNumberAdapter;
    private View mMenuView;
    private TextView mNumber1TextView;
    private TextView mNumber2TextView;
    private TextView mNumber3TextView;
    private TextView mNumber4TextView;
    private TextView mNumber5TextView;
    private TextView mNumber6TextView;
    private TextView forget_dealpassword;
    private ExpandGridView mNumbersGridView;
    private ImageView ivLeft;
    private TextView tvTitle;
    private int mInputType;//0 和 4 输入完成后请求接口验证密码，其余直接回调
    private int type = 1;
    private View view;
    private LinearLayout ll;
    boolean show;

    /**
     * Leaves the keypad, views and stack unset; only the other constructor builds and shows the
     * popup.
     */
    public PassValitationPopwindow() {
    }

    /**
     * Builds the keypad, binds the six digit slots and shows the popup, so creating an instance is
     * what displays it. inputType picks both the slot set and whether the finished code is
     * verified over the network; show only matters when ll is given, where it toggles the
     * forgot-password link.
     */
    @SuppressLint("InflateParams")
    public PassValitationPopwindow(final Context context, int type,View view,
                                   OnInputNumberCodeCallback callback,int inputType,LinearLayout ll,final boolean show) {

        super(context);
        mInputType = inputType;
        mContext = context;
        this.show = show;
        this.type = type;
        mCallback = callback;
        this.view = view;
        this.ll = ll;
        mNumberStack = new Stack<Integer>();
        mNumberViewList = new ArrayList<TextView>();
        mNumberAdapter = new NumberAdapter(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_view, null);

        // 忘记交易密码
        forget_dealpassword = (TextView) mMenuView.findViewById(R.id.forget_dealpassword);
        // Opens DealPassWordActivity with the type extra 忘记 so the user can reset the trading
        // password; this popup is not dismissed here.
        forget_dealpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, DealPassWordActivity.class);
                intent.putExtra("type","忘记");
                context.startActivity(intent);
            }
        });

        // With an outer layout, the digits appear in ll and the popup shows only the keypad,
        // hiding its own title bar.
        if (ll != null) {
            mMenuView.findViewById(R.id.input_code_numbers_layout).setVisibility(View.VISIBLE);
            mMenuView.findViewById(R.id.pop_top_layout).setVisibility(View.GONE);
            if (show){
                forget_dealpassword.setVisibility(View.VISIBLE);
            }else {
                forget_dealpassword.setVisibility(View.GONE);
            }
            // Types 1 and 4 use the textView1 slots of ll, matching the branch in
            // refreshNumberViews; all other types use the textView2 slots.
            if (inputType !=1 && inputType !=4){
                mNumber1TextView = (TextView) ll.findViewById(R.id.number_1_textView2);
                mNumber2TextView = (TextView) ll.findViewById(R.id.number_2_textView2);
                mNumber3TextView = (TextView) ll.findViewById(R.id.number_3_textView2);
                mNumber4TextView = (TextView) ll.findViewById(R.id.number_4_textView2);
                mNumber5TextView = (TextView) ll.findViewById(R.id.number_5_textView2);
                mNumber6TextView = (TextView) ll.findViewById(R.id.number_6_textView2);
                mNumberViewList2.add(mNumber1TextView);
                mNumberViewList2.add(mNumber2TextView);
                mNumberViewList2.add(mNumber3TextView);
                mNumberViewList2.add(mNumber4TextView);
                mNumberViewList2.add(mNumber5TextView);
                mNumberViewList2.add(mNumber6TextView);
            }else {
                mNumber1TextView = (TextView) ll.findViewById(R.id.number_1_textView1);
                mNumber2TextView = (TextView) ll.findViewById(R.id.number_2_textView1);
                mNumber3TextView = (TextView) ll.findViewById(R.id.number_3_textView1);
                mNumber4TextView = (TextView) ll.findViewById(R.id.number_4_textView1);
                mNumber5TextView = (TextView) ll.findViewById(R.id.number_5_textView1);
                mNumber6TextView = (TextView) ll.findViewById(R.id.number_6_textView1);
                mNumberViewList1.add(mNumber1TextView);
                mNumberViewList1.add(mNumber2TextView);
                mNumberViewList1.add(mNumber3TextView);
                mNumberViewList1.add(mNumber4TextView);
                mNumberViewList1.add(mNumber5TextView);
                mNumberViewList1.add(mNumber6TextView);
            }
        }else {
            // Without ll, the popup's own slots, title and close icon are used.
            mNumber1TextView = (TextView) mMenuView.findViewById(R.id.number_1_textView);
            mNumber2TextView = (TextView) mMenuView.findViewById(R.id.number_2_textView);
            mNumber3TextView = (TextView) mMenuView.findViewById(R.id.number_3_textView);
            mNumber4TextView = (TextView) mMenuView.findViewById(R.id.number_4_textView);
            mNumber5TextView = (TextView) mMenuView.findViewById(R.id.number_5_textView);
            mNumber6TextView = (TextView) mMenuView.findViewById(R.id.number_6_textView);
            ivLeft = (ImageView) mMenuView.findViewById(R.id.iv_pop_dismiss);
            tvTitle = (TextView) mMenuView.findViewById(R.id.tv_pop_title);
            mNumberViewList.add(mNumber1TextView);
            mNumberViewList.add(mNumber2TextView);
            mNumberViewList.add(mNumber3TextView);
            mNumberViewList.add(mNumber4TextView);
            mNumberViewList.add(mNumber5TextView);
            tvTitle.setText("输入密码");
            ivLeft.setOnClickListener(this);
        }
        // Runs after both branches, so mNumberViewList always gets the sixth view; when ll is null
        // this completes the six popup slots.
        mNumberViewList.add(mNumber6TextView);
        mNumbersGridView = (ExpandGridView) mMenuView.findViewById(R.id.numbers_gridView);
        mNumbersGridView.setAdapter(mNumberAdapter);
        // Item positions from this grid drive onItemClick, so the adapter's key order must match
        // the NUMBER_BUTTON constants.
        mNumbersGridView.setOnItemClickListener(this);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        if (mInputType ==0){
            // Type 0 gets a translucent dark backdrop behind the keypad; other types get a
            // transparent one.
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            this.setBackgroundDrawable(dw);
        }else {
            this.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        }

        // Anchored to the bottom centre of view's window; view must already be attached, because
        // this runs inside the constructor.
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Top edge of pop_layout within mMenuView; a finger lifted above it, outside the
                // keypad panel, dismisses the popup.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true keeps the gesture, so the later ACTION_UP is delivered to this
                // listener.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close icon reaches here; it is registered only when ll is null.
        switch (v.getId()) {
            case R.id.iv_pop_dismiss:
                dismiss();
                break;
        }

    }

    // 点击数字时，添加到堆栈，并刷新视图
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The clear key is ignored. Delete is checked before the full-stack test, so it still
        // works with six digits entered; any other key is dropped once six are in.
        if (position != NUMBER_BUTTON_CLEAR) {
            if (position == NUMBER_BUTTON_DELETE) {
                deleteNumber();
            } else if (mNumberStack.size() == NUMBER_COUNT) {
                return;
            } else if (position == NUMBER_BUTTON_ZERO) {
                mNumberStack.push(0);
            } else {
                // Positions 0 to 8 map to digits 1 to 9; for example, position 4 pushes 5.
                mNumberStack.push(position + 1);
            }
            // Refresh runs after every accepted key, delete included, before completion is
            // checked.
            refreshNumberViews(mNumberStack);
            // Reached only by the push that makes six digits. Example: taps at positions 0, 1, 2,
            // 10, 4, 5 stack 1, 2, 3, 0, 5, 6, and iterating the Stack from bottom to top yields
            // the code 123056.
            if (mNumberStack.size() == NUMBER_COUNT) {
                StringBuilder code = new StringBuilder();
                for (int number : mNumberStack) {
                    code.append(number);
                }
                if (mInputType ==0 || mInputType ==4){
                    validation(code.toString());
                }else {
                    // mCallback must be non-null here and in validation; the constructor does not
                    // check it.
                    mCallback.onSuccess(code.toString());
                    dismiss();
                }

            }
        }
    }

    /**
     * Sends the user's number and the code in one URL suffix, the number, a hyphen, then the code.
     * The stack stays full while the request is pending, so digit taps are ignored until the
     * result clears or dismisses.
     */
    private void validation(String code) {
        OkHttpUtils
                .get()
                .url(CMTConstant.confirmPassword+ UserUtils.getNumber()+"-"+code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request clears all six digits so the user can retry.
                        clearnNumber();
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("验证交易密码",response);

                        try {
                            JSONObject jb = new JSONObject(response);
                            // Success needs status 1 and right 1; status 1 with any other right
                            // value means a wrong password.
                            if (jb.getString("status").equals("1")) {
                                if (jb.getString("right").equals("1")){
                                    mCallback.onSuccess(code);
                                    dismiss();
                                }else {
                                    clearnNumber();
                                    Toast.makeText(mContext, "验证失败,请重新验证", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                clearnNumber();
                                // The server's msg is shown unless it is the literal success; the
                                // input is cleared either way.
                                if (!jb.getString("msg").equals("success")) {
                                    Toast.makeText(mContext, jb.getString("msg"), Toast.LENGTH_LONG).show();
                                }
                            }

                        } catch (JSONException e) {
                            // On an unparsable response nothing is cleared or dismissed, so the
                            // six digits remain and only delete changes the input.
                            e.printStackTrace();

                        }
                    }
                });

    }

    // 清除所有数字
    public void clearnNumber() {
        // Clearing also refreshes, so every slot shows empty text.
        mNumberStack.clear();
        refreshNumberViews(mNumberStack);
    }

    // 删除一个数字
    public void deleteNumber() {
        // Does not refresh by itself; onItemClick refreshes right after calling this. The size
        // check always holds, because pushes stop at six.
        if (!mNumberStack.empty()) {
            if (mNumberStack.size() <= NUMBER_COUNT) {
                mNumberStack.pop();
            }
        }
    }

    /**
     * 刷新视图，如果是密码类型，视图显示为圆点，反之显示对应数字
     *
     * @param numberList
     */
    public void refreshNumberViews(Stack<Integer> numberList) {
        // Each slot index a shows a dot if a digit exists at that position, else empty text; with
        // 3 digits entered, slots 0 to 2 show dots and 3 to 5 are blank. The list chosen mirrors
        // the constructor's binding for mInputType.
        if (mInputType ==0) {
            for (int a = 0, length = mNumberViewList.size(); a < length; a++) {
                if (a < numberList.size()) {
                    if (mIsPassword) {
                        mNumberViewList.get(a).setText(PASSWORD_NUMBER_SYMBOL);
                    } else {
                        mNumberViewList.get(a).setText(String.valueOf(numberList.get(a)));
                    }
                } else {
                    mNumberViewList.get(a).setText("");
                }
            }
        }else if (mInputType ==1 || mInputType ==4) {
            for (int a = 0, length = mNumberViewList1.size(); a < length; a++) {
                if (a < numberList.size()) {
                    if (mIsPassword) {
                        mNumberViewList1.get(a).setText(PASSWORD_NUMBER_SYMBOL);
                    } else {
                        mNumberViewList1.get(a).setText(String.valueOf(numberList.get(a)));
                    }
                } else {
                    mNumberViewList1.get(a).setText("");
                }
            }
        }else {
            for (int a = 0, length = mNumberViewList2.size(); a < length; a++) {
                if (a < numberList.size()) {
                    if (mIsPassword) {
                        mNumberViewList2.get(a).setText(PASSWORD_NUMBER_SYMBOL);
                    } else {
                        mNumberViewList2.get(a).setText(String.valueOf(numberList.get(a)));
                    }
                } else {
                    mNumberViewList2.get(a).setText("");
                }
            }
        }
    }


    // 完成输入之后的回调
    public interface OnInputNumberCodeCallback {
        /**
         * Receives the six-digit code; for types 0 and 4 this happens only after the server
         * confirmed it, and the popup is dismissed right after.
         */
        void onSuccess(String code);
    }

}
