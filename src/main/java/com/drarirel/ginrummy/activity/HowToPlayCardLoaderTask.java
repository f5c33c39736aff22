/*
 * Runnable that records where each of HowToPlay's user card views sits on screen, storing one
 * CardPoint per view in cardPoints, and only then enables the deck view. The third CardPoint value
 * is the view's left edge plus a scaled offset of 13.
 */
package com.drarirel.ginrummy.activity;

import com.drarirel.ginrummy.model.CardPoint;
import com.drarirel.ginrummy.util.Logger;

class HowToPlayCardLoaderTask implements Runnable {
    final HowToPlay howToPlay;

    HowToPlayCardLoaderTask(HowToPlay howToPlay) {
        this.howToPlay = howToPlay;
    }

    @Override // java.lang.Runnable
    public void run() {
        for (int i = 0; i < this.howToPlay.userCardViews.length; i++) {
            CardPoint cardPoint = new CardPoint(HowToPlay.getViewLeftOnScreen(this.howToPlay.userCardViews[i]), HowToPlay.getViewTopOnScreen(this.howToPlay.userCardViews[i]), HowToPlay.getViewLeftOnScreen(this.howToPlay.userCardViews[i]) + this.howToPlay.screenScaler.scaleWidth(13));
            Logger.log(this.howToPlay.logTag + " i " + i + " value " + HowToPlay.getViewLeftOnScreen(this.howToPlay.userCardViews[i]) + " " + HowToPlay.getViewTopOnScreen(this.howToPlay.userCardViews[i]) + " " + (HowToPlay.getViewLeftOnScreen(this.howToPlay.userCardViews[i]) + this.howToPlay.screenScaler.scaleWidth(10)));
            // Appends without clearing, so running this twice leaves two points per card.
            this.howToPlay.cardPoints.add(cardPoint);
        }
        // Enabling the deck last keeps it unusable until every card position has been recorded.
        this.howToPlay.deckView.setEnabled(true);
        Logger.log(this.howToPlay.logTag + "Card point size " + this.howToPlay.cardPoints.size());
    }
}
