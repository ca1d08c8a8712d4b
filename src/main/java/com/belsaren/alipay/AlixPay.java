/*
 * Builds an Alipay order string from the arguments to pay(), runs PayTask on a new thread so the
 * UI thread is not held, and posts the raw result to mHandler. mHandler is bound to the looper of
 * the thread that constructs AlixPay, so the object must be built on the UI thread. Only a result
 * with status 9000 reaches the game's OnPaySuccess.
 */
package com.belsaren.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.belsaren.sdk.Data;

/**
 * Hands an order to Alipay off the UI thread and reports the answer on the UI thread.
 */
public class AlixPay {
	private Activity mActivity;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			// A null result and any status other than 9000 both go to the else branch, and the
			// game gets no callback.
			if (result != null && result.startsWith("resultStatus={9000}")) {
				Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
				// Data.payresult is passed as it stands, because nothing in this class sets it.
				Data.getCallback().OnPaySuccess(Data.payresult);
			} else {
				Toast.makeText(mActivity, "支付未完成", Toast.LENGTH_SHORT).show();
			}
		}
	};

	public AlixPay(Activity activity) {
		mActivity = activity;
	}

	public void pay(String subject, String body, String price, String orderSn, String notifyUrl) {
		final String orderInfo = "out_trade_no=\"" + orderSn + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + price + "\"&notify_url=\"" + notifyUrl + "\"";
		new Thread(new Runnable() {
			public void run() {
				String result = new PayTask(mActivity).pay(orderInfo, true);
				// The what value of 0 is never read, and obj carries the result string to
				// handleMessage.
				mHandler.sendMessage(mHandler.obtainMessage(0, result));
			}
		}).start();
	}
}
