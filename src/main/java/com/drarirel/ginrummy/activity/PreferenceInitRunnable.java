/*
 * When run, dismisses the loader through PreferenceManager.dismissLoader; the stored board plays
 * no part in the call.
 */
package com.drarirel.ginrummy.activity;

import com.drarirel.ginrummy.util.PreferenceManager;

class PreferenceInitRunnable implements Runnable {
    final DashBoard board;

    PreferenceInitRunnable(DashBoard board) {
        this.board = board;
    }

    @Override
    public void run() {
        PreferenceManager.dismissLoader();
    }
}
