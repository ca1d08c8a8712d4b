package com.tencent.tmgp.lnqp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Base64;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belsaren.sdk.activity.UserPayActivity;
import com.belsaren.sdk.activity.WebViewActivity;
import com.belsaren.sdk.component.PaymentCell;
import com.belsaren.sdk.model.ProtocolConst;
import com.belsaren.sdk.tools.MyDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platformserver.PlatformServer;

/** Pay, started by doPay after login, through each pay type's route. */
public class PayTest extends GameTestBase {
	/**
	 * The running test's logged-in user. openPay passes its id to doPay and order() matches orders
	 * on it, so each test sets it before calling either.
	 */
	private PlatformServer.User user;

	/**
	 * PayTask's answer and ProtocolConst.Web_IsLine are static and outlive a test, so this
	 * restores the unpaid answer and the value 3 that tests without their own setting run with.
	 */
	@After
	public void reset() {
		PayTask.setAnswerPaid(false);
		ProtocolConst.Web_IsLine = 3;
	}

	@Test
	public void payOrdersWithTheGamesDataAndAlipayAnswersUnpaid() throws Exception {
		user = logIn();
		bridge.doPay(3, 6, user.userId, 4900, 1, 0, 2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The pay screen must not open from this call, even after the main looper has run all it
		// holds. The call in openPay, which differs only in the fourth argument (10 instead of
		// 4900), does open it.
		assertNull(shadowOf(game).getNextStartedActivity());

		UserPayActivity pay = openPay();
		assertEquals(user.userName, ((TextView) pay.findViewById(R.id.user_pay_id)).getText().toString());
		// The screen shows the user name and takes the amount from the second doPay argument, so 6
		// gives "6 元".
		assertEquals("6 元", ((TextView) pay.findViewById(R.id.user_pay_money)).getText().toString());
		final JSONObject order = choose(pay, "支付宝");
		String data = "userid=" + user.userId + "&goodsid=3&appid=10&category=1&thencoin=0&cltver=2";
		// cpParam is the Base64 of the game's data without line breaks, built from openPay's
		// doPay(3, 6, id, 10, 1, 0, 2): goodsid comes from the first argument, appid from the
		// fourth, and category, thencoin and cltver from the last three.
		assertEquals(Base64.encodeToString(data.getBytes(), Base64.NO_WRAP), order.getString("cpParam"));
		// Both the goods name and the price come from the 6 in the second argument.
		assertEquals("6元充值卡", order.getString("goodsName"));
		assertEquals("6", order.getString("goodsPrice"));
		// PayTask answers "6001" unless a test sets it otherwise, and the app reports that as
		// unfinished. The toast comes only after the blocking pay call returns, so the test waits
		// for it.
		waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void alipayPaidReportsSuccess() throws Exception {
		// This is set before the flow starts so that the stub answers "9000", which the app
		// reports as paid.
		PayTask.setAnswerPaid(true);
		user = logIn();
		choose(openPay(), "支付宝");
		waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void yeepayOpensTheOrdersPageAndReturningEndsThePay() throws Exception {
		user = logIn();
		UserPayActivity pay = openPay();
		JSONObject order = choose(pay, "易宝支付");
		// The web page starts only after the server's order reply arrives, so the test waits for a
		// started activity before taking it.
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		started(pay, WebViewActivity.class);
		// The server builds callbackUrl as its base URL plus Pay/<payType>?orderSn=<orderSn>, and
		// the app must open that address unchanged.
		assertEquals(order.getString("callbackUrl"), lastStarted.getStringExtra("weburl"));
		// Returning RESULT_OK from the web page must both show the done toast and finish the pay
		// screen.
		shadowOf(pay).receiveResult(lastStarted, Activity.RESULT_OK, null);
		assertEquals("支付操作完成", ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());
	}

	@Test
	public void pellevelOpensTheVerifyPageWithItsTitle() throws Exception {
		// This is set before login so that the whole flow runs with Web_IsLine 2; reset() restores
		// it to 3.
		ProtocolConst.Web_IsLine = 2;
		user = logIn();
		UserPayActivity pay = openPay();
		JSONObject order = choose(pay, "乐聪支付");
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		WebViewActivity web = started(pay, WebViewActivity.class);
		// On this route the page is the verify address for the order's orderSn, and the web screen
		// takes the title "示例支付".
		assertTrue(lastStarted.getStringExtra("weburl").endsWith("sst/verifySSPay.php?orderSn=" + order.getString("orderSn")));
		assertEquals("示例支付", web.getTitle().toString());
	}

	@Test
	public void wxPaySendsThePayRequestToWeChat() throws Exception {
		installWeChat();
		// sent is a static list that keeps requests from earlier tests, so it is emptied first and
		// get(0) below is this test's request.
		WXAPIFactory.sent.clear();
		user = logIn();
		JSONObject order = choose(openPay(), "微信支付");
		waitFor(() -> !WXAPIFactory.sent.isEmpty());
		PayReq req = (PayReq) WXAPIFactory.sent.get(0);
		// Both fields come from the server's getSign answer: appId is wxAppId, and prepayId is
		// "wx" followed by the orderSn.
		assertEquals(server.wxAppId, req.appId);
		assertEquals("wx" + order.getString("orderSn"), req.prepayId);
	}

	@Test
	public void wxPayWithoutWeChatShowsTheDialogWhoseButtonClosesThePay() throws Exception {
		// There is no installWeChat here, so the WeChat check fails and the app shows a MyDialog
		// instead of sending. Tapping its positive button must finish the pay screen.
		user = logIn();
		UserPayActivity pay = openPay();
		choose(pay, "微信支付");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog);
		((MyDialog) ShadowDialog.getLatestDialog()).positive.performClick();
		assertTrue(pay.isFinishing());
	}

	/**
	 * Starts pay for goods 3 at price 6 for this test's user. It then waits until the pay type
	 * list, which fills from the server's payTypeList answer, has at least one cell.
	 */
	private UserPayActivity openPay() throws Exception {
		bridge.doPay(3, 6, user.userId, 10, 1, 0, 2);
		final UserPayActivity pay = started(game, UserPayActivity.class);
		waitFor(() -> ((LinearLayout) pay.findViewById(R.id.payment_list)).getChildCount() > 0);
		return pay;
	}

	/** Taps the pay type with this title and returns the order the server made for it. */
	private JSONObject choose(UserPayActivity pay, String title) throws Exception {
		// Every cell whose title matches is clicked, with no break. A title with no match clicks
		// nothing and leaves waitFor waiting for an order.
		LinearLayout list = (LinearLayout) pay.findViewById(R.id.payment_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			PaymentCell cell = (PaymentCell) list.getChildAt(i);
			if (cell.payment_item_name.getText().toString().equals(title))
				cell.payment_item_layout.performClick();
		}
		// The click sends an order request to the server, so the order shows up in server.orders
		// only later.
		waitFor(() -> order() != null);
		return order();
	}

	/** The order of this test's user; each test orders once. */
	private JSONObject order() throws Exception {
		// server.orders is a ConcurrentHashMap filled on the server's thread, so it can be
		// iterated while requests arrive. Its iteration order is undefined, which is why each test
		// must order once for the match to be right. The method returns null until the order
		// exists.
		for (JSONObject order : server.orders.values())
			if (order.getInt("userId") == user.userId)
				return order;
		return null;
	}
}
