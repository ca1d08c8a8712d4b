/*
 * Shows a login form whose views are looked up by resource name, prefills it from the private
 * "userInfo" preferences, and sends the typed name and password through a LoginModel that answers
 * through OnMessageResponse. The m_bclick flag lets only one login request through at a time:
 * clicklogin clears it, and either the login response or a back press sets it again. Register and
 * find-password open other activities with request codes 1 and 2, and this screen finishes if
 * either returns data. The first back press shows a toast and the second calls the exit callback.
 */
package com.belsaren.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.os.Bundle;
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
import com.belsaren.sdk.tools.ProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginActivity extends Activity implements OnClickListener,BusinessResponse {
	
	/**
	 * True while a new login request may be sent; clicklogin sets it false, and OnMessageResponse
	 * for Net_UserLogin or a back press sets it true again.
	 */
	private boolean m_bclick = true;
	
    private ImageView app_logo;
    private EditText userName;
    private EditText password;
    private Button login;
    private TextView register;
    private TextView findpass;
    
    private LoginModel loginModel;

	private ProgressDialog mDialog;
	/**
	 * Copied from the edit fields on each login-button click and read later by clicklogin, so both
	 * hold the last submitted values.
	 */
	private String name;
	private String psd;
    private SharedPreferences shared;
    private Editor editor;
    private Resources resource;
    /**
     * Back-press counter: 0 before the first back press, then 1, so the next back press goes to
     * Data.getCallback().OnExit().
     */
    private int m_exit = 0;
    
    public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	// Layout and view ids are resolved by name through MResource, not R constants, so these
    	// names must exist in the app's resources or the lookups fail.
    	int nId = MResource.getIdByName(getApplication(), "layout","user_login_view");
    	setContentView(nId); 
    	resource = this.getBaseContext().getResources();
    	
    	app_logo = (ImageView)findViewById(MResource.getIdByName(getApplication(), "id", "app_logo"));
    	userName = (EditText)findViewById(MResource.getIdByName(getApplication(), "id", "login_name"));
    	password = (EditText)findViewById(MResource.getIdByName(getApplication(), "id", "login_password"));
    	register = (TextView)findViewById(MResource.getIdByName(getApplication(), "id", "login_register"));
    	findpass = (TextView)findViewById(MResource.getIdByName(getApplication(), "id", "login_findpass"));
        login = (Button)findViewById(MResource.getIdByName(getApplication(), "id", "login_login"));
        register.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	Intent it = new Intent(UserLoginActivity.this, com.belsaren.sdk.activity.UserRegisteActivity.class);
                startActivityForResult(it, 1);
            }
        });
        
        findpass.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	Intent it = new Intent(UserLoginActivity.this, com.belsaren.sdk.activity.UserFindPassActivity.class);
                startActivityForResult(it, 2);
            }
        });
        
        // These touch listeners only give press feedback: on down, alpha 100 and 95% scale; on up,
        // full alpha and scale. Returning false leaves the event unconsumed, so the click
        // listeners still fire.
        register.setOnTouchListener(new OnTouchListener(){
			@SuppressLint("NewApi")
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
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
				};
				return false;
			}});
        
        findpass.setOnTouchListener(new OnTouchListener(){
			@SuppressLint("NewApi")
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					findpass.getBackground().setAlpha(100);
					findpass.setScaleX(0.95f);
					findpass.setScaleY(0.95f);
				}
				else if(event.getAction() == MotionEvent.ACTION_UP)
				{
					findpass.getBackground().setAlpha(255);
					findpass.setScaleX(1f);
					findpass.setScaleY(1f);
				};
				return false;
			}}); 
        
        
        login.setOnTouchListener(new OnTouchListener(){
			@SuppressLint("NewApi")
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					login.getBackground().setAlpha(100);
					login.setScaleX(0.95f);
					login.setScaleY(0.95f);
				}
				else if(event.getAction() == MotionEvent.ACTION_UP)
				{
					login.getBackground().setAlpha(255);
					login.setScaleX(1f);
					login.setScaleY(1f);
				};
				return false;
			}});
        
        // Both checks compare against "" only, so a name of spaces passes. An empty name shows
        // warn_no_name and stops; otherwise an empty password shows warn_no_password; clicklogin
        // runs only when both fields are non-empty.
        login.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
				name = userName.getText().toString();
				psd = password.getText().toString();
				
				String usern = resource.getString(MResource.getIdByName(getApplication(), "string", "warn_no_name"));
				String pass = resource.getString(MResource.getIdByName(getApplication(), "string", "warn_no_password"));
				
				if ("".equals(name)) {
					Toast.makeText(UserLoginActivity.this, 
						usern, Toast.LENGTH_SHORT).show();
				} else if ("".equals(psd)) {
					Toast.makeText(UserLoginActivity.this, 
						pass, Toast.LENGTH_SHORT).show();
				} else {
					clicklogin();				
				}
			} 
        }); 
        
        
        // Registering this activity as listener is what routes the model's responses into
        // OnMessageResponse.
        if(loginModel==null){
        	loginModel = new LoginModel(this);
        	loginModel.addResponseListener(this);
        }
        
        ImageLoader.getInstance().displayImage(Data.getAppLogo(), app_logo, LcPlatform.getInstance().options);
        
        // Missing keys fall back to "", leaving the fields empty on first use.
        shared = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userName.setText(shared.getString("name", ""));
        password.setText(shared.getString("pass", ""));
    }
    
    /**
     * Needed by the OnClickListener interface but empty; every click is handled by the anonymous
     * listeners set in onCreate.
     */
    @Override
    public void onClick(View v) {
    	
    }

    @SuppressWarnings("deprecation")
	public void clicklogin(){
    	CloseKeyBoard();
    	if(m_bclick){
    		m_bclick = false;
			loginModel.login(name, psd);
			openDialog();
    	}
    	Log.i("Login=============", ",name=" + name);
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==1) {
			if(data!=null){
				this.finish();
			}
		} else if(requestCode==2){
			if(data!=null){
				this.finish();
			}
		}
	} 
    
    /**
     * Back also re-enables login and dismisses the progress dialog, but the pending request is not
     * cancelled, so a late response is still handled. Returning true for back keeps the default
     * finish from running.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			m_bclick = true;
    		if(mDialog != null)
    			mDialog.dismiss();	
			if (m_exit == 0){
				m_exit = 1;
				Toast.makeText(getApplicationContext(), "再次点击返回退出游戏", Toast.LENGTH_LONG).show();
			}else if(m_exit == 1){
				Data.getCallback().OnExit();
			}
			break;
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
    
    public void CloseKeyBoard(){
        userName.clearFocus();  //失去焦点  
        // Uses userName's window token; both edit fields share that window, so the keyboard closes
        // whichever field had focus.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
        imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
    }
    
    /**
     * Only Net_UserLogin responses are handled. The button appearance is restored here as well, in
     * case the touch-up was never seen while the dialog was showing. Only code 10000 finishes the
     * screen; any other code just re-enables the form.
     */
    public void OnMessageResponse(String url, JSONObject jo, int code) throws JSONException
    {	
    	if(url.equals(ProtocolConst.Net_UserLogin)){
    		m_bclick = true;
    		if(mDialog != null)
    			mDialog.dismiss();
			login.getBackground().setAlpha(255);
			login.setScaleX(1f);
			login.setScaleY(1f);
			if (code==10000){
				Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_LONG).show();
				this.finish();
			}
    	}
    }
    
    public void openDialog() {
    	// A new dialog is built on each call, and mDialog keeps only the latest one for dismissal.
    	mDialog = new ProgressDialog(this, "正在登录请稍候。。。");
		mDialog.show();
    }
}
