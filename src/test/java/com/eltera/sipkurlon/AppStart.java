/*
 * A single test that runs the app from Splash through each screen it starts, against an in-process
 * WebService. The address goes into MyPrefs and the manifest's requested permissions are granted
 * before any activity exists. After the last screen is built, the server stops, visibleTexts
 * collects the screen's texts into the report, and picture draws the window only in native
 * graphics mode. The final assertion expects that screen to be MainActivity.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltera.stub.WebService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * The README's start command: the host's part of starting the app. It starts the server stand-in on
 * loopback, points Settings at it, grants the permissions the app asks for, launches the launcher
 * activity (Splash), follows the screens it opens, and writes what the app shows to
 * target/app-start.txt and, where Robolectric's native graphics load (the system property
 * robolectric.graphicsMode=NATIVE, which the README's command sets on x86-64), target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void startFromTheLauncher() throws Exception {
        WebService server = WebService.start(0);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
        // the user grants what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);

        Activity shown = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next;
        Activity[] opened = {shown};
        // Waits for Splash to finish; until then it may not have started the next screen.
        Screens.await(() -> opened[0].isFinishing());
        // Each started intent is used to build its activity, so extras reach it, and the loop ends
        // when no further start is queued. shown is then the last screen opened.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            shown = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Stopped once navigation is over and before the output is written.
        server.stop();

        View screen = shown.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        visibleTexts(screen, texts);
        try (PrintWriter out = new PrintWriter(new File("target/app-start.txt"), "UTF-8")) {
            out.println("Activity: " + shown.getClass().getName());
            out.print(texts);
            // The PNG is written only in native mode; the text report is written either way.
            if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
                out.println("Screen: target/app-start.png");
                picture(screen);
            }
        }
        // Asserted after the files are closed, so the output is there even when the check fails.
        assertTrue(shown instanceof MainActivity);
    }

    private static void picture(View screen) throws Exception {
        // The size comes from the laid-out decor view; Bitmap.createBitmap rejects a width or
        // height of 0.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // PNG is lossless, so the quality argument of 100 does not change the file.
        try (FileOutputStream png = new FileOutputStream("target/app-start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static void visibleTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // A field with text shows the text. An empty field shows its hint in brackets, for
            // example "[Dealer]", and an empty field with no hint adds nothing.
            if (text.length() > 0 || hint != null) {
                texts.append("  ").append(text.length() > 0 ? text : "[" + hint + "]").append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
