/*
 * Takes HTTP responses from the async HTTP client, parses the JSON body and reports a message ID
 * plus a status code to the UI handler the application currently exposes. onSuccess decodes the
 * bytes and hands them to _parseResponse, which reads the result and process fields, picks a
 * per-API parser by process name, and lets that parser save values to preferences or the
 * application object before sendMsg is called. sendMsg reuses one MsgInfo built in the constructor
 * for every message, and sends nothing while no handler is registered. Transport failures, empty
 * bodies and exceptions are reported under Const.MSG_ID_ERROR with client-side codes.
 */
package com.renrovo.bottakuri.api;

import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renrovo.bottakuri.BottakuriApplication;
import com.renrovo.bottakuri.BottakuriConst;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance keeps state between callbacks in m_msgId and m_msg_obj, so every message it sends
 * carries the same MsgInfo object.
 */
public class ResponseHandle extends AsyncHttpResponseHandler {

    /**
     * Codes 0 to 15 are values of the JSON result field; any nonzero one is forwarded unchanged as
     * the status code of an error message.
     */
    public static final int RESPONSE_OK = 0;    //正常終了

    public static final int RESPONSE_FAIL = 1;    // ＜＜汎用エラー＞＞
    public static final int RESPONSE_PARAM_ERR = 2;    //パラメーター不正
    public static final int RESPONSE_HID_NO_EXIST_ERR = 3;    //該当HIDなし
    public static final int RESPONSE_HID_DUP_EXIST_ERR = 4;    //HIDが重複ユーザーID
    public static final int RESPONSE_APP_NO_EXIST_ERR = 5;    //該当アプリなし
    public static final int RESPONSE_UID_DUP_EXIST_ERR = 6;    //既に別のデバイスでログイン中
    public static final int RESPONSE_UID_REGIST_ERR = 7;    //UIDの登録エラー
    public static final int RESPONSE_DEV_UPDATE_ERR = 8;    //デバイス情報更新エラー
    public static final int RESPONSE_GUIDE_APP_NO_ERR = 9;    //ガイドアプリがGoogle PlayにもAPP Storeにも存在しない
    public static final int RESPONSE_AD_INFO_NO_ERR = 10;    //広告情報が取得できない場合
    public static final int RESPONSE_SET_PUSH_TOKEN_ERR = 11;    //Pushトークンの更新エラー
    public static final int RESPONSE_PURCHASE_INVALID_ERR = 12;    //購入の有効性検証エラー（領収書データと一致しない）
    public static final int RESPONSE_RECEIPT_PROCESSED_ERR = 13;    //既に同じ領収書が登録済み
    public static final int RESPONSE_PURCHASE_INSERT_ERR = 14;    //領収書データの登録エラー
    public static final int RESPONSE_HINT_NO_ENOUGH_ERR = 15;    //ヒントが不足しています

    private static final String LOG_TAG = ResponseHandle.class.getSimpleName();

    public static final int RESPONSE_200_OK = 200;
    public static final int RESPONSE_400 = 400;
    public static final int RESPONSE_403 = 403;
    public static final int RESPONSE_404 = 404;
    public static final int RESPONSE_406 = 406;
    public static final int RESPONSE_API_CATEGORY = 1000;
    /**
     * Sent when the request fails at HTTP level or the body is empty.
     */
    public static final int RESPONSE_HTTP_FAIL = 900;
    /**
     * Used when the process name is empty, or when a per-API parser cannot read a required JSON
     * key.
     */
    public static final int RESPONSE_UNKNOWN_ERR = 99; //未知のエラー
    public static final int RESPONSE_SYNTAX_ERR = -1; //Response dataのSyntax error
    /**
     * Set when _parseResponse catches any exception, including a NumberFormatException from the
     * integer parsing in the parsers.
     */
    public static final int RESPONSE_EXCEPTION_ERR = -2; //例外エラー
    /**
     * Kept between responses: if a process name matches none of the known APIs, the previous ID is
     * reused, which is 0 on a fresh instance.
     */
    protected int m_msgId = 0;

