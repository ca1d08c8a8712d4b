/*
 * Static helpers: a Handler that runs the Runnables passed in Message.obj, an exit confirmation
 * dialog built on that Handler, screen orientation switching, and device identifiers. init must
 * run before runInUiThread or alertExit, because _handler stays null until then. It must also run
 * on the thread whose looper should execute those Runnables. getEqid, getImei and
 * changedActivityOrientation read the current Cocos2d-x activity context.
 */
package com.mt.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class utils {
    /**
     * Read by CNGameBase.Share as its first share argument.
     */
    public static String AppName;
    public static int AppId;
    private static Handler _handler;

    public static void init() {
        // The no-argument Handler binds to the looper of the thread that calls init.
        _handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj must hold a Runnable or null; a null obj is skipped.
                Runnable r = (Runnable) msg.obj;
                if (r != null) {
                    r.run();
                }
                super.handleMessage(msg);
            }
        };
    }

    public static void runInUiThread(Message msg) {
        _handler.sendMessage(msg);
    }

    /**
     * Any nonzero argument requests landscape, and zero requests portrait.
     */
    public static void changedActivityOrientation(int landscape) {
        Activity cont = (Activity) Cocos2dxActivity.getContext();
        if (landscape != 0) {
            cont.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            cont.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Can be called from any thread, since the dialog is built on the handler's thread. Confirming
     * ends the process; the negative button only closes the dialog.
     */
    public static void alertExit() {
        Message msg = new Message();
        msg.obj = new Runnable() {
            @Override
            public void run() {
                utils.alertExitP();
            }
        };
        runInUiThread(msg);
    }

    private static void alertExitP() {
        new AlertDialog.Builder(Cocos2dxActivity.getContext()).setTitle("退出游戏").setMessage("是否要退出游戏？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Cocos2dxHelper.terminateProcess();
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Joins model, device id and a random part with '|' and removes all spaces. For model "AB 12"
     * and no device id, the result looks like AB12|RND12345678901|RND123456789.
     */
    public static String getEqid() {
        String model = Build.MODEL;
        String imei = getImei();
        if (imei == null || imei.isEmpty()) {
            imei = "RND" + randomString(11);
        }
        // This part is random on every call, so two calls never share the same full id.
        String mac = "RND" + randomString(9);
        String eqid = model + "|" + imei + "|" + mac;
        return eqid.replace(" ", "");
    }

    /** A random id made once and kept, for a device that has no device id of its own. */
    public static String installId(Context context) {
        // commit writes synchronously, so the getString below reads the stored value; later calls
        // find the key and return the same id.
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        if (!prefs.contains("uuid")) {
            prefs.edit().putString("uuid", UUID.randomUUID().toString()).commit();
        }
        return prefs.getString("uuid", null);
    }

    public static String getImei() {
        TelephonyManager tm = (TelephonyManager) Cocos2dxActivity.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * Each character is a digit from 0 to 9: Math.random() is below 1.0, so the product is below
     * 10 and the cast gives 0 to 9. A length of 0 gives an empty string.
     */
    public static String randomString(int length) {
        String str = "";
        for (int i = 0; i < length; i++) {
            int v = (int) (Math.random() * 10.0d);
            str = str + String.valueOf(v % 10);
        }
        return str;
    }
}
