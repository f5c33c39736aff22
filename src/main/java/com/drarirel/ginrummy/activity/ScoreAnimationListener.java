/*
 * Ends one score count-up on the result screen and, when chaining, starts the next step for one
 * seat. At the end it writes the final value and calls soundManager.playPoint; for side -1 it also
 * rewrites all three round scores. With chainNext set, side 0, 1 or 2 selects the bottom, left or
 * right seat. That seat's flags then choose a bonus transfer (+31 or +25), an undercut or normal
 * deduction, or nothing. An undercut also posts a follow-up runnable when finishHandler exists,
 * and a paused screen only refreshes its texts.
 */
package com.drarirel.ginrummy.activity;

import android.view.animation.Animation;
import android.widget.TextView;

import com.drarirel.ginrummy.util.Logger;

class ScoreAnimationListener implements Animation.AnimationListener {
    final ResultScreen resultScreen;
    /**
     * When false, the listener only updates the text and sound, and the chain stops with this
     * animation.
     */
    final boolean chainNext;
    /**
     * Seat selector: 0, 1 and 2 choose a seat to chain, -1 triggers the round-score rewrite, and
     * any other value chains nothing.
     */
    final int side;
    final TextView view;
    /**
     * Final number shown in view, and the base from which the next step's target is computed.
     */
    final int value;

