/*
 * Exercises shared helpers the way screens call them: a fragment's progress dialog across two
 * activities, money rounding under a locale with a decimal comma, and bitmap compression both when
 * it cannot write and when its input barely compresses. Each test builds its own activity, file or
 * bitmap. The locale test restores the default in finally, so later tests in the same JVM keep
 * theirs.
 */
package com.brasato.ebookcar;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.brasato.ebookcar.home.test.TestThreeFragment;
import com.brasato.ebookcar.util.BigDecimalUtils;
import com.brasato.ebookcar.util.BitmapHelper;
import com.brasato.ebookcar.util.DecimalFormatUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Locale;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The shared code (base, util) as the screens use it: fragments' progress dialog, the number and image helpers. */
public class SharedCodeTest extends TestSupport {

    /**
     * commitNow attaches the fragment before this returns, so it can reach its activity at once.
     */
    private static TestThreeFragment fragmentIn(FragmentActivity screen) {
        TestThreeFragment fragment = new TestThreeFragment();
        screen.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        return fragment;
    }

    @Test
    public void aFragmentShowsItsOwnScreensProgressDialog() {
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragmentIn(first.get()).showProgressDialog();
        // The first activity dies with its dialog still up; the second part then shows that a new
        // fragment binds its dialog to its own activity, not to this finished one.
        first.pause().stop().destroy(); // finished without dismissing it
        FragmentActivity second = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragmentIn(second).showProgressDialog();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The dialog's context is a wrapper, so its base context is compared by identity with the
        // second activity.
        assertSame(second, ((ContextWrapper) shown.getContext()).getBaseContext());
    }

    @Test
    public void moneyRoundsHalfUpToTwoDecimalsInAnyLocale() {
        // As a double, 1.005 lies just below 1.005, so half-up rounding of the binary value would
        // give 1.00; expecting 1.01 requires rounding the decimal form.
        assertEquals(1.01, BigDecimalUtils.round(0, 1.005), 0);
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a decimal comma
        try {
            // German defaults use a comma as decimal separator; the result must still be the
            // number 3.14.
            assertEquals(3.14, DecimalFormatUtils.roundTwoDecimals(3.14159), 0);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void imageCompressionThatCannotWriteSaysItFailed() throws Exception {
        File photo = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        // A directory at the output's path makes writing the file fail; mkdir returning true also
        // proves nothing of that name was there before.
        assertTrue(new File(BitmapHelper.getAlbumDir(), photo.getName()).mkdir()); // the output can't be written
        assertNull(BitmapHelper.compressImage(photo.getPath(), 100, 100, true));
        assertTrue(photo.exists()); // kept, as nothing replaced it
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageCompressionShrinks() throws Exception {
        // 200 × 200 pixels hold 120000 bytes of RGB, far above the 20000 limit for any PNG of
        // random data.
        int[] pixels = new int[200 * 200];
        Random random = new Random(1);
        // A fixed seed gives the same noise each run, and full alpha keeps every pixel opaque.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        Bitmap noise = Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
        // over the limit as PNG: steps that ignore quality give back the lossless original
        assertFalse(noise.sameAs(BitmapHelper.compressToSize(noise, 20000)));
    }
}
