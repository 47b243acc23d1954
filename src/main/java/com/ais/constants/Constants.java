package com.ais.constants;

public class Constants {
	// store "7" is the one without ads
	public static final String STORE = "1";
	/**
	 * Product id checked by checkAd; owning it drops the banner and interstitials.
	 */
	public static final String REMOVE_ADS = "remove_ads";
}
