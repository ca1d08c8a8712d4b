package com.belsaren.sdk.tools.uploadpic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.belsaren.sdk.LcPlatform;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Lets the user pick a head picture from the gallery, keeps it as the temporary head file and
 * uploads it. Nothing picked: nothing is sent.
 */
public class SelectPicActivity extends Activity {
	private static final int REQUEST_PICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent pick = new Intent(Intent.ACTION_PICK);
		pick.setType("image/*");
		startActivityForResult(pick, REQUEST_PICK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap != null && FileUtil.saveFile(this, FileUtil.TEMP_NAME, bitmap) != null) {
					LcPlatform.getInstance().loginModel.UserHeadUp();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
