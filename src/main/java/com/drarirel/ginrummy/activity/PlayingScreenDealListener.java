/*
 * Ends the animation of a card moving into the player's hand on the playing screen. The pick sound
 * plays at the start. At the end the card shows in its target view, the drawn-card view hides, and
 * the hand is set from the list with that card selected. Discarding and the open deck are enabled,
 * and the pick hint stops. The hand is then checked: 0 offers Big Gin with no selection, and 1
 * offers Gin. Last, the turn timer starts and its view is shown.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.ArrayList;

class PlayingScreenDealListener implements Animation.AnimationListener {
    final String cardName;
    final ImageView cardView;
    final int index;
    final ArrayList list;
    final PlayingScreen screen;

    PlayingScreenDealListener(PlayingScreen screen, ImageView cardView, String cardName, ArrayList list, int index) {
        this.screen = screen;
        this.cardView = cardView;
        this.cardName = cardName;
        this.list = list;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.cardView.setVisibility(View.VISIBLE);
        this.cardView.setImageResource(PlayingScreen.getCardResource(this.screen, this.cardName));

        this.screen.drawnCardView.setVisibility(View.GONE);
        this.screen.discardView.setVisibility(View.VISIBLE);
        // The last card slot is marked ungrouped (-1) before the hand is set and refreshed.
        this.screen.playerCards[this.screen.playerCards.length - 1].setGrpInd(-1);
        // indexOf returns -1 when the card is not in playerHand, which leaves no card selected.
        this.screen.selectedCardIndex = this.screen.playerHand.indexOf(this.cardName);
        PlayingScreen.setPlayerCards(this.screen, this.list);
        this.screen.refreshHand();
        PlayingScreen.setCardClickable(this.screen, this.index, true);
        PlayingScreen.updateStatusText(this.screen, this.screen.statusText);

        this.screen.blinkAnimation.stop();
        this.screen.pickHint.setVisibility(View.INVISIBLE);
        this.screen.canDiscard = true;
        this.screen.openDeckView.setEnabled(true);

        int result = PlayingScreen.checkCardGroupState(this.screen, this.screen.playerCards, this.index);
        if (result == 0) {
            // For Big Gin the selection is cleared (-1) and the hand redrawn before the rule view
            // appears; the Gin branch keeps the selection.
            this.screen.selectedCardIndex = -1;
            this.screen.refreshHand();
            PlayingScreen.applyRuleView(this.screen, this.screen.bigGinButton);
        } else if (result == 1) {
            PlayingScreen.applyRuleView(this.screen, this.screen.ginButton);
        }

        this.screen.timerRunning = true;
        this.screen.turnTimer.start();
        this.screen.timerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.screen.soundManager.playCardPick();
    }
}
