/* Stand-in for Google Play services: the availability check. The services are not rebuilt here,
 * and the stand-ins for them are always present, so the check answers SUCCESS. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class f {

	public static final int SUCCESS = 0;

	public static int a(Context context) {
		return SUCCESS;
	}

	/** Whether the user can mend the given result through the error dialog. */
	public static boolean b(int resultCode) {
		return resultCode != SUCCESS;
	}

	public static Dialog a(int resultCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("Google Play services are not available (" + resultCode + ").")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
