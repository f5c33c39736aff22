package com.drarirel.ginrummy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.model.RoundResult;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Issue 8: the tutorial, opened from the lobby and played through its fixed steps.
 */
@RunWith(RobolectricTestRunner.class)
public class HowToPlayTest {

    /** Opens the tutorial as the lobby does and lets the deal finish. */
    static HowToPlay start() {
        DashBoard board = Robolectric.buildActivity(DashBoard.class, new Intent(RuntimeEnvironment.getApplication(), DashBoard.class)).setup().get();
        ShadowLooper.idleMainLooper();
        board.tutorialButton.performClick();
        Intent intent = shadowOf(board).getNextStartedActivity();
        HowToPlay play = Robolectric.buildActivity(HowToPlay.class, intent).setup().get();
        idle(12);
        return play;
    }

    static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    static void tap(View view) {
        view.performClick();
        idle(3);
    }

    static String text(HowToPlay play) {
        return play.instructionText.getText().toString();
    }

    static int shown(View[] views) {
        int count = 0;
        for (View view : views) {
            count += view.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    @Test
    public void opensFromTheLobbyDealsAndShowsTheFirstStep() {
        HowToPlay play = start();
        assertEquals(10, shown(play.userCardViews));
        assertEquals(10, shown(play.playerOneCardViews));
        assertEquals("31", play.remainingText.getText().toString());
        assertEquals(play.getString(R.string.how_to_play1), text(play));
        assertTrue(play.nextButton.isEnabled());
        assertEquals(View.VISIBLE, play.discardView.getVisibility());
        assertTrue(ScreenScaler.isBound);
    }

    @Test
    public void eachNextTipOrCardTapMovesOneStepAndOtherTapsDoNothing() {
        HowToPlay play = start();
        tap(play.discardView);
        tap(play.deckView);
        assertEquals(0, play.stepIndex);
        tap(play.nextButton);
        assertEquals(play.getString(R.string.how_to_play2), text(play));
        assertEquals(play.discardView, play.targetImage);
        tap(play.deckView);
        assertEquals(1, play.stepIndex);
        // The open card joins the hand; after a pause the tip moves to "You".
        tap(play.discardView);
        assertEquals(11, shown(play.userCardViews));
        assertEquals(play.getString(R.string.how_to_play3), text(play));
        tap(play.thirdView);
        assertEquals(2, play.stepIndex);
        tap(play.secondaryView);
        assertEquals(play.getString(R.string.how_to_play4), text(play));
        assertEquals(View.VISIBLE, play.highlightView.getVisibility());
        // Step 3 is left by Next only, so its tip's view does nothing.
        tap(play.highlightView);
        assertEquals(3, play.stepIndex);
        tap(play.nextButton);
        assertEquals(play.getString(R.string.how_to_play5), text(play));
        tap(play.discardView);
        assertEquals(play.getString(R.string.how_to_play6), text(play));
        tap(play.thirdView);
        assertEquals(play.getString(R.string.how_to_play7), text(play));
        assertTrue(play.userCardViews[6].isEnabled());
        tap(play.secondaryView);
        assertEquals(play.getString(R.string.how_to_play8), text(play));
        assertEquals(play.userCardViews[6], play.targetImage);
        tap(play.userCardViews[6]);
        assertTrue(play.userCardViews[6].getTranslationY() < 0);
        assertEquals("f-13", play.currentCard);
        assertEquals(play.discardView, play.targetImage);
    }

    @Test
    public void thePlayerDrawsAndThrowsTheComputerAnswersAndGinOpensTheResult() {
        HowToPlay play = start();
        // Next taps whatever each step points at, up to the King being chosen.
        for (int i = 0; i < 8; i++) {
            tap(play.nextButton);
        }
        assertEquals(7, play.stepIndex);
        tap(play.discardView);
        assertFalse(play.playerCards.contains("f-13"));
        assertEquals("f-13", play.discardPile.get(0));
        idle(5);
        // The computer drew "f-2" and threw "k-5".
        assertEquals(play.getString(R.string.how_to_play10), text(play));
        assertEquals(Arrays.asList("f-13", "k-5"), play.discardPile);
        assertEquals(10, play.playerOneCards.size());
        assertTrue(play.playerOneCards.contains("f-2"));
        tap(play.deckView);
        assertEquals(play.getString(R.string.how_to_play11), text(play));
        assertEquals(View.VISIBLE, play.ginButton.getVisibility());
        tap(play.ginButton);
        Intent result = shadowOf(play).getNextStartedActivity();
        assertEquals(ResultScreen.class.getName(), result.getComponent().getClassName());
        ArrayList<RoundResult> round = ScreenScaler.roundHistory.get(ScreenScaler.roundHistory.size() - 1);
        assertTrue(round.get(0).isWinner() && round.get(0).isGin());
        assertEquals(10, round.get(0).getCardCodes().size());
        assertFalse(round.get(0).getCardCodes().contains("k-1"));
        // The computer's deadwood c-12, k-12, l-11 and f-2 is 32, plus 25 for gin.
        assertEquals(57, round.get(0).getRoundScore());

        ActivityController<ResultScreen> screen = Robolectric.buildActivity(ResultScreen.class, result).setup();
        screen.get().findViewById(R.id.exit_game).performClick();
        idle(1);
        assertTrue(screen.get().isFinishing());
        assertTrue(play.isFinishing());
    }

    @Test
    public void sortGinPutsSetsAndRunsFirst() {
        HowToPlay play = start();
        ((CompoundButton) play.findViewById(R.id.sort_switch)).setChecked(true);
        assertEquals(Arrays.asList("f-7", "k-7", "l-7", "c-3", "c-4", "c-5", "f-13", "f-9", "f-10", "k-1"), play.playerCards);
        assertEquals(1, play.userCardViews[3].getGrpInd());
        assertEquals(-1, play.userCardViews[6].getGrpInd());
    }

    @Test
    public void theMenuSavesItsSwitchesAndTheDialogsClose() {
        HowToPlay play = start();
        tap(play.actionButton);
        assertTrue(play.infoDialog.isShowing());
        CompoundButton sound = (CompoundButton) play.infoDialog.findViewById(R.id.sound_switch);
        boolean soundWas = PreferenceManager.isSound();
        sound.performClick();
        assertEquals(!soundWas, PreferenceManager.isSound());
        CompoundButton vibrate = (CompoundButton) play.infoDialog.findViewById(R.id.vibrate_switch);
        boolean vibrateWas = PreferenceManager.isVibrate();
        vibrate.performClick();
        assertEquals(!vibrateWas, PreferenceManager.isVibrate());
        tap(play.infoDialog.findViewById(R.id.btn1));
        assertFalse(play.infoDialog.isShowing());
        tap(play.actionButton);
        tap(play.infoDialog.findViewById(R.id.close));
        assertFalse(play.infoDialog.isShowing());

        int[] closers = {R.id.btn3, R.id.close};
        for (int closer : closers) {
            tap(play.findViewById(R.id.exit_button));
            assertTrue(play.exitDialog.isShowing());
            tap(play.exitDialog.findViewById(closer));
            assertFalse(play.exitDialog.isShowing());
            assertFalse(play.isFinishing());
        }
        play.onBackPressed();
        tap(play.exitDialog.findViewById(R.id.btn1));
        assertTrue(play.isFinishing());
    }
}
