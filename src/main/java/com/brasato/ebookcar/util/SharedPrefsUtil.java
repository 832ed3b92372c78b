/*
 * A lazily created singleton over the private "info" preferences file. getInstance builds the
 * instance once and opens the file through BaseApplication.appContext, so that context must be set
 * before the first call; a failed open is only logged and is never retried. Every put commits
 * synchronously, and each getter without a default falls back by type to "", 0, -1, -1 or false.
 */
package com.brasato.ebookcar.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasato.ebookcar.base.BaseApplication;

/**
 * 个人信息
 * 
 */
public class SharedPrefsUtil {

	private static SharedPrefsUtil instance = null;
	private static SharedPreferences prefs = null;

	public static SharedPrefsUtil getInstance() {
		if (instance == null) {
			instance = new SharedPrefsUtil();
			try {
				prefs = BaseApplication.appContext
						.getSharedPreferences("info", Context.MODE_PRIVATE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return instance;
	}

	public void putString(String settingName, String value) {
		// commit writes to disk before returning, on the calling thread.
		prefs.edit().putString(settingName, value).commit();
	}

	public void putInt(String settingName, int value) {
		prefs.edit().putInt(settingName, value).commit();
	}

	public void putLong(String settingName, long value) {
		prefs.edit().putLong(settingName, value).commit();
	}

	public void putFloat(String settingName, float value) {
		prefs.edit().putFloat(settingName, value).commit();
	}

	public void putBoolean(String settingName, boolean value) {
		prefs.edit().putBoolean(settingName, value).commit();
	}

	public String getString(String settingName) {
		return getString(settingName, "");
	}

	public String getString(String settingName, String value) {
		return prefs.getString(settingName, value);
	}

	public int getInt(String settingName) {
		return getInt(settingName, 0);
	}

	public int getInt(String settingName, int value) {
		return prefs.getInt(settingName, value);
	}

	/**
	 * -1 stands for an absent key, so a stored -1 cannot be told apart from a missing entry.
	 */
	public Long getLong(String settingName) {
		return getLong(settingName, -1);
	}

	public Long getLong(String settingName, long value) {
		return prefs.getLong(settingName, value);
	}

	/**
	 * Same rule as getLong: -1 is returned for an absent key.
	 */
	public float getFloat(String settingName) {
		return getFloat(settingName, -1);
	}

	public float getFloat(String settingName, float value) {
		return prefs.getFloat(settingName, value);
	}

	public boolean getBoolean(String settingName) {
		return getBoolean(settingName, false);
	}

	public boolean getBoolean(String settingName, boolean value) {
		return prefs.getBoolean(settingName, value);
	}

}
