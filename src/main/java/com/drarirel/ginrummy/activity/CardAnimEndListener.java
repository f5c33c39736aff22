package com.drarirel.ginrummy.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.drarirel.ginrummy.util.Logger;

import java.util.ArrayList;

/**
 * Handles the user drawing the open deck's top card into their hand.
 */
class CardAnimEndListener implements Animation.AnimationListener {
    final PlayingScreen screen;
    final String cardName;
    final ArrayList pile;
    final String cardLabel;

    final ImageView cardView;

    final int slot;

    CardAnimEndListener(PlayingScreen playingScreen, String topCard, ImageView imageView, String movedCard, ArrayList cards, int i) {
        screen = playingScreen;
        cardName = topCard;
        cardView = imageView;
        cardLabel = movedCard;
        pile = cards;
        slot = i;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        screen.soundHelper.playCardSound();
        // An empty name means the pile is now empty, so its view is hidden instead of drawn.
        if (cardName.equals("")) {
            screen.openDeckView.setVisibility(View.INVISIBLE);
        } else {
            screen.openDeckView.setImageResource(PlayingScreen.access$3400(screen, cardName));
        }
        // The card leaves the open deck when the animation starts, not when it ends; the deck must
        // not be empty here.
        screen.openDeck.remove(screen.openDeck.size() - 1);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        screen.animatedCardView.setVisibility(View.GONE);
        cardView.setVisibility(View.VISIBLE);
        cardView.setImageResource(PlayingScreen.access$3400(screen, cardLabel));
        screen.cardActionView.setVisibility(View.VISIBLE);

        Logger.log(screen.logTag + " Animation end " + screen.animationState);

        // The newest slot is cleared of any group before the hand is regrouped.
        screen.userCardViews[screen.userCardViews.length - 1].setGrpInd(-1);
        // Selection points at the drawn card, or -1 if it is not in the hand.
        screen.selectedIndex = screen.userCards.indexOf(cardLabel);

        PlayingScreen.access$4800(screen, pile);
        screen.refreshUserCards();
        PlayingScreen.access$4900(screen, slot, true);
        PlayingScreen.access$4600(screen, screen.turnIndicator);
        // result of the hand check: 0 = big gin, 1 = gin
        switch (PlayingScreen.access$5000(screen, screen.userCardViews, slot)) {
            case 0:
                screen.selectedIndex = -1;
                screen.refreshUserCards();
                PlayingScreen.access$4200(screen, screen.bigGinButton);
                break;
            case 1:
                PlayingScreen.access$4200(screen, screen.ginButton);
                break;
        }
        // These flags allow a discard only after the draw has finished.
        screen.cardPicked = true;
        screen.blinkAnimation.stop();
        screen.pickHint.setVisibility(View.INVISIBLE);
        screen.canDiscard = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
