/*
 * Drives the app under Robolectric from the JVM. launch finds the launcher activity through the
 * package manager and brings it up. play then idles the main looper in 10 ms steps, samples screen
 * after each idle and keeps only the samples that differ from the one before. screen turns the two
 * image views and the title colour into one line, and slide names an image view's drawable by the
 * resource it was created from. AppTest uses play, screen and slide to check the same one-line
 * strings.
 */
package com.d2w.devild.facebook_chathistory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test: Robolectric stands in for the phone. It launches the activity that
 * the manifest names as launcher, runs the main looper while the slide chain and a few title blinks
 * play (they sleep in real time on the app's own threads) and, with no display, prints the start
 * screen each time it changes. README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component names the class; asSubclass throws ClassCastException if
        // that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so whatever its onCreate
        // posts is already queued before play starts.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("started " + launcher.getSimpleName());
        play(activity, 35000, null);
    }

    /**
     * Runs the main looper for up to the given time, or until the screens shown end with until (when
     * not null), printing each screen as it changes; returns them, one a line.
     */
    public static String play(Activity start, long millis, String until) throws InterruptedException {
        String screens = "", last = "";
        // The loop stops at the time limit or once the recorded screens end with until; the 10 ms
        // sleep gives the app's own threads time to post work between passes.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end && (until == null || !screens.endsWith(until)); Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            String now = screen(start) + "\n";
            // Keeping only changes means the result counts distinct consecutive screens, not
            // passes, and the first sample is always kept because last starts empty.
            if (!now.equals(last)) {
                System.out.print(last = now);
                screens += now;
            }
        }
        return screens;
    }

    /** What the start screen shows: each image view's slide or "hidden", and the title's colour. */
    public static String screen(Activity start) {
        // A colour other than white or blue is printed in hex, for example ff00ff00 for opaque
        // green.
        int colour = ((TextView) start.findViewById(R.id.txd)).getCurrentTextColor();
        return "ch1=" + slide((ImageView) start.findViewById(R.id.ch1)) + " ch2=" + slide((ImageView) start.findViewById(R.id.ch2))
                + " title=" + (colour == Color.WHITE ? "white" : colour == Color.BLUE ? "blue" : Integer.toHexString(colour));
    }

    /** The drawable's name that an image view shows, "empty" without one, or "hidden". */
    public static String slide(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Visibility is checked first, so a hidden view reports hidden even while it holds a
        // drawable.
        return view.getVisibility() != View.VISIBLE ? "hidden"
                : drawable == null ? "empty" : view.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }
}
