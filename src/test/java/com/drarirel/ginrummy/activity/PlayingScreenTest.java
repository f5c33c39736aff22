package com.drarirel.ginrummy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.atdapps.rummyginextra.R;

import com.drarirel.ginrummy.model.RoundResult;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.ads.InterstitialAdManager;

@RunWith(RobolectricTestRunner.class)
public class PlayingScreenTest {
    /**
     * Melds c-1 c-2 c-3 and the three sevens; f-10 f-11 k-2 l-13 leave 32 deadwood.
     */
    static final String PLAYER = "c-1 c-2 c-3 l-7 f-7 k-7 f-10 f-11 k-2 l-13";
    /**
     * c-5 c-6 c-8 is not a run until c-7 arrives; with l-1 l-2 f-4 k-12 the deadwood is 36.
     */
    static final String OPPONENT = "c-5 c-6 c-8 l-9 f-9 k-9 l-1 l-2 f-4 k-12";
    static final String SECOND = "k-1 k-3 k-4 l-3 l-4 f-5 f-6 l-10 l-11 c-12";

    static PlayingScreen start(String mode, int players) {
        // ScreenScaler is initialised before the activity is built.
        ScreenScaler.getInstance().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayingScreen.class);
        // Boot 500 per seat and a target of 100 points.
        intent.putExtra("DATA", "{\"mode\":\"" + mode + "\",\"bootvalue\":500,\"player\":" + players + ",\"point\":100}");
        PlayingScreen screen = Robolectric.buildActivity(PlayingScreen.class, intent).setup().get();
        // The seat before the player deals, so the player plays first.
        screen.dealerIndex = players - 1;
        return screen;
    }

    /** Stacks the deck: the hands one card a seat in turn, then the open card, then the stock top first. */
    static void stack(PlayingScreen screen, String open, String stock, String... hands) {
        // Deal order: card i of every seat in turn, then the open card, then the stock.
        ArrayList<String> order = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            for (String hand : hands) {
                order.add(hand.split(" ")[i]);
            }
        }
        order.add(open);
        order.addAll(Arrays.asList(stock.split(" ")));
        ArrayList<String> rest = new ArrayList<>(screen.closedDeck);
        // The chosen cards are removed from the rest, so no card appears twice; every code must be
        // one the deck holds.
        rest.removeAll(order);
        // Cards are taken from the end of the list, so the order is reversed and placed last: the
        // first dealt card ends on top.
        Collections.reverse(order);
        screen.closedDeck.clear();
        screen.closedDeck.addAll(rest);
        screen.closedDeck.addAll(order);
    }

    /** A two-player game dealt up to the player's first turn. */
    static PlayingScreen dealt(String mode, String open, String stock) {
        PlayingScreen screen = start(mode, 2);
        stack(screen, open, stock, PLAYER, OPPONENT);
        // The deal runs for up to 12 s of main-looper time.
        idle(12000);
        return screen;
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static void tapCard(PlayingScreen screen, String card) {
        // Looked up by card, since the hand is re-sorted after each draw.
        screen.playerCards[screen.playerHand.indexOf(card)].performClick();
        idle(1000);
    }

    static ArrayList<RoundResult> lastRound() {
        return ScreenScaler.roundHistory.get(ScreenScaler.roundHistory.size() - 1);
    }

    @Test
    public void dealsEachSeatAndTurnsTheOpenCard() {
        PlayingScreen screen = dealt("GINRUMMY", "k-5", "c-13");
        assertEquals(10, screen.playerHand.size());
        assertEquals(10, screen.playerOneCards.size());
        // 52 − 20 dealt − 1 open card = 31.
        assertEquals("31", screen.deckCountText.getText().toString());
        assertEquals(Arrays.asList("k-5"), screen.openDeck);
        assertEquals(0, screen.turnSeat);
        assertEquals(View.VISIBLE, screen.playerCards[9].getVisibility());
        // Melds first, each a group, then the unmatched cards.
        assertTrue(screen.playerHand.subList(0, 6).containsAll(Arrays.asList("c-1", "c-2", "c-3", "l-7", "f-7", "k-7")));
        assertEquals(0, screen.playerCards[0].getGrpInd());
        assertEquals(1, screen.playerCards[5].getGrpInd());
        assertEquals(-1, screen.playerCards[6].getGrpInd());
        // The boot went into the pot.
        assertEquals(View.INVISIBLE, screen.betPanel.getVisibility());
        // 500 boot × 2 seats = 1,000.
        assertEquals("1,000", screen.potChipsText.getText().toString());
    }

    @Test
    public void playerDrawsAndDiscardsThenTheComputerPlays() {
        PlayingScreen screen = dealt("GINRUMMY", "k-5", "c-13 c-10");
        screen.closedDeckView.performClick();
        idle(1000);
        assertEquals(11, screen.playerHand.size());
        assertTrue(screen.playerHand.contains("c-13"));
        assertEquals("Deadwood 32", screen.statusText.getText().toString());
        tapCard(screen, "c-13");
        assertEquals(10, screen.playerHand.size());
        assertEquals("c-13", screen.openDeck.get(screen.openDeck.size() - 1));
        // c-13 completes nothing: seat 1 takes c-10 from the closed deck and throws its king.
        idle(3000);
        assertEquals(0, screen.turnSeat);
        assertEquals("k-12", screen.openDeck.get(screen.openDeck.size() - 1));
        assertEquals(10, screen.playerOneCards.size());
        assertTrue(screen.playerOneCards.contains("c-10"));
    }

    @Test
    public void openCardDrawAndTheTurnClock() {
        PlayingScreen screen = dealt("GINRUMMY", "f-12", "c-13 c-10");
        screen.openDeckView.performClick();
        idle(1000);
        assertTrue(screen.playerHand.contains("f-12"));
        // The only open card was taken, so the pile is empty.
        assertEquals(0, screen.openDeck.size());
        // f-10 f-11 f-12 is now a run: the sort switch off keeps the hand as it is grouped.
        assertTrue(screen.playerCards[screen.playerHand.indexOf("f-12")].getGrpInd() >= 0);
        // The clock runs out: the highest unmatched card goes to the pile for the player.
        idle(21000);
        assertEquals(10, screen.playerHand.size());
        assertFalse(screen.playerHand.contains("l-13"));
    }

    @Test
    public void turnClockCallsBigGinOnAnAllMeldedHand() {
        PlayingScreen screen = start("GINRUMMY", 2);
        // Ten cards that all meld, so drawing f-13 makes eleven melded cards.
        stack(screen, "k-5", "f-13", "c-1 c-2 c-3 l-7 f-7 k-7 f-9 f-10 f-11 f-12", "c-5 c-6 c-8 l-9 k-8 k-9 l-1 l-2 f-4 k-12");
        idle(12000);
        // The clock draws f-13 for the player: all eleven cards meld.
        idle(21000);
        assertEquals(View.VISIBLE, screen.bigGinButton.getVisibility());
        // It runs out again: the round ends as big gin, with no card thrown.
        idle(21000);
        assertEquals("You BIG GIN", screen.statusText.getText().toString());
        idle(3000);
        assertTrue(lastRound().get(0).isBigGin());
        assertEquals(11, lastRound().get(0).getCardCodes().size());
        assertEquals(ResultScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void computerKnocksAndTheResultScreenOpens() {
        PlayingScreen screen = dealt("GINRUMMY", "k-5", "c-13 c-7");
        screen.closedDeckView.performClick();
        idle(1000);
        tapCard(screen, "c-13");
        // Seat 1 draws c-7 (c-5 c-6 c-7 c-8), throws k-12 and knocks with 7.
        idle(6000);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ResultScreen.class.getName(), started.getComponent().getClassName());
        RoundResult player = lastRound().get(0), computer = lastRound().get(1);
        assertTrue(computer.isWinner());
        // Seat 1's l-1 l-2 f-4 give 7 against the player's 32: 32 − 7 = 25.
        assertEquals(7, computer.getRoundScore());
        assertEquals(32, player.getRoundScore());
        assertEquals(25, computer.getTotalScore());
        assertEquals(0, player.getTotalScore());
    }

    @Test
    public void playerGoesGin() {
        PlayingScreen screen = start("STRAIGHT", 2);
        // STRAIGHT has no knock, so the round can end only by gin.
        stack(screen, "k-5", "f-12", "c-1 c-2 c-3 l-7 f-7 k-7 f-9 f-10 f-11 k-13", OPPONENT);
        idle(12000);
        screen.closedDeckView.performClick();
        idle(1000);
        assertEquals(View.VISIBLE, screen.ginButton.getVisibility());
        screen.ginButton.performClick();
        idle(4000);
        RoundResult player = lastRound().get(0);
        assertTrue(player.isWinner() && player.isGin());
        assertEquals(0, player.getRoundScore());
        assertEquals(10, player.getCardCodes().size());
        // Gin scores the other seat's deadwood plus 25.
        assertEquals(lastRound().get(1).getRoundScore() + 25, player.getTotalScore());
        assertEquals("k-13", screen.openDeck.get(screen.openDeck.size() - 1));
    }

    @Test
    public void threePlayersDealAndPlayInTurn() {
        PlayingScreen screen = start("GINRUMMY", 3);
        stack(screen, "k-5", "c-13 c-10 k-11", PLAYER, OPPONENT, SECOND);
        // Three hands take longer to deal than the 12 s used for two.
        idle(14000);
        assertEquals(10, screen.playerTwoCards.size());
        // 52 − 30 dealt − 1 open card = 21.
        assertEquals("21", screen.deckCountText.getText().toString());
        screen.closedDeckView.performClick();
        idle(1000);
        tapCard(screen, "c-13");
        // Seat 1 plays, then seat 2 draws k-11 and throws its highest unmatched card, c-12.
        idle(6000);
        assertEquals(0, screen.turnSeat);
        assertTrue(screen.playerTwoCards.contains("k-11"));
        assertEquals("c-12", screen.openDeck.get(screen.openDeck.size() - 1));
    }

    @Test
    public void emptyClosedDeckEndsTheRoundWithNoWinner() {
        PlayingScreen screen = dealt("GINRUMMY", "k-5", "c-13");
        // Keeps only the top card, c-13, so the player's draw empties the closed deck.
        screen.closedDeck.subList(0, screen.closedDeck.size() - 1).clear();
        screen.closedDeckView.performClick();
        idle(1000);
        tapCard(screen, "c-13");
        idle(3000);
        for (RoundResult result : lastRound()) {
            assertFalse(result.isWinner());
            assertEquals(0, result.getTotalScore());
        }
        assertEquals(ResultScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newRoundNewGameAndExitMessages() {
        PlayingScreen screen = dealt("GINRUMMY", "k-5", "c-13");
        // The player knocks with 32 against 36 and leads by 4.
        screen.endRound(0, "KNOCK");
        idle(3000);
        // 36 − 32 = 4.
        assertEquals(4, lastRound().get(0).getTotalScore());
        long gold = PreferenceManager.getGold();

        // Message 1 starts the next round; the label shows round 2.
        PlayingScreen.handler.sendEmptyMessage(1);
        idle(3000);
        assertEquals("2", screen.roundLabels[1].getText().toString());
        idle(6000);
        assertEquals(10, screen.playerHand.size());
        assertEquals(2, screen.gameState);
        assertEquals("4", screen.scoreText.getText().toString());
        // Moving to a new round takes no chips.
        assertEquals(gold, PreferenceManager.getGold());

        // A new game starts from zero after its countdown and stakes the boot again.
        PlayingScreen.handler.sendEmptyMessage(12);
        idle(3100);
        assertEquals(View.VISIBLE, screen.countdownText.getVisibility());
        idle(5500);
        assertEquals(0, ScreenScaler.roundHistory.size());
        // The new game stakes the 500 boot again.
        assertEquals(gold - 500, PreferenceManager.getGold());
        assertEquals("0", screen.scoreText.getText().toString());

        PlayingScreen.handler.sendEmptyMessage(3);
        idle(100);
        // Message 3 finishes the table.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tableMenu() {
        new InterstitialAdManager(RuntimeEnvironment.getApplication());
        PlayingScreen screen = start("GINRUMMY", 2);
        idle(7000);
        boolean sound = PreferenceManager.isSound(), vibrate = PreferenceManager.isVibrate();
        // The table's quick switch, then the menu's switches.
        screen.findViewById(R.id.sound_toggle).performClick();
        assertEquals(!sound, PreferenceManager.isSound());
        screen.findViewById(R.id.menu_btn).performClick();
        screen.menuDialog.findViewById(R.id.sound_switch).performClick();
        screen.menuDialog.findViewById(R.id.vibrate_switch).performClick();
        // The sound was switched twice, back to where it began.
        assertEquals(sound, PreferenceManager.isSound());
        assertEquals(!vibrate, PreferenceManager.isVibrate());
        screen.menuDialog.findViewById(R.id.close_btn).performClick();
        assertFalse(screen.menuDialog.isShowing());

        // Restart while dealing: the table clears and the countdown runs again.
        screen.findViewById(R.id.menu_btn).performClick();
        screen.menuDialog.findViewById(R.id.restart_btn).performClick();
        assertEquals(0, screen.playerHand.size());
        assertEquals(View.VISIBLE, screen.countdownText.getVisibility());
        idle(12000);
        assertEquals(10, screen.playerHand.size());

        screen.findViewById(R.id.scoreboard_btn).performClick();
        assertEquals(ScoreBoard.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.menu_btn).performClick();
        screen.menuDialog.findViewById(R.id.exit_btn).performClick();
        idle(3000);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bootStakeAndCollectBonus() {
        PreferenceManager.setGold(5000);
        // 2000 ms left, so Collect becomes available within the 7 s idle below.
        ScreenScaler.getInstance().collectTimeLeft = 2000;
        PlayingScreen screen = start("OKLAHOMA", 3);
        assertEquals(View.VISIBLE, screen.betPanel.getVisibility());
        // 500 boot × 3 seats = 1,500.
        assertEquals("1,500", screen.potChipsText.getText().toString());
        idle(7000);
        // 5000 − the 500 boot.
        assertEquals(4500, PreferenceManager.getGold());
        assertEquals(View.INVISIBLE, screen.betPanel.getVisibility());
        assertEquals("Collect", screen.collectText.getText().toString());
        screen.collectButton.performClick();
        idle(1000);
        // Collecting adds 100 chips.
        assertEquals(4600, PreferenceManager.getGold());
        assertEquals(PreferenceManager.formatCompactNumber(4600), screen.goldText.getText().toString());
        assertFalse(screen.canCollect);
    }
}
