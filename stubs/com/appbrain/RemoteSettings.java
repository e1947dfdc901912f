/* Stand-in for the AppBrain ad SDK: the remote settings, as fetched by a_2.a(Context). */
package com.appbrain;

import java.util.Map;

public class RemoteSettings {

	private final Map<String, String> values;

	RemoteSettings(Map<String, String> values) {
		this.values = values;
	}

	/** The setting's value, or null when it is not set. */
	public String a(String key) {
		return values.get(key);
	}
}
