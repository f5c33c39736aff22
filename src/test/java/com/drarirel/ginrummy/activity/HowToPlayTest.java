package com.drarirel.ginrummy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;

/**
 * The tutorial, opened from the lobby and played by tapping what each step asks.
 */
@RunWith(RobolectricTestRunner.class)
public class HowToPlayTest {
    DashBoard board;
    HowToPlay play;

    @Before
    public void setUp() {
        // A fresh start's game state: no rounds played, no tie pending.
        ScreenScaler.roundHistory.clear();
        ScreenScaler.isTie = false;
    }

    /** Opens the tutorial with the lobby's tutorial button and lets the deal finish. */
    void start() {
        // The lobby is built from an explicit DashBoard intent, as a launch would deliver it.
        board = Robolectric.buildActivity(DashBoard.class, new Intent(RuntimeEnvironment.getApplication(), DashBoard.class)).setup().get();
        ShadowLooper.idleMainLooper();
        tap(board.tutorialButton);
        // The tutorial gets exactly the intent the lobby's button started.
        play = Robolectric.buildActivity(HowToPlay.class, shadowOf(board).getNextStartedActivity()).setup().get();
        // The tutorial's deal runs for up to 12 s of main-looper time.
        idle(12);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps a view as the user can: only while it is shown and enabled. */
    static void tap(View view) {
        assertTrue("shown", view.isShown());
        assertTrue("enabled", view.isEnabled());
        view.performClick();
        idle(3);
    }

    void tapAt(View view, int step) {
        // Each step's instruction must match before its tap, so a step that skips ahead or stalls
        // fails where it happens.
        assertEquals(play.getString(step), play.instructionText.getText().toString());
        tap(view);
    }

    /** Plays the tutorial by each step's own tap, from the closed deck to GIN, and opens its result. */
    ResultScreen playToResult() {
        start();
        tapAt(play.deckView, R.string.how_to_play1);
        tapAt(play.discardView, R.string.how_to_play2);
        tapAt(play.secondaryView, R.string.how_to_play3);
        tapAt(play.nextButton, R.string.how_to_play4);
        tapAt(play.discardView, R.string.how_to_play5);
        tapAt(play.thirdView, R.string.how_to_play6);
        tapAt(play.secondaryView, R.string.how_to_play7);
        tapAt(play.userCardViews[6], R.string.how_to_play8);
        // This step's text is not checked; the extra 5 s below make 8 s before the next
        // instruction is read.
        tap(play.discardView);
        idle(5);
        tapAt(play.deckView, R.string.how_to_play10);
        tapAt(play.ginButton, R.string.how_to_play11);
        ResultScreen screen = Robolectric.buildActivity(ResultScreen.class, shadowOf(play).getNextStartedActivity()).setup().get();
        idle(10);
        return screen;
    }

    static String text(ResultScreen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theTutorialIsPlayedByItsStepsTapsAndExitGameReturnsToTheLobby() {
        // A nonzero reward, so a payout from the tutorial's gin would show in the gold below.
        ScreenScaler.rewardAmount = 500;
        long gold = PreferenceManager.getGold(), wins = PreferenceManager.getGinRummyWonTotal();
        ResultScreen screen = playToResult();
        // The tutorial's gin pays no chips and counts as no game won.
        assertEquals(gold, PreferenceManager.getGold());
        assertEquals(wins, PreferenceManager.getGinRummyWonTotal());
        tap(screen.findViewById(R.id.exit_game));
        assertTrue(screen.isFinishing());
        assertTrue(play.isFinishing());
        assertFalse(board.isFinishing());
    }

    @Test
    public void theResultShowsEachSeatsDeadwoodAndTheGinTotal() {
        ResultScreen screen = playToResult();
        // The player's gin leaves no deadwood; the computer keeps c-12, k-12, l-11 and f-2: 32.
        assertEquals("0", text(screen, R.id.score1));
        assertEquals("32", text(screen, R.id.score2));
        // 32 deadwood from the computer plus the 25 gin bonus gives 57.
        assertEquals("57", text(screen, R.id.player_point1));
        assertEquals("0", text(screen, R.id.player_point2));
    }

    @Test
    public void sortGinPutsSetsAndRunsFirst() {
        start();
        tap(play.findViewById(R.id.sort_switch));
        // The three sevens, then the run c-3 c-4 c-5, then the unmatched cards.
        assertEquals(Arrays.asList("f-7", "k-7", "l-7", "c-3", "c-4", "c-5", "f-13", "f-9", "f-10", "k-1"), play.playerCards);
        assertEquals(1, play.userCardViews[3].getGrpInd());
        assertEquals(-1, play.userCardViews[6].getGrpInd());
    }

    @Test
    public void theMenuSavesItsSwitchesAndTheDialogsClose() {
        start();
        tap(play.actionButton);
        assertTrue(play.infoDialog.isShowing());
        // Compared with the stored value before the tap, so the test holds whatever the switch
        // started at.
        boolean soundWas = PreferenceManager.isSound();
        tap(play.infoDialog.findViewById(R.id.sound_switch));
        assertEquals(!soundWas, PreferenceManager.isSound());
        boolean vibrateWas = PreferenceManager.isVibrate();
        tap(play.infoDialog.findViewById(R.id.vibrate_switch));
        assertEquals(!vibrateWas, PreferenceManager.isVibrate());
        tap(play.infoDialog.findViewById(R.id.btn1));
        assertFalse(play.infoDialog.isShowing());
        tap(play.actionButton);
        tap(play.infoDialog.findViewById(R.id.close));
        assertFalse(play.infoDialog.isShowing());

        // Both buttons must close the exit dialog without finishing the tutorial.
        int[] closers = {R.id.btn3, R.id.close};
        for (int closer : closers) {
            tap(play.findViewById(R.id.exit_button));
            assertTrue(play.exitDialog.isShowing());
            tap(play.exitDialog.findViewById(closer));
            assertFalse(play.exitDialog.isShowing());
            assertFalse(play.isFinishing());
        }
        // Back opens the same exit dialog; its btn1 confirms and finishes.
        play.onBackPressed();
        tap(play.exitDialog.findViewById(R.id.btn1));
        assertTrue(play.isFinishing());
    }
}
