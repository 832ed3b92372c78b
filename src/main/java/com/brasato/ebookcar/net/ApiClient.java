/*
 * Sends form-encoded POST requests through the shared Volley queue and turns each JSON reply into
 * a BaseBean handed to a ResultCallback. Each request goes to AppConfig.API_BASE_URL plus the
 * given path, takes its parameters from prepareParams, which adds the login token, and decodes the
 * body as UTF-8. A parsed reply with state "success" reaches onSuccess, any other parsed reply
 * reaches onFailure with the bean, an unparseable reply reaches onFailure(null), and transport
 * errors reach onError. The variants differ in when onStart fires and in caching: replies can be
 * kept in preferences keyed by an MD5 of the path, or in files under AppConfig.APP_FILE_DIR.
 */
package com.brasato.ebookcar.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.util.FileCacheUtil;
import com.brasato.ebookcar.util.JsonUtils;
import com.brasato.ebookcar.util.LogUtils;
import com.brasato.ebookcar.util.Md5Utils;
import com.brasato.ebookcar.util.StringUtil;
import com.brasato.ebookcar.util.UserInfoPreferences;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * @Description API网络接口调用类
 */
public class ApiClient {

    /**
     * Lazily created shared client; getInstance is synchronized so concurrent first calls still
     * create only one instance.
     */
    private static ApiClient instance = null;

