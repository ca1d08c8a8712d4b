/*
 * Calls CNGameBase and utils the way the game does once QPLiaoNing is running. Most checks read
 * the started intents, WebView and dialog shadows, the requested orientation, or printed() console
 * text. Recorder failures come from MediaRecorder shadows that a single test switches on through
 * @Config, so other tests use the default shadow.
 */
package com.tencent.tmgp.lnqp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.belsaren.sdk.activity.WebViewActivity;
import com.belsaren.sdk.model.ProtocolConst;
import com.mt.api.utils;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowProcess;

/** The bridge's other jobs, called as the game calls them after QPLiaoNing has started. */
public class BridgeTest extends GameTestBase {
	@Test
	public void openUrlShowsThePageUntilItsBackButton() {
		bridge.OpenURL("http://localhost/notice.html");
		// OpenURL must start WebViewActivity from the game, and the page's WebView must have
		// loaded exactly the given url.
		WebViewActivity web = started(game, WebViewActivity.class);
		WebView view = (WebView) web.findViewById(R.id.webview_webView);
		assertEquals("http://localhost/notice.html", shadowOf(view).getLastLoadedUrl());
		// The top bar's back button alone finishes the page.
		web.findViewById(R.id.top_view_back).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void joinPageAndUpdateOpenTheirUrls() {
		bridge.opeShang();
		started(game, WebViewActivity.class);
		// opeShang opens the same absolute Web_join url that LcOpenJoinActivity builds.
		assertEquals(ProtocolConst.getAbsoluteUrl(ProtocolConst.Web_join), lastStarted.getStringExtra("weburl"));

		bridge.goUpdate("http://localhost/game.apk");
		// goUpdate hands the apk url to a plain ACTION_VIEW intent rather than WebViewActivity, so
		// it is read straight from the game's started activities.
		Intent update = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertEquals("http://localhost/game.apk", update.getDataString());
	}

	@Test
	public void recorderStartsAndStops() {
		// StartRecorder returns 1 when recording has started.
		assertEquals(1, bridge.StartRecorder(new File(game.getCacheDir(), "voice.amr").getPath()));
		bridge.StopRecorder();
	}

	/**
	 * Makes prepare throw, so StartRecorder has to catch the failure and return 0.
	 */
	@Implements(MediaRecorder.class)
	public static class NoMicrophone extends ShadowMediaRecorder {
		@Implementation
		protected void prepare() {
			throw new IllegalStateException("no microphone");
		}
	}

	@Test
	@Config(shadows = NoMicrophone.class)
	public void recorderThatCannotStartReturnsZero() {
		assertEquals(0, bridge.StartRecorder(new File(game.getCacheDir(), "voice.amr").getPath()));
		bridge.StopRecorder();
	}

	@Implements(MediaRecorder.class)
	public static class StopTooSoon extends ShadowMediaRecorder {
		/**
		 * The flag is static because the test cannot reach the shadow instance that Robolectric
		 * creates.
		 */
		static boolean released;

		@Implementation
		protected void stop() {
			throw new RuntimeException("stop failed");
		}

		@Implementation
		protected void release() {
			released = true;
		}
	}

	@Test
	@Config(shadows = StopTooSoon.class)
	public void recorderStoppedTooSoonIsStillReleased() {
		// The flag is reset first because static state can outlive the previous test.
		StopTooSoon.released = false;
		assertEquals(1, bridge.StartRecorder(new File(game.getCacheDir(), "voice.amr").getPath()));
		// stop throws here, yet release must still be reached.
		bridge.StopRecorder();
		assertTrue(StopTooSoon.released);
	}

	@Test
	public void checkVersionReachesTheGame() {
		bridge.CheckVersion();
		// The version check must end in the native OnJavaCheckVersonComplate call, seen on the
		// console.
		assertTrue(printed().contains("native OnJavaCheckVersonComplate"));
	}

	@Test
	public void exitPromptFromTheGlThreadConfirmsOrCancels() throws Exception {
		// alertExit is called from another thread, as the GL thread would call it; after join the
		// dialog is only queued, so idling the main looper shows it.
		Thread gl = new Thread(utils::alertExit);
		gl.start();
		gl.join();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button closes the prompt without killing the process.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prompt.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// The second prompt is raised from the test thread, and confirming it kills the process.
		utils.alertExit();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void orientationFollowsTheGame() {
		// Game value 1 maps to orientation 0, landscape, and 0 maps to 1, portrait.
		utils.changedActivityOrientation(1);
		assertEquals(0, game.getRequestedOrientation());
		utils.changedActivityOrientation(0);
		assertEquals(1, game.getRequestedOrientation());
	}

	@Test
	public void deviceIdsComeFromTheTelephonyManager() {
		// Without a device id, both id parts are random, RND with 11 digits and RND with 9; the
		// first part reads robolectric in this environment.
		assertTrue(utils.getEqid().matches("robolectric\\|RND\\d{11}\\|RND\\d{9}"));
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		// Once the TelephonyManager has an id, GetUUID returns it and it replaces the first RND
		// part, while the last part stays random.
		assertEquals("860000000000001", bridge.GetUUID());
		assertTrue(utils.getEqid().matches("robolectric\\|860000000000001\\|RND\\d{9}"));
	}
}
