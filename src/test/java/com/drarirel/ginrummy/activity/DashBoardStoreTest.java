package com.drarirel.ginrummy.activity;

import static com.drarirel.ginrummy.activity.DashBoardLobbyTest.start;
import static com.drarirel.ginrummy.activity.DashBoardRewardsTest.alertText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;
import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The chips store with in-app billing, and Play Games.
 */
@RunWith(RobolectricTestRunner.class)
public class DashBoardStoreTest {
    /**
     * Local HTTP server that answers DashBoard's purchase check at /verify; each test starts its
     * own and stops it in tearDown.
     */
    HttpServer server;
    /**
     * Volatile because the server's handler thread reads it while the test thread changes it
     * between purchases.
     */
    volatile String answer = "{\"data\":true}";
    /**
     * Counts answered checks so buyPaid can tell when a new verification request has reached the
     * server.
     */
    final AtomicInteger checks = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so parallel or repeated runs never collide;
        // backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/verify", exchange -> {
            byte[] body = answer.getBytes();
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The body length is given up front, so the reply is sent with a fixed length rather
            // than chunked.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            // Counted only after the body is written, so a waiter never wakes before the answer
            // exists.
            checks.incrementAndGet();
        });
        server.start();
        // The port is known only after create, so the URL is built here and must be set before any
        // purchase is made.
        DashBoard.verifyUrl = "http://localhost:" + server.getAddress().getPort() + "/verify";
        // Runs AsyncTask work inline on the calling thread, so the verification needs no
        // background pool to finish.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Static state is reset so a later test neither reaches a stopped server nor starts out
        // paid.
        DashBoard.verifyUrl = null;
        IInAppBillingService.Stub.setPaidForTest(false);
    }

    static Button packButton(DashBoard board, int position) {
        RecyclerView list = board.chipsRecycler;
        // Without a measure and layout pass the list creates no view holders and
        // findViewHolderForAdapterPosition returns null; 4000 px of height leaves room for all
        // five packs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return (Button) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pack_price);
    }

    /** Buys a pack the way the store screen answers a paid purchase, then waits for the check. */
    void buyPaid(DashBoard board, int position) throws Exception {
        int before = checks.get();
        packButton(board, position).performClick();
        // Fires the purchase intent that the click handed to the activity, which opens the store's
        // answer screen.
        shadowOf(board).getLastIntentSenderRequest().send();
        Intent storeAnswer = shadowOf(board.getApplication()).getNextStartedActivity();
        shadowOf(board).callOnActivityResult(2200, Activity.RESULT_OK, storeAnswer);
        // Waits at most 100 × 50 ms = 5 s for the count to move, then goes on, so a missing
        // request fails the assertions instead of hanging the run.
        for (int i = 0; i < 100 && checks.get() == before; i++) {
            Thread.sleep(50);
        }
        // The count moves as the body is written; this pause leaves time for the reply to be
        // handled before the main looper runs what the check posted.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
    }

    static DashBoard openStore() {
        DashBoard board = start();
        board.storeButton.performClick();
        ShadowLooper.idleMainLooper();
        return board;
    }

    @Test
    public void theStoreListsThePacksAndAnUnpaidBuyAddsNothing() {
        DashBoard board = openStore();
        // Five packs; buying position 4 in another test sets remove-ads.
        assertEquals(5, board.chipsRecycler.getAdapter().getItemCount());
        assertEquals("$1.99", packButton(board, 1).getText().toString());
        // Without setPaidForTest the buy is not paid: the bug message shows and gold stays at the
        // 10000 that start() leaves.
        packButton(board, 0).performClick();
        assertEquals(board.getString(R.string.bug_msg), alertText(board));
        assertEquals(10000, PreferenceManager.getGold());
        assertFalse(PreferenceManager.isRemoveAdPackPurchased());
        board.chipsStoreDialog.findViewById(R.id.close).performClick();
        assertFalse(board.chipsStoreDialog.isShowing());
    }

    @Test
    public void aPaidPackIsCreditedOnlyWhenTheServerVerifiesIt() throws Exception {
        IInAppBillingService.Stub.setPaidForTest(true);
        DashBoard board = openStore();
        buyPaid(board, 1);
        // 10000 at start plus pack 1's 25000 gives 35000.
        assertEquals(35000, PreferenceManager.getGold());
        assertEquals("35,000", board.chipsCounter.getText().toString());

        // From here the server refuses the purchase, so pack 0 must add nothing.
        answer = "{\"data\":false}";
        buyPaid(board, 0);
        assertEquals(35000, PreferenceManager.getGold());
        assertEquals("Somthing Wants Wrong Please Try Again After Some Time.Thank You!", alertText(board));
    }

    @Test
    public void removeAdsIsVerifiedThenAnsweredAsOwned() throws Exception {
        IInAppBillingService.Stub.setPaidForTest(true);
        DashBoard board = openStore();
        buyPaid(board, 4);
        assertTrue(PreferenceManager.isRemoveAdPurchased());
        // Remove-ads adds no chips: gold stays at 10000.
        assertEquals(10000, PreferenceManager.getGold());
        packButton(board, 4).performClick();
        assertEquals(board.getString(R.string.already_purchased), alertText(board));
    }

    @Test
    public void playGamesConnectsSavesAndLoadsOnANewStart() {
        PreferenceManager.setGold(900000);
        DashBoard board = start();
        board.playGamesButton.performClick();
        board.actionButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(DashBoard.googleApiClient.isConnected());
        assertEquals("Disconnect", board.actionButton.getText().toString());
        // The gold set before connecting, 900000, is what goes to the leaderboard.
        assertEquals(900000, Games.Leaderboards.getSubmittedScore(board.getString(R.string.LEADERBOARD)));
        board.dailyBonusDialog.findViewById(R.id.btn_collect).performClick();
        board.coinImage.performClick();
        board.confirmDialog.findViewById(R.id.btn1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 900000 + 1000 daily bonus + 500 from the coin gives 901500.
        assertEquals(901500, PreferenceManager.getGold());
        board.actionButton.performClick();
        assertFalse(DashBoard.googleApiClient.isConnected());
        assertEquals("Connect", board.actionButton.getText().toString());

        // The local values are overwritten first, so the assertions after the new start can pass
        // only if the values come from the saved game.
        PreferenceManager.setGold(5);
        PreferenceManager.setUserName("NEW");
        DashBoard.updateSavedGames();
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(901500, PreferenceManager.getGold());
        assertEquals("ALIEN", PreferenceManager.getUserName());
    }

    @Test
    public void theSavedGameHoldsTheChipsAfterTheDailyBonus() throws Exception {
        DashBoard board = start();
        board.playGamesButton.performClick();
        board.actionButton.performClick();
        ShadowLooper.idleMainLooper();
        board.dailyBonusDialog.findViewById(R.id.btn_collect).performClick();
        ShadowLooper.idleMainLooper();
        // Opened with create false, so this fails if the bonus did not write the save.
        Snapshot saved = Games.Snapshots.open(DashBoard.googleApiClient, DashBoard.snapshotName(0), false).await().getSnapshot();
        // 10000 + the 1000 daily bonus = 11000.
        assertEquals(11000, new JSONObject(new String(saved.getSnapshotContents().readFully())).getLong("gold"));
    }

    @Test
    public void aConflictKeepsTheLaterSave() throws Exception {
        DashBoard board = start();
        DashBoard.googleApiClient.connect();
        ShadowLooper.idleMainLooper();
        String name = DashBoard.snapshotName(0);
        // Two handles on one snapshot name, both committed, give a conflict for loadSavedGame to
        // settle.
        Snapshot first = Games.Snapshots.open(DashBoard.googleApiClient, name, true).await().getSnapshot();
        Snapshot second = Games.Snapshots.open(DashBoard.googleApiClient, name, true).await().getSnapshot();
        first.getSnapshotContents().writeBytes("{\"gold\":100,\"name\":\"OLD\"}".getBytes());
        second.getSnapshotContents().writeBytes("{\"gold\":200,\"name\":\"LATER\"}".getBytes());
        SnapshotMetadataChange change = new SnapshotMetadataChange.Builder().setDescription("test").build();
        Games.Snapshots.commitAndClose(DashBoard.googleApiClient, first, change).await();
        // Makes the second commit's time strictly later than the first's.
        Thread.sleep(5);
        Games.Snapshots.commitAndClose(DashBoard.googleApiClient, second, change).await();
        board.loadSavedGame(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(200, PreferenceManager.getGold());
        assertEquals("LATER", board.nameText.getText().toString());
        assertEquals("GAME LOADED", ((TextView) board.alertDialog.findViewById(R.id.header)).getText().toString());
    }
}
