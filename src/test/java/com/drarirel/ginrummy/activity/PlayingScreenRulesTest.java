package com.drarirel.ginrummy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarirel.ginrummy.model.RoundResult;
import com.drarirel.ginrummy.util.ScreenScaler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayingScreenRulesTest {

    /**
     * Cards are written like "c-1" and separated by single spaces.
     */
    static ArrayList<String> cards(String codes) {
        return new ArrayList<>(Arrays.asList(codes.split(" ")));
    }

    @Test
    public void knockLimitFollowsTheMode() {
        PlayingScreen screen = PlayingScreenTest.start("GINRUMMY", 2);
        // In GINRUMMY the knock limit is 10 deadwood.
        assertTrue(screen.canKnock(10));
        assertFalse(screen.canKnock(11));
        // STRAIGHT allows no knock, even with 1.
        screen.gameMode = "STRAIGHT";
        assertFalse(screen.canKnock(1));
        screen.gameMode = "OKLAHOMA";
        // OKLAHOMA takes the limit from the open card: f-7 gives 7, a face card such as k-12 gives
        // 10, and an ace (c-1) allows no knock at all.
        screen.openCardName = "f-7";
        assertTrue(screen.canKnock(7));
        assertFalse(screen.canKnock(8));
        screen.openCardName = "k-12";
        assertTrue(screen.canKnock(10));
        screen.openCardName = "c-1";
        assertFalse(screen.canKnock(1));
    }

    @Test
    public void ginAndBigGinAfterADraw() {
        PlayingScreen screen = PlayingScreenTest.start("GINRUMMY", 2);
        screen.playerOneCards = screen.sortCards(cards("c-1 c-2 c-3 l-7 f-7 k-7 f-9 f-10 f-11 k-13 f-12"), screen.playerOneCardViews, 1);
        // Result 1: one card can be thrown and the remaining ten all meld (gin).
        assertEquals(1, PlayingScreen.checkCardGroupState(screen, screen.playerOneCardViews, 1));
        screen.playerOneCards = screen.sortCards(cards("c-1 c-2 c-3 l-7 f-7 k-7 f-9 f-10 f-11 f-12 f-13"), screen.playerOneCardViews, 1);
        // Result 0: all eleven cards meld (big gin).
        assertEquals(0, PlayingScreen.checkCardGroupState(screen, screen.playerOneCardViews, 1));
        screen.playerOneCards = screen.sortCards(cards("c-1 c-2 c-3 l-7 f-7 k-7 f-9 f-10 k-11 k-13 f-12"), screen.playerOneCardViews, 1);
        // Result 2: neither; k-11 and k-13 leave deadwood.
        assertEquals(2, PlayingScreen.checkCardGroupState(screen, screen.playerOneCardViews, 1));
        // Ten cards before the draw never go out.
        screen.playerOneCards = screen.sortCards(cards("c-1 c-2 c-3 l-7 f-7 k-7 f-9 f-10 f-11 f-12"), screen.playerOneCardViews, 1);
        assertEquals(2, PlayingScreen.checkCardGroupState(screen, screen.playerOneCardViews, 1));
    }

    @Test
    public void computerTakesTheOpenCardOnlyWhenItCompletesAMeld() {
        PlayingScreen screen = PlayingScreenTest.dealt("GINRUMMY", "c-7", "c-13");
        // Seat 1 holds c-5 c-6 c-8: c-7 completes a run.
        screen.turnSeat = 1;
        screen.playComputerDraw(1);
        assertTrue(screen.playerOneCards.contains("c-7"));
        // 52 − 20 dealt − 1 open card = 31; taking the open card leaves the closed deck as it was.
        assertEquals(52 - 21, screen.closedDeck.size());

        // k-5 completes nothing, so seat 1 draws c-13 from the closed deck and the open pile keeps
        // k-5.
        screen = PlayingScreenTest.dealt("GINRUMMY", "k-5", "c-13");
        screen.turnSeat = 1;
        screen.playComputerDraw(1);
        assertTrue(screen.playerOneCards.contains("c-13"));
        assertEquals(Arrays.asList("k-5"), screen.openDeck);
    }

    static RoundResult result(int seat) {
        // Holds only once a round has been scored; an empty history throws.
        return ScreenScaler.roundHistory.get(ScreenScaler.roundHistory.size() - 1).get(seat);
    }

    static void score(PlayingScreen screen, int winner, String type, String... hands) {
        screen.playerHand = cards(hands[0]);
        screen.playerOneCards = cards(hands[1]);
        // Two-seat games pass two hands; the third seat then gets an empty hand.
        screen.playerTwoCards = hands.length > 2 ? cards(hands[2]) : new ArrayList<>();
        screen.winner = winner;
        screen.resultType = type;
        screen.prepareResult();
    }

    @Test
    public void roundScoresFollowTheWayTheRoundEnded() {
        PlayingScreen screen = PlayingScreenTest.start("GINRUMMY", 2);
        // Knock: 5 against 12.
        score(screen, 0, "KNOCK", "c-1 c-2 c-3 l-7 f-7 k-7 f-9 f-10 f-11 k-5", "c-5 c-6 c-7 l-9 f-9 k-9 l-1 l-2 f-4 k-5");
        assertTrue(result(0).isWinner());
        // The knocker takes 12 − 5 = 7; the defender scores nothing.
        assertEquals(7, result(0).getTotalScore());
        assertEquals(0, result(1).getTotalScore());
        // Undercut: the defender has as little deadwood as the knocker, and wins with 25 more.
        score(screen, 0, "KNOCK", "c-1 c-2 c-3 l-7 f-7 k-7 f-9 f-10 f-11 k-5", "c-4 c-5 c-6 c-7 l-9 f-9 k-9 l-1 l-2 f-1");
        assertTrue(result(1).isWinner() && result(1).isUndercut());
        assertEquals(4, result(1).getRoundScore());
        assertEquals(5 - 4 + 25, result(1).getTotalScore());
        // Seat 0 keeps its 7 from the first knock: totals carry from round to round.
        assertEquals(7, result(0).getTotalScore());
        // Big gin: 31 on top of the other seat's deadwood.
        score(screen, 0, "BIGGIN", "c-1 c-2 c-3 l-7 f-7 k-7 f-9 f-10 f-11 f-12 f-13", "c-5 c-6 c-7 l-9 f-9 k-9 l-1 l-2 f-4 k-5");
        assertTrue(result(0).isBigGin());
        // The 7 carried over, plus 12 deadwood, plus the 31 big gin bonus.
        assertEquals(7 + 12 + 31, result(0).getTotalScore());
        assertEquals(11, result(0).getCardCodes().size());
        assertTrue(result(0).getCards()[10].getGrpInd() >= 0);
    }

    @Test
    public void threeSeatsAndATieAtTheTarget() {
        PlayingScreen screen = PlayingScreenTest.start("GINRUMMY", 3);
        // Gin by seat 2 takes both other seats' deadwood.
        score(screen, 2, "GIN", "c-1 c-2 c-3 l-7 f-7 k-7 f-9 f-10 f-11 k-5", "c-5 c-6 c-7 l-9 c-9 k-9 l-1 l-2 f-4 k-13",
                "k-1 k-2 k-3 l-3 l-4 l-5 c-10 c-11 c-12 c-13");
        assertEquals(3, ScreenScaler.roundHistory.get(0).size());
        assertTrue(result(2).isGin());
        // Seat 0's k-5 is 5, seat 1's l-1 l-2 f-4 k-13 is 17, plus the 25 gin bonus.
        assertEquals(5 + 17 + 25, result(2).getTotalScore());
        assertFalse(ScreenScaler.isTie);
        // Two seats on the same total at the target: a tie.
        ScreenScaler.targetScore = 40;
        score(screen, 0, "GIN", "c-1 c-2 c-3 l-7 f-7 k-7 k-10 k-11 k-12 k-13", "c-5 c-6 c-7 l-9 c-9 k-9 l-1 l-2 f-4 c-13",
                "f-1 f-2 f-3 l-3 l-4 l-5 f-10 f-11 f-12 k-5");
        // Seat 0 takes 17 + 5 + 25 = 47, the same as seat 2's carried total, both over the target
        // of 40.
        assertEquals(47, result(0).getTotalScore());
        assertEquals(47, result(2).getTotalScore());
        assertTrue(ScreenScaler.isTie);
    }
}
