/*
 * Steps through seven tutorial images with next and previous handlers, keeping the current index
 * in position. next and prev each move position by one and show the image at the new index. back
 * is shown on leaving the first image and hidden on returning to it; next is hidden on reaching
 * the last image and shown again on leaving it. A third handler opens the main screen.
 */
package com.d2w.devild.facebook_chathistory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class tut extends AppCompatActivity {

    ImageView tutorialImage;
    Button backButton, nextButton;
    int[] tutorialImages = {R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4, R.drawable.t5, R.drawable.t6, R.drawable.t7};
    /**
     * Index of the image on screen, kept from 0 to 6; next does nothing at 6 and prev does nothing
     * at 0, because no branch matches.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tut);
        tutorialImage = findViewById(R.id.imgt);
        backButton = findViewById(R.id.btn);
        nextButton = findViewById(R.id.btn2);
    }

    public void next(View x) {
        // Each branch shows the image one past position and increments it, e.g. position 0 shows
        // tutorialImages[1] and becomes 1.
        if (position == 0) {
            tutorialImage.setImageResource(tutorialImages[1]);
            position++;
            backButton.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            tutorialImage.setImageResource(tutorialImages[2]);
            position++;
        } else if (position == 2) {
            tutorialImage.setImageResource(tutorialImages[3]);
            position++;
        } else if (position == 3) {
            tutorialImage.setImageResource(tutorialImages[4]);
            position++;
        } else if (position == 4) {
            tutorialImage.setImageResource(tutorialImages[5]);
            position++;
        } else if (position == 5) {
            tutorialImage.setImageResource(tutorialImages[6]);
            position++;
            // Position is now 6, the last index, so next stays hidden until prev moves back.
            nextButton.setVisibility(View.GONE);
        }
    }

    public void prev(View y) {
        // Each branch shows the image one before position and decrements it, e.g. position 6 shows
        // tutorialImages[5] and becomes 5; leaving 6 brings next back, and reaching 0 hides back.
        if (position == 6) {
            tutorialImage.setImageResource(tutorialImages[5]);
            position--;
            nextButton.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            tutorialImage.setImageResource(tutorialImages[0]);
            position--;
            backButton.setVisibility(View.GONE);
        } else if (position == 2) {
            tutorialImage.setImageResource(tutorialImages[1]);
            position--;
        } else if (position == 3) {
            tutorialImage.setImageResource(tutorialImages[2]);
            position--;
        } else if (position == 4) {
            tutorialImage.setImageResource(tutorialImages[3]);
            position--;
        } else if (position == 5) {
            tutorialImage.setImageResource(tutorialImages[4]);
            position--;
        }
    }

    /**
     * Opens the main screen; the View argument is not used.
     */
    public void mn(View z){
        startActivity(new Intent(this,MainActivity.class));
    }
}
