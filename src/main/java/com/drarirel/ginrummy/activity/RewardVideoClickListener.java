/*
 * Handles the scratch card's video button. With no network it shows the no-internet alert.
 * Otherwise, before a reward it flags a scratch-video request, shows a loader and loads a rewarded
 * ad. After a reward it closes the dialog, animates the chosen prize, and clears the reward flag.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

    class RewardVideoClickListener implements View.OnClickListener {
        final DashBoard board;
        final int index;
        final long[] prizes;

        RewardVideoClickListener(DashBoard board, long[] prizes, int index) {
            this.board = board;
            this.prizes = prizes;
            this.index = index;
        }

        public void onClick(View view) {
            this.board.animationHelper.playClick();
            if (PreferenceManager.isNetworkConnected(this.board)) {
                if (!DashBoard.rewardGranted) {
                    // The flag is set before loading so that RewardAdCallback takes its scratch
                    // branch when the reward arrives.
                    ScreenScaler.scratchVideoRequested = true;
                    PreferenceManager.showLoader(this.board, "Video is Loading...");
                    this.board.adLoader.loadRewardedAd();
                } else {
                    this.board.scratchCardDialog.dismiss();
                    // prizes[index] must exist; index 2 in {100, 250, 500} animates 500.
                    this.board.animateChipsText(this.prizes[this.index]);
                    // Clearing the flag means the next click loads a new video instead of paying
                    // again.
                    DashBoard.rewardGranted = false;
                }

            } else {
                DashBoard dashBoard = this.board;
                dashBoard.showAlertDialog(dashBoard.getString(R.string.no_internat), this.board.getString(R.string.no_internet_msg), "OK");
            }
        }
    }
