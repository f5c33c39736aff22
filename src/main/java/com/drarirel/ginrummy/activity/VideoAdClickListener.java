/*
 * Handles the dashboard's free-video button: after the click sound it shows a loader and requests
 * a rewarded ad when a network is available, otherwise it shows the no-internet alert.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.PreferenceManager;

    class VideoAdClickListener implements View.OnClickListener {
        final DashBoard board;

        VideoAdClickListener(DashBoard board) {
            this.board = board;
        }

        public void onClick(View view) {
            this.board.animationHelper.playClick();

            // Unlike the scratch card's video button, this path does not set
            // ScreenScaler.scratchVideoRequested.
            if (PreferenceManager.isNetworkConnected(this.board)) {
                PreferenceManager.showLoader(this.board, "Video is Loading...");
                if (this.board.adLoader != null) {
                    // The loader is shown before this check, so it appears even when adLoader is
                    // null.
                    this.board.adLoader.loadRewardedAd();
                }

            } else {
                DashBoard dashBoard = this.board;
                dashBoard.showAlertDialog(dashBoard.getString(R.string.no_internat), this.board.getString(R.string.no_internet_msg), "OK");
            }
        }
    }
