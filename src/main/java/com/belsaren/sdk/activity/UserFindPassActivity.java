/*
 * Lets a user reset a password with name, phone, a texted verification code and a new password.
 * The code button calls LoginModel.FindPassCode and starts a one-second Timer whose ticks go
 * through the handler to codegetTime, which counts time down from maxTime and keeps the button
 * disabled until the count passes zero. The finish button requires all four fields and then calls
 * LoginModel.PassFind. Replies arrive in OnMessageResponse keyed by URL; they re-arm the
 * m_blickcode and m_bclick flags that block duplicate requests, end the countdown after a failed
 * code request, and close the screen after a successful reset.
 */
package com.belsaren.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class UserFindPassActivity extends Activity implements BusinessResponse{
	private LoginModel loginModel;
	private ImageView top_view_back;
	private Timer timer;
	private int maxTime=60;
	/**
	 * time equal to maxTime means no countdown is running; the code button only acts in that
	 * state.
	 */
	private int time=maxTime;
	/**
	 * False from signup until a Net_UserFindPass reply arrives, so only one reset request is
	 * pending at a time.
	 */
	private boolean m_bclick=true;
	/**
	 * Same guard for code requests; codegetTime also sets it, false while counting and true once
	 * the count resets.
	 */
	private boolean m_blickcode=true;
	private EditText pass_name;
	private EditText pass_phone;
	private EditText pass_code;
	private EditText pass_new1;
	private ImageView app_logo;
	private Button  pass_codeget;
	private Button  pass_finish;
	private Resources resource;
	private String  name;
	private String  phone;
	private String  verify;
	private String  psd1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//设置属性
		super.onCreate(savedInstanceState);
		int fnMenu = MResource.getIdByName(getApplication(), "layout", "user_passfind_view");
        setContentView(fnMenu);
		resource = getBaseContext().getResources();
        top_view_back=(ImageView)findViewById(MResource.getIdByName(getApplication(), "id", "top_view_back"));
        top_view_back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
        });
        app_logo=(ImageView)findViewById(MResource.getIdByName(getApplication(), "id", "app_logo"));
        pass_name=(EditText)findViewById(MResource.getIdByName(getApplication(), "id", "pass_name"));
        pass_phone=(EditText)findViewById(MResource.getIdByName(getApplication(), "id", "pass_phone"));
        pass_code=(EditText)findViewById(MResource.getIdByName(getApplication(), "id", "pass_code"));
        pass_new1=(EditText)findViewById(MResource.getIdByName(getApplication(), "id", "pass_new1"));
        pass_codeget=(Button)findViewById(MResource.getIdByName(getApplication(), "id", "pass_codeget"));
        pass_finish=(Button)findViewById(MResource.getIdByName(getApplication(), "id", "pass_finish"));
        
        // Initial label is the string resource plus "(60)".
        String string= resource.getString(MResource.getIdByName(getApplication(), "string", "register_codeget"))+"("+time+")";
        pass_codeget.setText(string);
        pass_codeget.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Taps during a countdown are ignored; only the phone field is required for
				// requesting a code.
				if(time==maxTime){
					name=pass_name.getText().toString();
					phone=pass_phone.getText().toString();
					verify=pass_code.getText().toString();
					psd1=pass_new1.getText().toString();
					boolean cancel = false;
					String nos = resource.getString(MResource.getIdByName(getApplication(), "string", "warn_no_phone"));
					if("".equals(phone)){
						Toast.makeText(UserFindPassActivity.this, nos, Toast.LENGTH_SHORT).show();
						cancel = true;
					}else{
						cancel=false;
					}
					if (!cancel) {
						verify();
						// An earlier timer is cancelled first, because two timers would each
						// decrement time and halve the countdown.
						if(timer!=null){
							timer.cancel();
							timer=null;
						}
						timer = new Timer();  
				        // The TimerTask runs off the main thread, so it only posts what=1 and the
				        // handler updates the button; the first tick fires immediately, dropping
				        // the label to 59.
				        timer.schedule(new TimerTask() {	  public void run() {	        Message msg =  handler.obtainMessage();	        msg.what = 1;	        handler.sendMessage(msg);	        }	      }, new Date(), 1000);// 1s
					}
				}
			}
		});
        pass_codeget.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Both touch listeners only dim and shrink the button while pressed; returning
				// false lets the click listener still run.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					pass_codeget.getBackground().setAlpha(100);
					pass_codeget.setScaleX(0.95f);
					pass_codeget.setScaleY(0.95f);
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					pass_codeget.getBackground().setAlpha(255);
					pass_codeget.setScaleX(1.0f);
					pass_codeget.setScaleY(1.0f);
				}
				return false;
			}
		});
        pass_finish.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					pass_finish.getBackground().setAlpha(100);
					pass_finish.setScaleX(0.95f);
					pass_finish.setScaleY(0.95f);
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					pass_finish.getBackground().setAlpha(255);
					pass_finish.setScaleX(1.0f);
					pass_finish.setScaleY(1.0f);
				}
				return false;
			}
		});
        pass_finish.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				name=pass_name.getText().toString();
				phone=pass_phone.getText().toString();
				verify=pass_code.getText().toString();
				psd1=pass_new1.getText().toString();
				String noname = resource.getString(MResource.getIdByName(getApplication(), "string", "warn_no_name"));
				String nophone = resource.getString(MResource.getIdByName(getApplication(), "string", "warn_no_phone"));
				String nocode = resource.getString(MResource.getIdByName(getApplication(), "string", "warn_no_code"));
				String nopassword = resource.getString(MResource.getIdByName(getApplication(), "string", "warn_no_password"));
				// Fields are checked in order name, phone, code, password; the first empty one
				// shows its warning and no request is sent.
				if("".equals(name)){
					Toast.makeText(UserFindPassActivity.this, noname, Toast.LENGTH_SHORT).show();
				}else if("".equals(phone)){
					Toast.makeText(UserFindPassActivity.this, nophone, Toast.LENGTH_SHORT).show();	
				}else if("".equals(verify)){
					Toast.makeText(UserFindPassActivity.this, nocode, Toast.LENGTH_SHORT).show();
				}else if("".equals(psd1)){
					Toast.makeText(UserFindPassActivity.this, nopassword, Toast.LENGTH_SHORT).show();
				}else{
					signup();
				}
			}
		});
		if(loginModel==null){
			loginModel = new LoginModel(this);
			loginModel.addResponseListener(this);
		}
		ImageLoader.getInstance().displayImage(Data.getAppLogo(), app_logo,LcPlatform.getInstance().options);
	}
	/**
	 * Hides the keyboard and sends the reset request, unless one is already pending.
	 */
	public void signup(){
		if(m_bclick){
			CloseKeyBoard();
			m_bclick=false;
			loginModel.PassFind(name,phone,psd1,verify);
		}
	}
	public void verify(){
		if(m_blickcode){
			CloseKeyBoard();
			m_blickcode=false;
			loginModel.FindPassCode(phone,name);
		}
	}
	public void CloseKeyBoard(){
	      // Any field's window token identifies the same window, so the name field serves for
	      // hiding the keyboard.
	      pass_name.clearFocus();//清除焦点 
	      //收起键盘
	      InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	      imm.hideSoftInputFromWindow(pass_name.getWindowToken(),0); 
	}
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
        	if(msg.what==1){
        		codegetTime(false);
        	}
        }
    };
    /**
     * Each tick lowers time by one; from 60 the immediate first tick gives 59, the tick about 60
     * seconds later gives -1, which resets time to 60, cancels the timer and re-enables the
     * button. bstop forces -1 so that reset happens at once; the label always shows the new value.
     */
    public void codegetTime(boolean bstop){
    	if(bstop){
    		time=-1;
    	}else {
    		time=time-1;
		}
    	if(time<0){
    		time=maxTime;
    		timer.cancel();	
    		timer=null;
    		m_blickcode=true;
    		pass_codeget.setEnabled(true);
    		pass_codeget.getBackground().setAlpha(255);
		}else{
			m_blickcode=false;
			pass_codeget.setEnabled(false);
			pass_codeget.getBackground().setAlpha(100);
			
		}
		String string= resource.getString(MResource.getIdByName(getApplication(), "string", "register_codeget"))+"("+time+")";
		pass_codeget.setText(string);
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	/**
	 * Cancelling the timer stops further ticks from being posted after the screen closes.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(timer!=null)
			timer.cancel();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	@Override
	public void OnMessageResponse(String url, JSONObject jo, int tag)
	        throws JSONException {
		// A code reply always re-arms code requests; any tag other than 10000 ends the countdown
		// so the user can retry at once, while success leaves it running.
		if(url.equals(ProtocolConst.Net_CodeFind)){
			m_blickcode=true;
			if(tag==10000){
				Toast.makeText(getApplicationContext(), "验证码获取成功，请注意查收", Toast.LENGTH_SHORT).show();
			}else {
				codegetTime(true);
			}
		}else if(url.equals(ProtocolConst.Net_UserFindPass)){
			// A reset reply re-enables submission; only tag 10000 shows the success toast and
			// closes, and other tags leave the screen open with no message from here.
			m_bclick=true;
			if(tag==10000){	
				Toast.makeText(getApplicationContext(), "找回密码成功，请重新登录", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}	
}
