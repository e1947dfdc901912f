/* Stand-in for Google Play services: the availability helper under its readable name. */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return f.a(context);
	}
}
