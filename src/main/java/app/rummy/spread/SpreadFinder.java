/*
 * Finds melds in a rummy hand whose cards are strings of the form suit-rank, such as "c-5": sets
 * of three or more cards of one rank, and runs of three or more consecutive ranks in one suit.
 * getAllCompleteSpreads is the main path. It takes sets with findTinSpreads, then finds runs among
 * the leftover cards with getAllRonSpreads, which splits the cards by the suit letters c, l, f and
 * k, sorts each suit with getSuitCardsSorted and scans it with findSequences. canCompleteWithCard
 * instead checks whether one added card would finish a two-card run or pair, while getUnusedCards
 * and hasMatchingCard pick out cards with no neighbour of either kind. No state is kept between
 * calls, and all parsing rests on getRank and getSuit splitting the card at the hyphen.
 */
package app.rummy.spread;

import com.drarirel.ginrummy.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SpreadFinder
{
    private String logPrefix = ">>SUPPORT ";
    public final String rankRule = "A-2";
    public final String gameMode = "NORMAL";

    // finds runs of consecutive ranks in a sorted list of same-suit cards
    private ArrayList<ArrayList<String>> findSequences(ArrayList<String> result3)
    {
        // Expects cards of one suit already sorted by rank, as getAllRonSpreads supplies them.
        // Each maximal stretch of ranks one apart becomes a run if it holds three or more cards.
        // For [c-3, c-4, c-5, c-9] the scan starts at c-3, extends through c-5, stops at c-9 and
        // yields [[c-3, c-4, c-5]].
        Logger.log(logPrefix + " GetCompleteSpreadFromSameSuit " + result3.toString());

        ArrayList<ArrayList<String>> ronAllSpread = new ArrayList<>();
        // Holds only the most recently accepted run. Its cards are skipped as starting points, so
        // the same run is not found again starting from its second card.
        ArrayList<String> traverseNode = new ArrayList<>();
        // Fewer than three cards can form no run, so the result is then null.
        if (result3.size()>=3)
        {
            // Stops one short of the end because each start compares card i with card i + 1.
            for (int i = 0; i < result3.size() - 1; i++)
            {
                if (!traverseNode.contains(result3.get(i)))
                {
                    int val1 = getRank(result3.get(i));
                    int val2 = getRank(result3.get(i + 1));
                    // Equal ranks differ by zero and break a run, so a duplicate rank never joins
                    // one.
                    if (Math.abs(val1 - val2) == 1)
                    {
                        Logger.log(logPrefix + " starting called " + i);
                        ArrayList<String> pList = new ArrayList<>();
                        pList.add(result3.get(i));
                        pList.add(result3.get(i + 1));
                        // Extends from the last card added and stops at the first gap. A two-card
                        // start that cannot reach three is dropped and scanning resumes at the
                        // next index, so [3, 4, 6, 7, 8] still yields the 6-7-8 run.
                        for (int j = i + 2; j < result3.size(); j++)
                        {
                            int lastVal = getRank(pList.get(pList.size() - 1));
                            int val3 = getRank(result3.get(j));
                            if (Math.abs(lastVal - val3) == 1)
                            {
                                pList.add(result3.get(j));
                            } else break;
                        }
                        if (pList.size() >= 3)
                        {
                            ronAllSpread.add(pList);
                            Logger.log(logPrefix + " traversenode " + pList.toString() + " Singlespread " + pList.toString() + " RonAllSpread " + ronAllSpread.toString());
                            traverseNode = pList;
                        }
                    }
                }
            }
        }

        // Callers test for null rather than for an empty list.
        if (ronAllSpread.size() == 0) return null;
        return ronAllSpread;
    }

    /**
     * Reports whether card would finish a meld together with two cards of the hand: either a
     * same-suit pair one rank apart that the card extends to three in a row, or two cards of one
     * rank that the card matches. The passed hand is not changed, because grouping returns a new
     * list.
     */
    public boolean canCompleteWithCard(ArrayList<String> cards, String card)
    {
        Logger.log(logPrefix + "CheckOpencardCompleteSpread " + cards.toString() + " " + card);

        // Grouping rebuilds each card as suit-rank, ordered by suit and then by rank; cards
        // matching none of the four suit letters drop out here.
        cards = groupCardsBySuit(cards);
        ArrayList<String> cardList = new ArrayList<>(cards);
        // Every adjacent same-suit pair becomes its own two-card list, so a hand holding c-4, c-5
        // and c-6 gives [c-4, c-5] and [c-5, c-6].
        ArrayList<ArrayList<String>> ronSpreads = findRonSpreads(cardList);
        ArrayList<ArrayList<String>> tinSpreads = findSameRankPairs(cardList);
        int i;

        Logger.log(logPrefix + ">>CheckOpencardCompleteSpread : ron spread " + ronSpreads.toString() + " tin spread " + tinSpreads.toString());
        for (i = 0; i < ronSpreads.size(); i++)
        {
            ArrayList<String> ronSpread = ronSpreads.get(i);
            String cardSuit = getSuit(card);
            String spreadSuit = getSuit(ronSpread.get(0));

            if (cardSuit.equals(spreadSuit))
            {
                // Each pair is a fresh list, so adding to it touches nothing else; sortSuitCards
                // then reorders the three cards by rank in place.
                ronSpread.add(card);
                sortSuitCards(getSuit(ronSpread.get(0)), ronSpread);
                Logger.log(logPrefix + ">>CheckOpencardCompleteSpread : after add other card " + ronSpread.toString());
                // Always true at this point, since the pair had two cards and one was added.
                if (ronSpread.size() >= 3)
                {
                    Logger.log(logPrefix + ">>CheckOpencardCompleteSpread : card ni size 3 karta moti ");
                    int val1 = getRank(ronSpread.get(0));
                    int val2 = getRank(ronSpread.get(1));
                    int val3 = getRank(ronSpread.get(2));

                    // With the pair [c-4, c-5], card c-6 or c-3 leaves ranks one apart on both
                    // sides and returns true; c-7 gives [c-4, c-5, c-7] and fails.
                    if ((Math.abs(val1 - val2) == 1) && (Math.abs(val2 - val3) == 1))
                    {
                        Logger.log(logPrefix + ">>CheckOpencardCompleteSpread : All card series ma mala ");
                        return true;
                    }
                }
            }
        }

        // Checked only after no run matched. Each group holds at least two cards of one rank, so
        // get(1) always exists, and a card of that rank makes a set of three.
        for (i = 0; i < tinSpreads.size(); i++)
        {
            ArrayList<String> tinSpread = new ArrayList<>(tinSpreads.get(i));
            int cardValue = getRank(card);
            int tinValue1 = getRank(tinSpread.get(0));
            if (cardValue == tinValue1 && cardValue == getRank(tinSpread.get(1)))
            {
                Logger.log(logPrefix + ">>CheckOpencardCompleteSpread : Tin ma true mali ");
                return true;
            }
        }
        return false;
    }

    /**
     * Same-rank sets are taken first, and runs are then taken from the leftover cards. A set of
     * four may give up a card to a run afterwards. Returns null when nothing is found.
     */
    public ArrayList<ArrayList<String>> getAllCompleteSpreads(ArrayList<String> listCards)
    {
        // Works on a copy, so the caller's list is untouched. Removals below use String equality,
        // so run cards leave the pool only if the input writes each card exactly as
        // getSuitCardsSorted rebuilds it: suit, hyphen, plain integer.
        Logger.log(logPrefix + "GetAllCompleteSpread " + listCards.toString());
        int j, k;
        //now check tin complete spread and extra spread
        ArrayList<String> card_array = new ArrayList<>(listCards);
        ArrayList<ArrayList<String>> AllCompleteSpread = new ArrayList<>();
        // Sets are added to the result first, so set number j sits at result index j; the rework
        // pass below relies on this.
        ArrayList<ArrayList<String>> tin_spreads = findTinSpreads(card_array);


        if (tin_spreads != null)
        {
            for (j = 0; j < tin_spreads.size(); j++)
            {
                for (k = 0; k < tin_spreads.get(j).size(); k++)
                {
                    // remove(Object) drops only the first equal string, so each set card leaves
                    // the pool once.
                    card_array.remove(tin_spreads.get(j).get(k));
                }
            }
            AllCompleteSpread.addAll(tin_spreads);
        }


        Logger.log(logPrefix + " after tin spread " + card_array.toString());

        // Runs come only from cards that no set claimed.
        ArrayList<ArrayList<String>> all_spreads = getAllRonSpreads(card_array);

        if (all_spreads != null) //spread first complete ky nay
        {
            for (j = 0; j < all_spreads.size(); j++)
            {
                for (k = 0; k < all_spreads.get(j).size(); k++)
                {
                    card_array.remove(all_spreads.get(j).get(k));
                }
            }
            AllCompleteSpread.addAll(all_spreads);
        }

        Logger.log(logPrefix + " after ron spread " + card_array.toString());

        if (tin_spreads != null)  //atare tin spread complete karva
        {

            for (j = 0; j < tin_spreads.size(); j++)
            {
                // A set of four or more can lend its spare cards to runs, so the leftover pool
                // plus the set's cards is searched again. For example, the set [c-5, l-5, f-5,
                // k-5] with leftovers [k-6, k-7] gives the run [k-5, k-6, k-7], and the set drops
                // k-5 and keeps three cards.
                if (tin_spreads.get(j).size() >= 4)  //tin ma 1 karta aspread ni tyarey valu ghusavasu
                {
                    ArrayList<String> unUserdArray = new ArrayList<>(card_array);
                    unUserdArray.addAll(tin_spreads.get(j));

                    all_spreads = getAllRonSpreads(unUserdArray);
                    if (all_spreads != null)
                    {
                        // Each run takes one card of the set, so runs beyond what leaves the set
                        // three cards are dropped.
                        while (all_spreads.size() > tin_spreads.get(j).size() - 3) all_spreads.remove(all_spreads.size() - 1);
                        Logger.log(logPrefix + " all spread " + all_spreads.toString());

                        // The set is taken out by index and put back at the same index after it
                        // shrinks, so earlier sets keep their positions and the runs stay at the
                        // end.
                        AllCompleteSpread.remove(j);

                        for (k = 0; k < all_spreads.size(); k++)
                        {
                            for (int l = 0; l < all_spreads.get(k).size(); l++)
                            {
                                // Only the run cards the set actually holds are removed from it.
                                // Removing the run cards from card_array as well keeps a later set
                                // of four from reusing the same leftovers.
                                tin_spreads.get(j).remove(all_spreads.get(k).get(l));
                                card_array.remove(all_spreads.get(k).get(l));
                            }
                        }

                        AllCompleteSpread.add(j, tin_spreads.get(j));
                        AllCompleteSpread.addAll(all_spreads);
                        Logger.log(logPrefix + " after spread complete " + AllCompleteSpread.toString());
                    }
                }
            }
        }
        // Null, not an empty list, signals that no meld was found.
        if (AllCompleteSpread.size() == 0) return null;
        return AllCompleteSpread;
    }

    /**
     * Groups each rank held by three or more distinct card strings. The first card of a rank
     * collects all later cards of that rank, and those cards are then skipped. For [c-5, l-5, k-9,
     * f-5] it returns one group of the three fives in HashSet order, so the order inside a group
     * is not fixed. Returns null when no rank reaches three.
     */
    public ArrayList<ArrayList<String>> findTinSpreads(ArrayList<String> result1)
    {
        Logger.log(logPrefix + "getTinSpreadFromAllCard " + result1.toString());

        ArrayList<ArrayList<String>> Pop = new ArrayList<>();
        ArrayList<String> TraverseNode = new ArrayList<>();

        for (int i = 0; i < result1.size(); i++)
        {
            // Duplicate strings collapse in the set, so two copies of c-5 count only once toward
            // the three.
            Set<String> mySet = new HashSet<>();
            if (!TraverseNode.contains(result1.get(i)))
            {
                for (int j = i + 1; j < result1.size(); j++)
                {
                    int cardRank1 = getRank(result1.get(i));
                    int cardRank2 = getRank(result1.get(j));
                    if (cardRank1 == cardRank2)
                    {
                        mySet.add(result1.get(i));
                        mySet.add(result1.get(j));
                    }
                }
                if (mySet.size()>=3)
                {
                    ArrayList<String> pList = new ArrayList<>(mySet);

                    Pop.add(pList);
                    TraverseNode.addAll(pList);
                }
            }
        }

        if (Pop.size() == 0) return null;
        Logger.log(logPrefix + " GetTinCompleteSpread " + Pop.toString());
        return Pop;
    }

    /**
     * Sorts by rank in place and rewrites every card with the given suit letter, replacing the
     * list's own suit letters; the same list is returned.
     */
    public ArrayList<String> sortSuitCards(String suit, ArrayList<String> arrList)
    {
        int i;
        ArrayList<Integer> numberArr = new ArrayList<>();

        for (i = 0; i < arrList.size(); i++)
        {
            numberArr.add(getRank(arrList.get(i)));
        }

        Collections.sort(numberArr);
        arrList.clear();

        for (i = 0; i < numberArr.size(); i++)
        {
            arrList.add(suit + "-" + numberArr.get(i));
        }

        return arrList;
    }

    /**
     * Returns the card with the largest rank. The >= test makes the last of several equal-rank
     * cards win, and an empty list throws because element 0 is read first.
     */
    public String getHighestCard(ArrayList<String> arrList)
    {
        Logger.log(logPrefix + "getHighestCardFromArray " + arrList.toString());
        String result;
        int max = getRank(arrList.get(0));
        result = arrList.get(0);

        for (int i = 0; i < arrList.size(); i++)
        {
            int cardValue = getRank(arrList.get(i));

            if (cardValue >= max)
            {
                max = getRank(arrList.get(i));
                result = arrList.get(i);
            }
        }

        Logger.log(logPrefix + "highest card from array " + result);
        return result;
    }

    /**
     * Lists every same-suit pair of cards whose ranks differ by one, each as its own two-card list
     * in rank order. A card can appear in several pairs, and the result is empty, never null, when
     * there are none.
     */
    public ArrayList<ArrayList<String>> findRonSpreads(ArrayList<String> result)
    {
        Logger.log(logPrefix + "getRonSpreadFromAllCard " + result.toString());

        ArrayList<ArrayList<String>> singleStorage = new ArrayList<ArrayList<String>>();
        ArrayList<String> pList;
        Set<String> mySet = new HashSet<>();

        for (int i = 0; i < result.size(); i++)
        {
            for (int j = i + 1; j < result.size(); j++)
            {
                String suit1 = getSuit(result.get(i));
                String suit2 = getSuit(result.get(j));

                if (suit1.equals(suit2) && (Math.abs(getRank(result.get(i)) - getRank(result.get(j))) == 1))
                {
                    // The set is reused and cleared for each pair; copying it into pList keeps the
                    // pairs separate.
                    mySet.clear();
                    mySet.add(result.get(i));
                    mySet.add(result.get(j));
                    pList = new ArrayList<>(mySet);
                    singleStorage.add(getSuitCardsSorted(getSuit(pList.get(0)), pList));
                }
            }
        }

        return singleStorage;
    }

    /**
     * For each index, collects that card together with every later card of the same rank. The
     * groups overlap, so [c-5, l-5, f-5] gives {c-5, l-5, f-5} and then {l-5, f-5}. The result is
     * empty, never null, when no rank repeats.
     */
    public ArrayList<ArrayList<String>> findSameRankPairs(ArrayList<String> result2)
    {
        Logger.log(logPrefix + "getTinSpreadFromAllCard " + result2.toString());

        ArrayList<ArrayList<String>> Pop = new ArrayList<>();
        ArrayList<String> pList ;
        Set<String> mySet = new HashSet<>();

        for (int i = 0; i < result2.size(); i++)
        {
            for (int j = i + 1; j < result2.size(); j++)
            {
                int cardRank1 = getRank(result2.get(i));
                int cardRank2 = getRank(result2.get(j));
                if (cardRank1 == cardRank2)
                {

                    mySet.add(result2.get(i));
                    mySet.add(result2.get(j));
                }
            }
            // The set is cleared only after a group is stored; when nothing matched it is already
            // empty, because cards are added two at a time.
            if (mySet.size()>=2)
            {
                pList = new ArrayList<>(mySet);

                Pop.add(pList);

                mySet.clear();
            }
        }


        return Pop;
    }

    /**
     * Keeps, in input order, each card that has neither another card of its rank nor a same-suit
     * card one rank away, as judged by hasMatchingCard.
     */
    public ArrayList<String> getUnusedCards(ArrayList<String> cards)
    {
        Logger.log(logPrefix + "getUnUsedCardArray " + cards.toString());

        ArrayList<String> unUserdArray = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++)
        {
            if (!hasMatchingCard(cards.get(i), cards))
            {
                unUserdArray.add(cards.get(i));
            }
        }
        Logger.log(logPrefix + "Unused card " + unUserdArray.toString());
        return unUserdArray;
    }

    /**
     * Concatenates the c, l, f and k cards, each sorted by rank, into a new list.
     */
    public ArrayList<String> groupCardsBySuit(ArrayList<String> arrList)
    {
        ArrayList<String> outputSortedArray = new ArrayList<>();
        outputSortedArray.addAll(getSuitCardsSorted("c", arrList));
        outputSortedArray.addAll(getSuitCardsSorted("l", arrList));
        outputSortedArray.addAll(getSuitCardsSorted("f", arrList));
        outputSortedArray.addAll(getSuitCardsSorted("k", arrList));

        return outputSortedArray;
    }

    /**
     * Selects the cards whose string contains the suit letter, sorts their ranks in ascending
     * order and returns new strings built as suit-rank, so suit c with ranks 9, 2 and 5 comes back
     * as c-2, c-5, c-9.
     */
    public ArrayList<String> getSuitCardsSorted(String suit, ArrayList<String> arrList)
    {
        int i;
        ArrayList<String> outputSortedArray = new ArrayList<>();
        for (i = 0; i < arrList.size(); i++)
        {
            // Matches by substring rather than by the parsed suit.
            if (arrList.get(i).contains(suit))
            {
                outputSortedArray.add(arrList.get(i));
            }
        }

        ArrayList<Integer> numberArr = new ArrayList<>();

        for (i = 0; i < outputSortedArray.size(); i++)
        {
            int cardRank = getRank(outputSortedArray.get(i));
            numberArr.add(cardRank);
        }

        Collections.sort(numberArr);
        outputSortedArray.clear();

        for (i = 0; i < numberArr.size(); i++)
        {
            outputSortedArray.add(suit + "-" + numberArr.get(i));
        }

        return outputSortedArray;
    }

    /**
     * Runs found for each suit, in the fixed order c, l, f, k, are appended to one list; the
     * result is null when no suit yields a run.
     */
    public ArrayList<ArrayList<String>> getAllRonSpreads(ArrayList<String> last_array)
    {
        Logger.log(logPrefix + " GetAllCompleteRonSpread called " + last_array.toString());
        ArrayList<ArrayList<String>> allRonSpread = new ArrayList<>();
        ArrayList<String> SuitArr;

        // getSuitCardsSorted filters by the same letter again, so the filter call only narrows the
        // list it reads.
        SuitArr = getSuitCardsSorted("c", filterSuitCards("c", last_array));
        Logger.log(logPrefix + " same suit card " + SuitArr.toString());

        ArrayList<ArrayList<String>> output = findSequences(SuitArr);

        if (output != null) allRonSpread.addAll(output);

        SuitArr = getSuitCardsSorted("l", filterSuitCards("l", last_array));
        Logger.log(logPrefix + " same suit card " + SuitArr.toString());

        output = findSequences(SuitArr);

        if (output != null) allRonSpread.addAll(output);

        SuitArr = getSuitCardsSorted("f", filterSuitCards("f", last_array));
        Logger.log(logPrefix + " same suit card " + SuitArr.toString());

        output = findSequences(SuitArr);

        if (output != null) allRonSpread.addAll(output);

        SuitArr = getSuitCardsSorted("k", filterSuitCards("k", last_array));
        Logger.log(logPrefix + " same suit card " + SuitArr.toString());

        output = findSequences(SuitArr);

        if (output != null) allRonSpread.addAll(output);

        if (allRonSpread.size() == 0) return null;
        Logger.log(logPrefix + " AllRonSpread data " + allRonSpread.toString());
        return allRonSpread;
    }

    /**
     * Keeps the input order and the original strings, matching by substring like
     * getSuitCardsSorted.
     */
    public ArrayList<String> filterSuitCards(String suit, ArrayList<String> arrList)
    {
        ArrayList<String> outputArray = new ArrayList<>();
        for (int i = 0; i < arrList.size(); i++)
        {
            if (arrList.get(i).contains(suit)) outputArray.add(arrList.get(i));
        }
        Logger.log(logPrefix + "same suit cards " + suit + " " + outputArray.toString());
        return outputArray;
    }

    /**
     * Takes the second hyphen-separated part as the rank. A card without a hyphen throws
     * ArrayIndexOutOfBoundsException, and a non-numeric rank throws NumberFormatException.
     */
    public int getRank(String card)
    {
        String[] cardKeys = card.split("-");
        return Integer.parseInt(cardKeys[1]);
    }

    /**
     * True when the rank of latestCard is no higher than any rank in arrList, ties included; an
     * empty list gives false. For example, [c-4, l-7] with f-4 gives true, and with f-5 gives
     * false.
     */
    public boolean isLowestCardWith(ArrayList<String> arrList, String latestCard)
    {
        Logger.log(logPrefix + "isCheckSmallCardValue " + arrList.toString());

        if (arrList.size()==0) return false;

        ArrayList<String> allCards = new ArrayList<>(arrList);
        allCards.add(latestCard); // เพิ่มการ์ดเข้าไป
        int min = getRank(allCards.get(0));
        String result = allCards.get(0);
        boolean minCardValue;

        for (int i = 0; i < allCards.size(); i++)
        {
            int cardValue = getRank(allCards.get(i));
            // Only the rank is compared at the end, so it does not matter which card wins a tie
            // here.
            if (cardValue <= min)
            {

                min = getRank(allCards.get(i));
                result = allCards.get(i);
            }
        }

        Logger.log(logPrefix + "Smallest card from array " + result);

        minCardValue = getRank(latestCard) == getRank(result);
        return minCardValue;
    }

    /**
     * Returns the text before the first hyphen, or the whole string when there is none.
     */
    public String getSuit(String card)
    {
        String[] cardKeys = card.split("-");
        return cardKeys[0];
    }

    /**
     * True when another card in arrList shares the rank of card1 in any suit, or shares its suit
     * with a rank one away.
     */
    public boolean hasMatchingCard(String card1, ArrayList<String> arrList)
    {
        ArrayList<String> arrList1 = new ArrayList<>(arrList);
        // Only one equal string is removed, so a duplicate copy of card1 in the list still counts
        // as a match.
        arrList1.remove(card1);

        String card1Suit = getSuit(card1);
        for (int i = 0; i < arrList1.size(); i++)
        {
            int card1Value = getRank(card1);
            int card2Value = getRank(arrList1.get(i));
            if (card1Value == card2Value) return true;
            if (card1Suit.equals(getSuit(arrList1.get(i))))
            {
                if (Math.abs(card1Value - card2Value) == 1) return true;
            }
        }
        return false;
    }
}
