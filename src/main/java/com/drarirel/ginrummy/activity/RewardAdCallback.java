/*
 * Handles rewarded-ad events for the dashboard. On a granted reward it closes the loader, counts
 * the watched video, and closes the confirm dialog if it is showing. It then either unlocks the
 * scratch card, when a scratch video was requested, or credits 500 gold with an alert. Both paths
 * call DashBoard.updateSavedGames and restart the video timer, and the load and dismiss callbacks
 * do nothing.
 */
package com.drarirel.ginrummy.activity;

import android.app.Dialog;
import android.view.View;

import app.ads.RewardCallback;

import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

    class RewardAdCallback implements RewardCallback {
        final DashBoard board;

        RewardAdCallback(DashBoard board) {
            this.board = board;
        }

        @Override
        public void onRewardGranted() {
            PreferenceManager.dismissLoader();
            // The watch count rises on every granted reward, whichever branch follows.
            PreferenceManager.setWatchVideo(PreferenceManager.getWatchVideo() + 1);
            Dialog dialog = this.board.confirmDialog;
            if (dialog != null && dialog.isShowing()) {
                this.board.confirmDialog.dismiss();
            }
            Dialog dialog1 = this.board.confirmDialog;
            if (dialog1 != null && dialog1.isShowing()) {
                this.board.confirmDialog.dismiss();
            }
            // RewardVideoClickListener sets this flag before loading; this callback reads it but
            // does not clear it.
            if (ScreenScaler.scratchVideoRequested) {
                this.board.scratchTextImage.setVisibility(View.GONE);
                // The scratch view is enabled while the close button and header text are disabled,
                // so the dialog cannot be closed or collected from those controls yet.
                this.board.scratchView.setEnabled(true);
                DashBoard.headerText.setText("Collect");
                this.board.scratchTextImage.setVisibility(View.GONE);
                DashBoard.scratchCloseButton.setEnabled(false);
                DashBoard.headerText.setEnabled(false);
                // clearAnimation is called only when an animation is attached.
                if (DashBoard.headerText.getAnimation() != null) {
                    DashBoard.headerText.clearAnimation();
                }
            } else {
                this.board.showAlertDialog("REWARD", "500 Chips Added In Your Account!", "OK");
                // Only this branch adds gold; for example, 1200 stored gold becomes 1700.
                PreferenceManager.setGold(PreferenceManager.getGold() + 500);
            }
            DashBoard.updateSavedGames();
            // The video timer restarts with sessionTimeout on both branches.
            this.board.startVideoTimer(this.board.sessionTimeout);
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void dismiss() {
        }
    }
