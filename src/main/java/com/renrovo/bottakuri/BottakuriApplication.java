/*
 * At process start this records the application context, the package version name and a device
 * identifier in static fields, so any class can read them through static getters. It builds a
 * make-and-model string for user-agent use and reports whether a Wi-Fi or mobile network is
 * connected. It forwards error message ids to a Handler that UI code registers beforehand. It also
 * keeps per-instance API state (hassyu and UID ids, a push token, two status ints) and a lazily
 * created analytics Tracker.
 */
package com.renrovo.bottakuri;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.Random;

/**
 * Customized Application Class
 *
 */
public class BottakuriApplication extends Application {
    private static final String LOG_TAG = "bottakuri";

    /**
     * Set in onCreate; before that getBaseApplicationContext returns null and hasNetworkConnection
     * returns false.
     */
    private static Context m_Context;
    /**
     * Kept as the default when the package lookup in onCreate throws.
     */
    private static String VERSION_NAME = "1.0.0";
    private static String LANG = "ja";
    private static String SDK_VERSION = "Android " + android.os.Build.VERSION.RELEASE;
    private static String DEVICE_ID = "";
    private static String PLATFORM = "2"; // Android = 2
    
    // api useage
    private String app_hid;
    private String uid_hid;
    private String push_token;
    /**
     * Reset to 0 in onCreate along with the two hid strings; push_token is not reset there and
     * stays null until setPushToken is called.
     */
    private int init_hid;
    private int is_registed_pushtoken;
    
    private Tracker mTracker;

	/**
	 * Registered by UI code through setShowMsgHandler; showErrorMsgDlg needs it set first.
	 */
	private static Handler SHOW_MSG_HANDLER = null;

    @Override
    public void onCreate() {
        super.onCreate();
        m_Context = getApplicationContext();

        // バージョン名の取得
        try {
            PackageInfo w_pkgInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            VERSION_NAME = w_pkgInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
	    
        try {
            // The serial and the Android ID are joined with a colon; if anything here throws,
            // DEVICE_ID keeps its previous value.
            DEVICE_ID = android.os.Build.SERIAL + ":"
                + Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {}

        // 取得した値が空の場合ランダム生成させる
	    if (DEVICE_ID == null || "".equals(DEVICE_ID)) {
	        // Reached only when the try above threw before assigning, because the joined string
	        // always contains the colon and is never empty.
	        DEVICE_ID = createRandomIntString();
	    }
        // api useage
	    app_hid = "";	// Hassyu ID
	    uid_hid = "";	// UID ID
	    init_hid = 0;	// HID status
	    is_registed_pushtoken = 0;
	}

	public static void setShowMsgHandler(Handler handler) {
		SHOW_MSG_HANDLER = handler;
	}
	
	public static Handler getShowMsgHandler() {
		return SHOW_MSG_HANDLER;
	}

	/**
	 * ランダムな文字列を生成する
	 * return String ランダムな文字列を返す
	 */
    private String createRandomIntString() {
        // Seeds Random with the clock and keeps the remainder mod 1000000, for example 123456789
        // gives "456789"; the catch falls back to the clock's last six digits.
        String r_str = null;
        try {
            final Random r = new Random(System.currentTimeMillis());
            r_str = "" + Math.abs(r.nextInt()) % 1000000;
        } catch (Exception e) {
            r_str = "" + System.currentTimeMillis() % 1000000L;
        }
        return r_str;
    }
    
    public static Context getBaseApplicationContext() {
        return m_Context;
    }
    
    public static String getApplicationVersion() {
    	return VERSION_NAME;
    }
    
    public static String getUid() {
    	return DEVICE_ID;
    }
    
    public static String getApplicationPlatform() {
    	return PLATFORM;
    }

    public static String getUserAgentParams() {
        return getDeviceName() + " (" + SDK_VERSION + ";" + LANG + ")";
    }
    
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive; for example, manufacturer "abc" with model "abc 1"
        // gives "Abc 1", while model "Z1" gives "Abc Z1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String str) {
        // Null or empty input gives ""; only the first character can change, as in "abc" to "Abc".
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }
    
    /**
     * ネットワーク接続の有無を取得します.
     *
     * @return true:ネットワークあり false:ネットワークなし
     */
    public static boolean hasNetworkConnection(){
    	boolean ret = false;
        // Returns true only if some network whose type name is WIFI or MOBILE, ignoring case,
        // reports connected; a missing context, service or list all give false.
        if (m_Context != null) {
    	    // ConnectivityManager を使っている場合
            boolean haveConnectedWifi = false;
            boolean haveConnectedMobile = false;
            
            ConnectivityManager cm = (ConnectivityManager)m_Context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
            	
            	NetworkInfo netInfo[] = cm.getAllNetworkInfo();
            	if (netInfo != null) {
                    for (NetworkInfo ni : netInfo) {
                        if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                            if (ni.isConnected()) {
                                haveConnectedWifi = true;
                            }
                        }
                        if (ni.getTypeName().equalsIgnoreCase("MOBILE")){
                            if (ni.isConnected()) {
                                haveConnectedMobile = true;
                            }
                        }
                    }
                }
            	if (haveConnectedWifi || haveConnectedMobile)
            		ret = true;
            }
        }
        return ret;
    }
    
	public static void showErrorMsgDlg(final int msgId) {
		// setShowMsgHandler must have run first; the id travels as the message's what value for
		// the handler to interpret.
		SHOW_MSG_HANDLER.sendEmptyMessage(msgId);
	}

    /**
     * hassyu ID
     */
    public String getAppHid() {
    	return app_hid;
    }
    public void setAppHid(String hid) {
    	this.app_hid = hid;
    }
    /**
     * uid ID
     **/
    public String getUidHid() {
    	return uid_hid;
    }
	public void setUidHid(String hid) {
		this.uid_hid = hid;
	}
	/**
     * push token
     **/
    public String getPushToken() {
    	return push_token;
    }
    public void setPushToken(String token) {
    	this.push_token = token;
    }
    /**
     * HID(hassyu ID) status
     */
    public int getHidStatus() {
    	return init_hid;
    }
    public void setHidStatus(int p_hid_status) {
    	init_hid = p_hid_status;
    }
    /**
     * PUSH token regist status
     **/
    public int getPushTokenRegistStatus() {
    	return is_registed_pushtoken;
    }
    public void setPushTokenRegistStatus(int p_pushtoken_status) {
    	is_registed_pushtoken = p_pushtoken_status;
    }
    
    /**
     * Synchronized so that concurrent first calls create only one Tracker, which later calls then
     * reuse.
     */
    synchronized Tracker getTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker("UA-00000000-0");
        }
        return mTracker;
    }
}
