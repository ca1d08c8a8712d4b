package com.tencent.tmgp.lnqp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.belsaren.sdk.Data;
import com.belsaren.sdk.activity.ShareActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import platformserver.PlatformServer;

/** Share, started by Share(file, text) after login. */
public class ShareTest extends GameTestBase {
	/**
	 * Set by openShare. Its id must appear in the shared link and in the share the server records.
	 */
	private PlatformServer.User user;

	/**
	 * The server's share platform list is mutable and is read by init, so this restores all three
	 * platforms after a test narrows it.
	 */
	@After
	public void reset() {
		server.sharePlat.clear();
		server.sharePlat.addAll(Arrays.asList("weixin", "timeline", "qq"));
	}

	@Test
	public void qqShareReportsSuccessAndUploadsTheShare() throws Exception {
		ShareActivity share = openShare();
		// The QQ stub hands the share to QQ as an ACTION_SEND intent for the package
		// com.tencent.mobileqq, with the app's params as extras, started for a result.
		share.findViewById(R.id.share_type_QQ).performClick();
		Intent qq = shadowOf(share).getNextStartedActivity();
		assertEquals("com.tencent.mobileqq", qq.getPackage());
		String link = qq.getStringExtra("targetUrl");
		// The link carries appCode 4001, this user's id as shareId and Data's share code, and
		// summary carries the text given to Share.
		assertTrue(link.contains("appCode=4001&shareId=" + user.userId + "&shareCode=" + Data.m_shareCode));
		assertEquals("text", qq.getStringExtra("summary"));

		// The QQ stub turns a RESULT_OK fed back through the activity into onComplete. The app
		// must then print the native success call and finish.
		shadowOf(share).receiveResult(qq, Activity.RESULT_OK, null);
		assertTrue(printed().contains("native OnJavaShareSucc"));
		assertTrue(share.isFinishing());
		// The upload to gameShare arrives asynchronously, and shares may hold entries from earlier
		// tests, so the test waits until the last entry is this user's.
		waitFor(() -> !server.shares.isEmpty() && server.shares.get(server.shares.size() - 1).getInt("userId") == user.userId);
		JSONObject recorded = server.shares.get(server.shares.size() - 1);
		assertEquals(Data.m_shareCode, recorded.getString("shareCode"));
		// imageBytes is the length of the decoded shareImage, or 0 when none was sent, so a
		// positive count shows the picture was uploaded.
		assertTrue(recorded.getInt("imageBytes") > 0);
	}

	@Test
	public void qqCancelledClosesWithoutSuccess() throws Exception {
		ShareActivity share = openShare();
		share.findViewById(R.id.share_type_QQ).performClick();
		// The QQ stub maps RESULT_CANCELED to onCancel, which must close the screen without the
		// success call.
		shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertTrue(share.isFinishing());
		assertFalse(printed().contains("native OnJavaShareSucc"));
	}

	@Test
	public void onlyThePlatformsThatInitListedShow() throws Exception {
		server.sharePlat.clear();
		server.sharePlat.add("qq");
		// launch() comes after the list is narrowed, so the init answer the game gets lists only
		// qq, and both WeChat buttons stay hidden.
		launch();
		ShareActivity share = openShare();
		assertEquals(View.GONE, share.findViewById(R.id.share_type_weixin).getVisibility());
		assertEquals(View.GONE, share.findViewById(R.id.share_type_wxcircle).getVisibility());
		assertEquals(View.VISIBLE, share.findViewById(R.id.share_type_QQ).getVisibility());
	}

	@Test
	public void weChatMissingTellsTheUserAndCloses() throws Exception {
		// Cleared so that the isEmpty check below sees only this test's requests; without
		// installWeChat, the stub's sendReq adds nothing.
		WXAPIFactory.sent.clear();
		ShareActivity share = openShare();
		share.findViewById(R.id.share_type_weixin).performClick();
		assertEquals("你还没有安装微信", ShadowToast.getTextOfLatestToast());
		assertTrue(share.isFinishing());
		assertTrue(WXAPIFactory.sent.isEmpty());
	}

	@Test
	public void weChatTimelineGetsTheRequest() throws Exception {
		installWeChat();
		WXAPIFactory.sent.clear();
		ShareActivity share = openShare();
		share.findViewById(R.id.share_type_wxcircle).performClick();
		// There is no waitFor here, because the request must already be sent when the click
		// returns.
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(0);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		// The title joins the app name and the shared text with a newline, while the description
		// is the app name alone.
		assertEquals(game.getString(R.string.app_name) + "\ntext", req.message.title);
		assertEquals(game.getString(R.string.app_name), req.message.description);
		assertNotNull(req.message.thumbData);
		assertTrue(req.message.mediaObject.webpageUrl.endsWith("shareCode=" + Data.m_shareCode));
		assertTrue(share.isFinishing());
	}

	private ShareActivity openShare() throws Exception {
		user = logIn();
		// A 320 by 180 PNG in the cache folder serves as the shared picture, and Share is given
		// its path and the text "text".
		File image = new File(game.getCacheDir(), "shot.png");
		FileOutputStream out = new FileOutputStream(image);
		// PNG is lossless, so the quality value of 100 has no effect here.
		Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		bridge.Share(image.getPath(), "text");
		return started(game, ShareActivity.class);
	}
}
