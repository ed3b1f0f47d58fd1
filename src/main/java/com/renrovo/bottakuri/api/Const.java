/*
 * Central constants for the API layer: the preference file name and its keys, the form field names
 * and action values for server requests, the field names read from server responses, and numeric
 * message IDs. It also holds three mutable static ad fields shared by the whole process.
 * getCrazeURL picks the request endpoint that every Helper call posts to.
 */
package com.renrovo.bottakuri.api;

public class Const {
    /* プリファレンス関係 */
    public static final String PREF_NAME                            = "GAME_PREF";

    /**
     * Helper reads this key from the PREF_NAME file; an empty value, while the app's hid status is
     * not 1, makes API_RegistNewUser send a NewUser request.
     */
    public static final String PREF_PARAM_NEW_HID                   = "PREF_PARAM_NEW_HID";

    /**
     * Read back only on API_RegistNewUser's already-initialised path, where it is copied into the
     * application object together with the new hid.
     */
    public static final String PREF_PARAM_UID_HID                   = "PREF_PARAM_UID_HID";

    public static final String PREF_PARAM_ADINTERVAL_VALUE          = "PREF_PARAM_ADINTERVAL_VALUE";

    public static final String PREF_PARAM_AD_VISIBLE                = "PREF_PARAM_AD_VISIBLE";

    public static final String PREF_PARAM_AD_OFF                    = "PREF_PARAM_AD_OFF";

    /**
     * The guide app keys pair with the HTTP_RES_GUIDE_APP_* response fields declared further down,
     * one preference key per response field.
     */
    public static final String PREF_PARAM_GUIDAPP_SHOW_FLAG         = "PREF_PARAM_GUIDAPP_SHOW_FLAG";

    public static final String PREF_PARAM_GUIDAPP_NAME              = "PREF_PARAM_GUIDAPP_NAME";

    public static final String PREF_PARAM_GUIDAPP_URL               = "PREF_PARAM_GUIDAPP_URL";

    public static final String PREF_PARAM_GUIDAPP_URL_SCHEME        = "PREF_PARAM_GUIDEAPP_URL_SCHEME";

    public static final String PREF_PARAM_GUIDAPP_DESC              = "PREF_PARAM_GUIDAPP_DESC";

    public static final String PREF_PARAM_GUIDAPP_OK                = "PREF_PARAM_GUIDAPP_OK";

    public static final String PREF_PARAM_GUIDAPP_CANCEL            = "PREF_PARAM_GUIDAPP_CANCEL";

    /**
     * Hint preference key; its response counterpart is HTTP_RES_HINTS_MARK.
     */
    public static final String PREF_PARAM_HINTS                     = "PREF_PARAM_HINTS";

    /* HTTP リクエスト関連 */
    public static final String GD_CRAZE_GAME_SERVER_URL             = "http://gameserver.example/gameapp/api.php";
    public static final String GD_CRAZE_GAME_LOCAL_URL              = "http://192.168.1.235/gameapp/api.php";
    /**
     * The ad endpoint carries its own fixed query parameter, p_ad_type, in the URL rather than in
     * the posted form fields.
     */
    public static final String GD_AD_URL                            = "http://gameserver.example/gameapp/ad.php?p_ad_type=2";

    /**
     * Form field names for requests; p_process selects the server action and always carries one of
     * the *_MARK values below.
     */
    public static final String HTTP_REQ_PARAM_PROCESS               = "p_process";
    public static final String HTTP_REQ_PARAM_OS                    = "os";
    public static final String HTTP_REQ_PARAM_UID                   = "uid";
    public static final String HTTP_REQ_PARAM_HID                   = "hid";
    public static final String HTTP_REQ_PARAM_SCHEME                = "scheme";
    public static final String HTTP_REQ_PARAM_TOKEN                 = "token";
    public static final String HTTP_REQ_PARAM_PRO_ID                = "pro_id";
    public static final String HTTP_REQ_PARAM_RECEIPT               = "receipt";
    public static final String HTTP_REQ_PARAM_SIGNATURE             = "signature";
    /**
     * Sent only with the NewUser request, as the scheme field.
     */
    public static final String HTTP_PARAM_SCHEME_VALUE              = "com.renrovo.bottakuri";

