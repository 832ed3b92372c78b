/*
 * Converts between JSON and objects with a fresh Gson for each call. fromJson returns null for
 * null input or for any exception, after printing it and showing a toast. toJson returns null for
 * a null object and swallows any exception, also returning null.
 */
package com.brasato.ebookcar.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brasato.ebookcar.bean.BaseBean;

import java.lang.reflect.Type;

public class JsonUtils {

  public static BaseBean fromJson(String json, Type type) {
    BaseBean bean = null;
    try {
      if (json != null) {
        Gson gson = new GsonBuilder().create();
        bean = gson.fromJson(json, type);
      }
    } catch (Exception e) {
      e.printStackTrace();
      MessageUtil.showToast("解析json错误,后台修改json字段,造成异常");
    }
    return bean;
  }

  public static String toJson(Object object) {
    String result = null;
    try {

      if (object != null) {
        Gson gson = new GsonBuilder().create();
        result = gson.toJson(object);
      }

    } catch (Exception e) {

    }
    return result;
  }
}
