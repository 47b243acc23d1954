// Stand-in for Google Play billing: nothing is owned; only a test adds to owned.
package com.android.vending.billing;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
	public static Set<String> owned = new HashSet<String>();

	public IabHelper(Context context, String base64PublicKey) {
	}

	public boolean isOwned(String sku) {
		return owned.contains(sku);
	}
}
