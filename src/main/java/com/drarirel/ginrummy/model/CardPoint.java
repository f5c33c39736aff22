package com.drarirel.ginrummy.model;

/**
 * Where a hand card sits on screen: its left and top edge and the right edge of the part that
 * shows under the next card.
 */
public class CardPoint {
    public final int x;
    public final int y;
    public final int right;

    public CardPoint(int x, int y, int right) {
        this.x = x;
        this.y = y;
        this.right = right;
    }
}
