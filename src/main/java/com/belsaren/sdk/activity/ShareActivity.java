/*
 * Shows a share dialog whose WeChat-friend, WeChat-timeline and QQ entries become visible only
 * when Data.sharePlat lists "weixin", "timeline" or "qq", and shares a web link to the entry the
 * user taps. onCreate reads the title, text and local image path from the launching Intent and
 * wires the entries to showShare with 0, 1 or 2. showShare builds the link with a fresh share code
 * and sends it through the WeChat API or the Tencent QQ SDK. The activity closes after a WeChat
 * send attempt, and once the QQ listener or onActivityResult runs.
 */
package com.belsaren.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belsaren.sdk.Data;
import com.belsaren.sdk.LcPlatform;
import com.belsaren.sdk.model.ProtocolConst;
import com.belsaren.sdk.tools.BusinessResponse;
import com.belsaren.sdk.tools.MD5;
import com.belsaren.sdk.tools.MResource;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends Activity implements View.OnClickListener, BusinessResponse{
	/**
	 * These defaults are overwritten in onCreate, and getStringExtra returns null for a missing
	 * extra, so they do not survive launch.
	 */
	public String m_shareName="辽宁棋牌";
	public String m_shareContent="爱尚游戏，爱尚生活";
	/**
	 * A local file path decoded for the WeChat thumbnail only; the QQ branch uses
	 * Data.getShareImage instead.
	 */
	public String m_shareImage="";
	public Tencent mTencent;
	public LinearLayout share_type_weixin;
	public LinearLayout share_type_wxcircle;
	public LinearLayout share_type_QQ;
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int fnMenu = MResource.getIdByName(getApplication(), "layout", "dialog_share");
        setContentView(fnMenu);
        //设置属性
        Intent intent =  getIntent();
        m_shareName = intent.getStringExtra("shareName");
        m_shareContent = intent.getStringExtra("shareContent");
        m_shareImage = intent.getStringExtra("shareImage");
        Log.i("ShareActivity", ",m_shareName="+m_shareName+",m_shareContent="+m_shareContent+",m_shareImage="+m_shareImage);
       
        
        // Built once per activity with the QQ app id from Data; showShare(2) and the result
        // dispatch both go through this SDK.
        mTencent = Tencent.createInstance(Data.getShareQQId(), this.getApplicationContext());
        
        share_type_weixin=(LinearLayout)findViewById(MResource.getIdByName(getApplication(), "id", "share_type_weixin"));
        share_type_wxcircle=(LinearLayout)findViewById(MResource.getIdByName(getApplication(), "id", "share_type_wxcircle"));
        share_type_QQ=(LinearLayout)findViewById(MResource.getIdByName(getApplication(), "id", "share_type_QQ"));
		// All entries are hidden first so only listed platforms show; unknown names are ignored
		// and duplicates just set VISIBLE again, e.g. ["qq","timeline"] leaves the WeChat-friend
		// entry hidden.
		share_type_weixin.setVisibility(View.GONE);
		share_type_QQ.setVisibility(View.GONE);
		share_type_wxcircle.setVisibility(View.GONE);
		for (int i = 0; i < Data.sharePlat.size(); i++) {
			String plat=Data.sharePlat.get(i);
			if(plat.equals("qq")){
				share_type_QQ.setVisibility(View.VISIBLE);
			}else if(plat.equals("weixin")){
				share_type_weixin.setVisibility(View.VISIBLE);
			}else if(plat.equals("timeline")){
				share_type_wxcircle.setVisibility(View.VISIBLE);
			}
		}
		share_type_weixin.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				showShare(0);
			}
        });
		share_type_wxcircle.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				showShare(1);
			}
        });
		share_type_QQ.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				showShare(2);
			}
        });
	}
	/***
	 * showShare(0) 分享给微信好友
	 * showShare(1) 分享到朋友圈
	 * showShare(2) 分享给QQ好友
	 * @param shareType
	 */
	private void showShare(final int shareType) {
		// The share code is the MD5 of the current time; it replaces any earlier Data.m_shareCode
		// and goes into the link with the app code and the current user's id as shareId.
		String curTime=Data.getCurTime();
    	String shareCode=MD5.Md5Encode(curTime);
    	Data.m_shareCode=shareCode;
    	String targetUrl=ProtocolConst.getAbsoluteUrl(ProtocolConst.Web_share)+"?appCode="+Data.getAppCode1()+"&shareId="+Data.getUserInfo().userId+"&shareCode="+shareCode;
        if(shareType==0||shareType==1){//微信好友或者朋友圈
	    	IWXAPI api = WXAPIFactory.createWXAPI(ShareActivity.this, Data.getShareWXId(), true);//第三个参数是否检测微信版本
	    	// Without WeChat installed, only a toast is shown and the activity closes without
	    	// sending.
	    	if(!api.isWXAppInstalled()){
	    		Toast.makeText(ShareActivity.this, "你还没有安装微信", Toast.LENGTH_SHORT).show();
	    		finish();
	    	}else{
		    	String APP_ID=Data.getShareWXId();
		    	api.registerApp(APP_ID);
		    	// 初始化一个WXWebpageObject对象
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = targetUrl;
				// 用WXWebpageObject对象初始化一个WXMediaMessage对象
				WXMediaMessage msg = new WXMediaMessage(webpage);
				// Friend shares use the name as title and the content as description; timeline
				// shares put "name\ncontent" in the title and the name again as description, e.g.
				// name "A", content "B" gives title "A\nB", description "A".
				if(shareType==0){//微信好友
					msg.title = m_shareName;
					msg.description = m_shareContent;
				}else{//微信朋友圈
					String content=m_shareName+"\n"+m_shareContent;
					msg.title = content;
					msg.description = m_shareName;
				}
				Log.i("showShare", ",title="+msg.title+",description="+msg.description);
			    // decodeFile returns null for a null, missing or undecodable path, in which case
			    // only the image-error toast shows and nothing is sent.
			    Bitmap bmp =BitmapFactory.decodeFile(m_shareImage); 
			    if(bmp!=null){
					try{
						// Scaled to exactly 160x90 regardless of the source's aspect ratio.
						Bitmap thumbBmp=Bitmap.createScaledBitmap(bmp, 160, 90, true);
						msg.setThumbImage(thumbBmp);
						// 构造一个Req
						SendMessageToWX.Req req = new SendMessageToWX.Req();
						req.transaction = "img"+String.valueOf(System.currentTimeMillis());//transaction字段用于唯一标示一个请求（必须）
						req.message = msg;
						// Type 1 goes to the timeline; type 0 is the only other value reaching
						// here and goes to a chat session.
						req.scene = (shareType==1)?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;// 发送到微信朋友圈  SendMessageToWX.Req.WXSceneSession是分享到好友会话
						api.sendReq(req);
					} catch (Exception e) {
						e.printStackTrace();
					}
			    }else{
			    	Toast.makeText(ShareActivity.this, "图片异常", Toast.LENGTH_SHORT).show();
			    }
			    // Closes as soon as sendReq returns; this class handles no WeChat result callback.
			    finish();
	    	}
	    }else{//QQ好友
	    	// QQ takes its title, summary and image URL from Data, not from the Intent extras used
	    	// for WeChat; the outcome arrives through BaseUiListener.
	    	final Bundle bundle = new Bundle();
	    	bundle.putString("targetUrl", targetUrl);
	    	bundle.putString("title", Data.getShareName());
	    	bundle.putString("summary", Data.getShareContent());
	    	bundle.putString("appName", Data.getShareName());
	    	bundle.putString("imageUrl",Data.getShareImage());
	    	mTencent.shareToQQ(ShareActivity.this, bundle, new BaseUiListener());
	    }
	}
	@Override
	public void onClick(View v) {
	}
	/**
	 * Every outcome closes the activity; only onComplete fires the game's OnShareSuccess callback
	 * and reports the share through LcPlatform.UserGameShare.
	 */
	private class BaseUiListener implements IUiListener {
	    public void onComplete(Object response) {
	        Log.i("onComplete==================1", "分享成功");
	        Toast.makeText(ShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
	        Data.getCallback().OnShareSuccess();
	        LcPlatform.getInstance().UserGameShare(Data.getShareImage());
	        finish();
	    }
	    
	    public void onError(UiError e) {
	    	Toast.makeText(ShareActivity.this, "分享失败", Toast.LENGTH_LONG).show();
	    	finish();
	    }
	    public void onCancel() {
	    	finish();
	    }
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands the returned result to the Tencent SDK so it can call a BaseUiListener, then
		// closes the activity.
		Tencent.onActivityResultData(requestCode, resultCode, data, new ShareActivity.BaseUiListener()); 
		finish();
	
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
		}
	    // The back key is consumed (true) after finishing; other keys fall through to the default
	    // handling.
	    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
	@Override
	public void OnMessageResponse(String url, JSONObject jo, int tag)
			throws JSONException {
		
	}
	/**
	 * 调用onDestroy方法
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * PNG-compresses the bitmap into a byte array; with needRecycle the bitmap is recycled after
	 * compressing, so the caller must not use it afterwards, and a failure to close the stream is
	 * only printed.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
	    ByteArrayOutputStream output = new ByteArrayOutputStream();
	    bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
	    if (needRecycle) {
	        bmp.recycle();
	    }
	    
	    byte[] result = output.toByteArray();
	    try {
	        output.close();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    
	    return result;
	}
}
