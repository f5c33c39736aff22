package com.drarirel.ginrummy.model;

import java.util.ArrayList;

/**
 * One seat's outcome of a round: its cards with their meld groups, its round score and its total
 * score after the round.
 */
public class RoundResult {
    final int seatIndex;
    final int avatarIndex;
    final ArrayList<String> cardCodes;
    final ImageViewClass[] cards;
    final int roundScore;
    final int totalScore;
    final boolean winner;
    final boolean gin;
    final boolean bigGin;
    final boolean undercut;

    public RoundResult(int seatIndex, int avatarIndex, ArrayList<String> cardCodes, ImageViewClass[] cards, int roundScore, int totalScore, boolean winner, boolean gin, boolean bigGin, boolean undercut) {
        this.seatIndex = seatIndex;
        this.avatarIndex = avatarIndex;
        this.cardCodes = cardCodes;
        this.cards = cards;
        this.roundScore = roundScore;
        this.totalScore = totalScore;
        this.winner = winner;
        this.gin = gin;
        this.bigGin = bigGin;
        this.undercut = undercut;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public int getAvatarIndex() {
        return avatarIndex;
    }

    public ArrayList<String> getCardCodes() {
        return cardCodes;
    }

    public ImageViewClass[] getCards() {
        return cards;
    }

    public int getRoundScore() {
        return roundScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public boolean isWinner() {
        return winner;
    }

    public boolean isGin() {
        return gin;
    }

    public boolean isBigGin() {
        return bigGin;
    }

    public boolean isUndercut() {
        return undercut;
    }
}
