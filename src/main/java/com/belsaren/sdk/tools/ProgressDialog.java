/*
 * Wraps an Android Dialog showing a fixed message, built from layout, style and view ids looked up
 * by name through MResource; show and dismiss pass straight to the dialog.
 */
package com.belsaren.sdk.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

//封装进度窗
public class ProgressDialog {
    //////////////////////////////////////////////////////////

    private Dialog mDialog;
    private TextView dialog_message;

    //////////////////////////////////////////////////////////

    public ProgressDialog(Context context, String message){
        //加载窗口布局
        int nId = MResource.getIdByName(context, "layout","dialog_progress");
        View view = LayoutInflater.from(context).inflate(nId, null);
        mDialog = new Dialog(context,  MResource.getIdByName(context, "style","dialog"));
        mDialog.setContentView(view);
        // Touches outside the dialog do not close it, so it stays until dismiss is called or the
        // user presses back.
        mDialog.setCanceledOnTouchOutside(false);
        dialog_message = (TextView)view.findViewById(MResource.getIdByName(context, "id","dialog_message"));
        dialog_message.setText(message);
    }
    public void show(){
        mDialog.show();
    }
    public void dismiss(){
        mDialog.dismiss();
    }
}