    /**
     * Each value is posted as p_process by exactly one Helper method, and each has a matching
     * MSG_ID constant below with the same ordering.
     */
    public static final String HTTP_REQ_NEW_USER_MARK               = "NewUser";
    public static final String HTTP_REQ_GET_GUIDE_APP_MARK          = "GetGuideApp";
    public static final String HTTP_REQ_GET_AD_INTERVAL_MARK        = "GetAdInterval";
    public static final String HTTP_REQ_REGIST_DEVICE_TOKEN_MARK    = "RegistDeviceToken";
    public static final String HTTP_REQ_PURCHASE_ITEM_MARK          = "PurchaseItem";
    public static final String HTTP_REQ_CONSUME_HINT_MARK           = "ConsumeHint";

    /**
     * Field names expected in server responses.
     */
    public static final String HTTP_RES_NEW_HID_MARK                = "new_hid";
    public static final String HTTP_RES_UID_HID_MARK                = "uid_hid";
    public static final String HTTP_RES_AD_VISIBLE_MARK             = "ad_visible";
    public static final String HTTP_RES_AD_OFF_MARK                 = "ad_off";
    public static final String HTTP_RES_AD_TIME                     = "ad_time";
    public static final String HTTP_RES_AD_URL                      = "ad_url";
    public static final String HTTP_RES_AD_VISIBLE                  = "ad_visible";
    public static final String HTTP_RES_LARGE_INTERVAL_MARK         = "large_interval";
    public static final String HTTP_RES_GUIDE_APP_NAME_MARK         = "guide_app_name";
    public static final String HTTP_RES_GUIDE_APP_URL_MARK          = "guide_app_url";
    public static final String HTTP_RES_GUIDE_APP_URL_SCHEME_MARK   = "guide_app_url_schema";
    public static final String HTTP_RES_GUIDE_APP_DESC_MARK         = "guide_app_desc";
    public static final String HTTP_RES_GUIDE_APP_OK_MARK           = "guide_app_ok";
    public static final String HTTP_RES_GUIDE_APP_CANCEL_MARK       = "guide_app_cancel";
    public static final String HTTP_RES_HINTS_MARK                  = "hints";
    public static final String HTTP_RES_RESULT_MARK                 = "result";
    /**
     * Shares the request's p_process name, so one string identifies the action field in both the
     * request and the response.
     */
    public static final String HTTP_RES_PROCESS_MARK                = HTTP_REQ_PARAM_PROCESS;


    /* メッセージID関連 */
    public static final int MSG_ID_NEW_USER                         = 1;
    /**
     * IDs 1 to 6 follow the order of the six request marks above; 7 stands apart for errors.
     */
    public static final int MSG_ID_GET_GUIDE_APP                    = 2;
    public static final int MSG_ID_GET_AD_INTERVAL                  = 3;
    public static final int MSG_ID_REGIST_DEVICE_TOKEN              = 4;
    public static final int MSG_ID_PURCHASE_ITEM                    = 5;
    public static final int MSG_ID_CONSUME_HINT                     = 6;
    public static final int MSG_ID_ERROR                            = 7;


    /* 広告クラス用　*/
    public static String g_sAdUrl;
    /**
     * Process-wide ad state with no synchronisation; g_nAdVisible and g_nAdTime start at 0, and
     * g_sAdUrl starts as null.
     */
    public static int g_nAdVisible                                  = 0;
    public static int g_nAdTime                                     = 0;


    /**
     * Reads the JVM system property bottakuri.server and falls back to the server URL when it is
     * not set. Helper calls this on every post, so changing the property affects the next request
     * without a restart.
     */
    public static String getCrazeURL() {
        return System.getProperty("bottakuri.server", Const.GD_CRAZE_GAME_SERVER_URL);
    }
}
