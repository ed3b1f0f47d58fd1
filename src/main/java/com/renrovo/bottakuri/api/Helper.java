/*
 * Sends the app's server API calls as asynchronous form POSTs. Each API_ method first checks
 * connectivity through API_CheckNetworkState. It then builds RequestParams whose p_process field
 * names the action, and posts them to Const.getCrazeURL with a fresh ResponseHandle. The int it
 * returns only tells whether a request could be started; the server's answer arrives later in the
 * handler. Every method except API_RegistNewUser sends nothing while the application's hid is
 * empty, so API_RegistNewUser must run first to load or obtain that hid.
 */
package com.renrovo.bottakuri.api;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.renrovo.bottakuri.BottakuriApplication;

public class Helper {

    private static final String LOG_TAG = Helper.class.getSimpleName();

    /**
     * Maps the application's connectivity flag to a ResponseHandle code; the other methods in this
     * class treat 0 as success.
     */
    public static int API_CheckNetworkState() {
        if (!BottakuriApplication.hasNetworkConnection()) {
            // ネットワーク未接続
            return ResponseHandle.RESPONSE_HTTP_FAIL;
        }
        return ResponseHandle.RESPONSE_OK;
    }

    /**
     * Takes one of two paths. With hid status not 1 and no stored NEW_HID, it posts a NewUser
     * request carrying os, uid and scheme. Otherwise it copies the stored hid and uid_hid into the
     * application and sets the status to 1.
     */
    public static int API_RegistNewUser(Context p_context) {
        int w_ret;
        String w_strDevicePlatform;
        String w_strDeviceUid;
        String w_strNewHid;
        String w_strUidHid;


        AsyncHttpClient w_asyncHttpClient;
        RequestParams w_params;
        ResponseHandle w_respHandler;
        BottakuriApplication myapp;
        myapp = (BottakuriApplication) BottakuriApplication.getBaseApplicationContext();

        // Starts at 0, so the cached path reports success without touching the network.
        w_ret = 0;
        w_strDevicePlatform = BottakuriApplication.getApplicationPlatform();
        w_strDeviceUid = BottakuriApplication.getUid();
        w_strNewHid = PreferenceUtils.getStringPref(myapp, Const.PREF_NAME, Const.PREF_PARAM_NEW_HID, "");

        // Example: status 0 with an empty stored hid sends a request, while status 0 with a stored
        // hid uses the cached values. Status 1 with an empty stored hid also takes the else branch
        // and copies the empty string.
        if ( (1 != myapp.getHidStatus()) && (TextUtils.isEmpty(w_strNewHid))) {
            w_ret = API_CheckNetworkState();

            if (w_ret == 0) {
                //端末情報取得
                w_asyncHttpClient = new AsyncHttpClient();
                w_respHandler = new ResponseHandle();
                w_params = new RequestParams();

                w_params.add(Const.HTTP_REQ_PARAM_PROCESS, Const.HTTP_REQ_NEW_USER_MARK);
                w_params.add(Const.HTTP_REQ_PARAM_OS, w_strDevicePlatform);
                w_params.add(Const.HTTP_REQ_PARAM_UID, w_strDeviceUid);
                w_params.add(Const.HTTP_REQ_PARAM_SCHEME, Const.HTTP_PARAM_SCHEME_VALUE);

                // post returns at once; the NewUser result is delivered to w_respHandler
                // asynchronously, so the hid is not set when this method returns.
                w_asyncHttpClient.post(p_context, Const.getCrazeURL(), null, w_params, null, w_respHandler);
            }
        } else {
            //初期化されているため、アプリ変数へコピー
            myapp.setAppHid(w_strNewHid);

            w_strUidHid = PreferenceUtils.getStringPref(myapp, Const.PREF_NAME, Const.PREF_PARAM_UID_HID, "");
            myapp.setUidHid(w_strUidHid);
            // Status 1 makes any later call take this branch again instead of posting.
            myapp.setHidStatus(1);
        }

        return w_ret;
    }

    /**
     * Returns the network code. When the network is up but the hid is still empty it returns 0 yet
     * sends nothing, so 0 does not prove that a request went out.
     */
    public static int API_GetGuideApp(Context p_context) {
        int w_ret;

        AsyncHttpClient w_asyncHttpClient;
        RequestParams w_params;
        ResponseHandle w_respHandler;
        BottakuriApplication myapp;
        myapp = (BottakuriApplication) BottakuriApplication.getBaseApplicationContext();

        w_ret = API_CheckNetworkState();
        if ( (0 == w_ret) && (!TextUtils.isEmpty(myapp.getAppHid())) ) {
            //誘導アプリ情報取得
            w_asyncHttpClient = new AsyncHttpClient();
            w_respHandler = new ResponseHandle();
            w_params = new RequestParams();

            w_params.add(Const.HTTP_REQ_PARAM_PROCESS, Const.HTTP_REQ_GET_GUIDE_APP_MARK);
            w_params.add(Const.HTTP_REQ_PARAM_HID, myapp.getAppHid());


            w_asyncHttpClient.post(p_context, Const.getCrazeURL(), null, w_params, null, w_respHandler);
        }

        return w_ret;
    }

