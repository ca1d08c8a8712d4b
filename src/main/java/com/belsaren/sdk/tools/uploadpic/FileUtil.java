/*
 * Stores head pictures as files under lcsdk/head on external storage. saveFile writes a bitmap
 * there as a quality-100 JPEG and returns its path, and deleteTimeFile removes the temporary
 * picked file.
 */
package com.belsaren.sdk.tools.uploadpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

//头像文件：选中的临时图片和下载的头像都放在同一个目录
public class FileUtil {
	public static final String TEMP_NAME = "user_photo_temp.jpg";

	public static String getHeadPhotoDir() {
		return Environment.getExternalStorageDirectory().getPath() + "/lcsdk/head/";
	}

	/** Writes the bitmap as a JPEG into the head directory and returns its path, or null. */
	public static String saveFile(Context context, String fileName, Bitmap bitmap) {
		File dir = new File(getHeadPhotoDir());
		// The result of mkdirs is ignored; if the directory cannot be made, opening the stream
		// throws and saveFile returns null.
		dir.mkdirs();
		File file = new File(dir, fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			return file.getPath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	//删除选图时留下的临时文件
	public static void deleteTimeFile() {
		// delete() returns false without throwing when the file does not exist.
		new File(getHeadPhotoDir() + TEMP_NAME).delete();
	}
}
