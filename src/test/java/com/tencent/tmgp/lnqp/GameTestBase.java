package com.tencent.tmgp.lnqp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belsaren.sdk.Data;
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
		for (int i = 0; i < 500; i++) {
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
	protected static <T extends Activity> T started(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !next.getComponent().getClassName().equals(type.getName()))
			fail("expected " + type.getSimpleName() + ", got " + next);
		return Robolectric.buildActivity(type, next).setup().get();
	}
}
