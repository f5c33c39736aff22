/*
 * Handles the close of the interstitial ad started by RefreshClickListener. It dismisses the
 * dashboard's alert dialog and, when the shared DashBoard.handler exists, schedules an
 * ActivityFinishRunnable.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;

import app.ads.CloseCallback;

import com.drarirel.ginrummy.util.PreferenceManager;

class AdCloseListener implements CloseCallback {
    final RefreshClickListener host;

    AdCloseListener(RefreshClickListener listener) {
        host = listener;
    }

    @Override
    public void onClose() {
        PreferenceManager.dismissDialogSafely(host.board.alertDialog);
        Handler handler = DashBoard.handler;
        if (handler != null) {
            // The runnable runs at once when ad removal was purchased and after 500 ms otherwise.
            // If DashBoard.handler is null, nothing is scheduled.
            handler.postDelayed(new ActivityFinishRunnable(this), PreferenceManager.isRemoveAdPurchased() ? 0 : 500);
        }
    }
}
