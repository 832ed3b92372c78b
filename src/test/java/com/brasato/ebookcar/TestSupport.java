package com.brasato.ebookcar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.util.Md5Utils;
import com.brasato.ebookcar.util.UserInfoPreferences;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start runner share: the server stand-in up, the app pointed at it, the looper idled. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server stand-in on 127.0.0.1, points the app at it and grants what a user grants at the prompts. */
    public static AppServer startServer() throws java.io.IOException {
        AppServer server = AppServer.start();
        AppConfig.API_BASE_URL = server.baseUrl();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return server;
    }

    /** Runs the main looper until the condition holds (the server's answer has come), for at most 10 s. */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app started, which must be of the given class, created and resumed. */
    public static <T extends Activity> T next(Class<T> clazz) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(clazz.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /** Registers a passenger on the server stand-in and saves its login as the login screen does. */
    public static JsonObject loggedIn(AppServer server, String mobile) {
        server.call("/passenger/register.do", "name", "张三", "sex", "1", "mobile", mobile,
                "password", "123456", "password2", "123456");
        JsonObject login = server.call("/passenger/login.do", "mobile", mobile, "password", Md5Utils.md5("123456"));
        UserInfoPreferences.putValue("isLogin", true);
        for (String key : new String[]{"result", "sex", "name", "mobile", "evaluateStar"}) {
            UserInfoPreferences.putValue(key, login.get(key).getAsString());
        }
        UserInfoPreferences.putValue("LoginResult", login.toString());
        BaseApplication.instance.loadLoginResult();
        return login;
    }
}
