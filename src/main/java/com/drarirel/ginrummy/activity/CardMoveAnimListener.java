/*
 * Handles the same open-deck pick animation for seat 1 or 2, where the hand's views are made
 * unclickable. On start it mirrors the player pick: it plays the sound, shows the next open card
 * or hides the pile, and removes the last openDeck entry. On end the seat's hand is re-sorted and
 * checked: big gin or gin sets the winner and ends the round, and any other result goes on to
 * chooseDiscard. finishTurn(seat) then runs after every branch, including a round end, and for any
 * seat value.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;

class CardMoveAnimListener implements Animation.AnimationListener {
    final PlayingScreen screen;
    final String cardName;
    /**
     * Only seats 1 and 2 have branches. Any other value skips straight to finishTurn.
     */
    final int seat;

    CardMoveAnimListener(PlayingScreen playingScreen, String topCard, int seat) {
        screen = playingScreen;
        cardName = topCard;
        this.seat = seat;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        screen.soundManager.playCardPick();
        if (cardName.equals("")) {
            screen.openDeckView.setVisibility(View.INVISIBLE);
        } else {
            screen.openDeckView.setImageResource(PlayingScreen.getCardResource(screen, cardName));
        }
        screen.openDeck.remove(screen.openDeck.size() - 1);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        screen.animatedCardView.setVisibility(View.GONE);
        // result of the hand check: 0 = big gin, 1 = gin, anything else continues the game
        if (seat == 1) {
            // sortCards returns the list that replaces the seat's hand, so the field is reassigned
            // from its result.
            screen.playerOneCards = screen.sortCards(screen.playerOneCards, screen.playerOneCardViews, 1);
            PlayingScreen.setCardClickable(screen, seat, false);
            switch (PlayingScreen.checkCardGroupState(screen, screen.playerOneCardViews, seat)) {
                case 0:
                    screen.winner = 1;
                    screen.endRound(seat, "BIGGIN");
                    break;
                case 1:
                    screen.winner = 1;
                    screen.endRound(seat, "GIN");
                    break;
                default:
                    screen.chooseDiscard(seat);
                    break;
            }
        } else if (seat == 2) {
            screen.playerTwoCards = screen.sortCards(screen.playerTwoCards, screen.playerTwoCardViews, 2);
            PlayingScreen.setCardClickable(screen, seat, false);
            switch (PlayingScreen.checkCardGroupState(screen, screen.playerTwoCardViews, seat)) {
                case 0:
                    screen.winner = 2;
                    screen.endRound(seat, "BIGGIN");
                    break;
                case 1:
                    screen.winner = 2;
                    screen.endRound(seat, "GIN");
                    break;
                default:
                    screen.chooseDiscard(seat);
                    break;
            }
        }
        // This is reached even after endRound, and it runs after chooseDiscard rather than before
        // it.
        screen.finishTurn(seat);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