    /**
     * Follows the same guard and return rules as API_GetGuideApp, posting GetAdInterval with only
     * the hid.
     */
    public static int API_GetAdInterval(Context p_context) {
        int w_ret;

        AsyncHttpClient w_asyncHttpClient;
        RequestParams w_params;
        ResponseHandle w_respHandler;
        BottakuriApplication myapp;
        myapp = (BottakuriApplication) BottakuriApplication.getBaseApplicationContext();

        w_ret = API_CheckNetworkState();
        if ( (w_ret == 0) && (!TextUtils.isEmpty(myapp.getAppHid())) ) {
            //広告間隔取得
            w_asyncHttpClient = new AsyncHttpClient();
            w_respHandler = new ResponseHandle();
            w_params = new RequestParams();

            w_params.add(Const.HTTP_REQ_PARAM_PROCESS, Const.HTTP_REQ_GET_AD_INTERVAL_MARK);
            w_params.add(Const.HTTP_REQ_PARAM_HID, myapp.getAppHid());


            w_asyncHttpClient.post(p_context, Const.getCrazeURL(), null, w_params, null, w_respHandler);
        }

        return w_ret;
    }

    /**
     * p_token is forwarded as given in the token field, alongside the hid.
     */
    public static int API_RegistDeviceToken(Context p_context, String p_token) {
        int w_ret;

        AsyncHttpClient w_asyncHttpClient;
        RequestParams w_params;
        ResponseHandle w_respHandler;
        BottakuriApplication myapp;
        myapp = (BottakuriApplication) BottakuriApplication.getBaseApplicationContext();

        w_ret = API_CheckNetworkState();
        if ( (w_ret == 0) && (!TextUtils.isEmpty(myapp.getAppHid())) ) {
            // デバイストークンをサーバへ送信
            w_asyncHttpClient = new AsyncHttpClient();
            w_respHandler = new ResponseHandle();
            w_params = new RequestParams();

            w_params.add(Const.HTTP_REQ_PARAM_PROCESS, Const.HTTP_REQ_REGIST_DEVICE_TOKEN_MARK);
            w_params.add(Const.HTTP_REQ_PARAM_HID, myapp.getAppHid());
            w_params.add(Const.HTTP_REQ_PARAM_TOKEN, p_token);

            w_asyncHttpClient.post(p_context, Const.getCrazeURL(), null, w_params, null, w_respHandler);
        }

        return w_ret;
    }

    /**
     * Forwards the product id, receipt and signature unchanged with the hid; the same guard means
     * a purchase is never reported while the hid is empty or the device is offline.
     */
    public static int API_PurchaseItem(Context p_context, String proId, String receipt, String signature) {
        int w_ret;

        AsyncHttpClient w_asyncHttpClient;
        RequestParams w_params;
        ResponseHandle w_respHandler;
        BottakuriApplication myapp;
        myapp = (BottakuriApplication) BottakuriApplication.getBaseApplicationContext();

        w_ret = API_CheckNetworkState();
        if ( (w_ret == 0) && (!TextUtils.isEmpty(myapp.getAppHid())) ) {
            // 購入情報をサーバへ送信
            w_asyncHttpClient = new AsyncHttpClient();
            w_respHandler = new ResponseHandle();
            w_params = new RequestParams();

            w_params.add(Const.HTTP_REQ_PARAM_PROCESS, Const.HTTP_REQ_PURCHASE_ITEM_MARK);
            w_params.add(Const.HTTP_REQ_PARAM_HID, myapp.getAppHid());
            w_params.add(Const.HTTP_REQ_PARAM_PRO_ID, proId);
            w_params.add(Const.HTTP_REQ_PARAM_RECEIPT, receipt);
            w_params.add(Const.HTTP_REQ_PARAM_SIGNATURE, signature);

            w_asyncHttpClient.post(p_context, Const.getCrazeURL(), null, w_params, null, w_respHandler);
        }

        return w_ret;
    }

    /**
     * Sends only the action and the hid; any updated hint count must come from the asynchronous
     * response.
     */
    public static int API_ConsumeHint(Context p_context) {
        int w_ret;

        AsyncHttpClient w_asyncHttpClient;
        RequestParams w_params;
        ResponseHandle w_respHandler;
        BottakuriApplication myapp;
        myapp = (BottakuriApplication) BottakuriApplication.getBaseApplicationContext();

        w_ret = API_CheckNetworkState();
        if ( (w_ret == 0) && (!TextUtils.isEmpty(myapp.getAppHid())) ) {
            //ヒント消費をサーバへ通知
            w_asyncHttpClient = new AsyncHttpClient();
            w_respHandler = new ResponseHandle();
            w_params = new RequestParams();

            w_params.add(Const.HTTP_REQ_PARAM_PROCESS, Const.HTTP_REQ_CONSUME_HINT_MARK);
            w_params.add(Const.HTTP_REQ_PARAM_HID, myapp.getAppHid());

            w_asyncHttpClient.post(p_context, Const.getCrazeURL(), null, w_params, null, w_respHandler);
        }

        return w_ret;
    }
}
