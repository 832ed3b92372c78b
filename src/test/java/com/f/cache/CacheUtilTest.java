/*
 * Checks CacheUtil against a local HTTP server. A fetched page is saved under the app's cache
 * folder at the asset's relative path, reported through a callback, and read back. A URL that was
 * never fetched falls back to the asset packaged with the app. The server is created before each
 * test and stopped after it.
 */
package com.f.cache;

import android.app.Application;

import com.brasato.ebookcar.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** CacheUtil: a page fetched from a URL is kept in the cache folder and read back, else the asset. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    private static final String PAGE = "<html><body>最新官网页面</body></html>";
    private static final String ASSET = "ahjtpxw/index.html";
    private HttpServer web;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port, which the test reads back through getAddress;
        // a backlog of 0 takes the system default.
        web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/index.html", ex -> {
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not PAGE.length(), because each Chinese
            // character here takes three bytes.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        web.start();
    }

    @After
    public void stop() {
        // A delay of 0 closes the server at once, so its port is freed before the next test.
        web.stop(0);
    }

    @Test
    public void savesFetchedPageAndLoadsItElseTheAsset() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + web.getAddress().getPort() + "/index.html";
        // The array lets the lambda record the success flag and the path. told[0] stays null until
        // the callback runs, which is what until waits for.
        final Object[] told = new Object[2];
        CacheUtil.saveCache(url, ASSET, app, (success, path) -> {
            told[0] = success;
            told[1] = path;
        });
        TestSupport.until(() -> told[0] != null);

        assertEquals(true, told[0]);
        assertTrue(CacheUtil.getCacheDir(app).startsWith(app.getCacheDir().getPath()));
        assertEquals(new File(CacheUtil.getCacheDir(app), ASSET).getAbsolutePath(), told[1]);
        assertEquals(PAGE, CacheUtil.loadCache(url, ASSET, app));
        // nothing cached for this URL: the asset the app ships
        assertTrue(CacheUtil.loadCache("http://127.0.0.1:1/other.html", ASSET, app).contains("官网"));
    }
}
