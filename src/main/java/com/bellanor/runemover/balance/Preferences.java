/*
 * Reads and writes typed values in the private SharedPreferences file "RunEmOver.BellaNor" through
 * one lazily created instance. Every accessor first binds to that file through the activity held
 * by SceneManager, so that activity must exist before the first call. Setters commit at once,
 * except setString and the array setters when their commit flag is false. Arrays are stored as
 * Gson JSON strings.
 */
package com.bellanor.runemover.balance;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bellanor.runemover.resources.SceneManager;

public class Preferences {
    private static Preferences instance = null;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public static Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }

        return instance;
    }

    /**
     * Checks the singleton's fields rather than this object's, and runs before every access, so
     * callers need no separate setup call.
     */
    private void ensureInitialized() {
        if (instance.prefs == null || instance.editor == null) {
            instance.initPrefs(SceneManager.getInstance().getActivity());
        }
    }

    /**
     * One editor is made here and shared by all setters, so a put left uncommitted by setString is
     * written by the next commit from any setter.
     */
    private void initPrefs(Context c) {
        prefs = c.getApplicationContext().getSharedPreferences("RunEmOver.BellaNor", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void setBoolean(String key, boolean value) {
        ensureInitialized();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        ensureInitialized();
        return prefs.getBoolean(key, false);
    }

    public void setInt(String key, int value) {
        ensureInitialized();
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key) {
        ensureInitialized();
        return prefs.getInt(key, 0);
    }

    public void setLong(String key, long value) {
        ensureInitialized();
        editor.putLong(key, value);
        editor.commit();
    }

    public final String getString(String key) {
        ensureInitialized();
        return prefs.getString(key, "");
    }

    public void setString(String key, String s, boolean commit) {
        ensureInitialized();
        editor.putString(key, s);

        if (commit) {
            editor.commit();
        }
    }

    public long getLong(String key) {
        ensureInitialized();
        return prefs.getLong(key, 0);
    }

    public boolean hasKey(String key) {
        ensureInitialized();
        return prefs.contains(key);
    }

    /**
     * Unlike getBoolean, this reads a missing key as true.
     */
    public boolean getBooleanOrTrue(String key) {
        ensureInitialized();
        return prefs.getBoolean(key, true);
    }

    /**
     * Stores the array as a JSON string, for example {1, 2} becomes "[1,2]", which getLongArray
     * parses back.
     */
    public void setLongArray(String key, long[] vals, boolean commit) {
        ensureInitialized();
        Gson gson = new Gson();
        String json = gson.toJson(vals);
        getInstance().setString(key, json, commit);
    }

    public long[] getLongArray(String key) {
        ensureInitialized();
        String json = getInstance().getString(key);
        return json != null ? new Gson().fromJson(json, long[].class) : null;
    }

    public boolean[] getBooleanArray(String key) {
        ensureInitialized();
        String json = getInstance().getString(key);
        return json != null ? new Gson().fromJson(json, boolean[].class) : null;
    }

    public void setBooleanArray(String key, boolean[] vals, boolean commit) {
        ensureInitialized();
        Gson gson = new Gson();
        String json = gson.toJson(vals);
        getInstance().setString(key, json, commit);
    }

    /**
     * Drops only the singleton reference. The next getInstance builds a new object, which binds to
     * the preferences again on first use, while references already held keep the old object.
     */
    public void reset() {
        instance = null;
    }
}
