/*
 * Uses the dialog style and dialog_layout by name, fills in the title and message, and exposes the
 * yes and no buttons as positive and negative.
 */
package com.belsaren.sdk.tools;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

//提示窗：标题、内容和确定、取消两个按钮，按钮的动作由调用者设置
public class MyDialog extends Dialog {
	public Button positive;
	public Button negative;

	public MyDialog(Context context, String title, String message) {
		super(context, MResource.getIdByName(context, "style", "dialog"));
		setContentView(MResource.getIdByName(context, "layout", "dialog_layout"));
		((TextView) findViewById(MResource.getIdByName(context, "id", "dialog_title"))).setText(title);
		((TextView) findViewById(MResource.getIdByName(context, "id", "dialog_message"))).setText(message);
		// Both buttons do nothing, and do not close the dialog, until the caller sets listeners on
		// them.
		positive = (Button) findViewById(MResource.getIdByName(context, "id", "yes"));
		negative = (Button) findViewById(MResource.getIdByName(context, "id", "no"));
	}
}
