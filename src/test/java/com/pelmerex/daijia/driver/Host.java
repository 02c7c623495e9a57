package com.pelmerex.daijia.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's side of a run: lets time pass on the main looper while the backend answers, and shows screens. */
public final class Host {
    /** Runs the main looper alongside real time until the condition holds (at most 10 s). */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // Caps the wait at 10 s of real time. On timeout the caller gets false, not an exception.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            // The sleep gives network threads real time to answer; idling then delivers what they
            // posted to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return true;
    }

    /** Lets the given time pass on the main looper, in real time too so that network answers arrive. */
    public static void pass(long millis) throws InterruptedException {
        // Each step advances the looper 50 ms but sleeps only 20 ms, so pass(1500) is 30 steps,
        // about 0.6 s of real time. Values that are not multiples of 50 round up: pass(30)
        // advances 50 ms.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Prints the screen's visible views with their texts and saves it as a PNG. */
    public static void show(Activity a, String png) throws Exception {
        View root = a.getWindow().getDecorView();
        System.out.println("== " + a.getClass().getSimpleName());
        print(root, "  ");
        // The root must already be laid out. A zero width or height makes createBitmap throw.
        Bitmap bm = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bm));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + png);
    }

    private static void print(View v, String indent) {
        // A hidden view hides its whole subtree, so its children are skipped too.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, and all depths print with the same indent.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(indent + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
    }
}
