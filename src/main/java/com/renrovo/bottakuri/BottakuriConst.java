/*
 * Holds app-wide constants: ad-service keys and per-scene media identifiers, an analytics tracking
 * ID, reward campaign parameters with a callback URI, integer codes that select a share mode or an
 * ad scene, four purchase prices, and message codes. Every member is static and final, so the
 * values are compiled into the code that uses them.
 */
package com.renrovo.bottakuri;

public class BottakuriConst {

	/**
	 * Key and spot number for the icon ad placement; the spot number is an int, while every other
	 * ad identifier here is a string.
	 */
	public static final String	NEND_ICON_API_KEY			= "YOUR_NEND_ICON_API_KEY";
	public static final int		NEND_ICON_SPOT_NO			= 375150;

	public static final String GA_TRACKING_ID = "YOUR_GA_TRACKING_ID";

	public static final String		GREEADSREWARD_SITE_KEY		= "YOUR_GREEADSREWARD_SITE_KEY";
	public static final String		GREEADSREWARD_SITE_ID		= "YOUR_GREEADSREWARD_SITE_ID";
	public static final String		GREEADSREWARD_CAMPAIGNID	= "YOUR_GREEADSREWARD_CAMPAIGNID";
	public static final String		GREEADSREWARD_ADVERTISEMENT	= "install";
	/**
	 * Callback target handed to the reward flow: a bare custom scheme with no host or path.
	 */
	public static final String		GREEADSREWARD_CALLBACKURL	= "jp.co.tm.bottakuri://";

	public static final String ADFURIKUN_MEDIA_ID_FOR_TOPSCENE = "YOUR_ADFURIKUN_MEDIA_ID_FOR_TOPSCENE";
	public static final String ADFURIKUN_MEDIA_ID_FOR_GAMESCENE = "YOUR_ADFURIKUN_MEDIA_ID_FOR_GAMESCENE";
	public static final String ADFURIKUN_MEDIA_ID_FOR_BUYSCENE = "YOUR_ADFURIKUN_MEDIA_ID_FOR_BUYSCENE";
	public static final String ADFURIKUN_MEDIA_ID_FOR_RESULTSCENE = "YOUR_ADFURIKUN_MEDIA_ID_FOR_RESULTSCENE";
	public static final String ADFURIKUN_MEDIA_ID_FOR_ORDERSCENE = "YOUR_ADFURIKUN_MEDIA_ID_FOR_ORDERSCENE";
	public static final String ADFURIKUN_MEDIA_ID_FOR_TODAYRESULTSCENE = "YOUR_ADFURIKUN_MEDIA_ID_FOR_TODAYRESULTSCENE";

	public static final String ADFURIKUN_ID_FOR_ICON1 = "YOUR_ADFURIKUN_ID_FOR_ICON1";
	public static final String ADFURIKUN_ID_FOR_ICON2 = "YOUR_ADFURIKUN_ID_FOR_ICON2";
	public static final String ADFURIKUN_ID_FOR_INTERS = "YOUR_ADFURIKUN_ID_FOR_INTERS";

	/**
	 * Share-mode selectors: 0 to 2 are consecutive, and the launch-URL mode is set apart at 100.
	 */
	public static final int CM_SNS_FOR_NORMAL = 0;
	public static final int CM_SNS_FOR_RESULT = 1;
	public static final int CM_SNS_FOR_BOTTAKURI_SUCCESS = 2;
	public static final int CM_SNS_FOR_LAUNCH_URL = 100;

	/**
	 * Scene selectors, numbered 1 to 6 with no 0, for picking one of the per-scene media IDs
	 * above; their numbering does not follow the order in which the media IDs are declared, since
	 * the game scene is 1 and the top scene is 2.
	 */
	public final static int SHOW_ADFURIKUN_FOR_GAMESCENE = 1;
	public final static int SHOW_ADFURIKUN_FOR_TOPSCENE = 2;
	public final static int SHOW_ADFURIKUN_FOR_BUYSCENE = 3;
	public final static int SHOW_ADFURIKUN_FOR_RESULTSCENE = 4;
	public final static int SHOW_ADFURIKUN_FOR_ORDERSCENE = 5;
	public final static int SHOW_ADFURIKUN_FOR_TODAYRESULTSCENE = 6;

	/**
	 * Purchase amounts; each constant's value equals the number in its name.
	 */
	public final static int BUY_PRICE_200 = 200;
	public final static int BUY_PRICE_300 = 300;
	public final static int BUY_PRICE_500 = 500;
	public final static int BUY_PRICE_1000 = 1000;

	/**
	 * Message codes for dialog, network and folder-loading events. All twelve values are distinct,
	 * so a receiver can switch on them without collisions, and a new code must not reuse one.
	 */
	public static final int MSG_SHOW_AMAZON_CARD_DIALOG			= 0x7401;
	public static final int MSG_SHOW_FOLDER_DELETE_DIALOG		= 0x7402;
	public static final int MSG_SHOW_GALLERY_MENU_DIALOG		= 0x7403;
	public static final int MSG_SHOW_PHOTO_VIEWER_MENU_DIALOG	= 0x7404;

	public static final int MSG_HTTP_OK							= 0x7001;
	public static final int MSG_HTTP_FAIL						= 0x7101;
	public static final int MSG_UPDATE_NUM						= 0x7201;
	public static final int MSG_NETWORK_NO_CONNECT				= 0x7301;
	public static final int MSG_REMOTE_SERVER_NO_RESPONSE		= 0x7302;

	public static final int MSG_LOAD_UPLOAD_FOLDER				= 0x7501;
	public static final int MSG_LOAD_DOWNLOAD_FOLDER			= 0x7502;
	public static final int MSG_LOAD_FOLDER_IMAGES				= 0x7503;
}
