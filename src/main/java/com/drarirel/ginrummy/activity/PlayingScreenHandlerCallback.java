/*
 * Code 3 closes the playing screen. Codes 12 and 1 both reset the round, clear roundActive and the
 * animating flag, show the next round number and schedule a follow-up 3 seconds later. Code 12
 * also hides the overlay and schedules GameRestartRunnable; code 1 also clears newRoundPending and
 * schedules NewGameDealerRunnable. Returning false lets the Handler's own handling run too.
 */
package com.drarirel.ginrummy.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.ScreenScaler;

class PlayingScreenHandlerCallback implements Handler.Callback {
    final PlayingScreen playingScreen;

    PlayingScreenHandlerCallback(PlayingScreen screen) {
        this.playingScreen = screen;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 3) {
            this.playingScreen.finish();
        } else if (msg.what == 12) {
            Logger.log(this.playingScreen.logTag + " NEWGAME call");
            this.playingScreen.resetRound();
            ScreenScaler.roundActive = false;
            this.playingScreen.animating = false;
            // The label shows one more than the recorded rounds: with 2 entries in roundHistory it
            // reads 3.
            this.playingScreen.roundLabels[1].setText("" + (ScreenScaler.roundHistory.size() + 1));
            this.playingScreen.overlayView.setVisibility(View.GONE);
            Logger.log(this.playingScreen.logTag + " NEWGAME GinIndex " + this.playingScreen.ginIndex + " knock " + this.playingScreen.knockIndex);
            // The static handler can be null; then no follow-up is scheduled and the screen stays
            // in its reset state.
            if (PlayingScreen.handler != null) {
                PlayingScreen.handler.postDelayed(new GameRestartRunnable(this), 3000);
            }
        } else if (msg.what == 1) {
            Logger.log(this.playingScreen.logTag + " GameNewRound call ");
            this.playingScreen.newRoundPending = false;
            this.playingScreen.resetRound();
            ScreenScaler.roundActive = false;
            this.playingScreen.roundLabels[1].setText("" + (ScreenScaler.roundHistory.size() + 1));
            this.playingScreen.animating = false;
            Logger.log(this.playingScreen.logTag + " ginIndex " + this.playingScreen.ginIndex + " knockIndex " + this.playingScreen.knockIndex);
            if (PlayingScreen.handler != null) {
                PlayingScreen.handler.postDelayed(new NewGameDealerRunnable(this), 3000);
            }
        }
        return false;
    }
}
