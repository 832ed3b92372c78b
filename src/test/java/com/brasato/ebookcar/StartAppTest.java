/*
 * Builds the launcher activity, advances the clock past its delay, then builds whichever activity
 * it started from the recorded intent and draws that activity's decor view into a PNG. It relies
 * on TestSupport's setup having started the server and granted permissions before the launcher
 * runs. Its only assertion is that some activity was started; the printed name and the image are
 * for a person to look at.
 */
package com.brasato.ebookcar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brasato.ebookcar.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;

/**
 * Starts the app as Android would: the server stand-in up, the launcher screen with its 2 s splash, then the
 * screen it arrives at, printed and saved as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends TestSupport {

    @Test
    public void startsTheApp() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        run(2000);
        Intent intent = started();
        assertNotNull(intent);
        // The class is loaded by name from the intent, so whichever screen the launcher chose is
        // built with that same intent, extras included.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        System.out.println("The app arrived at " + screen.getClass().getSimpleName());
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
