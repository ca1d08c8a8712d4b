/*
 * Drives the account screens under Robolectric against the PlatformServer that GameTestBase
 * starts. Each test opens UserLoginActivity through bridge.doLogin, types into fields and clicks
 * buttons, then polls with waitFor while the network threads answer. Results are read from toasts,
 * the bridge's user fields, printed() console text, and the server's users and smsCodes maps. Two
 * tests point the platform.url property at broken addresses for a while and restore it in finally,
 * so later tests still reach the server.
 */
package com.tencent.tmgp.lnqp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsaren.sdk.activity.UserFindPassActivity;
import com.belsaren.sdk.activity.UserLoginActivity;
import com.belsaren.sdk.activity.UserRegisteActivity;
import com.belsaren.sdk.activity.WebViewActivity;
import com.belsaren.sdk.tools.NetCallback;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import platformserver.PlatformServer;

/** Login, register and find password, through doLogin and the screens' own buttons. */
public class AccountTest extends GameTestBase {
	@Test
	public void loginFillsTheBridgeAndTheScreenRemembersTheUser() throws Exception {
		// logIn makes a user with password "secret" and returns only after the login screen has
		// finished.
		PlatformServer.User user = logIn();
		assertEquals(user.nickName, bridge.getUserName());
		// The user id comes back as a string, so the expected value is built the same way.
		assertEquals("" + user.userId, bridge.getUserKey());
		assertEquals(user.headImg, bridge.getUserFaceUrl());
		assertTrue(printed().contains("native OnJavaLoginSuccess"));

		// A second login screen opened after success must already hold the name and password from
		// the first login.
		UserLoginActivity again = openLogin();
		assertEquals(user.userName, text(again, R.id.login_name));
		assertEquals("secret", text(again, R.id.login_password));
		ImageView logo = (ImageView) again.findViewById(R.id.app_logo);
		// The logo loads off the main thread, so the test polls until the ImageView has a drawable
		// before it reads the bitmap's width.
		waitFor(() -> logo.getDrawable() != null);
		assertEquals(48, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void emptyNameOrPasswordIsRefusedBeforeAnyRequest() {
		UserLoginActivity login = openLogin();
		// With both fields empty, the name warning comes first; the password warning only appears
		// once a name is typed.
		login.findViewById(R.id.login_login).performClick();
		assertEquals(login.getString(R.string.warn_no_name), ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_name, "13900000000");
		login.findViewById(R.id.login_login).performClick();
		assertEquals(login.getString(R.string.warn_no_password), ShadowToast.getTextOfLatestToast());
		// No dialog was shown at all, so neither click got as far as a request.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aFailedLoginIsReportedAndLeavesTheScreenUsable() throws Exception {
		PlatformServer.User user = newUser("secret");
		final UserLoginActivity login = openLogin();
		type(login, R.id.login_name, user.userName);
		type(login, R.id.login_password, "wrong");
		login.findViewById(R.id.login_login).performClick();
		// The server's error text arrives later on a network thread, so the test polls for it,
		// then checks that the screen stayed open.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());

		type(login, R.id.login_password, "secret");
		String url = System.getProperty("platform.url");
		// No server at all, then a server that answers with something that is not JSON.
		try {
			for (String broken : new String[] { closedPort(), url + "Upload/logo.png?" }) {
				System.setProperty("platform.url", broken);
				login.findViewById(R.id.login_login).performClick();
				// The progress dialog closing marks the end of the request, whichever way it
				// failed.
				waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
				// Both a refused connection and a body that is not JSON must end in the same
				// network-error toast.
				assertEquals("网络异常，请您检查网络", ShadowToast.getTextOfLatestToast());
			}
		} finally {
			// This is restored in finally so that a failed assertion cannot leave later tests
			// pointing at a dead url.
			System.setProperty("platform.url", url);
		}
		// With the url back, the same screen still logs in, which shows the failures left it
		// usable.
		login.findViewById(R.id.login_login).performClick();
		waitFor(() -> login.isFinishing());
	}

	@Test
	public void netCallbackPostsChineseAndOutlivesAFailedRequest() throws Exception {
		NetCallback<Object> call = new NetCallback<Object>();
		// The server holding an SMS code under exactly this non-ASCII phone value shows that the
		// characters survived posting.
		call.post("Api/SMS/register", Arrays.<NameValuePair>asList(new BasicNameValuePair("phone", "一三九")));
		assertTrue(server.smsCodes.containsKey("一三九"));

		String url = System.getProperty("platform.url");
		System.setProperty("platform.url", closedPort());
		try {
			call.url("Api/Init/init");
			call.params(Arrays.<NameValuePair>asList());
			// run() against a closed port must return without throwing; reaching the end of the
			// test is the check.
			call.run();
		} finally {
			System.setProperty("platform.url", url);
		}
	}

	@Test
	public void backTwiceExitsTheGame() {
		UserLoginActivity login = openLogin();
		// The first back press must not finish the game; the second finishes it and kills the
		// process, which ShadowProcess records instead of ending the JVM.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(game.isFinishing());
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void registerAfterGettingACodeLogsTheUserInAndClosesBothScreens() throws Exception {
		final UserLoginActivity login = openLogin();
		login.findViewById(R.id.login_register).performClick();
		final UserRegisteActivity register = started(login, UserRegisteActivity.class);
		final String phone = "13700000001";
		type(register, R.id.register_name, phone);
		register.findViewById(R.id.register_codeget).performClick();
		// Both conditions must hold, because the code is stored by a network thread while the
		// button text changes on the main looper.
		waitFor(() -> server.smsCodes.containsKey(phone) && text(register, R.id.register_codeget).endsWith("(59)"));

		type(register, R.id.register_code, server.smsCodes.get(phone));
		type(register, R.id.register_password, "pass1");
		register.findViewById(R.id.register_regist).performClick();
		waitFor(() -> register.isFinishing());
		assertEquals(phone, bridge.getUserName());
		assertEquals("pass1", server.users.get(phone).password);
		// The two activities were built separately, so the register screen's result code and
		// intent are handed to the login screen by hand; the login screen finishing shows it
		// reacts to them.
		shadowOf(login).receiveResult(lastStarted, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
		assertTrue(login.isFinishing());
	}

	@Test
	public void agreeToggleBlocksRegisteringAndTheLinkOpensTheAgreement() {
		UserLoginActivity login = openLogin();
		login.findViewById(R.id.login_register).performClick();
		UserRegisteActivity register = started(login, UserRegisteActivity.class);
		ImageView agree = (ImageView) register.findViewById(R.id.register_agree);
		// One click unchecks the box and the next checks it again; the drawable's resource id
		// shows which state is on screen.
		agree.performClick();
		assertEquals(R.drawable.accsessory_checkno, shadowOf(agree.getDrawable()).getCreatedFromResId());
		register.findViewById(R.id.register_regist).performClick();
		assertEquals(register.getString(R.string.register_agree_noempty), ShadowToast.getTextOfLatestToast());
		agree.performClick();
		assertEquals(R.drawable.accsessory_check, shadowOf(agree.getDrawable()).getCreatedFromResId());

		register.findViewById(R.id.register_nineshop).performClick();
		started(register, WebViewActivity.class);
		// The agreement link opens WebViewActivity with a weburl ending in the agreement page's
		// path.
		assertTrue(lastStarted.getStringExtra("weburl").endsWith("Static/register_agreement.html"));
	}

	@Test
	public void findPasswordChecksItsFieldsThenSavesTheNewPassword() throws Exception {
		final PlatformServer.User user = newUser("old");
		UserLoginActivity login = openLogin();
		login.findViewById(R.id.login_findpass).performClick();
		final UserFindPassActivity find = started(login, UserFindPassActivity.class);
		// With the phone field empty, asking for a code is refused with a toast.
		find.findViewById(R.id.pass_codeget).performClick();
		assertEquals(find.getString(R.string.warn_no_phone), ShadowToast.getTextOfLatestToast());

		type(find, R.id.pass_name, user.userName);
		// newUser names each user by a phone number, so the name and phone fields get the same
		// value.
		type(find, R.id.pass_phone, user.userName);
		find.findViewById(R.id.pass_codeget).performClick();
		waitFor(() -> server.smsCodes.containsKey(user.userName));
		// With no code typed, finishing is refused even though the server has already issued one.
		find.findViewById(R.id.pass_finish).performClick();
		assertEquals(find.getString(R.string.warn_no_code), ShadowToast.getTextOfLatestToast());

		type(find, R.id.pass_code, server.smsCodes.get(user.userName));
		type(find, R.id.pass_new1, "new");
		find.findViewById(R.id.pass_finish).performClick();
		waitFor(() -> find.isFinishing());
		assertEquals("找回密码成功，请重新登录", ShadowToast.getTextOfLatestToast());
		// The server's user object is changed in place, and the new password is also written to
		// the userInfo preferences under "pass".
		assertEquals("new", user.password);
		assertEquals("new", find.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("pass", ""));
	}

	private static String closedPort() throws IOException {
		// Binding port 0 gets a free port from the OS; closing the socket right away leaves
		// nothing listening there, so connections are refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			return "http://localhost:" + socket.getLocalPort() + "/";
		}
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
