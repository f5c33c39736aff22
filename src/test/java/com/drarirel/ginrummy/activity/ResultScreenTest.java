package com.drarirel.ginrummy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.model.ImageViewClass;
import com.drarirel.ginrummy.model.RoundResult;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.ads.InterstitialAdManager;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {
    final ArrayList<Integer> playingMessages = new ArrayList<>();

    @Before
    public void setUp() {
        ScreenScaler.getInstance().init(RuntimeEnvironment.getApplication());
        ScreenScaler.roundHistory.clear();
        ScreenScaler.playerCount = 2;
        ScreenScaler.targetScore = 100;
        ScreenScaler.tutorialRunning = false;
        ScreenScaler.isTie = false;
        ScreenScaler.rewardAmount = 500;
        ScreenScaler.gameType = "GINRUMMY";
        PlayingScreen.handler = new Handler(Looper.getMainLooper(), msg -> playingMessages.add(msg.what));
        // The lobby creates the interstitial; its stand-in loads, opens and closes on the looper.
        new InterstitialAdManager(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();
    }

    /** A seat's result: the first `grouped` cards are melded three to a group, the rest are deadwood. */
    static RoundResult seat(int seat, String codes, int grouped, int round, int total, boolean winner, boolean gin, boolean undercut) {
        ArrayList<String> cardCodes = new ArrayList<>(Arrays.asList(codes.split(" ")));
        ImageViewClass[] cards = new ImageViewClass[cardCodes.size()];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = new ImageViewClass(RuntimeEnvironment.getApplication());
            cards[i].setGrpInd(i < grouped ? i / 3 : -1);
        }
        return new RoundResult(seat, seat, cardCodes, cards, round, total, winner, gin, false, undercut);
    }

    static void addRound(RoundResult... results) {
        ScreenScaler.roundHistory.add(new ArrayList<>(Arrays.asList(results)));
    }

    static ResultScreen start() {
        return Robolectric.buildActivity(ResultScreen.class).setup().get();
    }

    static String text(ResultScreen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static final String KNOCK_HAND = "c-1 c-2 c-3 l-4 l-5 l-6 f-7 f-8 f-9 k-13";

    @Test
    public void showsTheFinishedRoundAndAnimatesTheScoresIntoTheTotals() {
        addRound(seat(0, KNOCK_HAND, 9, 0, 10, true, false, false), seat(1, KNOCK_HAND, 0, 0, 30, false, false, false));
        // This round: the player knocks with 10 and the left seat holds 22, so the total gains 12.
        addRound(seat(0, KNOCK_HAND, 9, 10, 22, true, false, false),
                seat(1, "c-5 c-6 l-2 l-9 f-3 f-12 k-1 k-2 k-4 k-8", 3, 22, 30, false, false, false));

        ResultScreen screen = start();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear2).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.linear3).getVisibility());
        assertEquals(PreferenceManager.getUserName(), text(screen, R.id.player_name1));
        assertEquals(ScreenScaler.playerNames[1], text(screen, R.id.player_name2));
        // Melded cards are tinted by group and hide their value; deadwood shows its capped value.
        assertNotNull(((ImageView) screen.findViewById(R.id.card1)).getColorFilter());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.circle1).getVisibility());
        assertNull(((ImageView) screen.findViewById(R.id.card10)).getColorFilter());
        assertEquals("10", text(screen, R.id.circle10));
        assertEquals(View.GONE, screen.findViewById(R.id.card11).getVisibility());
        assertEquals("9", text(screen, R.id.sec_circle4));
        assertEquals("10", text(screen, R.id.score1));
        assertEquals("22", text(screen, R.id.score2));
        assertEquals("10", text(screen, R.id.player_point1));
        assertEquals("30", text(screen, R.id.player_point2));

        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        assertEquals("22", text(screen, R.id.player_point1));
        assertEquals("30", text(screen, R.id.player_point2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.new_round).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.winner_linear).getVisibility());
    }

    @Test
    public void bonusesGoToTheWinnersTotalOnly() {
        // The left seat undercuts the player's knock of 8 with 5: 8 - 5 + 25.
        addRound(seat(0, KNOCK_HAND, 9, 8, 0, false, false, false), seat(1, KNOCK_HAND, 9, 5, 28, true, false, true));
        ResultScreen undercut = start();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("0", text(undercut, R.id.player_point1));
        assertEquals("28", text(undercut, R.id.player_point2));

        // Three seats: the right seat goes gin and takes both others' deadwood plus 25.
        ScreenScaler.roundHistory.clear();
        ScreenScaler.playerCount = 3;
        addRound(seat(0, KNOCK_HAND, 9, 10, 0, false, false, false), seat(1, KNOCK_HAND, 0, 20, 0, false, false, false),
                seat(2, KNOCK_HAND, 10, 0, 55, true, true, false));
        ResultScreen gin = start();
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertEquals("0", text(gin, R.id.player_point1));
        assertEquals("0", text(gin, R.id.player_point2));
        assertEquals("55", text(gin, R.id.player_point3));
    }

    @Test
    public void aPlayerWinAtTheTargetNamesThePlayerAndCreditsTheRewardOnce() {
        PreferenceManager.setGold(1000);
        long wins = PreferenceManager.getGinRummyWonTotal();
        addRound(seat(0, KNOCK_HAND, 10, 0, 110, true, true, false), seat(1, KNOCK_HAND, 0, 85, 40, false, false, false));

        ResultScreen screen = start();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.winner_linear).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.new_round).getVisibility());
        assertEquals(PreferenceManager.getUserName(), text(screen, R.id.player_name));
        assertEquals("500", text(screen, R.id.win_chips));
        assertEquals(1500, PreferenceManager.getGold());
        assertEquals(wins + 1, PreferenceManager.getGinRummyWonTotal());
        assertTrue(ScreenScaler.roundHistory.isEmpty());
    }

    @Test
    public void anOpponentWinAtTheTargetIsALoss() {
        PreferenceManager.setGold(1000);
        addRound(seat(0, KNOCK_HAND, 0, 60, 40, false, false, false), seat(1, KNOCK_HAND, 10, 0, 120, true, true, false));

        ResultScreen screen = start();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.winner_linear).getVisibility());
        assertEquals(ScreenScaler.playerNames[1], text(screen, R.id.player_name));
        assertEquals(1000, PreferenceManager.getGold());
        assertTrue(ScreenScaler.roundHistory.isEmpty());
    }

    @Test
    public void aTieAtTheTargetAsksForOneMoreRound() {
        ScreenScaler.isTie = true;
        addRound(seat(0, KNOCK_HAND, 9, 10, 105, true, false, false), seat(1, KNOCK_HAND, 9, 15, 105, false, false, false));

        ResultScreen screen = start();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        assertEquals("105", text(screen, R.id.player_point1));
        assertEquals("105", text(screen, R.id.player_point2));
        Dialog tie = ShadowDialog.getLatestDialog();
        assertTrue(tie.isShowing());
        assertEquals("Match Tie!", ((TextView) tie.findViewById(R.id.header)).getText().toString());
        tie.findViewById(R.id.btn1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList(12), playingMessages);
        assertTrue(screen.isFinishing());
        assertEquals(1, ScreenScaler.roundHistory.size());
    }

    @Test
    public void newRoundNewGameAndExitSendTheirMessagesAfterTheInterstitial() {
        int[] buttons = {R.id.new_round, R.id.new_game, R.id.exit_game};
        for (int button : buttons) {
            addRound(seat(0, KNOCK_HAND, 9, 10, 22, true, false, false), seat(1, KNOCK_HAND, 0, 22, 0, false, false, false));
            ResultScreen screen = start();
            screen.findViewById(button).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(screen.isFinishing());
        }
        assertEquals(Arrays.asList(1, 12, 3), playingMessages);
    }
}
