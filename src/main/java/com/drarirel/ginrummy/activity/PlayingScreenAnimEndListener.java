/*
 * Handles the end of the draw animation from the closed deck into the hand of seat 1 or 2. While
 * the closed deck still holds cards, its pile is shown again and the drawn-card view is reset to a
 * face-down, hidden image. The seat's hand is then re-sorted, made unclickable and checked. Big
 * gin or gin records the winner and ends the round; any other result finishes the turn and then
 * chooses a discard.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;

import com.atdapps.rummyginextra.R;

class PlayingScreenAnimEndListener implements Animation.AnimationListener {
    final PlayingScreen screen;
    final int position;

    PlayingScreenAnimEndListener(PlayingScreen playingScreen, int position) {
        screen = playingScreen;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        screen.soundManager.playCardPick();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the closed deck is empty, the pile and the drawn-card view keep their current
        // state.
        if (screen.closedDeck.size() != 0) {
            screen.closedDeckView.setVisibility(View.VISIBLE);
            screen.drawnCardView.setImageResource(R.drawable.back_card);
            screen.drawnCardView.setVisibility(View.INVISIBLE);
        }

        // result of the hand check: 0 = big gin, 1 = gin, anything else continues the game
        if (position == 1) {
            // sortCards returns the hand list to keep, so the seat's field is reassigned from it.
            screen.playerOneCards = screen.sortCards(screen.playerOneCards, screen.playerOneCardViews, 1);
            PlayingScreen.setCardClickable(screen, position, false);
            switch (PlayingScreen.checkCardGroupState(screen, screen.playerOneCardViews, position)) {
                case 0:
                    screen.winner = 1;
                    screen.endRound(position, "BIGGIN");
                    return;
                case 1:
                    screen.winner = 1;
                    screen.endRound(position, "GIN");
                    return;
                default:
                    // Here finishTurn runs before chooseDiscard and never after a round end.
                    // Positions other than 1 and 2 do nothing beyond the deck reset.
                    screen.finishTurn(position);
                    screen.chooseDiscard(position);
                    return;
            }
        } else if (position == 2) {
            screen.playerTwoCards = screen.sortCards(screen.playerTwoCards, screen.playerTwoCardViews, 2);
            PlayingScreen.setCardClickable(screen, position, false);
            switch (PlayingScreen.checkCardGroupState(screen, screen.playerTwoCardViews, position)) {
                case 0:
                    screen.winner = 2;
                    screen.endRound(position, "BIGGIN");
                    return;
                case 1:
                    screen.winner = 2;
                    screen.endRound(position, "GIN");
                    return;
                default:
                    screen.finishTurn(position);
                    screen.chooseDiscard(position);
                    return;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
