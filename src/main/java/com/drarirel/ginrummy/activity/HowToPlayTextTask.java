/*
 * Re-enables the tutorial's Next button and sets the instruction text from the how_to_play1 string
 * resource.
 */
package com.drarirel.ginrummy.activity;

import com.atdapps.rummyginextra.R;

    class HowToPlayTextTask implements Runnable {
        final HowToPlay play;

        HowToPlayTextTask(HowToPlay howToPlay) {
            this.play = howToPlay;
        }

        public void run() {
            this.play.nextButton.setEnabled(true);
            // Both calls touch views, so the task must run on the main thread.
            this.play.instructionText.setText(this.play.getString(R.string.how_to_play1));
        }
    }
