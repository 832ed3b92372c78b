/*
 * Reads and writes typed values in the private shared preferences file UserInfo. putValue and
 * getValue open it through BaseApplication.instance, while the other methods use the Context
 * passed in. Every write goes through EditorCompat, which calls the editor's apply when that
 * method is found and commit otherwise.
 */
package com.brasato.ebookcar.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasato.ebookcar.base.BaseApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 用户信息
 * 
 */
public class UserInfoPreferences {

	public static final String USER_INFO_PREFS_NAME = "UserInfo";

	/**
	 * 用于保存信息
	 */
	public static void putValue(String key, Object value) {
		SharedPreferences prefs = BaseApplication.instance.getSharedPreferences(
				USER_INFO_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// The runtime type picks the setter, and any other type is stored as its toString text,
		// e.g. a Double 2.5 becomes the string 2.5. A null value falls through to value.toString()
		// and throws NullPointerException.
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putString(key, value.toString());
		}
		EditorCompat.applyOrCommit(editor);
	}

	/**
	 * 用于取回信息
	 * 
	 * @return Object
	 */
	public static Object getValue(String key, Object defaultValue) {
		try {
			SharedPreferences prefs = BaseApplication.instance
					.getSharedPreferences(USER_INFO_PREFS_NAME,
							Context.MODE_PRIVATE);

			// The type of defaultValue picks the getter, so a null or other-typed default returns
			// null without reading. A stored value of a different type throws ClassCastException,
			// which is caught below, so reading the string 2.5 above with default 0 returns null.
			if (defaultValue instanceof String) {
				return prefs.getString(key, (String) defaultValue);
			} else if (defaultValue instanceof Integer) {
				return prefs.getInt(key, (Integer) defaultValue);
			} else if (defaultValue instanceof Boolean) {
				return prefs.getBoolean(key, (Boolean) defaultValue);
			} else if (defaultValue instanceof Float) {
				return prefs.getFloat(key, (Float) defaultValue);
			} else if (defaultValue instanceof Long) {
				return prefs.getLong(key, (Long) defaultValue);
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 删除某个键和它的值
	 * 
	 * @param context
	 *            上下文表
	 * @param key
	 *            Key将被删除。
	 */
	public static void removeKey(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(
				USER_INFO_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		EditorCompat.applyOrCommit(editor);
	}

	/**
	 * 删除所有 key and values
	 * 
	 * @param context
	 *            上下文表
	 */
	public static void clearAll(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				USER_INFO_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		EditorCompat.applyOrCommit(editor);
	}

	public static boolean containsKey(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(
				USER_INFO_PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.contains(key);
	}

	public static Map<String, ?> getAll(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				USER_INFO_PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getAll();
	}



	private static class EditorCompat {
		/**
		 * Looked up once in the static initializer; it is null when the Editor class has no apply
		 * method.
		 */
		private static final Method applyMethod;

		private static Method findApplyMethod() {
			try {
				Class<SharedPreferences.Editor> clazz = SharedPreferences.Editor.class;
				return clazz.getMethod("apply");
			} catch (NoSuchMethodException unused) {
			}
			return null;
		}

		static {
			applyMethod = findApplyMethod();
		}

		public static void applyOrCommit(SharedPreferences.Editor editor) {
			try {
				if (applyMethod != null) {
					// apply updates the in-memory values at once and writes them to disk
					// asynchronously.
					applyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
			// Reached when applyMethod is null or when invoke threw one of the three caught
			// exceptions; commit writes synchronously.
			editor.commit();
		}
	}
}