    /**
     * The same object is passed in every Message, so its status code is overwritten by each send,
     * and a handler reading an older message sees the latest value.
     */
    MsgInfo m_msg_obj = null;
    /**
     * The MsgInfo's own map, so the progress counts written here travel inside m_msg_obj.
     */
    Map<String, String> m_data = null;
    protected MsgHandler m_UIHandler;
    private BottakuriApplication m_App;

    public ResponseHandle() {

        //最初送信するメッセージオブジェクト初期化
        m_msg_obj = new MsgInfo("", 0);
        // Built before any callback so that onProgress and sendMsg never meet a null message
        // object.
        m_data = m_msg_obj.getData();
        m_App = (BottakuriApplication)BottakuriApplication.getBaseApplicationContext();
    }

    @Override
    public void onStart() {

    }
    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        // Only updates the counts in the shared map and sends no message; they become visible with
        // the next message sendMsg sends.
        m_UIHandler = (MsgHandler) BottakuriApplication.getShowMsgHandler();
        if (m_UIHandler != null) {
            m_data.put("bytes", Integer.valueOf(bytesWritten).toString());
            m_data.put("total", Integer.valueOf(totalSize).toString());
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // A null body sends nothing, so the UI gets no message for that request.
        if (response != null) {
            // Json形式のデータを受信
            String w_strResp = new String(response);
            _parseResponse(w_strResp);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

        // The error message is queued first, then the dialog is shown with the HTTP failure text.
        sendMsg(Const.MSG_ID_ERROR, RESPONSE_HTTP_FAIL);
        //エラーダイアログ表示
        BottakuriApplication.showErrorMsgDlg(BottakuriConst.MSG_HTTP_FAIL);
    }

    /**
     * Returns the code it sent; for example {"result":3,...} sends MSG_ID_ERROR with 3 and returns
     * 3 without running a per-API parser.
     */
    private int _parseResponse(String p_resp) {
        int w_nRet = RESPONSE_HTTP_FAIL;

        JSONObject w_jsonRootObj = null;
        String w_strProcess = "";

        try {
            // An empty body counts as an HTTP failure, not a parse error.
            if (TextUtils.isEmpty(p_resp)) {
                sendMsg(Const.MSG_ID_ERROR, RESPONSE_HTTP_FAIL);
                return w_nRet;
            }
            //Jsonエンティティオブジェクト作成
            w_jsonRootObj = new JSONObject(p_resp);
            //結果とProcessの名前を取得
            w_nRet = w_jsonRootObj.getInt(Const.HTTP_RES_RESULT_MARK);
            w_strProcess = w_jsonRootObj.getString(Const.HTTP_RES_PROCESS_MARK);
            // The ad globals are set before the result check, so they are updated even when the
            // server reports an error for the guide app request.
            if(Const.HTTP_REQ_GET_GUIDE_APP_MARK.equals(w_strProcess)){
                Const.g_nAdVisible = Integer.parseInt(w_jsonRootObj.getString(Const.HTTP_RES_AD_VISIBLE));
                Const.g_nAdTime = Integer.parseInt(w_jsonRootObj.getString(Const.HTTP_RES_AD_TIME));
                Const.g_sAdUrl = w_jsonRootObj.getString(Const.HTTP_RES_AD_URL);
            }
            // サーバーのエラーは、どのAPIの応答でも MSG_ID_ERROR をメッセージIDとし、result の値をステータスコードとして転送する。
            if (w_nRet != RESPONSE_OK) {
                sendMsg(Const.MSG_ID_ERROR, w_nRet);
                return w_nRet;
            } else if (TextUtils.isEmpty(w_strProcess)) {
                sendMsg(Const.MSG_ID_ERROR, RESPONSE_UNKNOWN_ERR);
                return RESPONSE_UNKNOWN_ERR;
            }
            // An unmatched process name leaves m_msgId and w_nRet unchanged, so no parser runs and
            // the previous message ID is sent with result 0.
            if (Const.HTTP_REQ_NEW_USER_MARK.equals(w_strProcess)){
                //新規ユーザーAPI
                m_msgId = Const.MSG_ID_NEW_USER;
            }else if (Const.HTTP_REQ_GET_GUIDE_APP_MARK.equals(w_strProcess)){      //ガイドアプリ通知取得API
                m_msgId = Const.MSG_ID_GET_GUIDE_APP;
            }else if (Const.HTTP_REQ_GET_AD_INTERVAL_MARK.equals(w_strProcess)){    //広告間隔時間取得API
                m_msgId = Const.MSG_ID_GET_AD_INTERVAL;
            }else if (Const.HTTP_REQ_REGIST_DEVICE_TOKEN_MARK.equals(w_strProcess)){    //デバイストークン登録API
                m_msgId = Const.MSG_ID_REGIST_DEVICE_TOKEN;
            }else if (Const.HTTP_REQ_PURCHASE_ITEM_MARK.equals(w_strProcess)){    //課金処理
                m_msgId = Const.MSG_ID_PURCHASE_ITEM;
            }else if (Const.HTTP_REQ_CONSUME_HINT_MARK.equals(w_strProcess)){    //ヒント消費API
                m_msgId = Const.MSG_ID_CONSUME_HINT;
            }
            // Each parser parses the body again from the string and returns RESPONSE_OK or
            // RESPONSE_UNKNOWN_ERR, which becomes the status code sent with the API's own message
            // ID.
            switch (m_msgId) {
                case Const.MSG_ID_NEW_USER:
                    w_nRet = _parseNewUserResponse(p_resp);
                    break;
                case Const.MSG_ID_GET_GUIDE_APP:
                    w_nRet = _parseGetGuideAppResponse(p_resp);
                    break;
                case Const.MSG_ID_GET_AD_INTERVAL:
                    w_nRet = _parseGetAdIntervalResponse(p_resp);
                    break;
                case Const.MSG_ID_REGIST_DEVICE_TOKEN:
                    w_nRet = _parseRegistDeviceTokenResponse(p_resp);
                    break;
                case Const.MSG_ID_PURCHASE_ITEM:
                    w_nRet = _parsePurchaseItemResponse(p_resp);
                    break;
                case Const.MSG_ID_CONSUME_HINT:
                    w_nRet = _parseConsumeHintResponse(p_resp);
                    break;
            }
            // Parser failures are sent under the API's own message ID, not under MSG_ID_ERROR.
            sendMsg(m_msgId, w_nRet);
        }catch (Exception e){
            w_nRet = RESPONSE_EXCEPTION_ERR;
            sendMsg(Const.MSG_ID_ERROR, w_nRet);
        }
        return w_nRet;
    }

    //サーバーレスポンスを受けた時に、対応のメッセージIDを付けて、UIスレッドにメッセージ送信する
    private void sendMsg(int msgId, int result) {
        //UIスレッドへ送信するメッセージ作成と送信
        m_msg_obj.setStatusCode(result);       //ステータスコード
        m_UIHandler = (MsgHandler) BottakuriApplication.getShowMsgHandler();
        if (m_UIHandler != null) {
            //メッセージ送信
            Message w_msg = Message.obtain(m_UIHandler, msgId, m_msg_obj);
            m_UIHandler.sendMessage(w_msg);
        }
    }

    //新規ユーザーAPI
    private int _parseNewUserResponse(String responseData) {
        int w_nRet = RESPONSE_OK;

        try {
            JSONObject w_jsonRootObj = new JSONObject(responseData);

            //new_hidを取得
            String w_strNewHid = w_jsonRootObj.getString(Const.HTTP_RES_NEW_HID_MARK);
            // The HID is written both to preferences and to the application object, so the app
            // keeps it after a restart and can use it right away.
            PreferenceUtils.saveStringPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_NEW_HID, w_strNewHid);
            m_App.setAppHid(w_strNewHid);
            //uid_hidを取得
            String w_strUidHid = w_jsonRootObj.getString(Const.HTTP_RES_UID_HID_MARK);
            PreferenceUtils.saveStringPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_UID_HID, w_strUidHid);
            m_App.setUidHid(w_strUidHid);
            //hintsを取得.
            int w_nHints = w_jsonRootObj.getInt(Const.HTTP_RES_HINTS_MARK);
            PreferenceUtils.saveIntPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_HINTS, w_nHints);
            //ad_off フラグを取得
            int w_nAdOff = w_jsonRootObj.getInt(Const.HTTP_RES_AD_OFF_MARK);
            PreferenceUtils.saveIntPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_AD_OFF, w_nAdOff);
            //ad_visible フラグを取得
            int w_nAdVisible = w_jsonRootObj.getInt(Const.HTTP_RES_AD_VISIBLE_MARK);
            PreferenceUtils.saveIntPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_AD_VISIBLE, w_nAdVisible);
            //HID状況Flgの設定
            m_App.setHidStatus(1);

        } catch (JSONException e) {
            e.printStackTrace();
            w_nRet = ResponseHandle.RESPONSE_UNKNOWN_ERR;
        }
        return w_nRet;
    }

    //ガイドアプリ通知取得API
    private int _parseGetGuideAppResponse(String responseData) {
        // Compares each stored guide app field with the response and sets the show flag when any
        // field differs.
        int w_nRet = RESPONSE_OK;
        boolean w_bShow = false;

        try {
            String w_strUrlScheme1 = PreferenceUtils.getStringPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_GUIDAPP_URL_SCHEME, "");
            String w_strName1 = PreferenceUtils.getStringPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_GUIDAPP_NAME, "");
            String w_strDesc1 = PreferenceUtils.getStringPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_GUIDAPP_DESC, "");
            String w_strURL1 = PreferenceUtils.getStringPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_GUIDAPP_URL, "");
            String w_strOK1 = PreferenceUtils.getStringPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_GUIDAPP_OK, "");
            String w_strCancel1 = PreferenceUtils.getStringPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_GUIDAPP_CANCEL, "");

            JSONObject w_jsonRootObj = new JSONObject(responseData);

            String w_strUrlScheme2 = w_jsonRootObj.getString(Const.HTTP_RES_GUIDE_APP_URL_SCHEME_MARK);
            // The comparison ignores case, so "ABC" stored and "abc" received counts as unchanged
            // and is neither saved nor flagged.
            if(!w_strUrlScheme1.equalsIgnoreCase(w_strUrlScheme2)){
                PreferenceUtils.saveStringPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_GUIDAPP_URL_SCHEME, w_strUrlScheme2);
                w_bShow = true;
            }
            String w_strName2 = w_jsonRootObj.getString(Const.HTTP_RES_GUIDE_APP_NAME_MARK);
            if(!w_strName1.equalsIgnoreCase(w_strName2)){
                PreferenceUtils.saveStringPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_GUIDAPP_NAME, w_strName2);
                w_bShow = true;
            }
            String w_strDesc2 = w_jsonRootObj.getString(Const.HTTP_RES_GUIDE_APP_DESC_MARK);
            if(!w_strDesc1.equalsIgnoreCase(w_strDesc2)){
                PreferenceUtils.saveStringPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_GUIDAPP_DESC, w_strDesc2);
                w_bShow = true;
            }
            String w_strURL2 = w_jsonRootObj.getString(Const.HTTP_RES_GUIDE_APP_URL_MARK);
            if(!w_strURL1.equalsIgnoreCase(w_strURL2)){
                PreferenceUtils.saveStringPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_GUIDAPP_URL, w_strURL2);
                w_bShow = true;
            }
            String w_strOK2 = w_jsonRootObj.getString(Const.HTTP_RES_GUIDE_APP_OK_MARK);
            if(!w_strOK1.equalsIgnoreCase(w_strOK2)){
                PreferenceUtils.saveStringPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_GUIDAPP_OK, w_strOK2);
                w_bShow = true;
            }
            String w_strCancel2 = w_jsonRootObj.getString(Const.HTTP_RES_GUIDE_APP_CANCEL_MARK);
            if(!w_strCancel1.equalsIgnoreCase(w_strCancel2)){
                PreferenceUtils.saveStringPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_GUIDAPP_CANCEL, w_strCancel2);
                w_bShow = true;
            }
            // The flag is written on every complete parse, so it becomes false again once a
            // response matches all stored fields; a missing key skips this write, but the changed
            // fields before it stay saved.
            PreferenceUtils.saveBoolPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_GUIDAPP_SHOW_FLAG, w_bShow);
        } catch (JSONException e) {
            e.printStackTrace();
            w_nRet = ResponseHandle.RESPONSE_UNKNOWN_ERR;
        }
        return w_nRet;
    }

    //広告間隔時間取得API
    private int _parseGetAdIntervalResponse(String responseData) {
        int w_nRet = RESPONSE_OK;

        try {
            JSONObject w_jsonRootObj = new JSONObject(responseData);
            String w_strLargeInterval = w_jsonRootObj.getString(Const.HTTP_RES_LARGE_INTERVAL_MARK);
            // The value is multiplied by 1000 before saving, so "30" is stored as "30000"; a
            // non-numeric string throws NumberFormatException, which is not caught here and ends
            // in RESPONSE_EXCEPTION_ERR.
            int w_nInterVal = Integer.parseInt(w_strLargeInterval) * 1000;
            PreferenceUtils.saveStringPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_ADINTERVAL_VALUE,
                    Integer.toString(w_nInterVal));
        } catch (JSONException e) {
            e.printStackTrace();
            w_nRet = ResponseHandle.RESPONSE_UNKNOWN_ERR;
        }
        return w_nRet;
    }

    //デバイストークン登録API
    private int _parseRegistDeviceTokenResponse(String responseData) {
        // The body is not read, so any successful reply counts as OK.
        return RESPONSE_OK;
    }

    //課金処理API
    private int _parsePurchaseItemResponse(String responseData) {
        // Both keys are read before anything is saved, so a missing key leaves the stored hints
        // and ad flag unchanged.
        int w_nRet = RESPONSE_OK;

        try {
            JSONObject w_jsonRootObj = new JSONObject(responseData);
            //hintsを取得.
            int w_nHints = w_jsonRootObj.getInt(Const.HTTP_RES_HINTS_MARK);
            //ad_off フラグを取得
            int w_nAdOff = w_jsonRootObj.getInt(Const.HTTP_RES_AD_OFF_MARK);

            // The server's hint count replaces the stored one; it is not added to it.
            PreferenceUtils.saveIntPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_HINTS, w_nHints);
            PreferenceUtils.saveIntPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_AD_OFF, w_nAdOff);
        } catch (JSONException e) {
            e.printStackTrace();
            w_nRet = ResponseHandle.RESPONSE_UNKNOWN_ERR;
        }
        return w_nRet;
    }

    //ヒント消費API
    private int _parseConsumeHintResponse(String responseData) {
        // Same pattern as the purchase parser: read both values first, then overwrite the stored
        // hint count and ad flag.
        int w_nRet = RESPONSE_OK;

        try {
            JSONObject w_jsonRootObj = new JSONObject(responseData);
            //hintsを取得.
            int w_nHints = w_jsonRootObj.getInt(Const.HTTP_RES_HINTS_MARK);
            //ad_off フラグを取得
            int w_nAdOff = w_jsonRootObj.getInt(Const.HTTP_RES_AD_OFF_MARK);

            PreferenceUtils.saveIntPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_HINTS, w_nHints);
            PreferenceUtils.saveIntPref(m_App, Const.PREF_NAME, Const.PREF_PARAM_AD_OFF, w_nAdOff);
        } catch (JSONException e) {
            e.printStackTrace();
            w_nRet = ResponseHandle.RESPONSE_UNKNOWN_ERR;
        }
        return w_nRet;
    }
}