    ScoreAnimationListener(ResultScreen resultScreen, TextView textView, int value, int side, boolean chainNext) {
        this.resultScreen = resultScreen;
        this.view = textView;
        this.value = value;
        this.side = side;
        this.chainNext = chainNext;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setText("" + this.value);
        // soundManager is notified on every end, whether the animation is chained or not.
        this.resultScreen.soundManager.playPoint();
        // The deduction calls below pass -1 as the side. A listener with side -1 writes each
        // seat's round score back into the three scoreTexts.
        if (this.side == -1) {
            this.resultScreen.scoreTexts[0].setText("" + this.resultScreen.mySeatRoundScore);
            this.resultScreen.scoreTexts[1].setText("" + this.resultScreen.leftRoundScore);
            this.resultScreen.scoreTexts[2].setText("" + this.resultScreen.rightRoundScore);
        }
        // The deduction calls below pass false as their last argument, so those follow-on
        // animations go no further than the updates above.
        if (this.chainNext) {
            // side: 0 bottom seat, 1 left seat, 2 right seat
            switch (this.side) {
                case 1:
                    Logger.log(this.resultScreen.logTag + " LEFT : tag " + this.resultScreen.leftBigGin + " " + this.resultScreen.leftGin + " " + this.resultScreen.leftUndercut + " " + this.resultScreen.leftNormal);
                    // Flags are tested in the order big gin, gin, undercut, normal. Only the first
                    // true one acts, so a seat with several flags set gets the big gin bonus.
                    if (this.resultScreen.leftBigGin) {
                        // Big gin adds 31 to the shown value: 50 becomes a transfer target of 81.
                        this.resultScreen.animateScoreTransfer(this.resultScreen.resultBanners[1], this.resultScreen.pointTexts[1], this.value + 31);
                        return;
                    } else if (this.resultScreen.leftGin) {
                        // Gin adds 25: a shown 50 becomes a target of 75.
                        this.resultScreen.animateScoreTransfer(this.resultScreen.resultBanners[1], this.resultScreen.pointTexts[1], this.value + 25);
                        return;
                    } else if (this.resultScreen.leftUndercut) {
                        // While paused, no new animation starts: refreshScoreTexts updates the
                        // texts instead, and the chain ends here.
                        if (this.resultScreen.paused) {
                            this.resultScreen.refreshScoreTexts();
                            return;
                        }
                        // The minus-prefixed round score is shown before the count-down starts.
                        this.resultScreen.scoreTexts[1].setText("-" + this.resultScreen.leftRoundScore);
                        // Counts down by the seat's round score: value 50 with leftRoundScore 12
                        // animates to 38.
                        this.resultScreen.animateOwnScore(this.resultScreen.scoreTexts[1], this.resultScreen.pointTexts[1], this.value - this.resultScreen.leftRoundScore, -1, false);
                        if (this.resultScreen.finishHandler != null) {
                            // The follow-up waits one animDuration plus 100 ms, so 500 gives 600
                            // ms. Without a finishHandler, no follow-up is posted.
                            this.resultScreen.finishHandler.postDelayed(new ResultScreenScoreRunnableB(this), this.resultScreen.animDuration + 100L);
                            return;
                        }
                        return;
                    } else if (!this.resultScreen.leftNormal) {
                        return;
                    } else {
                        // The normal deduction matches the undercut path but posts no follow-up
                        // step.
                        if (this.resultScreen.paused) {
                            this.resultScreen.refreshScoreTexts();
                            return;
                        }
                        this.resultScreen.scoreTexts[1].setText("-" + this.resultScreen.leftRoundScore);
                        this.resultScreen.animateOwnScore(this.resultScreen.scoreTexts[1], this.resultScreen.pointTexts[1], this.value - this.resultScreen.leftRoundScore, -1, false);
                        return;
                    }
                case 2:
                    // The right seat uses the same flag order and bonuses as the left seat, with
                    // the index 2 banner, point text and score text.
                    Logger.log(this.resultScreen.logTag + " RIGHT : tag " + this.resultScreen.rightBigGin + " " + this.resultScreen.rightGin + " " + this.resultScreen.rightUndercut + " " + this.resultScreen.rightNormal);
                    if (this.resultScreen.rightBigGin) {
                        this.resultScreen.animateScoreTransfer(this.resultScreen.resultBanners[2], this.resultScreen.pointTexts[2], this.value + 31);
                        return;
                    } else if (this.resultScreen.rightGin) {
                        this.resultScreen.animateScoreTransfer(this.resultScreen.resultBanners[2], this.resultScreen.pointTexts[2], this.value + 25);
                        return;
                    } else if (this.resultScreen.rightUndercut) {
                        if (this.resultScreen.paused) {
                            this.resultScreen.refreshScoreTexts();
                            return;
                        }
                        this.resultScreen.scoreTexts[2].setText("-" + this.resultScreen.rightRoundScore);
                        this.resultScreen.animateOwnScore(this.resultScreen.scoreTexts[2], this.resultScreen.pointTexts[2], this.value - this.resultScreen.rightRoundScore, -1, false);
                        // The right undercut follow-up is ResultScreenDelayedScoreRunnable, which
                        // later targets this value plus 25 minus rightRoundScore.
                        if (this.resultScreen.finishHandler != null) {
                            this.resultScreen.finishHandler.postDelayed(new ResultScreenDelayedScoreRunnable(this), this.resultScreen.animDuration + 100L);
                            return;
                        }
                        return;
                    } else if (!this.resultScreen.rightNormal) {
                        return;
                    } else {
                        if (this.resultScreen.paused) {
                            this.resultScreen.refreshScoreTexts();
                            return;
                        }
                        this.resultScreen.scoreTexts[2].setText("-" + this.resultScreen.rightRoundScore);
                        this.resultScreen.animateOwnScore(this.resultScreen.scoreTexts[2], this.resultScreen.pointTexts[2], this.value - this.resultScreen.rightRoundScore, -1, false);
                        return;
                    }
                // Any side other than 0, 1 or 2, including -1, chains nothing.
                default:
                    return;
                // The bottom seat uses the index 0 views and the mySeat flags, in the same order
                // as the other seats.
                case 0:
                    Logger.log(this.resultScreen.logTag + " BOTTOM : tag " + this.resultScreen.mySeatBigGin + " " + this.resultScreen.mySeatGin + " " + this.resultScreen.mySeatUndercut + " " + this.resultScreen.mySeatNormal);
                    if (this.resultScreen.mySeatBigGin) {
                        this.resultScreen.animateScoreTransfer(this.resultScreen.resultBanners[0], this.resultScreen.pointTexts[0], this.value + 31);
                        return;
                    } else if (this.resultScreen.mySeatGin) {
                        this.resultScreen.animateScoreTransfer(this.resultScreen.resultBanners[0], this.resultScreen.pointTexts[0], this.value + 25);
                        return;
                    } else if (this.resultScreen.mySeatUndercut) {
                        if (this.resultScreen.paused) {
                            this.resultScreen.refreshScoreTexts();
                            return;
                        }
                        this.resultScreen.scoreTexts[0].setText("-" + this.resultScreen.mySeatRoundScore);
                        this.resultScreen.animateOwnScore(this.resultScreen.scoreTexts[0], this.resultScreen.pointTexts[0], this.value - this.resultScreen.mySeatRoundScore, -1, false);
                        // The bottom undercut posts its own follow-up runnable, built from this
                        // listener, after the same delay.
                        if (this.resultScreen.finishHandler != null) {
                            this.resultScreen.finishHandler.postDelayed(new ResultScreenScoreRunnable(this), this.resultScreen.animDuration + 100L);
                            return;
                        }
                        return;
                    } else if (!this.resultScreen.mySeatNormal) {
                        return;
                    } else {
                        if (this.resultScreen.paused) {
                            this.resultScreen.refreshScoreTexts();
                            return;
                        }
                        this.resultScreen.scoreTexts[0].setText("-" + this.resultScreen.mySeatRoundScore);
                        this.resultScreen.animateOwnScore(this.resultScreen.scoreTexts[0], this.resultScreen.pointTexts[0], this.value - this.resultScreen.mySeatRoundScore, -1, false);
                        return;
                    }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
