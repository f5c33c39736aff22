package com.drarirel.ginrummy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;
import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.PreferenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.util.Calendar;

/**
 * The lobby, choosing and starting a game, settings, rules and tutorial, exit.
 */
@RunWith(RobolectricTestRunner.class)
public class DashBoardLobbyTest {

    /**
     * Shared with the other lobby test classes. The looper is idled so work posted during setup
     * has run before a test asserts anything.
     */
    static DashBoard start() {
        Application app = RuntimeEnvironment.getApplication();
        DashBoard board = Robolectric.buildActivity(DashBoard.class, new Intent(app, DashBoard.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return board;
    }

    /** Taps a list row's first button, as the user taps the row's value. */
    static void tapRow(Dialog dialog, int position) {
        // RecyclerView creates view holders only after measure and layout. Without these calls,
        // findViewHolderForAdapterPosition returns null for every row.
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 1000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        View row = holder.itemView;
        // A row without a btn_value button is clicked as a whole.
        View button = row.findViewById(R.id.btn_value) != null ? row.findViewById(R.id.btn_value) : row;
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks a view the user can see and reach, then lets the looper run. */
    static void tap(View view) {
        // Fails on a hidden or disabled control instead of clicking it anyway.
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The quest dialog's row at position, laid out as the list shows it. */
    static View questRow(DashBoard board, int position) {
        RecyclerView list = (RecyclerView) board.questDialog.findViewById(R.id.recycler);
        list.measure(0, 0);
        // The layout is wide enough that a quest row's claim button and progress text get laid
        // out.
        list.layout(0, 0, 4000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String progressText(View row) {
        return ((TextView) row.findViewById(R.id.complete)).getText().toString();
    }

    static JSONObject startedGame(DashBoard board) throws Exception {
        // getNextStartedActivity consumes the intent, so each started game can be read only once.
        Intent started = shadowOf(board).getNextStartedActivity();
        assertEquals(PlayingScreen.class.getName(), started.getComponent().getClassName());
        // The game settings travel as a JSON string in the "DATA" extra.
        return new JSONObject(started.getStringExtra("DATA"));
    }

    @Test
    public void theLobbyShowsThePlayerAndAnswersItsMessages() {
        DashBoard board = start();
        // These are the defaults on fresh preferences: ALIEN, 10,000 chips and the robot picture.
        assertEquals("ALIEN", board.nameText.getText().toString());
        assertEquals("10,000", board.chipsCounter.getText().toString());
        assertEquals(R.drawable.robot, shadowOf(board.profileImage.getDrawable()).getCreatedFromResId());
        assertNotNull(app.ads.InterstitialAdManager.interstitial);
        View decor = board.getWindow().getDecorView();
        // Clears the flags and fires the listener as the system would; the listener must set 5894
        // again.
        decor.setSystemUiVisibility(0);
        shadowOf(decor).getOnSystemUiVisibilityChangeListener().onSystemUiVisibilityChange(0);
        assertEquals(5894, decor.getSystemUiVisibility());

        PreferenceManager.setGold(2500000);
        PreferenceManager.setUserName("MIRA");
        // Message 5 makes the lobby read chips and name from preferences again. Message 8 shows
        // the alert dialog.
        DashBoard.handler.sendEmptyMessage(5);
        ShadowLooper.idleMainLooper();
        // Large amounts are shortened, so 2,500,000 shows as "2.5 M", while 10,000 keeps its
        // grouping.
        assertEquals("2.5 M", board.chipsCounter.getText().toString());
        assertEquals("MIRA", board.nameText.getText().toString());
        DashBoard.handler.sendEmptyMessage(8);
        ShadowLooper.idleMainLooper();
        assertEquals("ALERT!", ((TextView) board.alertDialog.findViewById(R.id.header)).getText().toString());
    }

    @Test
    public void aModeItsPointsAndThePlayerCountStartTheGame() throws Exception {
        DashBoard board = start();
        board.modeTexts[1].performClick();
        assertTrue(board.resultDialog.isShowing());
        // Row 3 of the points list is 200. Choosing it closes the list, saves the value and labels
        // the mode.
        tapRow(board.resultDialog, 3);
        assertFalse(board.resultDialog.isShowing());
        assertEquals(200, PreferenceManager.getStraightDefaultPoint());
        assertEquals("Point : 200", board.pointTexts[1].getText().toString());
        // btn2 of the choose dialog starts a game with 3 players.
        board.chooseDialog.findViewById(R.id.btn2).performClick();
        JSONObject data = startedGame(board);
        assertEquals("STRAIGHT", data.getString("mode"));
        assertEquals(3, data.getInt("player"));
        assertEquals(200, data.getInt("point"));
        assertEquals(1000, data.getLong("bootvalue"));
        assertFalse(board.chooseDialog.isShowing());
    }

    @Test
    public void tooFewChipsOfferTheStoreInsteadOfTheTable() {
        // With only 50 chips the store opens, and the points list is never created.
        PreferenceManager.setGold(50);
        DashBoard board = start();
        board.modeTexts[0].performClick();
        assertTrue(board.purchaseDialog.isShowing());
        assertTrue(board.resultDialog == null);
        board.purchaseDialog.findViewById(R.id.close).performClick();
        assertFalse(board.purchaseDialog.isShowing());
    }

    @Test
    public void thePrivateTableSelectorsStopAtTheirEndsAndStartTheGame() throws Exception {
        DashBoard board = start();
        board.privateTableButton.performClick();
        Dialog table = board.privateTableDialog;
        // A prev at the first mode and five nexts past the last mode and player count show that
        // both selectors stop at their ends.
        table.findViewById(R.id.mode_prev).performClick();
        for (int i = 0; i < 5; i++) {
            table.findViewById(R.id.mode_next).performClick();
            table.findViewById(R.id.player_next).performClick();
        }
        // A prev followed by a next brings the points back to 100.
        table.findViewById(R.id.point_prev).performClick();
        table.findViewById(R.id.point_next).performClick();
        assertEquals("OKLAHOMA", ((TextView) table.findViewById(R.id.mode_txt)).getText().toString());
        assertEquals("3", ((TextView) table.findViewById(R.id.player_txt)).getText().toString());
        assertEquals("100", ((TextView) table.findViewById(R.id.point_txt)).getText().toString());
        tapRow(table, 2);
        JSONObject data = startedGame(board);
        assertEquals("OKLAHOMA", data.getString("mode"));
        assertEquals(3, data.getInt("player"));
        assertEquals(100, data.getInt("point"));
        assertEquals(1000, data.getLong("bootvalue"));
        assertFalse(table.isShowing());
    }

    @Test
    public void settingsPersistAndTheNameCheckRefusesAnEmptyName() {
        DashBoard board = start();
        board.settingsButton.performClick();
        ((CheckBox) board.signInDialog.findViewById(R.id.sound)).performClick();
        ((CheckBox) board.signInDialog.findViewById(R.id.vibration)).performClick();
        ((CheckBox) board.signInDialog.findViewById(R.id.notification)).performClick();
        assertFalse(PreferenceManager.isSound());
        assertFalse(PreferenceManager.isVibrate());
        assertFalse(PreferenceManager.isPushNoti());
        board.signInDialog.findViewById(R.id.btn1).performClick();
        assertFalse(board.signInDialog.isShowing());

        board.nameText.performClick();
        CheckBox edit = (CheckBox) board.popupDialog.findViewById(R.id.name_check);
        EditText input = (EditText) board.popupDialog.findViewById(R.id.name_edit);
        // The first click makes the name editable with the current name. The next click checks and
        // saves it.
        edit.performClick();
        assertEquals("ALIEN", input.getText().toString());
        // A name of only spaces raises an alert and keeps the old name. Spaces around a name are
        // trimmed, so " Rosa " is saved as Rosa.
        input.setText("   ");
        edit.performClick();
        assertEquals("PLEASE ENTERED VALID NAME.", ((TextView) board.alertDialog.findViewById(R.id.message)).getText().toString());
        assertEquals("ALIEN", PreferenceManager.getUserName());
        input.setText(" Rosa ");
        edit.performClick();
        assertEquals("Rosa", PreferenceManager.getUserName());
        assertEquals("Rosa", board.nameText.getText().toString());
    }

    @Test
    public void thePictureComesFromTheCameraOrTheGallery() {
        DashBoard board = start();
        board.profileImage.performClick();
        board.popupDialog.findViewById(R.id.profile_pic).performClick();
        // btn1 takes a photo with the camera. btn2 picks an image from the gallery.
        board.feedbackDialog.findViewById(R.id.btn1).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(board).getNextStartedActivityForResult().intent.getAction());
        // The camera returns its bitmap in the "data" extra. The saved file replaces the robot
        // picture.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        shadowOf(board).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, photo);
        assertTrue(PreferenceManager.getUserPicture().endsWith("user_picture.png"));
        assertFalse(R.drawable.robot == shadowOf(board.profileImage.getDrawable()).getCreatedFromResId());

        // Clearing the picture first shows that the gallery result writes it again.
        PreferenceManager.setUserPicture("");
        board.updateUserInfo();
        // Storage permissions are granted so the pick intent is started by the click itself.
        shadowOf(board.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        board.profileImage.performClick();
        board.popupDialog.findViewById(R.id.profile_pic).performClick();
        board.feedbackDialog.findViewById(R.id.btn2).performClick();
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(board).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertFalse(board.feedbackDialog.isShowing());
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        // Gives the content resolver bytes to open for the chosen URI.
        shadowOf(board.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(board).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        assertTrue(PreferenceManager.getUserPicture().endsWith("user_picture.png"));
    }

    @Test
    public void theLobbyOpensTheRulesAndTheTutorial() {
        DashBoard board = start();
        board.rulesButton.performClick();
        assertEquals(GameRule.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        board.tutorialButton.performClick();
        assertEquals(HowToPlay.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLifetimeRowShowsTheWinsUpToItsGoal() {
        // With 7 wins the first goal of 5 shows as capped at "5 Of 5". After the claim, the next
        // goal is 25, and both the text and the bar show 7.
        PreferenceManager.setStraightWon(7);
        DashBoard board = start();
        tap(board.questButton);
        tap(board.questDialog.findViewById(R.id.tab2));
        View row = questRow(board, 1);
        assertEquals("Won 5 Of 5", progressText(row));
        tap(row.findViewById(R.id.btn_claim));
        row = questRow(board, 1);
        assertEquals("Won 7 Of 25", progressText(row));
        assertEquals(7, ((SeekBar) row.findViewById(R.id.seekbar)).getProgress());
    }

    @Test
    public void theDailyQuestsStartOverOnTheDaysFirstStartOnly() {
        // An install day of yesterday makes this start the day's first, which resets today's wins
        // and claims. The claim button therefore stays disabled.
        PreferenceManager.setInstallDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1);
        PreferenceManager.setGinRummyWon(4);
        PreferenceManager.setGinRummyWonToday(1);
        PreferenceManager.setQuestGinRummyCalimToday(1);
        DashBoard board = start();
        tap(board.questButton);
        View row = questRow(board, 0);
        assertEquals("Won Today 0 Of 1", progressText(row));
        assertFalse(row.findViewById(R.id.btn_claim).isEnabled());

        // A second start on the same day does not reset. The total rose from 4 to 5, so one win
        // counts for today.
        PreferenceManager.setGinRummyWon(5);
        board = start();
        tap(board.questButton);
        assertEquals("Won Today 1 Of 1", progressText(questRow(board, 0)));
    }

    @Test
    public void theRemoveAdsQuestPaysOnceAfterTheVerifiedPurchase() throws Exception {
        DashBoardStoreTest store = new DashBoardStoreTest();
        // The store test's setup and teardown are reused. Teardown sits in finally so it runs even
        // if the purchase fails.
        store.setUp();
        IInAppBillingService.Stub.setPaidForTest(true);
        DashBoard board = DashBoardStoreTest.openStore();
        try {
            // The purchase at position 4 is the one that completes quest row 5.
            store.buyPaid(board, 4);
        } finally {
            store.tearDown();
        }
        tap(board.questButton);
        tap(board.questDialog.findViewById(R.id.tab2));
        assertEquals("Removed 1 Of 1", progressText(questRow(board, 5)));
        tap(questRow(board, 5).findViewById(R.id.btn_claim));
        assertEquals(20000, PreferenceManager.getGold());
        View row = questRow(board, 5);
        // Once the last goal is claimed, the row reads this text (with double spaces) and claiming
        // stays off.
        assertEquals("ALL  ARE  CLAIMED", progressText(row));
        assertFalse(row.findViewById(R.id.btn_claim).isEnabled());
    }

    @Test
    public void backAsksBeforeLeaving() {
        DashBoard board = start();
        board.onBackPressed();
        AlertDialog exit = (AlertDialog) board.exitDialog;
        // The negative button and close both dismiss the dialog without finishing. Only the
        // positive button leaves.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(exit.isShowing());
        assertFalse(board.isFinishing());
        board.onBackPressed();
        board.exitDialog.findViewById(R.id.close).performClick();
        assertFalse(board.exitDialog.isShowing());
        board.onBackPressed();
        ((AlertDialog) board.exitDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(board.isFinishing());
    }
}
