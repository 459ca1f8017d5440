/*
 * A single Robolectric test used as a launcher. It starts the shared backend, starts
 * SplashActivity, and optionally navigates. A value containing "://" is treated as a router URL,
 * and any other non-empty value as an ARouter path. It then follows every started activity and
 * runs the main looper for three seconds of wall time. Finally it draws the top window into
 * target/screen.png and prints that window's shown texts. NATIVE graphics mode makes drawing
 * produce real pixels, and the fixed qualifiers fix the screen size.
 */
package com.lanvitor.apps.roadc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.roadc.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Starts the app as its host would: `mvn -q test -Dtest=Launcher [-Droadc.route=<router URL or
 * ARouter path>]`. Writes target/screen.png and prints the texts of the screen on top.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @BeforeClass
    public static void backend() {
        // Started in @BeforeClass so the host setting is in place before the Application and its
        // network clients are created.
        System.out.println("backend stand-in: " + AppHost.backend().url());
    }

    @Test
    public void launch() throws IOException {
        Activity top = AppHost.start(SplashActivity.class, null);
        // With no property the route is empty and the app stays on the screen it opens by itself.
        String route = System.getProperty("roadc.route", "");
        if (route.contains("://")) {
            Router.start(top, route);
        } else if (!route.isEmpty()) {
            ARouter.getInstance().build(route).navigation(top);
        }
        // Picks up the activity the navigation started, so `top` is the screen being shown.
        top = AppHost.follow(top);
        // Let the screen load its data.
        long end = System.currentTimeMillis() + 3000;
        // Idles repeatedly rather than once, because background work keeps posting results back to
        // the main looper during this time.
        while (System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        View root = top.getWindow().getDecorView();
        // The decor view's size after setup decides the picture's size; Bitmap.createBitmap throws
        // if either dimension is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + top.getClass().getName() + " -> " + png.getAbsolutePath());
        // Uses AppHost.texts, so only shown, non-empty TextViews are printed, in layout order.
        for (String text : AppHost.texts(root)) {
            System.out.println("  " + text);
        }
    }
}
