package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Handles a computer player taking the open deck's top card.
 */
class CardMoveAnimListener implements Animation.AnimationListener {
    final PlayingScreen screen;
    final String cardName;
    final int seat;

    CardMoveAnimListener(PlayingScreen playingScreen, String topCard, int i) {
        screen = playingScreen;
        cardName = topCard;
        seat = i;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        screen.soundHelper.playCardSound();
        // Empty name hides the open pile; otherwise it shows the new top card.
        if (cardName.equals("")) {
            screen.openDeckView.setVisibility(View.INVISIBLE);
        } else {
            screen.openDeckView.setImageResource(PlayingScreen.access$3400(screen, cardName));
        }
        // Removed at animation start, so the deck must hold a card when this runs.
        screen.openDeck.remove(screen.openDeck.size() - 1);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        screen.animatedCardView.setVisibility(View.GONE);
        // result of the hand check: 0 = big gin, 1 = gin, anything else continues the game
        if (seat == 1) {
            // The hand is regrouped into its views before the check reads them.
            screen.playerOneCards = PlayingScreen.access$4300(screen, screen.playerOneCards, screen.playerOneCardViews, 1);
            PlayingScreen.access$4900(screen, seat, false);
            switch (PlayingScreen.access$5000(screen, screen.playerOneCardViews, seat)) {
                case 0:
                    screen.winner = 1;
                    PlayingScreen.access$5100(screen, seat, "BIGGIN");
                    break;
                case 1:
                    screen.winner = 1;
                    PlayingScreen.access$5100(screen, seat, "GIN");
                    break;
                default:
                    PlayingScreen.access$3300(screen, seat);
                    break;
            }
        } else if (seat == 2) {
            screen.playerTwoCards = PlayingScreen.access$4300(screen, screen.playerTwoCards, screen.playerTwoCardViews, 2);
            PlayingScreen.access$4900(screen, seat, false);
            switch (PlayingScreen.access$5000(screen, screen.playerTwoCardViews, seat)) {
                case 0:
                    screen.winner = 2;
                    PlayingScreen.access$5100(screen, seat, "BIGGIN");
                    break;
                case 1:
                    screen.winner = 2;
                    PlayingScreen.access$5100(screen, seat, "GIN");
                    break;
                default:
                    PlayingScreen.access$3300(screen, seat);
                    break;
            }
        }
        // Unlike the closed-deck listener, finishTurn runs for every seat and result, including a
        // win, and after the hand-over.
        screen.finishTurn(seat);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
