/*
 * Holds a list of spread cards with its extra cards, a label and a count, all set at construction;
 * only the two card lists have getters.
 */
package app.rummy.spread;

import java.util.ArrayList;

public class SpreadResult
{
    private ArrayList<String> cards;
    private String label;
    private ArrayList<String> extraCards ;
    private int count;

    /**
     * The lists are stored by reference, so later changes made by the caller show through the
     * getters.
     */
    public SpreadResult(ArrayList<String> spreads, String description, ArrayList<String> spreadExtraCards, int spreadCount)
    {
        this.cards = spreads;
        this.label = description;
        this.extraCards = spreadExtraCards;
        this.count = spreadCount;
    }

    public ArrayList<String> getCards()
    {
        return cards;
    }

    public ArrayList<String> getExtraCards()
    {
        return extraCards;
    }

}
