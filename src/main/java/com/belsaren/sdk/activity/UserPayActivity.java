/*
 * Runs a payment flow. The intent extras for goods price, name, CP order and CP param go into a
 * fresh Data.payresult, the user name and price are shown, and the list of payment types is
 * requested from LoginModel. OnMessageResponse branches on the response URL: the type list builds
 * one cell per type, a tapped cell requests an order, and the order response is dispatched by
 * curPayType.name to Alipay, a web view, a WeChat charge request or a verification page. The
 * charge response launches WeChat pay, and returning from the web view with an order finishes the
 * screen.
 */
package com.belsaren.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsaren.alipay.AlixPay;
import com.belsaren.sdk.Data;
import com.belsaren.sdk.component.PaymentCell;
import com.belsaren.sdk.model.LoginModel;
import com.belsaren.sdk.model.ProtocolConst;
import com.belsaren.sdk.protocol.PAYRESULT;
import com.belsaren.sdk.protocol.PAYTYPE;
import com.belsaren.sdk.tools.BusinessResponse;
import com.belsaren.sdk.tools.MResource;
import com.belsaren.sdk.tools.MyDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPayActivity extends  Activity implements  BusinessResponse {
	/**
	 * Request code for every WebViewActivity launch; onActivityResult checks it.
	 */
	private static final int REQUESTCODE_WEBVIEW = 1;
	private ImageView top_view_back;
	private LinearLayout payment_list;
	private LoginModel loginModel;
	private ArrayList<PaymentCell> cell_list = new ArrayList<PaymentCell>();
	/**
	 * Starts as an empty PAYTYPE. It is replaced by the "alipay" item when the list arrives and by
	 * whichever item is tapped, and the order and charge branches read its name.
	 */
	private PAYTYPE curPayType = new PAYTYPE();
	
	private TextView user_pay_id;
	private TextView user_pay_money;
	
	private MyDialog mDialog;
	private LinearLayout pay_layout;
	private Resources resource;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Each launch replaces the shared Data.payresult, so later PayOrder calls use this
		// screen's extras; any missing extra becomes null.
		Data.payresult = new PAYRESULT();
		Data.payresult.goodsPrice = intent.getStringExtra("goodsPrice");
		Data.payresult.goodsName = intent.getStringExtra("goodsName");
		Data.payresult.cpOrder = intent.getStringExtra("cpOrder");
		Data.payresult.cpParam = intent.getStringExtra("cpParam");
		int nId = MResource.getIdByName(getApplication(), "layout", "user_pay_view");
		setContentView(nId);
		this.top_view_back = (ImageView)findViewById(MResource.getIdByName(getApplication(), "id", "top_view_back"));
		this.top_view_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				UserPayActivity.this.finish();
			}} );
		this.resource = this.getBaseContext().getResources();
		// The looked-up string is not stored or used.
		this.resource.getString(MResource.getIdByName(getApplication(), "string", "GamePay"));
		
		this.user_pay_id = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "user_pay_id"));
		this.user_pay_money = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "user_pay_money"));
		
		// Name and price are filled in only when Data.getUserInfo() is non-null; otherwise the
		// views keep their layout text.
		if (Data.getUserInfo() != null) {			
			this.user_pay_id.setText(Data.getUserInfo().userName);
			this.user_pay_money.setText(Data.payresult.goodsPrice + " 元");
		}
		
		this.pay_layout = (LinearLayout) findViewById(MResource.getIdByName(getApplication(), "id", "pay_layout"));
		
		payment_list = (LinearLayout)findViewById(MResource.getIdByName(getApplication(), "id", "payment_list"));
		if(loginModel == null) {
			loginModel  = new LoginModel(this);
			loginModel.addResponseListener(this);
			
		}
		// Asked on every onCreate; the answer arrives in the Net_PayTypeList branch.
		loginModel.PayList();
	}

	
 
	/**
	 * Back always finishes this activity and is consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			UserPayActivity.this.finish();
			break;
		}
		
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	public void OnMessageResponse(String url, JSONObject jo, final int code) throws JSONException
    {
		
		// Old cells are removed before rebuilding, so a repeated list response does not duplicate
		// them. Example: payList [alipay, applePay, wxPay] gives two cells, with alipay checked
		// and selected as curPayType.
		if(url.equals(ProtocolConst.Net_PayTypeList)){
			Log.e("Net_GetPayType==============", "nLen=" + loginModel.payList.size());
			payment_list.removeAllViews();
			cell_list.clear();
			for(int i = 0; i < loginModel.payList.size(); i++) {
				final PAYTYPE item = loginModel.payList.get(i);
				if(!item.name.equals("applePay")){
					PaymentCell view = new PaymentCell(this);
					view.setData(item);
					payment_list.addView(view);
					cell_list.add(view);

					if(item.name.equals("alipay")) {
						curPayType = item;
						view.setCheck(true);
					}
					// The tap sets curPayType before requesting the order, because the
					// Net_PayOrder branch picks its path from curPayType. It does not call
					// setCheck on any cell.
					view.payment_item_layout.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							curPayType = item;
							loginModel.PayOrder(item.name, Data.payresult.goodsPrice, Data.payresult.goodsName, Data.payresult.cpOrder, Data.payresult.cpParam);
							
						}
					});
				}
				
			}
		} else if(url.equals(ProtocolConst.Net_PayOrder)) {
			// The branch is chosen by curPayType at response time, so tapping another cell before
			// the order response arrives changes which path runs. A name matching none of the four
			// branches does nothing.
			if(curPayType.name.equals("alipay")) {
				AlixPay alixPay = new AlixPay(UserPayActivity.this);
				alixPay.pay(loginModel.m_payOrder.goodsName, "游戏购买", loginModel.m_payOrder.goodsPrice, loginModel.m_payOrder.orderSn, loginModel.m_payOrder.callbackUrl);
			}else if(curPayType.name.equals("yeepay")) {
				Intent it = new Intent(this, com.belsaren.sdk.activity.WebViewActivity.class);
				it.putExtra("weburl", loginModel.m_payOrder.callbackUrl);
				startActivityForResult(it,REQUESTCODE_WEBVIEW);
			}else if(curPayType.name.equals("wxPay")) {
				Log.d("Net_PayOrder==","orderSn="+loginModel.m_payOrder.orderSn);
				loginModel.PayCharge(loginModel.m_payOrder.orderSn);
			}else if(curPayType.name.equals("pellevel")){
				// The relative path carries the order number and is made absolute by
				// ProtocolConst.getAbsoluteUrl; the web view also gets a title and sign 1.
				String turl="sst/verifySSPay.php?orderSn="+loginModel.m_payOrder.orderSn;
				String lcurl=ProtocolConst.getAbsoluteUrl(turl);
				Intent it = new Intent(this, com.belsaren.sdk.activity.WebViewActivity.class);
				it.putExtra("weburl", lcurl);
				it.putExtra("title","示例支付");
				it.putExtra("sign", 1);	
				startActivityForResult(it,REQUESTCODE_WEBVIEW);
				Log.d("lecong==============","turl="+turl+",lcurl="+lcurl);
			}
		}else if(url.equals(ProtocolConst.Net_PayCharge)){
			if(curPayType.name.equals("wxPay")){
				// getJSONObject and getString throw JSONException when a key is missing, and that
				// exception leaves OnMessageResponse through its throws clause.
				JSONObject json = jo.getJSONObject("data");
				String appid = json.getString("appid");
				
				IWXAPI wxApi = WXAPIFactory.createWXAPI(this, appid, true);
				// A missing WeChat client or an unsupported API both show the same dialog, and
				// either of its buttons dismisses it and finishes the screen.
				if ((wxApi.isWXAppInstalled())){ // 判断 手机上是否 安装了微信客户端
					if (wxApi.isWXAppSupportAPI()) {
						
						wxApi.registerApp(appid);
						PayReq req = new PayReq();
						req.appId = json.getString("appid");
						req.partnerId = json.getString("partnerid");
						req.prepayId = json.getString("prepayid");
						req.nonceStr = json.getString("noncestr");
						req.timeStamp = json.getString("timestamp");
						req.packageValue = json.getString("package");
						req.sign = json.getString("sign");
						req.extData = "app data";
						wxApi.sendReq(req);
					} else {
						mDialog = new MyDialog(UserPayActivity.this, "温馨提示", "该支付方式需要下载微信V5.0或以上版本,请更新到最新版本或者选择其他支付方式");
						mDialog.show();
						mDialog.positive.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {	
							mDialog.dismiss();
							UserPayActivity.this.finish();  
						} });
						mDialog.negative.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {	
							mDialog.dismiss();
							UserPayActivity.this.finish();
      				   } });
					}
				}else {
					mDialog = new MyDialog(UserPayActivity.this, "温馨提示", "该支付方式需要下载微信V5.0或以上版本,请更新到最新版本或者选择其他支付方式");
					mDialog.show();
					mDialog.positive.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {	
						mDialog.dismiss();
						UserPayActivity.this.finish(); 
					} });
					mDialog.negative.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {	
						mDialog.dismiss();
						UserPayActivity.this.finish(); 
     				   } });
				}
			}
		}else if(url.equals(ProtocolConst.Net_PayState)){
			
			// Shows a toast only when m_paystate is 1; any other value does nothing.
			if(loginModel.m_paystate == 1) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
			}
		}
	}
    
	/**
	 * Only web-view returns are handled, and the screen finishes only when an order exists;
	 * resultCode and data are ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){	
		if(requestCode == REQUESTCODE_WEBVIEW){
			if(loginModel.m_payOrder!=null) {
				Toast.makeText(this, "支付操作完成", Toast.LENGTH_SHORT).show();
				this.finish();
			}
		}
	}

	
}
