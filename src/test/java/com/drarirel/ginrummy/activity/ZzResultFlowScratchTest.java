package com.drarirel.ginrummy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.ScreenScaler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzResultFlowScratchTest {
    @Test
    public void flow() {
        PlayingScreen screen = PlayingScreenTest.dealt("GINRUMMY", "k-5", "c-13 c-7");
        screen.closedDeckView.performClick();
        PlayingScreenTest.idle(1000);
        PlayingScreenTest.tapCard(screen, "c-13");
        PlayingScreenTest.idle(6000);
        Intent started = shadowOf(screen).getNextStartedActivity();
        ResultScreen result = Robolectric.buildActivity(ResultScreen.class, started).setup().get();
        for (int id : new int[]{R.id.score1, R.id.score2, R.id.player_point1, R.id.player_point2, R.id.circle1, R.id.circle10, R.id.sec_circle10, R.id.player_name2})
            System.out.println("BEFORE " + result.getResources().getResourceEntryName(id) + "=" + ((TextView) result.findViewById(id)).getText());
        PlayingScreenTest.idle(10000);
        for (int id : new int[]{R.id.score1, R.id.score2, R.id.player_point1, R.id.player_point2})
            System.out.println("AFTER " + result.getResources().getResourceEntryName(id) + "=" + ((TextView) result.findViewById(id)).getText());
        result.findViewById(R.id.new_round).performClick();
        PlayingScreenTest.idle(100);
        assertTrue(result.isFinishing());
        PlayingScreenTest.idle(15000);
        System.out.println("NEXT ROUND label=" + screen.roundLabels[1].getText() + " hand=" + screen.playerHand.size() + " history=" + ScreenScaler.roundHistory.size() + " dealer=" + screen.dealerIndex);
    }
}
