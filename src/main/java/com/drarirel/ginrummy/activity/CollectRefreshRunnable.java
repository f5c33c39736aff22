/*
 * Runs after a daily bonus is collected. It re-initializes the dashboard, starts a new UpdateTask
 * with an empty argument array, shows the reward for DashBoard.selectedReward and finally
 * dismisses the daily bonus dialog.
 */
package com.drarirel.ginrummy.activity;

import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;

class CollectRefreshRunnable implements Runnable {
    final CollectButtonListener collect;

    CollectRefreshRunnable(CollectButtonListener listener) {
        collect = listener;
    }

    @Override
    public void run() {
        collect.board.initialize();
        collect.board.new UpdateTask().execute(new String[0]);
        Logger.log(DashBoard.logPrefix + "messag recieved 7777");
        collect.board.showCollectedReward(DashBoard.selectedReward);
        PreferenceManager.dismissDialogSafely(collect.board.dailyBonusDialog);
    }
}
