/*
 * Counts down 60 seconds on a background thread, showing the remaining seconds on a send button.
 * onPreExecute disables the button. doInBackground publishes one value per second. onPostExecute
 * re-enables the button and restores the given label and the selected background.
 */
package com.talderex.congmingtou.util;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.widget.Button;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.app.CMTApplication;

public class VerifyDelayer extends AsyncTask<Void, Integer, Void> {
	
	private Button m_btnSend;
	private String m_szLabel;
	
	public VerifyDelayer(Button btnSend, String szLabel) {
		m_btnSend = btnSend;
		m_szLabel = szLabel;
		// Both arguments are required because every callback dereferences them.
		if (null == m_btnSend || null == m_szLabel) {
			throw new IllegalArgumentException("null parameter in VerifyDelayer");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		m_btnSend.setEnabled(false);
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		m_btnSend.setEnabled(true);
		m_btnSend.setText(m_szLabel);
		m_btnSend.setBackgroundDrawable(CMTApplication.getInstance().getResources().getDrawable(R.drawable.home_page_buy_seleted));
	}

	@Override
	protected Void doInBackground(Void... params) {
		for (int i=0; i<60; i++) {
			// Publishes 60 on the first pass and 1 on the last, so "0s" is never shown.
			publishProgress(60-i);
			SystemClock.sleep(1000);
		}

		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		
		m_btnSend.setText(values[0]+"s");
	}

}
