package com.drarirel.ginrummy.activity;

import static com.drarirel.ginrummy.activity.DashBoardLobbyTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPath;

import java.awt.BasicStroke;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Path2D;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

/**
 * Daily bonus, scratch card, rewarded video, quests, rate us, more games.
 */
@RunWith(RobolectricTestRunner.class)
public class DashBoardRewardsTest {

    /**
     * These values are static and outlive a test. They are reset so the sponsor banner and the
     * video cooldown do not carry into the next test.
     */
    @After
    public void clearSponsor() {
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>emptyMap());
        ScreenScaler.moreGameLink = null;
        ScreenScaler.lastAdTime = 0;
    }

    static String alertText(DashBoard board) {
        return ((TextView) board.alertDialog.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void theDailyBonusPaysTheDayOnceAndIsNotOfferedAgainThatDay() {
        DashBoard board = start();
        board.dailyBonusDialog.findViewById(R.id.btn_collect).performClick();
        // The bonus is paid through posted work, and 400 ms of looper time lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Day one of the streak pays 1,000, so 10,000 becomes 11,000.
        assertEquals(11000, PreferenceManager.getGold());
        assertEquals(1, PreferenceManager.getDbCount());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), PreferenceManager.getDbDate());
        assertFalse(board.dailyBonusDialog.isShowing());
        assertEquals("You have Added 1,000!", alertText(board));
        assertEquals("11,000", board.chipsCounter.getText().toString());
        // A second start on the same day creates no bonus dialog.
        assertNull(start().dailyBonusDialog);
    }

    @Test
    public void theStreakWrapsAfterTheFifthDay() {
        // A count of 4 is the fifth day. It pays 5,000 (10,000 to 15,000), and the count wraps to
        // 0.
        PreferenceManager.setDbCount(4);
        DashBoard board = start();
        board.dailyBonusDialog.findViewById(R.id.btn_collect).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(15000, PreferenceManager.getGold());
        assertEquals(0, PreferenceManager.getDbCount());
    }

    /**
     * Robolectric's legacy graphics, the mode every machine here has, keep a drawn path without
     * painting it. This canvas clears the pixels that a stroke drawn with a transfer mode covers,
     * as the scratch view's clearing paint does on a device.
     */
    @Implements(Canvas.class)
    public static class ErasingCanvas extends ShadowLegacyCanvas {
        Bitmap target;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            super.setBitmap(bitmap);
            // The bitmap is kept so that drawPath can clear its pixels.
            target = bitmap;
        }

        @Implementation
        protected void drawPath(Path path, Paint paint) {
            super.drawPath(path, paint);
            // Without a target or a transfer mode, the path is only recorded, as the legacy canvas
            // does.
            if (target == null || paint.getXfermode() == null) {
                return;
            }
            Path2D.Float line = new Path2D.Float();
            // The path is rebuilt from the shadow's recorded points. MOVE_TO starts a subpath, and
            // every other point becomes a straight segment.
            for (ShadowPath.Point point : ((ShadowPath) Shadow.extract(path)).getPoints()) {
                if (point.getType() == ShadowPath.Point.Type.MOVE_TO) {
                    line.moveTo(point.getX(), point.getY());
                } else {
                    line.lineTo(point.getX(), point.getY());
                }
            }
            // Round caps and joins at the paint's width approximate the finger stroke.
            Shape stroke = new BasicStroke(paint.getStrokeWidth(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND).createStrokedShape(line);
            // Clipping to the bitmap keeps setPixel within range.
            Rectangle box = stroke.getBounds().intersection(new Rectangle(target.getWidth(), target.getHeight()));
            for (int x = box.x; x < box.x + box.width; x++) {
                for (int y = box.y; y < box.y + box.height; y++) {
                    // A pixel is cleared when its centre lies inside the stroke. Writing 0 makes
                    // it fully transparent.
                    if (stroke.contains(x + 0.5, y + 0.5)) {
                        target.setPixel(x, y, 0);
                    }
                }
            }
        }
    }

    /**
     * Drags a finger along rows over the scratch card's face, down to the given share of it. After
     * each row the scratch view draws a frame, on a canvas of its own size as the screen gives it.
     */
    static void scratch(DashBoard board, float share) {
        View card = board.scratchCardDialog.findViewById(R.id.scratch_frm);
        View window = board.scratchCardDialog.getWindow().getDecorView();
        // The canvas matches the scratch view's size, so the cleared pixels line up with what the
        // view measures.
        Canvas frame = new Canvas(Bitmap.createBitmap(board.scratchView.getWidth(), board.scratchView.getHeight(), Bitmap.Config.ARGB_8888));
        int[] at = new int[2];
        card.getLocationInWindow(at);
        long time = SystemClock.uptimeMillis();
        // This first frame is drawn before any touch.
        board.scratchView.draw(frame);
        // Events go to the window's decor view, so positions are in window coordinates.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // Rows run 20 px apart, each stroked left to right. For example, on a card 200 px tall a
        // share of 0.3 gives rows at 0, 20, 40 and 60.
        for (int y = 0; y <= card.getHeight() * share; y += 20) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, at[0], at[1] + y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, at[0] + card.getWidth(), at[1] + y, 0));
            board.scratchView.draw(frame);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, at[0] + card.getWidth(), at[1], 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Landscape 800x400dp gives the dialog a real size to scratch. The erasing canvas replaces the
     * legacy one.
     */
    @Test
    @Config(qualifiers = "w800dp-h400dp-land", shadows = DashBoardRewardsTest.ErasingCanvas.class)
    public void aVideoUnlocksTheScratchCardWhosePrizeIsPaidOnce() {
        DashBoard board = start();
        board.coinImage.performClick();
        board.confirmDialog.findViewById(R.id.btn2).performClick();
        // Grouping commas are stripped so the prize parses as a long.
        long prize = Long.parseLong(((TextView) board.scratchCardDialog.findViewById(R.id.prize)).getText().toString().replace(",", ""));
        // The first header tap reveals the card but pays nothing yet.
        DashBoard.headerText.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, board.scratchTextImage.getVisibility());
        assertEquals("Collect", DashBoard.headerText.getText().toString());
        assertFalse(DashBoard.headerText.isEnabled());
        assertEquals(10000, PreferenceManager.getGold());

        // 30% scratched is not enough to enable collect or close.
        scratch(board, 0.3f);
        assertFalse(DashBoard.headerText.isEnabled());
        assertFalse(DashBoard.scratchCloseButton.isEnabled());
        scratch(board, 1);
        assertTrue(DashBoard.scratchCloseButton.isEnabled());
        assertTrue(DashBoard.headerText.isEnabled());
        DashBoard.headerText.performClick();
        // Two seconds cover the posted payout. The prize is added once, and rewardGranted is
        // cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(board.scratchCardDialog.isShowing());
        assertFalse(DashBoard.rewardGranted);
        assertEquals(10000 + prize, PreferenceManager.getGold());
        assertEquals(View.INVISIBLE, board.chipsAddText.getVisibility());
    }

    @Test
    public void aChipsVideoPaysFiveHundredThenWaitsForTheCooldown() {
        DashBoard board = start();
        board.coinImage.performClick();
        board.confirmDialog.findViewById(R.id.btn1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(10500, PreferenceManager.getGold());
        assertEquals("500 Chips Added In Your Account!", alertText(board));
        assertFalse(board.confirmDialog.isShowing());
        assertEquals(View.VISIBLE, board.rewardTimer.getVisibility());
        assertFalse(board.coinImage.isEnabled());
        // The cooldown starts at 30 minutes, so a few seconds later it reads 29:5x.
        assertTrue(board.rewardTimer.getText().toString().matches("29:5\\d"));
        assertFalse(board.buttons[0].isEnabled());

        // 31 minutes passes the full 30-minute cooldown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertTrue(board.buttons[0].isEnabled());
        assertEquals("Watch Video", board.buttons[0].getText().toString());
        assertEquals(View.GONE, board.rewardTimer.getVisibility());
        assertTrue(board.coinImage.isEnabled());
    }

    @Test
    public void theVideoWaitResumesOnANewStart() {
        // An ad ten minutes ago leaves 20 minutes. 20:00 is accepted in case no second has ticked
        // yet.
        ScreenScaler.lastAdTime = System.currentTimeMillis() - 10 * 60 * 1000L;
        DashBoard board = start();
        assertTrue(board.rewardTimer.getText().toString().matches("(19:5\\d|20:00)"));
        assertFalse(board.coinImage.isEnabled());
    }

    @Test
    public void withoutNetworkTheVideoIsNotLoaded() {
        DashBoard board = start();
        ConnectivityManager connectivity = (ConnectivityManager) board.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is treated as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        board.coinImage.performClick();
        board.confirmDialog.findViewById(R.id.btn1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(board.getString(R.string.no_internet_msg), alertText(board));
        assertEquals(10000, PreferenceManager.getGold());
        assertTrue(board.coinImage.isEnabled());
    }

    @Test
    public void claimingAQuestPaysItAndMovesToItsNextGoal() {
        // A game won today, after the day's first start.
        PreferenceManager.setInstallDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        // One win reaches the daily goal of 1, so the badge shows 1.
        PreferenceManager.setGinRummyWon(1);
        DashBoard board = start();
        assertEquals("1", board.questCountText.getText().toString());
        board.questButton.performClick();
        RecyclerView list = (RecyclerView) board.questDialog.findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 4000, 1000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.btn_claim).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(10500, PreferenceManager.getGold());
        assertEquals("You have Added 500!", alertText(board));
        assertEquals("10,500", board.chipsCounter.getText().toString());
        // The row is fetched again because the claim rebinds it.
        row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Won Today 0 Of 3", ((TextView) row.findViewById(R.id.complete)).getText().toString());
        assertFalse(row.findViewById(R.id.btn_claim).isEnabled());
        // With no claimable quest left, the badge hides.
        assertEquals(View.INVISIBLE, board.questCountText.getVisibility());
        board.questDialog.findViewById(R.id.close).performClick();
        assertFalse(board.questDialog.isShowing());
    }

    @Test
    public void threeStarsOpenTheStoreAndFewerSendFeedback() {
        DashBoard board = start();
        board.rateButton.performClick();
        Button submit = (Button) board.rateUsDialog.findViewById(R.id.btn1);
        // Submit stays disabled until a star is chosen.
        assertFalse(submit.isEnabled());
        board.rateUsDialog.findViewById(R.id.star3).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals("market://details?id=" + board.getPackageName(), shadowOf(board).getNextStartedActivity().getDataString());
        assertFalse(board.rateUsDialog.isShowing());

        board.rateButton.performClick();
        // Two stars leave the third star off and send feedback instead of opening the store.
        board.rateUsDialog.findViewById(R.id.star2).performClick();
        ImageView third = (ImageView) board.rateUsDialog.findViewById(R.id.star3);
        assertEquals(android.R.drawable.btn_star_big_off, shadowOf(third.getDrawable()).getCreatedFromResId());
        board.rateUsDialog.findViewById(R.id.btn1).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(board).getNextStartedActivity().getAction());
    }

    @Test
    public void theSponsorBannerShowsOnlyWhenTheConfigNamesAGame() {
        assertEquals(View.GONE, start().backLayout.getVisibility());

        // The config value is JSON with icon, link and name. The link is a package name.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("mormegame",
                "{\"icon\":\"https://example.com/i.png\",\"link\":\"com.example.cards\",\"name\":\"Cards\"}"));
        DashBoard board = start();
        assertEquals(View.VISIBLE, board.backLayout.getVisibility());
        assertEquals("Cards", board.levelText.getText().toString());
        board.backLayout.performClick();
        assertEquals("market://details?id=com.example.cards", shadowOf(board).getNextStartedActivity().getDataString());

        // Once that package is installed with a launcher activity, the banner opens the game
        // instead of its store page.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.cards";
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = "com.example.cards";
        main.activityInfo.name = "com.example.cards.Main";
        ShadowPackageManager packages = shadowOf(board.getPackageManager());
        packages.installPackage(installed);
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.cards"), main);
        board.backLayout.performClick();
        assertEquals("com.example.cards.Main", shadowOf(board).getNextStartedActivity().getComponent().getClassName());
    }
}
