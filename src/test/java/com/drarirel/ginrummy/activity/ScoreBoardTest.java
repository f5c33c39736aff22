package com.drarirel.ginrummy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {

    @Test
    public void listsTheRoundsSoFarAndClosesWhenTheResultScreenMovesOn() {
        ScreenScaler.getInstance().init(RuntimeEnvironment.getApplication());
        ScreenScaler.roundHistory.clear();
        ScreenScaler.playerCount = 2;
        ScreenScaler.tutorialRunning = false;
        ScreenScaler.isTie = false;
        String hand = "c-1 c-2 c-3 l-4 l-5 l-6 f-7 f-8 f-9 k-13";
        ResultScreenTest.addRound(ResultScreenTest.seat(0, hand, 9, 10, 12, true, false, false), ResultScreenTest.seat(1, hand, 0, 22, 0, false, false, false));
        ResultScreenTest.addRound(ResultScreenTest.seat(0, hand, 0, 30, 12, false, false, false), ResultScreenTest.seat(1, hand, 10, 0, 55, true, true, false));

        ScoreBoard board = Robolectric.buildActivity(ScoreBoard.class).setup().get();

        LinearLayout rounds = board.findViewById(R.id.rounds);
        assertEquals(2, rounds.getChildCount());
        String second = ((TextView) rounds.getChildAt(1)).getText().toString();
        assertTrue(second, second.contains("Round 2") && second.contains(PreferenceManager.getUserName() + " 12")
                && second.contains(ScreenScaler.playerNames[1] + " 55"));

        // Any button on the result screen sends message 3 to the open board.
        ResultScreen result = Robolectric.buildActivity(ResultScreen.class).setup().get();
        result.findViewById(R.id.new_round).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(board.isFinishing());
        ScoreBoard.uiHandler = null;
    }
}
