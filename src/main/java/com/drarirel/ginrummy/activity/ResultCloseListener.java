/*
 * Runs when the interstitial opened from the result screen closes: it dismisses the tie dialog,
 * sends message 3 to the playing screen's handler if one exists, and finishes the result screen.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;

import app.ads.CloseCallback;

import com.drarirel.ginrummy.util.PreferenceManager;

    class ResultCloseListener implements CloseCallback {
        final ResultCollectClickListener owner;

        ResultCloseListener(ResultCollectClickListener resultCollectClickListener) {
            this.owner = resultCollectClickListener;
        }

        public void onClose() {
            // dismissDialogSafely is used so the call goes through PreferenceManager instead of
            // dismissing tieDialog directly.
            PreferenceManager.dismissDialogSafely(this.owner.screen.tieDialog);
            Handler handler = PlayingScreen.handler;
            if (handler != null) {
                handler.sendEmptyMessage(3);
            }
            // finish runs whether or not the handler existed.
            this.owner.screen.finish();
        }
    }
