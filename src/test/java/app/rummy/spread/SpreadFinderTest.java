package app.rummy.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SpreadFinderTest {
    /**
     * Arrays.asList returns a fixed-size list, so the cards are copied into a resizable ArrayList.
     */
    private static ArrayList<String> cards(String... codes) {
        return new ArrayList<>(Arrays.asList(codes));
    }

    @Test
    public void findsTheSetAndTheRunOfAHand() {
        ArrayList<ArrayList<String>> melds = new SpreadFinder().getAllCompleteSpreads(cards("c-3", "l-7", "c-5", "f-7", "c-9", "k-7", "c-4"));
        // The set comes back before the run.
        assertEquals(2, melds.size());
        assertTrue(melds.get(0).containsAll(cards("l-7", "f-7", "k-7")));
        assertTrue(melds.get(1).containsAll(cards("c-3", "c-4", "c-5")));
    }

    @Test
    public void aSetOfFourGivesOneCardToARunAndNoCardMeldsTwice() {
        SpreadFinder finder = new SpreadFinder();
        // The four 7s compete with the run c-5, c-6. c-7 goes to the run, which leaves the other
        // three 7s as a set.
        ArrayList<ArrayList<String>> melds = finder.getAllCompleteSpreads(cards("c-7", "l-7", "f-7", "k-7", "c-5", "c-6", "l-5", "l-6"));
        assertEquals(2, melds.size());
        assertEquals(3, melds.get(0).size());
        assertEquals(cards("c-5", "c-6", "c-7"), melds.get(1));

        // Ten cards, all of which must be melded: the set of 4s gives c-4 and the set of 7s gives
        // c-7 to the run c-4..c-7, leaving two sets of three.
        melds = finder.getAllCompleteSpreads(cards("c-4", "l-4", "f-4", "k-4", "c-7", "l-7", "f-7", "k-7", "c-5", "c-6"));
        ArrayList<String> melded = new ArrayList<>();
        for (ArrayList<String> meld : melds) {
            assertTrue(meld.size() >= 3);
            melded.addAll(meld);
        }
        assertEquals(10, melded.size());
        // A set the same size as the list shows that no card was placed in two melds.
        assertEquals(10, new HashSet<>(melded).size());
    }

    @Test
    public void aCardCompletesARunOrASetButNotAGap() {
        SpreadFinder finder = new SpreadFinder();
        assertTrue(finder.canCompleteWithCard(cards("c-4", "c-5", "l-9"), "c-6"));
        assertTrue(finder.canCompleteWithCard(cards("c-9", "l-9", "f-2"), "k-9"));
        // c-8 would still leave c-6 and c-7 missing after c-4, c-5, so one card cannot bridge the
        // gap.
        assertFalse(finder.canCompleteWithCard(cards("c-4", "c-5", "l-9"), "c-8"));
    }
}
