/*
 * Handles the collect button of the daily bonus dialog. A click records the bonus and disables and
 * stills the button. It then advances the bonus day through a cycle of five, adds the reward to
 * the stored gold, and saves the day count, the collected flag and today's day of the month. After
 * 300 ms a CollectRefreshRunnable refreshes the dashboard and closes the dialog.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.MagicTextView;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

import java.util.Calendar;

class CollectButtonListener implements View.OnClickListener {
    final Button collectButton;
    final DashBoard board;
    final MagicTextView[] coinViews;
    final long reward;
    final int viewIndex;

    CollectButtonListener(DashBoard dashBoard, long amount, Button button, MagicTextView[] views, int index) {
        board = dashBoard;
        reward = amount;
        collectButton = button;
        coinViews = views;
        viewIndex = index;
    }

    @Override
    public void onClick(View view) {
        // The bonus is recorded with the day value from before it is advanced.
        ScreenScaler.recordDailyBonus(board.screenScaler.bonusDay, reward);
        Logger.log(DashBoard.logPrefix + "COLLECT BUTTON CLICK");
        board.animationHelper.playCollect();
        collectButton.setEnabled(false);
        collectButton.clearAnimation();
        board.screenScaler.bonusDay++;
        // bonusDay stays in the range 0 to 4. For example, 4 becomes 5 and is reset to 0.
        if (board.screenScaler.bonusDay > 4) {
            board.screenScaler.bonusDay = 0;
        }
        board.submitLeaderboardScore();
        // The new total is the stored gold plus the reward. For example, 1000 gold with a 250
        // reward is saved as 1250.
        PreferenceManager.setGold(PreferenceManager.getGold() + reward);
        DashBoard.updateSavedGames();
        PreferenceManager.setDbCount(board.screenScaler.bonusDay);
        PreferenceManager.setDbCollected(true);
        // Stores the day of the month, so collection is recognised again only
        // when that number changes.
        PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        new Handler().postDelayed(new CollectRefreshRunnable(this), 300);
        coinViews[viewIndex].clearAnimation();
    }
}
