/* Stand-in for the AppBrain ad SDK: init, and the remote settings it fetches. There is no AppBrain
 * server here: init takes the settings from the system properties named "appbrain.<key>" (for
 * example -Dappbrain.inHouseImage=http://127.0.0.1:8000/promo.png), so a run can point them at a
 * server on this machine. Before init, and by default, the settings are empty. */
package com.appbrain;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

	public static final String PROPERTY_PREFIX = "appbrain.";

	private static RemoteSettings settings = new RemoteSettings(new HashMap<String, String>());

	public static void a(Context context) {
		Map<String, String> values = new HashMap<String, String>();
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith(PROPERTY_PREFIX)) {
				values.put(name.substring(PROPERTY_PREFIX.length()), System.getProperty(name));
			}
		}
		settings = new RemoteSettings(values);
	}

	public static RemoteSettings a() {
		return settings;
	}
}
