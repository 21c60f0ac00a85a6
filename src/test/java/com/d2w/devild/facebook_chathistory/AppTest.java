/*
 * Checks the app's activities under Robolectric: the start screen's timed slide chain and title
 * blinking, the buttons that open other activities, the tut pager's back and next limits, and
 * MainActivity's layout. Screen checks compare the one-line strings built by AppLauncher, and
 * assertOpens and assertPage are shared by several tests.
 */
package com.d2w.devild.facebook_chathistory;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startPlaysEightSlidesThenBlinksTitle() throws InterruptedException {
        ActivityController<start> controller = Robolectric.buildActivity(start.class).setup();
        start activity = controller.get();
        // These three title changes are the tail that play waits for before it returns.
        String blink = "ch1=hidden ch2=hidden title=blue\nch1=hidden ch2=hidden title=white\nch1=hidden ch2=hidden title=blue\n";
        StringBuilder expected = new StringBuilder("ch1=empty ch2=empty title=white\n");
        // Slides c1 to c7 alternate between the two views, for example i=3 gives ch1=c3 ch2=hidden
        // and i=4 gives ch1=hidden ch2=c4.
        for (int i = 1; i < 8; i++) {
            expected.append(i % 2 == 1 ? "ch1=c" + i + " ch2=hidden" : "ch1=hidden ch2=c" + i).append(" title=white\n");
        }
        expected.append("ch1=hidden ch2=c8 title=blue\n").append(blink);
        // The chain runs in real time on the app's own threads: 3 s a slide, then 1 s a blink. The
        // last slide and the blue title are posted together, so they may show in one step or two.
        String screens = AppLauncher.play(activity, 40000, blink);
        // Removing the in-between line with c8 and a white title makes the one-step and two-step
        // orderings compare equal.
        assertEquals(expected.toString(), screens.replace("ch1=hidden ch2=c8 title=white\n", ""));
        // Closing the screen stops the blinking once the blink under way has shown.
        controller.pause().stop().destroy();
        // This pass soaks up the blink that is still under way, so the next pass sees only a
        // settled screen.
        AppLauncher.play(activity, 1500, null);
        // With nothing changing, play records only its first sample, which gives a single line.
        assertEquals(1, AppLauncher.play(activity, 3000, null).split("\n").length);
    }

    @Test
    public void startTutorialButtonOpensTut() {
        assertOpens(Robolectric.buildActivity(start.class).setup().get(), R.string.tutorial, tut.class);
    }

    @Test
    public void startMainButtonOpensMainActivity() {
        assertOpens(Robolectric.buildActivity(start.class).setup().get(), R.string.main, MainActivity.class);
    }

    @Test
    public void tutNextStepsToT7AndStopsThere() {
        tut activity = Robolectric.buildActivity(tut.class).setup().get();
        assertPage(activity, "t1", GONE, VISIBLE);
        for (int i = 2; i <= 7; i++) {
            activity.findViewById(R.id.btn2).performClick();
            assertPage(activity, "t" + i, VISIBLE, i == 7 ? GONE : VISIBLE);
        }
        // performClick fires the listener even on a GONE button, so this checks that the handler
        // itself stops at t7.
        activity.findViewById(R.id.btn2).performClick();
        assertPage(activity, "t7", VISIBLE, GONE);
    }

    @Test
    public void tutBackStepsToT1AndStopsThere() {
        tut activity = Robolectric.buildActivity(tut.class).setup().get();
        for (int i = 2; i <= 7; i++) {
            activity.findViewById(R.id.btn2).performClick();
        }
        for (int i = 6; i >= 1; i--) {
            activity.findViewById(R.id.btn).performClick();
            assertPage(activity, "t" + i, i == 1 ? GONE : VISIBLE, VISIBLE);
        }
        // As with next at t7, the click reaches the handler although back is gone, and the page
        // must stay t1.
        activity.findViewById(R.id.btn).performClick();
        assertPage(activity, "t1", GONE, VISIBLE);
    }

    @Test
    public void tutMainButtonOpensMainActivity() {
        assertOpens(Robolectric.buildActivity(tut.class).setup().get(), R.string.main, MainActivity.class);
    }

    @Test
    public void mainActivityShowsItsLayout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first child of the content frame is the layout root, which the test expects to be a
        // TextView holding the app name.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), ((TextView) content).getText().toString());
    }

    /** Clicks the activity's button that carries the given text and checks which activity it starts. */
    static void assertOpens(Activity activity, int text, Class<?> target) {
        // Only direct children of the layout root are searched, and every button with matching
        // text is clicked; if none starts an activity, getNextStartedActivity gives null and the
        // test fails.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button && ((Button) layout.getChildAt(i)).getText().equals(activity.getString(text))) {
                layout.getChildAt(i).performClick();
            }
        }
        assertEquals(target.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks that imgt shows the named drawable and that btn (back) and btn2 (next) have the given
     * visibilities.
     */
    static void assertPage(tut activity, String page, int back, int next) {
        assertEquals(page, AppLauncher.slide((ImageView) activity.findViewById(R.id.imgt)));
        assertEquals(back, activity.findViewById(R.id.btn).getVisibility());
        assertEquals(next, activity.findViewById(R.id.btn2).getVisibility());
    }
}
