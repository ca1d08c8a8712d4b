/*
 * Stand-in for the Alipay SDK (not served under this name): the payment call only. It answers
 * unpaid ("6001", cancelled by the user) unless a test's own call has set it to answer paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean answerPaid = false;

	public PayTask(Activity activity) {
	}

	/** For tests only. */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	/** Blocks like the real call, so it must run off the UI thread. */
	public String pay(String orderInfo, boolean showLoading) {
		String status = answerPaid ? "9000" : "6001";
		return "resultStatus={" + status + "};memo={};result={" + orderInfo + "}";
	}
}
