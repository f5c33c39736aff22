/*
 * Handles the animation that moves the open deck's top card into the hand held in playerCards. On
 * start it plays the pick sound, shows the next open-deck card (or hides the pile when cardName is
 * empty) and drops the last openDeck entry. On end it shows the moved card in its target view,
 * rebuilds and redraws the hand, makes that slot clickable and checks the hand for gin. Afterwards
 * the screen is left in the picked state, where a discard is allowed.
 */
package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.drarirel.ginrummy.util.Logger;

import java.util.ArrayList;

class CardAnimEndListener implements Animation.AnimationListener {
    final PlayingScreen screen;
    /**
     * Card to show on the open pile once the top card leaves it. An empty string means the pile
     * becomes empty.
     */
    final String cardName;
    final ArrayList hand;
    /**
     * Card being moved into the hand. It is shown in cardView at the end and looked up in
     * playerHand.
     */
    final String cardLabel;

    final ImageView cardView;

    final int slot;

    CardAnimEndListener(PlayingScreen playingScreen, String topCard, ImageView imageView, String movedCard, ArrayList cards, int seat) {
        screen = playingScreen;
        cardName = topCard;
        cardView = imageView;
        cardLabel = movedCard;
        hand = cards;
        slot = seat;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        screen.soundManager.playCardPick();
        if (cardName.equals("")) {
            screen.openDeckView.setVisibility(View.INVISIBLE);
        } else {
            screen.openDeckView.setImageResource(PlayingScreen.getCardResource(screen, cardName));
        }
        // The top card is removed at animation start rather than at the end, so openDeck must hold
        // at least one card when the animation begins.
        screen.openDeck.remove(screen.openDeck.size() - 1);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        screen.animatedCardView.setVisibility(View.GONE);
        cardView.setVisibility(View.VISIBLE);
        cardView.setImageResource(PlayingScreen.getCardResource(screen, cardLabel));
        screen.discardView.setVisibility(View.VISIBLE);

        Logger.log(screen.logTag + " Animation end " + screen.animationState);

        // Resets the group index of the last card view before the hand is rebuilt from the list.
        screen.playerCards[screen.playerCards.length - 1].setGrpInd(-1);
        // Records where the moved card sits in playerHand, or -1 if it is not there.
        screen.selectedCardIndex = screen.playerHand.indexOf(cardLabel);

        PlayingScreen.setPlayerCards(screen, hand);
        screen.refreshHand();
        PlayingScreen.setCardClickable(screen, slot, true);
        PlayingScreen.updateStatusText(screen, screen.statusText);
        // result of the hand check: 0 = big gin, 1 = gin
        switch (PlayingScreen.checkCardGroupState(screen, screen.playerCards, slot)) {
            case 0:
                // On big gin the selection is cleared and the hand is redrawn before the big-gin
                // button is shown.
                screen.selectedCardIndex = -1;
                screen.refreshHand();
                PlayingScreen.applyRuleView(screen, screen.bigGinButton);
                break;
            case 1:
                PlayingScreen.applyRuleView(screen, screen.ginButton);
                break;
        }
        // These flags and the stopped hint mark the pick as done, so the player's next action is a
        // discard.
        screen.cardPicked = true;
        screen.blinkAnimation.stop();
        screen.pickHint.setVisibility(View.INVISIBLE);
        screen.canDiscard = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