    public synchronized static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Post请求API
     *
     * @param url
     * @param type
     * @param requestParams
     * @param callback
     */
    public void post(final String url, final Type type, final Map<String, String> requestParams, final ResultCallback callback) {
        // The base URL is read when the request is built, so a change to AppConfig.API_BASE_URL
        // affects only requests built afterwards.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.API_BASE_URL + url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Parsing and the success/failure split happen in dispatchResult; this plain
                // variant stores nothing.
                dispatchResult(url, response, type, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, lost connections and HTTP error statuses come here after Volley's
                // retry policy gives up, and go to onError without any cache fallback.
                LogUtils.logWithTag("volleyError", error);
                callback.onError();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley asks for the body parameters here while building the request body, so the
                // token is added at send time rather than when post is called.
                return prepareParams(requestParams, url);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Decodes the raw bytes as UTF-8 whatever charset the response headers name; UTF-8
                // is supported on every Java platform, so the catch is not reached in practice.
                // Cache headers are parsed but have no effect because Volley's own cache is
                // switched off below.
                String parsedString = null;
                try {
                    parsedString = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return Response.success(parsedString, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        //不使用缓存
        stringRequest.setShouldCache(false);
        addToQueue(stringRequest);
    }

    /**
     * 网络请求前先触发onStart回调
     *
     * @param url
     * @param type
     * @param requestParams
     * @param callback
     */
    public void postWithStart(final String url, final Type type, final Map<String, String> requestParams, final ResultCallback callback) {
        // onStart runs synchronously on the caller's thread before the request is queued, so a
        // progress handler shows its loading state before any reply can arrive.
        callback.onStart();
        post(url, type, requestParams, callback);
    }

    /**
     * 成功时缓存返回值，网络失败时使用本地缓存
     *
     * @param url
     * @param type
     * @param requestParams
     * @param callback
     */
    public void postCached(final String url, final Type type, final Map<String, String> requestParams, final ResultCallback callback) {
        // Worked call: suffix is null, so the cache key is the MD5 of the path followed by the
        // text "null" (path "a/b" gives md5("a/bnull")); shouldStart together with cacheStyle 1
        // enables the preference cache, and useCacheOnError enables the fallback.
        ApiClient.instance.postRequest(true, url, type, true, 1, null, requestParams, callback);
    }

    /**
     * 完全自定义请求
     *
     * @param shouldStart
     * @param url
     * @param type
     * @param useCacheOnError 如果没网络时，是否使用本地缓存
     * @param cacheStyle
     * @param suffix
     * @param requestParams
     * @param callback
     */
    public void postRequest(final boolean shouldStart, final String url, final Type type, final boolean useCacheOnError,
                            final int cacheStyle, Object suffix, final Map<String, String> requestParams, final ResultCallback callback) {
        // shouldStart gates not only onStart but also both the cache write and the cache read
        // below, so a request with shouldStart false never touches the cache.
        if (shouldStart) {
            callback.onStart();
        }
        // The key joins path and suffix as text, so different suffix values keep separate cache
        // entries for the same path.
        final String cacheKey = Md5Utils.md5(url + suffix);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.API_BASE_URL + url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //解析json返回值
                BaseBean result = parseResponse(url, response, type);
                if (result != null) {
                    // Only replies whose state is exactly "success" are stored, as the raw JSON
                    // text, and they are stored before onSuccess runs.
                    if (result.getState().equals("success")) {
                        //缓存
                        if (shouldStart && cacheStyle == 1) {
                            UserInfoPreferences.putValue(cacheKey, response);
                        }
                        callback.onSuccess(result);
                    } else {
                        callback.onFailure(result);
                    }
                } else {
                    callback.onFailure(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // onError is reported before the cache is consulted, so when a stored reply exists
                // the callback sees onError followed by onSuccess or onFailure from that stored
                // JSON.
                callback.onError();
                /**
                 * 没网络时，读缓存
                 */
                String cacheResponse = String.valueOf(UserInfoPreferences.getValue(cacheKey, ""));
                if (shouldStart) {
                    // The fallback needs all three: non-empty stored text, cacheStyle 1 and
                    // useCacheOnError; the stored text is parsed again with the same type.
                    if (!StringUtil.isEmpty(cacheResponse) && cacheStyle == 1 && useCacheOnError) {
                        dispatchResult(url, cacheResponse, type, callback);
                    }
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return prepareParams(requestParams, url);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsedString = null;
                try {
                    parsedString = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return Response.success(parsedString, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        //不使用缓存
        stringRequest.setShouldCache(false);
        addToQueue(stringRequest);
    }

    /**
     * 采用本地Json文件缓存
     *
     * @param url
     * @param cacheKey
     * @param type
     * @param requestParams
     * @param callback
     */
    public void postWithFileCacheKey(final String url, final String cacheKey, final Type type, final Map<String, String> requestParams, final ActivityProgressHandler callback) {
        // The callback is an ActivityProgressHandler, so onStart shows the activity's loading
        // state at once. The file name is the MD5 of the path joined with cacheKey, so each key
        // gets its own file.
        callback.onStart();
        final String fileName = Md5Utils.md5(url + cacheKey);
        String cacheResponse = FileCacheUtil.readFile(AppConfig.APP_FILE_DIR, fileName);

        // When the file reads back non-empty, the stored reply is delivered and no network request
        // is made; the server is asked only while readFile returns empty text, so a stored reply
        // stays in use until the file is cleared.
        if (!StringUtil.isEmpty(cacheResponse)) {
            dispatchResult(url, cacheResponse, type, callback);
            LogUtils.logWithTag("md5Str", cacheResponse);
        } else {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.API_BASE_URL + url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    //解析json返回值
                    BaseBean result = parseResponse(url, response, type);
                    if (result != null) {
                        if (result.getState().equals("success")) {
                            //缓存
                            callback.onSuccess(result);
                            // The file is written after onSuccess has run, and only for "success"
                            // replies, so failures never replace a stored reply.
                            FileCacheUtil.writeFile(AppConfig.APP_FILE_DIR, fileName, response);
                            LogUtils.logWithTag("FILE_PATH", response);
                        } else {
                            callback.onFailure(result);
                        }
                    } else {
                        callback.onFailure(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return prepareParams(requestParams, url);
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsedString = null;
                    try {
                        parsedString = new String(response.data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return Response.success(parsedString, HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            //不使用缓存
            stringRequest.setShouldCache(false);
            addToQueue(stringRequest);
        }
    }

    /**
     * 采用本地Json文件缓存
     *
     * @param url
     * @param type
     * @param requestParams
     * @param callback
     */
    public void postWithFileCache(final String url, final Type type, final Map<String, String> requestParams, final ActivityProgressHandler callback) {
        callback.onStart();
        // Unlike postWithFileCacheKey, the name depends on the path alone, so requests to one path
        // with different parameters share one file.
        final String fileName = Md5Utils.md5(url);
        String cacheResponse = FileCacheUtil.readFile(AppConfig.APP_FILE_DIR, fileName);

        // A stored reply does not stop the request: the callback first gets the stored result and
        // later a second one from the network. Example: a stored success plus a server success
        // gives onSuccess twice; a stored success plus a timeout gives onSuccess, then onError.
        if (!StringUtil.isEmpty(cacheResponse)) {
            dispatchResult(url, cacheResponse, type, callback);
            LogUtils.logWithTag("md5Str", cacheResponse);
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.API_BASE_URL + url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //解析json返回值
                BaseBean result = parseResponse(url, response, type);
                if (result != null) {
                    if (result.getState().equals("success")) {
                        //缓存
                        callback.onSuccess(result);
                        // Each successful reply replaces the file, so the next call shows the
                        // latest reply first.
                        FileCacheUtil.writeFile(AppConfig.APP_FILE_DIR, fileName, response);
                        LogUtils.logWithTag("FILE_PATH", response);
                    } else {
                        callback.onFailure(result);
                    }
                } else {
                    callback.onFailure(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return prepareParams(requestParams, url);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsedString = null;
                try {
                    parsedString = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return Response.success(parsedString, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        //不使用缓存
        stringRequest.setShouldCache(false);
        addToQueue(stringRequest);
    }

    /**
     * 添加到Volley请求队列
     *
     * @param request
     */
    private void addToQueue(StringRequest request) {
        // Volley's default timeout, retry count and backoff multiplier apply to every request sent
        // through this client.
        request.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // All requests share the application-wide queue held by BaseApplication.
        BaseApplication.getRequestQueue().add(request);
    }

    /**
     * Used for live replies in post and for stored text in the cache paths, so stored and live
     * replies follow the same success/failure rules. A parsed bean is expected to carry a non-null
     * state, since equals is called on it.
     */
    private void dispatchResult(String url, String response, Type type, ResultCallback callback) {
        BaseBean result = parseResponse(url, response, type);
        if (result != null) {
            if (result.getState().equals("success")) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(result);
            }
        } else {
            callback.onFailure(null);
        }
    }

    /**
     * Every reply, stored or live, is logged with its path before parsing; a null from
     * JsonUtils.fromJson is turned into onFailure(null) by the callers.
     */
    private BaseBean parseResponse(String url, String response, Type type) {
        LogUtils.logWithTag("-- 接口>> " + url + " <<返回json", response);
        return JsonUtils.fromJson(response, type);
    }


    private Map<String, String> prepareParams(Map<String, String> requestParams, String url) {
        // Writes the token into the caller's own map, so that map must be mutable and still holds
        // the token after the call; "" + value turns a null token into the text "null".
        requestParams.put("token", "" + BaseApplication.instance.loginResultValue);
        // The URL built here only goes to the log and is never sent, with the token masked.
        // Example: params {page=1} plus the token log as the base URL and path followed by
        // "?&page=1&token=***", in the map's iteration order.
        if (AppConfig.ENABLE_LOG) {
            LogUtils.logWithTag("", "");
            LogUtils.logWithTag("", "");
            String fullUrl = AppConfig.API_BASE_URL + url + "?";
            logUrl(url);
            for (Map.Entry<String, String> entry : requestParams.entrySet()) {
                // token不输出到日志
                String logValue = "token".equals(entry.getKey()) ? "***" : entry.getValue();
                LogUtils.logWithTag(entry.getKey(), logValue);
                fullUrl += "&" + entry.getKey() + "=" + logValue;
            }
            LogUtils.logWithTag("IP_PORT+url", fullUrl);
            LogUtils.logWithTag("", "");
            LogUtils.logWithTag("", "");
        }
        if (requestParams == null) return null;
        return requestParams;
    }

    private void logUrl(String url) {
        // Logs the base URL and the path separated by spaces, under the same tag as the full URL
        // line.
        LogUtils.logWithTag("IP_PORT+url", AppConfig.API_BASE_URL + "      " + url);
    }

}
