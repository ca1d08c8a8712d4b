/*
 * Drives a registration form whose name, verification code and password are sent through
 * LoginModel, with replies arriving in OnMessageResponse. The code button calls verify() and
 * starts a java.util.Timer. Each tick of that timer is posted to the handler, which counts time
 * down in codegetTime and restores the button once the count passes zero. The register button
 * checks the agreement toggle and the required fields, then signup() sends one request until the
 * registration reply re-enables it. A successful reply returns an OK result and closes the screen.
 */
package com.belsaren.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsaren.sdk.Data;
import com.belsaren.sdk.LcPlatform;
import com.belsaren.sdk.model.LoginModel;
import com.belsaren.sdk.model.ProtocolConst;
import com.belsaren.sdk.tools.BusinessResponse;
import com.belsaren.sdk.tools.MResource;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration screen. One countdown gates the "get code" button, and m_bclick lets only one
 * registration request go out at a time.
 */
public class UserRegisteActivity extends Activity implements BusinessResponse{

	private EditText userName;
	private EditText phonecode;
	private EditText password1;
	private TextView nineshop;
	private Button register;
	private Button codeget;
	private ImageView agree,top_view_back;
	private Resources resource;
    private ImageView app_logo;
	/**
	 * When time equals maxTime no countdown is running; any lower value means one is in progress.
	 */
	private int maxTime = 60;
    private int time = maxTime;
    private Timer timer ;
    /**
     * Starts true, so the agreement counts as accepted until the agree image is tapped.
     */
    private boolean bagree = true;
	/**
	 * Filled from the input fields right before a request, so they hold the values last read, not
	 * live field contents.
	 */
	private String name,psd1,verify;
	private boolean m_bclick = true;
	private LoginModel loginModel;
	/**
	 * Bound to the looper of the thread that builds the activity, so timer ticks sent here update
	 * the label there instead of on the Timer's own thread; what == 1 marks a tick.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 1)
			{
				codegetTime(false);
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout, view, string and drawable ids are resolved by name through MResource at runtime,
		// not through R constants.
		int layout = MResource.getIdByName(getApplication(), "layout", "user_regist_view");
		setContentView (layout);
		resource = getBaseContext().getResources();
		top_view_back = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "top_view_back"));
		top_view_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserRegisteActivity.this.finish();
			}
		});
        app_logo = (ImageView)findViewById(MResource.getIdByName(getApplication(), "id", "app_logo"));
		userName = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "register_name"));
		phonecode = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "register_code"));
		password1 = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "register_password"));
		codeget = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "register_codeget"));
		agree = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "register_agree"));
		nineshop = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "register_nineshop"));
		register = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "register_regist"));
		nineshop.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		nineshop.getPaint().setAntiAlias(true);
		nineshop.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(UserRegisteActivity.this, com.belsaren.sdk.activity.WebViewActivity.class);
				it.putExtra("weburl",ProtocolConst.getAbsoluteUrl(ProtocolConst.Web_reg));
			    
			    Resources resource = getBaseContext().getResources();
			    resource.getString(MResource.getIdByName(getApplication(), "string", "register_nineshop"));
				
				startActivity(it);
			}
		});
		// The initial label shows the idle count, for example "(60)" with maxTime at 60.
		String strcodeget =  resource.getString(MResource.getIdByName(getApplication(), "string", "register_codeget"));
		strcodeget = strcodeget+"("+time+")";
		codeget.setText(strcodeget);
		agree.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(bagree)
				{
					bagree = false;
					agree.setImageResource( MResource.getIdByName(getApplication(), "drawable", "accsessory_checkno") );
				}
				else
				{
					bagree = true;
					agree.setImageResource( MResource.getIdByName(getApplication(), "drawable", "accsessory_check") );
				}
			}
		});
		codeget.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts only when no countdown is running, so taps during a countdown are ignored.
				if(time==maxTime)
				{
					name = userName.getText().toString();
					String warn_no_name = resource.getString(MResource.getIdByName(getApplication(), "string", "warn_no_name"));
					if("".equals(name))
					{
						 Toast.makeText(UserRegisteActivity.this,warn_no_name,Toast.LENGTH_SHORT).show();
					}
					else
					{
						verify();
						// An earlier timer is cancelled before being replaced, so only one timer
						// posts ticks.
						if(timer!=null)
						{
							timer.cancel();
					        timer =null;
						}
			            // The task starts at once and repeats every second. The first tick drops
			            // time to 59 straight away, so the label runs from 59 down to 0, and on
			            // the tick about 60 seconds later the count resets and the button works
			            // again.
			            timer = new Timer();//创建
						 //设置任务计划，启动和间隔时间
				         timer.schedule(new TimerTask() {

				                @Override
				                public void run() {
				                    // 设置Message对象  
			                        Message msg = handler.obtainMessage();   
			                        msg.what = 1;   
			                        // 发送信息  
			                        handler.sendMessage(msg);
				                }
				                
				            }, new Date(), 1 * 1000);//立即开始执行,周期为1秒
					}

				}
			}
		});
		
		// These touch listeners only dim and shrink the buttons while pressed; returning false
		// leaves the event unconsumed, so the click listeners still fire.
		codeget.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					codeget.getBackground().setAlpha(100);
					codeget.setScaleX(0.95f);
					codeget.setScaleY(0.95f);
				}
				else if(event.getAction() == MotionEvent.ACTION_UP)
				{
					codeget.getBackground().setAlpha(255);
					codeget.setScaleX(1f);
					codeget.setScaleY(1f);
				}
				return false;
			}
		});
		
		register.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					register.getBackground().setAlpha(100);
					register.setScaleX(0.95f);
					register.setScaleY(0.95f);
				}
				else if(event.getAction() == MotionEvent.ACTION_UP)
				{
					register.getBackground().setAlpha(255);
					register.setScaleX(1f);
					register.setScaleY(1f);
				}
				return false;
			}
		});
		
		
		register.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The agreement check comes first, so no field is read while the agreement is
				// unchecked.
				if(bagree == false)
				{
					String register_agree_noempty = resource.getString(MResource.getIdByName(getApplication(), "string", "register_agree_noempty"));
					Toast.makeText(UserRegisteActivity.this,register_agree_noempty,Toast.LENGTH_SHORT).show();
				}
				else
				{
					name = userName.getText().toString();
					psd1 = password1.getText().toString();
					verify = phonecode.getText().toString();

					String warn_no_name = resource.getString(MResource.getIdByName(getApplication(), "string", "warn_no_name"));
					resource.getString(MResource.getIdByName(getApplication(), "string", "warn_no_code"));
					String warn_no_password = resource.getString(MResource.getIdByName(getApplication(), "string", "warn_no_password"));
					
					// Only the name and the password are required here; the code field is sent
					// exactly as read.
					if("".equals(name))
					{
						 Toast.makeText(UserRegisteActivity.this,warn_no_name,Toast.LENGTH_SHORT).show();
					}
					else if("".equals(psd1))
					{
						Toast.makeText(UserRegisteActivity.this,warn_no_password,Toast.LENGTH_SHORT).show();
					}
					else
					{
						signup();
					}
				}
			}
		});

		// The model is created once and this activity is registered as its listener, which is how
		// OnMessageResponse receives its replies.
		if(null == loginModel)
        {
			loginModel = new LoginModel(this);
			loginModel.addResponseListener(this);
        }
		
		ImageLoader imageloader = ImageLoader.getInstance();
		// The logo URL comes from Data and uses the platform's shared display options.
		imageloader.displayImage(Data.getAppLogo(), app_logo,LcPlatform.getInstance().options);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancelling here stops ticks from reaching the handler after the screen is gone.
		if(timer!=null)
			timer.cancel();
	}
	@Override
	public boolean onKeyDown(int i,KeyEvent keyevent)
	{
		// Back closes the screen; other keys get the default handling.
		if(i == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		return i == KeyEvent.KEYCODE_BACK || super.onKeyDown(i, keyevent);
	}
	
	/**
	 * After a call, registering stays blocked until OnMessageResponse sees
	 * ProtocolConst.Net_UserReg.
	 */
	public void signup()
	{
		if(m_bclick)
		{
			m_bclick = false;
			CloseKeyBoard();
			loginModel.Register(name, psd1, verify);
			Log.i("Register=============", "name="+name+",verify="+verify);
		}
		
	}
	/**
	 * Requests a code for the entered name. The countdown the caller starts keeps the button from
	 * asking again until it ends.
	 */
	public void verify()
	{
		CloseKeyBoard();
		// The reply to this request is not acted on, because OnMessageResponse reacts only to
		// ProtocolConst.Net_UserReg.
		loginModel.RegisterCode(name);
		Log.i("=============", "name="+name);
	}
	public void CloseKeyBoard()
	{
		userName.clearFocus();
		// The name field's window token belongs to the whole window, so this hides the keyboard
		// whichever field had focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
	}
	/**
	 * @param reset
	 *            获取验证码有60s倒数
	 */
	public void codegetTime(boolean reset) {
		// A reset forces time below zero so that the branch below ends the countdown at once.
		if (reset){
			time = -1;
		}
		else
		{
			time--;
		}
		// Example: at 0 the next tick makes -1, which sets time back to 60 and stops the timer.
		// The label then shows "(60)", and the code button accepts taps again.
		if(time<0)
		{
			time = maxTime;
			timer.cancel();
	        timer =null;
		}
		String strcodeget =  resource.getString(MResource.getIdByName(getApplication(), "string", "register_codeget"));
		strcodeget = strcodeget+"("+time+")";
		codeget.setText(strcodeget);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, int code) throws JSONException {
		if(url.equals(ProtocolConst.Net_UserReg))
		{
			// Re-enabled for any result code, so a failed attempt can be sent again; only 10000 is
			// treated as success.
			m_bclick = true;
			if(code == 10000)
			{
				Toast.makeText(getApplicationContext()	, "注册成功", Toast.LENGTH_LONG).show();
				Intent it = new Intent();
				it.putExtra("reg", true);
				// The "reg" extra tells the caller registration finished.
				setResult(RESULT_OK,it);
				finish();
			}

		} 
	}

}
