/*
 * Checks head picture upload and download after a login, with external storage mounted before each
 * test unless a test unmounts it. An upload goes through openChangeHead, SelectPicActivity's
 * gallery intent and a picking result delivered by hand. A download goes through RequestHead for
 * an id whose JPEG the server holds. Success shows up as an OnJavaUserHeadSucc console line with
 * the id and path, an entry in the server's heads map and files under getHeadPhotoDir().
 */
package com.tencent.tmgp.lnqp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.belsaren.sdk.tools.uploadpic.FileUtil;
import com.belsaren.sdk.tools.uploadpic.SelectPicActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import platformserver.PlatformServer;

/** Change head and request head, started by openChangeHead and RequestHead after login. */
public class HeadTest extends GameTestBase {
	/** External storage is there, as on a device. */
	@Before
	public void mountStorage() {
		// Without a mounted state, the head code finds no storage, as withoutStorageNothingIsSaved
		// shows.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void changeHeadUploadsThePickedPictureAndHandsTheSavedFileToTheGame() throws Exception {
		final PlatformServer.User user = logIn();
		bridge.openChangeHead();
		SelectPicActivity picker = started(game, SelectPicActivity.class);
		Intent pick = shadowOf(picker).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picked = new File(game.getCacheDir(), "picked.jpg");
		FileOutputStream out = new FileOutputStream(picked);
		out.write(jpeg());
		out.close();
		// This hands the file's uri to SelectPicActivity.onActivityResult, as the gallery would,
		// which saves the picture and uploads it.
		shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

		// The trailing space after the id keeps a longer id that starts with the same digits from
		// matching.
		waitFor(() -> printed().contains("native OnJavaUserHeadSucc " + user.userId + " "));
		assertTrue(server.heads.containsKey(user.userId));
		// The upload leaves the head saved under the user id and removes the temporary picked
		// file.
		assertTrue(new File(FileUtil.getHeadPhotoDir() + user.userId + ".jpg").exists());
		assertFalse(new File(FileUtil.getHeadPhotoDir() + FileUtil.TEMP_NAME).exists());
	}

	@Test
	public void requestHeadSavesTheStoredHeadAndHandsItsPathToTheGame() throws Exception {
		logIn();
		// Head 777 belongs to no logged-in user; only the server holds its bytes.
		server.heads.put(777, jpeg());
		bridge.RequestHead(777);
		String path = FileUtil.getHeadPhotoDir() + "777.jpg";
		waitFor(() -> printed().contains("native OnJavaUserHeadSucc 777 " + path));
		assertTrue(new File(path).exists());
	}

	@Test
	public void withoutStorageNothingIsSaved() throws Exception {
		logIn();
		server.heads.put(778, jpeg());
		// Storage is removed after the login, so only the head save meets the missing storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		bridge.RequestHead(778);
		waitFor(() -> "存储空间不足".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(printed().contains("OnJavaUserHeadSucc"));
	}

	private static byte[] jpeg() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// A blank 200 by 200 bitmap at quality 90 gives valid JPEG bytes for both the picked file
		// and the server's heads.
		Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, bytes);
		return bytes.toByteArray();
	}
}
