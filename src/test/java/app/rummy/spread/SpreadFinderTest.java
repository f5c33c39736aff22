package app.rummy.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpreadFinderTest {
    private static ArrayList<String> cards(String... codes) {
        return new ArrayList<>(Arrays.asList(codes));
    }

    @Test
    public void findsTheSetAndTheRunOfAHand() {
        ArrayList<ArrayList<String>> melds = new SpreadFinder().getAllCompleteSpreads(cards("c-3", "l-7", "c-5", "f-7", "c-9", "k-7", "c-4"));
        assertEquals(2, melds.size());
        assertTrue(melds.get(0).containsAll(cards("l-7", "f-7", "k-7")));
        assertTrue(melds.get(1).containsAll(cards("c-3", "c-4", "c-5")));
    }

    @Test
    public void aCardCompletesARunOrASetButNotAGap() {
        SpreadFinder finder = new SpreadFinder();
        assertTrue(finder.canCompleteWithCard(cards("c-4", "c-5", "l-9"), "c-6"));
        assertTrue(finder.canCompleteWithCard(cards("c-9", "l-9", "f-2"), "k-9"));
        assertFalse(finder.canCompleteWithCard(cards("c-4", "c-5", "l-9"), "c-8"));
    }
}
