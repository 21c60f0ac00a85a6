/*
 * Runs a splash slideshow that swaps between two image views every three seconds, then blinks the
 * title colour, and has handlers that open the tutorial or the main screen. t1 and t2 each start a
 * background thread that sleeps, posts a view change to the UI thread and then calls the other, so
 * the two chain through the shared slideIndex counter. Once the last slide has passed, col1 and
 * col2 take over with the same hand-off pattern on a one-second timer. Views are changed only
 * inside runnables posted to the UI thread; the worker threads only sleep, read and step the
 * counter.
 */
package com.d2w.devild.facebook_chathistory;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class start extends AppCompatActivity {

    /**
     * Eight slides, indices 0 to 7; t1 shows the even indices on firstImage and t2 the odd ones on
     * secondImage.
     */
    int[] splashImages = {R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8};
    /**
     * Starts at -1 so the first slide shown, slideIndex + 1, is index 0; each t1 or t2 step adds
     * one, and it ends at 8, where t1 does nothing.
     */
    int slideIndex = -1;
    ImageView firstImage, secondImage;
    TextView titleText;
    /**
     * Set in onDestroy; col1 and col2 stop handing over to each other once it is set.
     */
    volatile boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        firstImage = findViewById(R.id.ch1);
        secondImage = findViewById(R.id.ch2);
        titleText = findViewById(R.id.txd);
        t1();
    }

    /**
     * Opens the tutorial screen; the View argument is not used.
     */
    public void click2(View x) {
        startActivity(new Intent(this, tut.class));
    }

    public void mn(View x){
        startActivity(new Intent(this, MainActivity.class));
    }

    // Shows the next slide on the first image view, then hands over to t2()
    public void t1() {
        // Counters -1, 1, 3 and 5 pass here and show slides 0, 2, 4 and 6; after t2 shows slide 7
        // the counter is 7 and the branch below runs instead.
        if (slideIndex < 6) {
            new Thread() {
                public void run() {
                    try {
                        sleep(3000);
                        // The slide that the finally block steps slideIndex to, taken before the
                        // posted runnable runs.
                        final int shown = slideIndex + 1;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                firstImage.setImageResource(splashImages[shown]);
                                secondImage.setVisibility(View.GONE);
                                firstImage.setVisibility(View.VISIBLE);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }  finally {
                        // Runs even if sleep is interrupted, so the counter still advances and t2
                        // still follows; in that case no image is posted and that slide is
                        // skipped.
                        slideIndex++;
                        t2();
                    }
                }
            }.start();
        }
        // Reached once, after slide 7; it hides firstImage, turns the title blue and starts a last
        // t2 run, which calls col1 and steps the counter to 8.
        if (slideIndex == 7) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    firstImage.setVisibility(View.GONE);
                    titleText.setTextColor(Color.BLUE);
                    t2();
                }
            });
        }
    }

    // Shows the next slide on the second image view; after the last slide starts the title blinking
    public void t2() {
        new Thread() {
            public void run() {
                try {
                    sleep(3000);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The counter here is 0, 2, 4 or 6, so slides 1, 3, 5 and 7 land on
                    // secondImage; shown is captured before the increment below changes the
                    // counter.
                    if (slideIndex < 7) {
                        final int shown = slideIndex + 1;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                secondImage.setImageResource(splashImages[shown]);
                                firstImage.setVisibility(View.GONE);
                                secondImage.setVisibility(View.VISIBLE);
                            }
                        });
                    } else if (slideIndex >= 7) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                secondImage.setVisibility(View.GONE);
                            }
                        });
                        // col1 and col2 start each other until the activity is destroyed, so the
                        // title switches between white and blue every second.
                        col1();
                    }
                    // After the blink has started, this makes the counter 8, so the t1 call
                    // matches neither branch and the slideshow chain ends.
                    slideIndex++;
                    t1();
                }
            }
        }.start();
    }

    /**
     * Waits one second, sets the title white, then hands over to col2; only one thread of the pair
     * is alive at a time.
     */
    public void col1() {
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            titleText.setTextColor(Color.WHITE);
                        }
                    });
                    if (!destroyed) col2();
                }
            }
        }.start();
    }

    /**
     * Mirror of col1 that sets the title blue before handing back.
     */
    public void col2() {
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            titleText.setTextColor(Color.BLUE);
                        }
                    });
                    if (!destroyed) col1();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the col1/col2 chain at its next hand-off; the thread sleeping at that moment still
        // posts one more colour change before it stops.
        destroyed = true;
    }
}
