/*
 * Entry box for a six-character payment password. An EditText in the inflated layout receives
 * input, and this view, as its TextWatcher, mirrors each character into six slots. Each slot shows
 * either a dot view or the plain character. When the text reaches six characters, the listener
 * receives the EditText and its text. setShowPsw switches the display mode for characters already
 * entered. clearPwd empties both the field and the slots.
 */
package com.talderex.congmingtou.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;

import java.util.ArrayList;

/**
 * 自定义输入支付密码view
 *
 */

public class CMTInputPassWordView extends LinearLayout implements TextWatcher {
	private ArrayList<View> pointViews;
	private ArrayList<TextView> textViews;
	private EditText editText;
	private OnInputPassWordListener onInputPassWordListener;
	/**
	 * Length of the current input, kept so setShowPsw only updates filled slots.
	 */
	private int length;
	
	/**
	 * true  明文显示
	 * false 密文显示
	 */
	private boolean isShowPsw = false;

	public CMTInputPassWordView(Context context) {
		super(context);
		init();
	}

	public CMTInputPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CMTInputPassWordView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		View view = View.inflate(getContext(), R.layout.input_password_view, null);
		addView(view);
		editText = (EditText) view.findViewById(R.id.edittext);
		editText.addTextChangedListener(this);
		pointViews = new ArrayList<View>();
		textViews = new ArrayList<TextView>();
		// 利用R.id.class进行反射拿到对象的属性.
		for (int i = 0; i < 6; i++) {
			try {
				// 根据i拼凑R.id对应的id的名称
				int id = R.id.class.getField("iv_set_pwd_" + i).getInt(null);
				int tvId = R.id.class.getField("tv_set_pwd_" + i).getInt(null);
				// 这些id对应的View添加到集合当中
				pointViews.add(findViewById(id));
				textViews.add((TextView) findViewById(tvId));
			} catch (Exception e) {
				e.printStackTrace();
				break; // 出异常的时候直接break.
			}
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		char[] charArray = s.toString().toCharArray();
		length = charArray.length;
		// The listener fires before the slots are updated. It fires on every change that leaves
		// exactly six characters, not just the first.
		if (length == 6 && onInputPassWordListener != null) {
			onInputPassWordListener.onInputPassWordFinish(editText, editText.getText().toString()); 
		}
		// 让pointView显示.
		for (int i = 0; i < length; i++) {
			// Every filled slot gets its character even in dot mode, so setShowPsw can reveal it
			// without rereading the text.
			textViews.get(i).setText(charArray[i]+"");
			if (isShowPsw) {
				textViews.get(i).setVisibility(View.VISIBLE);
				pointViews.get(i).setVisibility(View.INVISIBLE);
			}else {
				textViews.get(i).setVisibility(View.INVISIBLE);
				pointViews.get(i).setVisibility(View.VISIBLE);
			}
		}

		// 多余的显示INVISIBLE.
		for (int i = length; i < pointViews.size(); i++) {
			pointViews.get(i).setVisibility(View.INVISIBLE);
			textViews.get(i).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
	
	/**
	 * 显示密码开关
	 * @param flag
	 */
	public void setShowPsw(boolean flag){
		this.isShowPsw = flag;
		for(int i = 0; i < length; i++){
			if (flag) {
				textViews.get(i).setVisibility(View.VISIBLE);
				pointViews.get(i).setVisibility(View.INVISIBLE);
			}else {
				textViews.get(i).setVisibility(View.INVISIBLE);
				pointViews.get(i).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 设置监听
	 * 
	 * @param onInputPassWordListener
	 */
	public void setOnInputPassWordListener(
			OnInputPassWordListener onInputPassWordListener) {
		this.onInputPassWordListener = onInputPassWordListener;
	}

	/**密码输入监听器接口
	 *
	 */
	public interface OnInputPassWordListener {
		void onInputPassWordFinish(EditText editText ,String text);
	}
	
	/**
	 * 清空密码
	 */
	public void clearPwd(){
		// Clearing the field triggers onTextChanged with length 0, which hides all slots. The loop
		// also blanks the stored characters so none can be revealed later.
		editText.setText("");
		for(int i = 0, len = textViews.size(); i < len; i++){
			textViews.get(i).setText("");
			pointViews.get(i).setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 获取焦点
	 */
	public void requestView(){
		// Focuses the EditText so typed input reaches it.
		editText.requestFocus();
	}
}
