/*
 * Dismisses the loader, then refreshes user info and calls loadSavedGame(false) when the
 * dashboard's dailyBonusClaimed flag is set and the static Google API client is connected. Any
 * exception is printed and swallowed, so the runnable never throws to whoever runs it.
 */
package com.drarirel.ginrummy.activity;

import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;

class DashBoardConnectRunnable implements Runnable {
    final DashBoard dashBoard;

    DashBoardConnectRunnable(DashBoard board) {
        this.dashBoard = board;
    }

    @Override
    public void run() {
        try {
            // The loader is dismissed first, so it goes away even when the flag is unset or the
            // client is not connected.
            PreferenceManager.dismissLoader();
            if (this.dashBoard.dailyBonusClaimed) {
                Logger.log(DashBoard.logPrefix + "Google Play Service >>> checkIsConnectAndLoaddata >>> Check Load ");
                // A null googleApiClient throws here, and the catch below takes it.
                if (DashBoard.googleApiClient.isConnected()) {
                    Logger.log(DashBoard.logPrefix + "Google Play Service >>> checkIsConnectAndLoaddata >>> Post ");
                    this.dashBoard.updateUserInfo();
                    if (this.dashBoard.dailyBonusClaimed) {
                        Logger.log(DashBoard.logPrefix + "Google Play Service >>> checkIsConnectAndLoaddata >>> Load Data  ");
                        this.dashBoard.loadSavedGame(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
