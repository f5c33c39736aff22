/*
 * Records the tutorial's sort-gin choice on the screen and, when it is turned on, re-sorts the
 * user's card groups and lays the cards out again.
 */
package com.drarirel.ginrummy.activity;

import android.widget.CompoundButton;

import com.drarirel.ginrummy.util.Logger;

    class HowToPlaySortGinListener implements CompoundButton.OnCheckedChangeListener {
        final HowToPlay play;

        HowToPlaySortGinListener(HowToPlay play) {
            this.play = play;
        }

        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            this.play.sortGin = isChecked;
            Logger.log(this.play.logTag + " Sort gin " + this.play.sortGin);
            if (this.play.sortGin) {
                // Turning it off keeps the current order. The sorted result replaces userGroups
                // before arrangeCards runs, so the layout uses the new grouping.
                this.play.userGroups = this.play.sortCards(this.play.userGroups, this.play.playerCards, 0);
                this.play.arrangeCards();
            }
        }
    }
