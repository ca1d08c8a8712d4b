package com.tencent.tmgp.lnqp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.belsaren.sdk.Data;
import com.belsaren.sdk.activity.UserLoginActivity;
import com.mt.api.CNGameBase;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platformserver.PlatformServer;

/**
 * Starts the platform server stand-in once, then QPLiaoNing by its launcher intent before each
 * test, and keeps what the native stand-in prints.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected static PlatformServer server;
	protected QPLiaoNing game;
	protected CNGameBase bridge;
	private static int users = 0;
	/** The intent of the last activity that started() opened. */
	protected Intent lastStarted;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream console;

	@Before
	public void startGame() throws Exception {
		if (server == null) {
			server = new PlatformServer();
			System.setProperty("platform.url", server.start());
		}
		console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				printed.write(b);
				console.write(b);
			}
		}, true));
		launch();
	}

	/** Opens QPLiaoNing by its launcher intent and waits for the init answer. */
	protected void launch() throws Exception {
		Data.setServicePhone(null);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		game = (QPLiaoNing) Robolectric.buildActivity(QPLiaoNing.class, launch).setup().get();
		bridge = (CNGameBase) CNGameBase.getInstance();
		waitFor(() -> Data.getServicePhone() != null);
	}

	@After
	public void restoreConsole() {
		System.setOut(console);
	}

	/** Runs the main looper until the condition holds, while the network threads answer. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(10);
		}
		fail("timed out");
	}

	protected String printed() {
		return printed.toString();
	}

	/** The activity the given one started last, created and shown. */
	protected <T extends Activity> T started(Activity from, Class<T> type) {
		shadowOf(Looper.getMainLooper()).idle();
		lastStarted = shadowOf(from).getNextStartedActivity();
		if (lastStarted == null || !lastStarted.getComponent().getClassName().equals(type.getName()))
			fail("expected " + type.getSimpleName() + ", got " + lastStarted);
		return Robolectric.buildActivity(type, lastStarted).setup().get();
	}

	/** A new user that the server knows, named by a phone number. */
	protected static PlatformServer.User newUser(String password) {
		PlatformServer.User user = new PlatformServer.User();
		user.userId = 20000 + ++users;
		user.userName = user.nickName = "1390000" + (1000 + users);
		user.password = password;
		user.headImg = System.getProperty("platform.url") + "Upload/Head/" + user.userId + ".jpg";
		server.users.put(user.userName, user);
		return user;
	}

	protected UserLoginActivity openLogin() {
		bridge.doLogin();
		return started(game, UserLoginActivity.class);
	}

	/** Logs a new user in through the login screen, as the game does. */
	protected PlatformServer.User logIn() throws Exception {
		PlatformServer.User user = newUser("secret");
		final UserLoginActivity login = openLogin();
		type(login, R.id.login_name, user.userName);
		type(login, R.id.login_password, "secret");
		login.findViewById(R.id.login_login).performClick();
		waitFor(() -> login.isFinishing());
		return user;
	}

	protected void installWeChat() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(game.getPackageManager()).installPackage(wechat);
	}

	protected static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}
}
