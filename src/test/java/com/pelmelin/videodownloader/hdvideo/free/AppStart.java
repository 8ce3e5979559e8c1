/*
 * Launches the app's launcher activity under Robolectric, with native graphics, against a local
 * stub server, then reports what ends up on screen. Before launch, the stub's base URL is written
 * into four preference keys, so the screens fetch from the stub. start polls the view tree through
 * texts until lists have filled, prints each visible text and renders the decor view into
 * target/start.png. texts is public and static, and other tests reuse it to read the visible texts
 * under a row.
 */
package com.pelmelin.videodownloader.hdvideo.free;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The start command, not a test: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * Launches the launcher activity against the stub server on stubs/data, prints the texts on screen
 * and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 is passed as the port; the server's real base URL is read back through url()
        // wherever it is needed.
        StubServer stub = StubServer.start(new File("stubs/data"), 0);
        Application app = RuntimeEnvironment.getApplication();
        for (String key : new String[]{"dailymotion_api_url", "dailymotion_player_url", "instagram_api_url", "instagram_login_url"}) {
            new PrefManager(app).setString(key, stub.url());
        }
        // The activity is resolved from the package's launch intent rather than a fixed class, so
        // the run follows whatever is declared as the entry point.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = launcher.getComponent().getClassName();
        System.out.println("Stub server " + stub.url() + ", launching " + name);
        View root = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get()
                .getWindow().getDecorView();
        // The loop stops after 150 rounds, or after 20 rounds in which some list had more than two
        // rows. Counting rounds after the list appears gives the thumbnails time to arrive. Each
        // round runs 20 ms of main-looper work, then sleeps 50 ms so background threads can post
        // results.
        for (int i = 0, after = 0; i < 150 && after < 20; i++) { // the list loads, then its thumbnails
            after += texts(root, new ArrayList<>()) > 0 ? 1 : 0;
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        texts.forEach(text -> System.out.println("  " + text));
        // The bitmap takes the decor view's laid-out width and height, so the picture covers the
        // whole window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/start.png");
        stub.stop();
    }

    /** Collects the shown texts; returns the number of lists with more than two rows. */
    public static int texts(View view, List<String> out) {
        // A view that is not VISIBLE contributes nothing, and neither does its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // A RecyclerView counts as loaded once its adapter has more than two items; every visible
        // RecyclerView reached here needs an adapter set.
        int loaded = view instanceof RecyclerView && ((RecyclerView) view).getAdapter().getItemCount() > 2 ? 1 : 0;
        // Children are visited in index order, so texts are collected depth first in tree order,
        // and counts from nested lists add up.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            loaded += texts(((ViewGroup) view).getChildAt(i), out);
        }
        return loaded;
    }
}
