/*
 * Bridges Cocos2d-x native code and the LcPlatform SDK. Native code gets the one shared instance
 * from getInstance and calls it to start login, payment, sharing, head upload or download, web
 * pages, updates and audio recording; most requests are posted to the SDK on the activity's UI
 * thread. The SDK answers through the LcCallBack methods, which store the logged-in user in public
 * fields and then queue the matching static native method on the GL thread. SetActivity must run
 * before any method that uses m_game. Several entry points only log or return fixed values.
 */
package com.mt.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.belsaren.sdk.LcCallBack;
import com.belsaren.sdk.LcPlatform;
import com.belsaren.sdk.protocol.PAYRESULT;
import com.belsaren.sdk.protocol.USERINFO;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class CNGameBase implements LcCallBack{
    /**
     * Filled by OnLoginSuccess and read back through the getters below; null or zero until the
     * first login.
     */
    public String m_userName;
    public String m_userKey;
    public String m_faceId;
    public int m_sex;
    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    static CNGameBase s_base = null;
    /**
     * Account name, referee id and the two channel ids from the login result, exposed by the getSS
     * getters.
     */
    public String m_ssAccount;
    public int m_ssSpreaderId;
    public int m_ssProvinceId;
    public int m_ssRegionId;
    /**
     * Null until SetActivity runs. Until then, GetUUID, doLogin, doPay, OpenURL, Share, opeShang,
     * openChangeHead, RequestHead and goUpdate throw NullPointerException.
     */
    Activity m_game = null;
    /**
     * Non-null only while a recording started by StartRecorder is running; a failed start and
     * StopRecorder both release it and reset it to null.
     */
    private MediaRecorder m_recorder = null;
    public String m_uuid;

    /**
     * Implemented in native code. The callbacks below call these on the GL thread through
     * queueEvent, except OnJavaCheckVersonComplate, which CheckVersion calls on the caller's
     * thread.
     */
    public static native void OnJavaLoginSuccess();

    public static native void OnJavaLoginFailed();

    public static native void OnJavaPaySuccess();

    public static native void OnJavaPayReturn();

    public static native void OnJavaCheckVersonComplate();

    public static native void OnJavaUserHeadSucc(int userId, String headUrl);

    public static native void OnJavaExit();

    public static native void OnJavaShareSucc();

    /**
     * Declared to return Object; every call after the first returns the same instance.
     */
    public static Object getInstance() {
        System.out.println("rec cocos2d-x [getInstance]!");
        if (s_base == null) {
            s_base = new CNGameBase();
        }
        return s_base;
    }

    public void SetActivity(Activity game) {
        this.m_game = game;
    }

    public String GetUUID() {
        System.out.println("rec cocos2d-x [GetUUID]!");
        TelephonyManager tm = (TelephonyManager) this.m_game.getSystemService(Context.TELEPHONY_SERVICE);
        String eqid = tm.getDeviceId();
        // Never returns null; a device without an ID gets a random one kept for this install.
        if (eqid == null) {
            eqid = utils.installId(this.m_game);
        }
        return eqid;
    }

    public void SetBrightness(float brightness) {
        System.out.println("rec cocos2d-x [SetBrightness]!");
    }

    public void DeviceVibrate() {
        System.out.println("rec cocos2d-x [DeviceVibrate]!");
    }

    public void DeviceVibrate(float milliSec) {
        System.out.println("rec cocos2d-x [DeviceVibrate]!");
    }

    /**
     * Only starts the SDK login on the UI thread and returns at once; a success arrives later
     * through OnLoginSuccess.
     */
    public void doLogin() {
        System.out.println("rec cocos2d-x [doLogin]!");
        Runnable LoginRunnable = new Runnable() {
            @Override
            public void run() {
                LcPlatform.getInstance().lcLogin();
            }
        };
        this.m_game.runOnUiThread(LoginRunnable);
    }

    /**
     * Does nothing when appid is 4900. Otherwise it joins the order fields into a query string,
     * Base64-encodes it and passes it to the SDK pay call on the UI thread, with the amount as
     * text and a name built from the amount. For userId 7, goodId 3, appid 1, category 2, thencoin
     * 0 and cltver 5, the string is userid=7&goodsid=3&appid=1&category=2&thencoin=0&cltver=5.
     */
    public void doPay(int goodId, int money, int userId, int appid, int category, int thencoin, int cltver) {
        if (appid != 4900) {
            System.out.println("rec cocos2d-x [doPay]!");
            String data = "userid=" + userId + "&goodsid=" + goodId;
            String data2 = data + "&appid=" + appid + "&category=" + category;
            String data3 = data2 + "&thencoin=" + thencoin + "&cltver=" + cltver;
            // Every piece is ASCII (letters, digits, '=', '&', '-'), so the default charset gives
            // the same bytes as UTF-8.
            byte[] bData = Base64.encode(data3.getBytes(), Base64.DEFAULT);
            try {
                // Base64 output is ASCII, so this decode cannot fail on content; the catch only
                // covers the checked exception.
                String utf8Data = new String(bData, "utf-8");
                // strip the line breaks Base64.DEFAULT inserts
                final String s_data = utf8Data.replaceAll("[\\s*\t\n\r]", "");
                // For money 6, s_money is "6" and the name begins with "6".
                final String s_name = money + "元充值卡";
                final String s_money = "" + money;
                System.out.println("pay data = " + data3);
                System.out.println("pay data base64 = " + s_data);
                Runnable PayRunnable = new Runnable() {
                    @Override
                    public void run() {
                        LcPlatform.getInstance().lcPay(s_money, s_name, "", s_data);
                    }
                };
                this.m_game.runOnUiThread(PayRunnable);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public void OpenURL(final String url) {
        System.out.println(url);
        Runnable UrlRunnable = new Runnable() {
            @Override
            public void run() {
                LcPlatform.getInstance().LcOenwebView(url);
            }
        };
        this.m_game.runOnUiThread(UrlRunnable);
    }

    /**
     * The SDK call takes arguments in a different order: utils.AppName first, then the text, then
     * the file path. If utils.AppName was never assigned, null is passed.
     */
    public void Share(final String file, final String text) {
        System.out.println("Share pic = " + file);
        System.out.println("Share text = " + text);
        Runnable ShareRunnable = new Runnable() {
            @Override
            public void run() {
                LcPlatform.getInstance().LcOpenShare(utils.AppName, text, file);
            }
        };
        this.m_game.runOnUiThread(ShareRunnable);
    }

    public void opeShang() {
        Runnable ShopRunnable = new Runnable() {
            @Override
            public void run() {
                LcPlatform.getInstance().LcOpenJoinActivity();
            }
        };
        this.m_game.runOnUiThread(ShopRunnable);
    }

    public void RequestQRCode() {
    }

    public void openChangeHead() {
        Runnable HeadRunnable = new Runnable() {
            @Override
            public void run() {
                LcPlatform.getInstance().LcUserUpHead();
            }
        };
        this.m_game.runOnUiThread(HeadRunnable);
    }

    /**
     * Logs and starts the head download for userId on the UI thread. OnHeadSuccess forwards a user
     * id and URL to native code when the SDK reports one.
     */
    public void RequestHead(final int userId) {
        Runnable HeadRunnable = new Runnable() {
            @Override
            public void run() {
                System.out.println("rec cocos2d-x [RequestHead]!" + userId);
                LcPlatform.getInstance().LcUserDownHead(userId);
            }
        };
        this.m_game.runOnUiThread(HeadRunnable);
    }

    public void startLobby() {
        System.out.println("rec cocos2d-x [startLobby]!");
    }

    public void startGame() {
        System.out.println("rec cocos2d-x [startGame]!");
    }

    public void doLaunchProgram() {
        System.out.println("rec cocos2d-x [doLaunchProgram]!");
    }

    public void doExitProgram() {
        System.out.println("rec cocos2d-x [doExitProgram]!");
    }

    public void doLogout() {
        System.out.println("rec cocos2d-x [doLogout]!");
    }

    /**
     * Returns a new CNUser on each call, holding that class's fixed initial values, not the
     * logged-in user kept in this object's fields.
     */
    public Object getUser() {
        return new CNUser();
    }

    public String getUserName() {
        return this.m_userName;
    }

    public String getUserKey() {
        return this.m_userKey;
    }

    public int getUserSex() {
        return this.m_sex;
    }

    public String getUserFaceUrl() {
        return this.m_faceId;
    }

    public String getSSAccount() {
        return this.m_ssAccount;
    }

    public int getSSSpreaderId() {
        return this.m_ssSpreaderId;
    }

    public int getSSProvinceId() {
        return this.m_ssProvinceId;
    }

    public int getSSRegionId() {
        return this.m_ssRegionId;
    }

    /**
     * Creates nothing and always returns id 1; the web view methods below ignore the id and either
     * do nothing or return false.
     */
    public int initWebView(String url, float x, float y, float width, float height, float wndWidth, float wndHeight) {
        return 1;
    }

    public void deleteWebView(int webId) {
    }

    public void setWebHide(int webId, Boolean hidden) {
    }

    public Boolean isWebHide(int webId) {
        return false;
    }

    public void changeWeb(int webId, String url) {
    }

    public void setWebScroll(int webId, Boolean enabled) {
    }

    public void goBack(int webId) {
    }

    public void goForward(int webId) {
    }

    public Boolean canGoBack(int webId) {
        return false;
    }

    public Boolean canGoForward(int webId) {
        return false;
    }

    /**
     * Reports completion at once, on the calling thread rather than through queueEvent.
     */
    public void CheckVersion() {
        OnJavaCheckVersonComplate();
    }

    /**
     * Returns 1 once recording has started, and 0 when prepare or start threw. On failure the
     * recorder is released, which frees the microphone and turns a later StopRecorder into a log
     * line only.
     */
    public int StartRecorder(String file) {
        int started = 1;
        System.out.println("start recorder");
        System.out.println(file);
        this.m_recorder = new MediaRecorder();
        // MediaRecorder needs this order: audio source, then output format, then encoder, channel
        // count and output file, then prepare and start. Any other order raises
        // IllegalStateException.
        this.m_recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        this.m_recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        this.m_recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        this.m_recorder.setAudioChannels(1);
        this.m_recorder.setOutputFile(file);
        try {
            this.m_recorder.prepare();
            this.m_recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            started = 0;
        } catch (IOException e2) {
            e2.printStackTrace();
            started = 0;
        }
        if (started == 0 && this.m_recorder != null) {
            this.m_recorder.release();
            this.m_recorder = null;
        }
        return started;
    }

    /**
     * Does nothing but log when no recording is active.
     */
    public void StopRecorder() {
        System.out.println("Stop recorder");
        try {
            if (this.m_recorder != null) {
                this.m_recorder.stop();
                this.m_recorder.release();
                this.m_recorder = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            // A stop that fails still lets the recorder and the microphone go.
            if (this.m_recorder != null) {
                this.m_recorder.release();
                this.m_recorder = null;
            }
        }
    }

    /**
     * Opens the URL with an ACTION_VIEW intent and lets the system pick the app; if no app handles
     * the URL, startActivity throws ActivityNotFoundException.
     */
    public void goUpdate(String url) {
        System.out.println(url);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.m_game.startActivity(intent);
    }

    public int IsMute() {
        return 0;
    }

    @Override
    public void OnInitFinished(int nPlatType) {
    }

    /**
     * Copies the SDK user into the fields the native getters read, turning the numeric userId into
     * text (42 becomes "42"). Only then is OnJavaLoginSuccess queued, so native code that calls
     * getUserName or getUserKey from that callback sees the new values.
     */
    @Override
    public void OnLoginSuccess(USERINFO user) {
        this.m_userName = user.nickName;
        this.m_userKey = user.userId + "";
        this.m_sex = user.sex;
        this.m_faceId = user.headImg;
        this.m_ssAccount = user.userName;
        this.m_ssSpreaderId = user.refereeUid;
        this.m_ssProvinceId = user.firstChannelId;
        this.m_ssRegionId = user.secondChannelId;
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                CNGameBase.OnJavaLoginSuccess();
            }
        });
    }

    /**
     * The parameters are final so the queued Runnable can carry them to the GL thread.
     */
    @Override
    public void OnHeadSuccess(final int userId, final String headUrl) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                CNGameBase.OnJavaUserHeadSucc(userId, headUrl);
            }
        });
    }

    @Override
    public void OnNickSuccess(String nickName) {
    }

    @Override
    public void OnSexSuccess(int sex) {
    }

    @Override
    public void OnPaySuccess(PAYRESULT result) {
    }

    @Override
    public void OnShareSuccess() {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                CNGameBase.OnJavaShareSucc();
            }
        });
    }

    /**
     * Needs the current Cocos2d-x context to be a Cocos2dxActivity; finishes that activity, then
     * ends the process.
     */
    @Override
    public void OnExit() {
        Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        context.finish();
        Cocos2dxHelper.terminateProcess();
    }
}
