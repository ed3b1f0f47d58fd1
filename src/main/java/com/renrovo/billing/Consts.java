package com.renrovo.billing;

public class Consts {

	public static final String base64EncodedPublicKey = "W+FpEwI9MG9A9SLgxzQ4ZXJjZEu7b05SCO9zQlTjOWtrrXEBVk2xC0uyFEchcr90Ox05WQ7i9bIGvCeEBkUgVC0uuxr6ofMqghCBAOZP5gyRpUHzERN7N2c2APFl0/a+BT4iZ8MplBIgMWwFL+IAg1Q5qpZtNI7mFvFNpHxmpCS7QjxKv5sX9K3TbzHJ/QyKG+Kn1FjzgOJ/HOfrtHLYlbpxfN/qZScGXtGQIxy9+giNcC+77Rqy7GJHPcWInPenEQMCfJq9PR7rqXYk1ADFRuylvdskAlVaBHfQmeYwFfbbX5Qu7/sG/sm4Yq9LKK+szYLjqqEMC8EdBCmNrdUWFrLACSMv4xkLF3S9ukt7J2bllR1LT/yciuLsn5yT3sZ7jGFrMDIx";

	/**
	 * product IDs and SKU IDs
	 */

	public static final String SKU_MONEY_010 = "money10";
	/**
	 * SKU strings must match the product IDs registered for in-app billing.
	 */
	public static final String SKU_MONEY_040 = "money40";
	public static final String SKU_MONEY_150 = "money150";
	public static final String SKU_MONEY_850 = "money850";
	

	/**
	 * Response codes of the purchase operation.
	 */
	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_BILLING_UNAVAILABLE, RESULT_ITEM_UNAVAILABLE, RESULT_DEVELOPER_ERROR, RESULT_ERROR;
		// convert server response to a response code item
		public static ResponseCode valueOf(int index) {
			ResponseCode[] values = ResponseCode.values();
			if (index < 0 || index >= values.length)
				return RESULT_ERROR;
			return values[index];
		}
	};

	/*
	 * Purchase states of an item.
	 */
	public enum PurchaseState {
		PURCHASED, // 0
		CANCELED, // 1
		REFUNDED; // 2
		// convert server response to a purchase state item
		public static PurchaseState valueOf(int index) {
			PurchaseState[] values = PurchaseState.values();
			if (index < 0 || index >= values.length)
				return CANCELED;
			return values[index];
		}
	};
}
