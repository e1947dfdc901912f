/* Stand-in for the StartApp ad SDK: init only. There is no ad network here, so init has nothing to
 * start and no ad is ever shown. */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
