/*
 * Runs the splash and guide screens under Robolectric and checks which activity each one opens as
 * it finishes. The version code stored under "code" and the login state choose the route. Each
 * helper builds a new activity, drives it, and returns the class name of the activity started
 * last, after checking that the screen it leaves is finishing.
 */
package com.brasato.ebookcar.welcome;

import android.app.Activity;

import com.brasato.ebookcar.TestSupport;
import com.brasato.ebookcar.home.HomeActivity;
import com.brasato.ebookcar.login.LoginActivity;
import com.brasato.ebookcar.util.AppUtils;
import com.brasato.ebookcar.util.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The splash and the guide. */
public class WelcomeTest extends TestSupport {

    /** Job 1: another stored version code → guide; the same → Login when logged out, Home when logged in. */
    @Test
    public void splashRoutesByVersionAndLogin() {
        // A stored code one above the running version counts as a different version, so the splash
        // must send the user to the guide.
        SharedPrefsUtil.getInstance().putInt("code", AppUtils.getVersionCode() + 1);
        assertEquals(GuidActivity.class.getName(), splash());
        SharedPrefsUtil.getInstance().putInt("code", AppUtils.getVersionCode());
        assertEquals(LoginActivity.class.getName(), splash());
        loggedIn("13900000001");
        assertEquals(HomeActivity.class.getName(), splash());
    }

    /** Job 2: four pages; a tap on the last opens Login (Home once logged in), and the guide does not come back. */
    @Test
    public void guideLastPageOpensNextScreenAndIsNotShownAgain() {
        SharedPrefsUtil.getInstance().putInt("code", 0);
        assertEquals(LoginActivity.class.getName(), tapLastPage());
        // Login here, not the guide, shows that the tap on the last page replaced the 0 stored
        // above, so the guide is not shown again.
        assertEquals(LoginActivity.class.getName(), splash());
        loggedIn("13900000002");
        assertEquals(HomeActivity.class.getName(), tapLastPage());
    }

    private static String tapLastPage() {
        GuidActivity guide = Robolectric.buildActivity(GuidActivity.class).setup().get();
        GuidActivity.GuidPagerAdapter pages = (GuidActivity.GuidPagerAdapter) guide.viewPager.getAdapter();
        // The adapter's pages are indexed 0 to 3, so page 3 is the last; the click goes straight
        // to that page's view.
        assertEquals(4, pages.getCount());
        guide.viewPager.setCurrentItem(3);
        pages.pageViews.get(3).performClick();
        return nextOf(guide);
    }

    private static String splash() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The splash routes only after time passes, so run(2000) comes before the result is read.
        run(2000);
        return nextOf(welcome);
    }

    private static String nextOf(Activity from) {
        // Each route must also finish the screen it leaves, so Back does not return to it.
        assertTrue(from.isFinishing());
        return started().getComponent().getClassName();
    }
}
