// Stand-in for the cache engine's CacheManager: saveCache downloads a url into cacheDir/relativePath on a
// plain thread and remembers that path for the url (in its own SharedPreferences file); loadCache returns
// that file's text, else the asset's text, else null.
package com.cacheengine.core.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.f.cache.CacheCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CacheManager {

    private static CacheManager instance;
    private final Context context;

    private CacheManager(Context context) {
        this.context = context;
    }

    public static synchronized CacheManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new CacheManager(app);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("cacheengine_stub", Context.MODE_PRIVATE);
    }

    public String loadCache(String url, String assetsPath, String cacheDir) {
        String relativePath = prefs().getString(url, null);
        try {
            if (relativePath != null && new File(cacheDir, relativePath).exists()) {
                return read(new FileInputStream(new File(cacheDir, relativePath)));
            }
            return read(context.getAssets().open(assetsPath));
        } catch (IOException e) {
            return null;
        }
    }

    public void saveCache(final String url, final String relativePath, String cacheDir, final CacheCallback callback) {
        final File file = new File(cacheDir, relativePath);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    copy(connection.getInputStream(), out);
                    connection.disconnect();
                    prefs().edit().putString(url, relativePath).apply();
                    success = true;
                } catch (IOException e) {
                    success = false;
                }
                final boolean saved = success;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(saved, file.getAbsolutePath());
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
    }
}
