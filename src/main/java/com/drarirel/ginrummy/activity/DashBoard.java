package com.drarirel.ginrummy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.atdapps.rummyginextra.R;
import com.bumptech.glide.Glide;
import com.drarirel.ginrummy.model.PackItem;
import com.drarirel.ginrummy.util.FontLoader;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.MagicTextView;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScratchView;
import com.drarirel.ginrummy.util.ScreenScaler;
import com.drarirel.ginrummy.util.SoundManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.InterstitialAdManager;
import app.ads.RewardedVideoManager;
import app.billing.iab.util.AdHelper;
import app.billing.iab.util.Purchase;
import app.quest.DailyQuestManager;
import app.quest.LifetimeQuestManager;
import app.quest.adapter.QuestAdapter;

/**
 * The lobby: the player's name, picture and chips, the game choice, and the dialogs for settings,
 * rewards, quests, the chips store and Play Games. Its listeners are the package's DashBoard*
 * classes and the other classes that take a DashBoard.
 */
public class DashBoard extends Activity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, MultiplePermissionsListener {
    static String logPrefix = "DASHBOARD ";
    /**
     * Static so other classes can post to the lobby; created in onCreate and set to null in
     * onDestroy, so posters check it first.
     */
    public static Handler handler;
    /**
     * Static because resolveSnapshotConflict, a static method, resolves through it.
     */
    public static GoogleApiClient googleApiClient;
    /** Set when the scratch card is scratched clear; its prize is then paid on closing. */
    static boolean rewardGranted;
    /**
     * Static so the static onScratchCleared can reach them; both belong to the latest scratch
     * card, and are null before the first one.
     */
    static TextView headerText;
    static ImageView scratchCloseButton;
    /** The daily bonus on offer, shown again once it is collected. */
    static long selectedReward;
    /** Where purchases are sent for verification; tests point it at a server of their own. */
    public static String verifyUrl;

    SoundManager animationHelper;
    ScreenScaler screenScaler;
    /**
     * Set in hideSystemUI; until then it is 0 and onWindowFocusChanged reapplies nothing.
     */
    int sdkVersion;

    // Lobby views
    ImageView profileImage;
    MagicTextView nameText;
    MagicTextView chipsCounter;
    MagicTextView chipsAddText;
    ImageView storeButton;
    ImageView settingsButton;
    ImageView coinImage;
    ImageView videoIcon;
    MagicTextView chipsText;
    MagicTextView rewardTimer;
    /**
     * One entry per mode, in gameModes order; setScreenLayout relies on all three arrays having
     * the same length.
     */
    MagicTextView[] modeTexts = new MagicTextView[3];
    MagicTextView[] pointTexts = new MagicTextView[3];
    MagicTextView privateTableButton;
    ImageView questButton;
    MagicTextView questCountText;
    ImageView rateButton;
    ImageView rulesButton;
    ImageView tutorialButton;
    ImageView playGamesButton;
    LinearLayout backLayout;
    ImageView backgroundImage;
    MagicTextView levelText;

    // Dialogs
    Dialog alertDialog;
    Dialog exitDialog;
    Dialog resultDialog;
    Dialog chooseDialog;
    Dialog privateTableDialog;
    Dialog purchaseDialog;
    Dialog confirmDialog;
    Dialog feedbackDialog;
    Dialog popupDialog;
    Dialog signInDialog;
    Dialog loginDialog;
    Dialog questDialog;
    Dialog rateUsDialog;
    Dialog dailyBonusDialog;
    Dialog scratchCardDialog;
    Dialog chipsStoreDialog;
    Button actionButton;
    Button[] buttons = new Button[2];
    RecyclerView questRecycler;
    ScratchView scratchView;
    ImageView scratchTextImage;

    // Game choice
    String[] gameModes = {"GINRUMMY", "STRAIGHT", "OKLAHOMA"};
    /**
     * Indexed by handIndex in the private table.
     */
    int[] playerCounts = {2, 3};
    /** Target points a game can be played to; the points table and the private table share them. */
    int[] betLevels = {50, 100, 150, 200, 250, 300};
    /**
     * Must stay ascending: index 0 is the least a player needs to open a points table, and
     * decideBootValue keeps the last level that fits.
     */
    long[] bootLevels = {100, 500, 1000, 5000, 10000};
    /**
     * Indexes into gameModes, playerCounts and betLevels, in that order, for the private table;
     * the prev and next listeners move them.
     */
    int modeIndex;
    int handIndex;
    int dealerIndex;
    /** The mode whose points the points table sets: 0 gin, 1 straight, 2 oklahoma. */
    int flipCount;
    String gameMode = "GINRUMMY";
    long bootValue;

    // Rewards
    long[] dailyRewards = {1000, 2000, 3000, 4000, 5000};
    /**
     * One is drawn at random for each scratch card.
     */
    long[] scratchPrizes = {500, 1000, 1500, 2000, 2500};
    /** Set once today's daily bonus is collected, so a connection may load the saved game. */
    boolean dailyBonusClaimed;
    /**
     * Cleared by runCountdown while the wait between chip videos runs.
     */
    boolean videoAvailable = true;
    long videoMillisLeft;
    /** The wait between two chip videos. */
    long sessionTimeout = 30 * 60 * 1000L;
    DashBoardCountdownTimer countdownTimer;
    RewardedVideoManager adLoader;
    int selectedIndex;

    // Chips store
    AdHelper adHelper;
    /**
     * Non-null means billingConnection is bound: onDestroy unbinds only then, and only then does
     * the store query the products directly.
     */
    IInAppBillingService adManager;
    BillingServiceConnection billingConnection;
    AdHelper.QueryInventoryFinishedListener purchaseCallback;
    AdHelper.OnIabPurchaseFinishedListener rewardListener;
    AdHelper.OnConsumeFinishedListener adCallback;
    Bundle extras;
    /**
     * productIds and timeLimits run in step: timeLimits[i] is the chips for productIds[i] as a
     * decimal string, "0" for remove_ads. Index 4 must stay remove_ads, which onPurchaseCompleted
     * tests.
     */
    String[] productIds = {"chips_pack_1", "chips_pack_2", "chips_pack_3", "chips_pack_4", "remove_ads"};
    String[] gameSlots = {"$0.99", "$1.99", "$4.99", "$9.99", "$2.99"};
    String[] timeLimits = {"10000", "25000", "75000", "200000", "0"};
    ArrayList<String> tabTitles = new ArrayList<>();
    ArrayList<PackItem> packs = new ArrayList<>();
    RecyclerView chipsRecycler;

    // Play Games and remote config
    byte[] encodedPayload;
    FirebaseRemoteConfig remoteConfig;
    MoreGamesAdapter moreGamesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        screenScaler = ScreenScaler.getInstance();
        screenScaler.init(this);
        animationHelper = SoundManager.getInstance(this);
        new FontLoader(this);
        // Only filled when unset, so a value set beforehand survives the activity being created
        // again.
        if (verifyUrl == null) {
            verifyUrl = getString(R.string.verify_url);
        }
        // Created before anything below posts to it.
        handler = new Handler(new DashBoardMessageHandler(this));
        new InterstitialAdManager(this);
        adLoader = new RewardedVideoManager(this, new RewardAdCallback(this));
        bindViews();
        setScreenLayout();
        initialize();
        hideSystemUI();

        // The billing listeners exist before startSetup, which can report at once when binding
        // fails.
        purchaseCallback = new ReloadTask(this);
        rewardListener = new PurchaseFinishedListener(this);
        adCallback = new DashBoardConsumeListener(this);
        billingConnection = new BillingServiceConnection(this);
        adHelper = new AdHelper(this);
        adHelper.startSetup(new BillingListener(this));

        moreGamesAdapter = new MoreGamesAdapter(this, new ArrayList<MoreGame>());
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Cached config younger than 3600 seconds is reused instead of fetched.
        remoteConfig.fetch(3600).addOnCompleteListener(new SponsorFetchListener(this));

        googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).build();
        // Reconnects only a player who signed in before; onConnected stores that flag.
        if (PreferenceManager.isPlayGameSign()) {
            handler.post(new DashBoardClientConnectRunnable(this));
        }
        // dailyBonusClaimed is set by initialize above, so that call must come first.
        if (!dailyBonusClaimed) {
            showDailyBonusDialog();
        }
        // Resumes the chip-video wait if one was running when the lobby was left.
        handler.sendEmptyMessage(7);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUserInfo();
        // Quest counts can change while another screen is open, so the badge is recounted on every
        // return.
        onRefreshRequested();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped so no tick reaches the destroyed lobby.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (adManager != null) {
            // Only the store's own binding is released here; the helper releases its binding in
            // dispose.
            unbindService(billingConnection);
            adManager = null;
        }
        adHelper.dispose();
        // Cleared so static callers that check it stop posting to a finished lobby.
        handler = null;
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The same flags as hideSystemUI, applied again each time the window regains focus, such
        // as after a dialog closes.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    private void hideSystemUI() {
        // Must be stored before onWindowFocusChanged can run, which reads it.
        sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(5894);
            decorView.setOnSystemUiVisibilityChangeListener(new DecorViewVisibilityListener(this, decorView));
        }
    }

    private void bindViews() {
        profileImage = (ImageView) findViewById(R.id.user_pic);
        nameText = (MagicTextView) findViewById(R.id.user_name);
        chipsCounter = (MagicTextView) findViewById(R.id.chips_counter);
        chipsAddText = (MagicTextView) findViewById(R.id.chips_add);
        storeButton = (ImageView) findViewById(R.id.btn_store);
        settingsButton = (ImageView) findViewById(R.id.btn_setting);
        coinImage = (ImageView) findViewById(R.id.free_coin);
        videoIcon = (ImageView) findViewById(R.id.video_icon);
        chipsText = (MagicTextView) findViewById(R.id.free_chips);
        rewardTimer = (MagicTextView) findViewById(R.id.reward_timer);
        modeTexts[0] = (MagicTextView) findViewById(R.id.mode1);
        modeTexts[1] = (MagicTextView) findViewById(R.id.mode2);
        modeTexts[2] = (MagicTextView) findViewById(R.id.mode3);
        pointTexts[0] = (MagicTextView) findViewById(R.id.point1);
        pointTexts[1] = (MagicTextView) findViewById(R.id.point2);
        pointTexts[2] = (MagicTextView) findViewById(R.id.point3);
        privateTableButton = (MagicTextView) findViewById(R.id.btn_private);
        questButton = (ImageView) findViewById(R.id.btn_quest);
        questCountText = (MagicTextView) findViewById(R.id.quest_count);
        rateButton = (ImageView) findViewById(R.id.btn_rate);
        rulesButton = (ImageView) findViewById(R.id.btn_rules);
        tutorialButton = (ImageView) findViewById(R.id.btn_howto);
        playGamesButton = (ImageView) findViewById(R.id.btn_google);
        backLayout = (LinearLayout) findViewById(R.id.more_game);
        backgroundImage = (ImageView) findViewById(R.id.more_game_icon);
        levelText = (MagicTextView) findViewById(R.id.more_game_name);
    }

    /**
     * Sizes the lobby from the 720 base and wires its buttons.
     */
    private void setScreenLayout() {
        sizeView(profileImage, scaleHeight(90), scaleHeight(90));
        setTextSize(nameText, 30);
        setTextSize(chipsCounter, 30);
        setTextSize(chipsAddText, 30);
        sizeView(storeButton, scaleHeight(80), scaleHeight(80));
        sizeView(settingsButton, scaleHeight(80), scaleHeight(80));
        sizeView(coinImage, scaleHeight(70), scaleHeight(70));
        sizeView(videoIcon, scaleHeight(50), scaleHeight(50));
        setTextSize(chipsText, 26);
        setTextSize(rewardTimer, 26);
        for (int i = 0; i < modeTexts.length; i++) {
            sizeView(modeTexts[i], screenScaler.scaleWidth(260), scaleHeight(120));
            setTextSize(modeTexts[i], 34);
            setTextSize(pointTexts[i], 26);
            // A mode's label is its name, and showPointsDialog reads the chosen mode back from
            // this text.
            modeTexts[i].setText(gameModes[i]);
            modeTexts[i].setOnClickListener(new ShowDialogClickListener(this, modeTexts, i, pointTexts));
        }
        pointTexts[0].setText("Point : " + PreferenceManager.getGinDefaultPoint());
        pointTexts[1].setText("Point : " + PreferenceManager.getStraightDefaultPoint());
        pointTexts[2].setText("Point : " + PreferenceManager.getOklahomaDefaultPoint());
        sizeView(privateTableButton, screenScaler.scaleWidth(300), scaleHeight(90));
        setTextSize(privateTableButton, 30);
        // These five buttons are handled in onClick by their ids.
        for (ImageView button : new ImageView[]{questButton, rateButton, rulesButton, tutorialButton, playGamesButton}) {
            sizeView(button, scaleHeight(90), scaleHeight(90));
            button.setOnClickListener(this);
        }
        setTextSize(questCountText, 22);
        sizeView(backgroundImage, scaleHeight(80), scaleHeight(80));
        setTextSize(levelText, 24);
        // Hidden until the remote config names a game.
        backLayout.setVisibility(View.GONE);
        chipsAddText.setVisibility(View.INVISIBLE);
        rewardTimer.setVisibility(View.GONE);
        profileImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        storeButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        coinImage.setOnClickListener(this);
        videoIcon.setOnClickListener(this);
        chipsText.setOnClickListener(this);
        privateTableButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    private int scaleHeight(int size) {
        return screenScaler.scaleHeight(size);
    }

    private void sizeView(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The new size applies at the next layout; every caller sets it before the view or dialog
        // is shown.
        params.width = width;
        params.height = height;
    }

    private void setTextSize(TextView view, int size) {
        // The size is in pixels, already scaled for the screen.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(size));
        view.setTypeface(FontLoader.typeface);
    }

    @Override
    public void onClick(View view) {
        animationHelper.playClick();
        int id = view.getId();
        // The profile dialog's picture also routes here, through the profile_pic branch below.
        if (id == R.id.user_pic || id == R.id.user_name) {
            showProfileDialog();
        } else if (id == R.id.btn_store) {
            showChipsStoreDialog();
        } else if (id == R.id.btn_setting) {
            showSettingsDialog();
        } else if (id == R.id.free_coin || id == R.id.video_icon || id == R.id.free_chips) {
            showFreeChipsDialog();
        } else if (id == R.id.btn_private) {
            showPrivateTableDialog();
        } else if (id == R.id.btn_quest) {
            showQuestDialog();
        } else if (id == R.id.btn_rate) {
            showRateUsDialog();
        } else if (id == R.id.btn_rules) {
            startActivity(new Intent(this, GameRule.class));
            overridePendingTransition(R.anim.transition_in, R.anim.none);
        } else if (id == R.id.btn_howto) {
            startActivity(new Intent(this, HowToPlay.class));
            overridePendingTransition(R.anim.transition_in, R.anim.none);
        } else if (id == R.id.btn_google) {
            showPlayGamesDialog();
        } else if (id == R.id.profile_pic) {
            showPictureDialog();
        } else if (id == R.id.more_game) {
            // Rebuilt first so position 0 is the game the remote config currently names.
            refreshMoreGames();
            new AppLaunchClickListener(moreGamesAdapter, 0).onClick(view);
        }
    }

    /**
     * Reads the stored state into the lobby: the daily bonus streak and whether today's bonus is
     * still to be collected, then the player's details.
     */
    void initialize() {
        screenScaler.bonusDay = PreferenceManager.getDbCount();
        // The stored claim date is a day of the month, compared with today's day of the month.
        dailyBonusClaimed = PreferenceManager.getDbDate() == Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The first start of a day (INSTALL_DAY keeps the last one) starts the daily quests over:
        // today's wins count from here and nothing is claimed yet.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (PreferenceManager.getInstallDay() != today) {
            PreferenceManager.setInstallDay(today);
            PreferenceManager.setGinRummyWonToday(PreferenceManager.getGinRummyWon());
            PreferenceManager.setStraightWonToday(PreferenceManager.getStraightWon());
            PreferenceManager.setOklahomaWonToday(PreferenceManager.getOklahomaWon());
            PreferenceManager.setTotalGamePlayWonToday(PreferenceManager.getTotalGamePlayWon());
            PreferenceManager.setWatchVideoToday(PreferenceManager.getWatchVideo());
            PreferenceManager.setQuestGinRummyCalimToday(0);
            PreferenceManager.setQuestStraightCalimToday(0);
            PreferenceManager.setQuestOklahomaCalimToday(0);
            PreferenceManager.setQuestTotalGamePlayCalimToday(0);
            PreferenceManager.setQuestWatchVideoCalimToday(0);
        }
        updateUserInfo();
    }

    /**
     * Shows the player's name, picture (the robot when none was chosen) and chips.
     */
    void updateUserInfo() {
        nameText.setText(PreferenceManager.getUserName());
        chipsCounter.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));
        showUserPicture(profileImage);
    }

    /**
     * An empty stored path, or a file that no longer decodes, shows the robot.
     */
    private void showUserPicture(ImageView view) {
        Bitmap picture = null;
        if (PreferenceManager.getUserPicture().length() > 0) {
            picture = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
        }
        if (picture != null) {
            view.setImageBitmap(picture);
        } else {
            view.setImageResource(R.drawable.robot);
        }
    }

    /**
     * Refreshes the chips counter after the stored chips changed.
     */
    class UpdateTask extends AsyncTask<String, Void, Long> {
        @Override
        protected Long doInBackground(String... params) {
            return PreferenceManager.getGold();
        }

        @Override
        protected void onPostExecute(Long gold) {
            chipsCounter.setText(PreferenceManager.formatCompactNumber(gold));
        }
    }

    /**
     * The lobby's one-button alert; OK and the close button both close it.
     */
    void showAlertDialog(String title, String message, String button) {
        // An earlier alert is closed first, so only the latest shows.
        if (alertDialog != null) {
            PreferenceManager.dismissDialogSafely(alertDialog);
        }
        alertDialog = createDialog(R.layout.alert_dialog);
        FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) alertDialog.findViewById(R.id.back).getLayoutParams();
        backParams.width = screenScaler.scaleWidth(860);
        backParams.height = scaleHeight(456);
        TextView header = (TextView) alertDialog.findViewById(R.id.header);
        FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) header.getLayoutParams();
        headerParams.width = screenScaler.scaleWidth(371);
        headerParams.height = scaleHeight(93);
        setTextSize(header, 40);
        header.setText(title);
        ImageView closeButton = (ImageView) alertDialog.findViewById(R.id.close);
        sizeView(closeButton, scaleHeight(80), scaleHeight(80));
        closeButton.setOnClickListener(new ResetCoinsClickListener(this));
        FrameLayout.LayoutParams playerLinParams = (FrameLayout.LayoutParams) alertDialog.findViewById(R.id.player_lin).getLayoutParams();
        playerLinParams.height = scaleHeight(360);
        playerLinParams.width = screenScaler.scaleWidth(800);
        TextView messageText = (TextView) alertDialog.findViewById(R.id.message);
        setTextSize(messageText, 35);
        messageText.setText(message);
        Button okButton = (Button) alertDialog.findViewById(R.id.btn1);
        sizeView(okButton, screenScaler.scaleWidth(172), scaleHeight(81));
        setTextSize(okButton, 25);
        okButton.setText(button);
        okButton.setOnClickListener(new ResetStatsClickListener(this));
        PreferenceManager.showDialogSafely(alertDialog);
    }

    private Dialog createDialog(int layout) {
        // Every lobby dialog is built here: the same theme, no title and the same open and close
        // animation.
        Dialog dialog = new Dialog(this, R.style.DailogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        return dialog;
    }

    /**
     * Builds a dialog on dialog_options: a header, a message and up to three buttons; a null
     * listener hides its button.
     */
    private Dialog createOptionsDialog(String title, String message, View.OnClickListener close,
                                       String first, View.OnClickListener firstListener,
                                       String second, View.OnClickListener secondListener,
                                       String third, View.OnClickListener thirdListener) {
        Dialog dialog = createDialog(R.layout.dialog_options);
        sizeView(dialog.findViewById(R.id.back), screenScaler.scaleWidth(860), scaleHeight(456));
        TextView header = (TextView) dialog.findViewById(R.id.header);
        sizeView(header, screenScaler.scaleWidth(371), scaleHeight(93));
        setTextSize(header, 40);
        header.setText(title);
        TextView messageText = (TextView) dialog.findViewById(R.id.message);
        setTextSize(messageText, 32);
        messageText.setText(message);
        ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
        sizeView(closeButton, scaleHeight(80), scaleHeight(80));
        closeButton.setOnClickListener(close);
        int[] ids = {R.id.btn1, R.id.btn2, R.id.btn3};
        String[] labels = {first, second, third};
        View.OnClickListener[] listeners = {firstListener, secondListener, thirdListener};
        for (int i = 0; i < ids.length; i++) {
            Button button = (Button) dialog.findViewById(ids[i]);
            sizeView(button, screenScaler.scaleWidth(200), scaleHeight(81));
            setTextSize(button, 25);
            button.setText(labels[i]);
            // A hidden button still gets its label, so null labels are fine for unused buttons.
            if (listeners[i] == null) {
                button.setVisibility(View.GONE);
            } else {
                button.setOnClickListener(listeners[i]);
            }
        }
        return dialog;
    }

    private void showExitDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
        view.findViewById(R.id.close).setOnClickListener(new SoundToggleClickListener(this));
        refreshMoreGames();
        RecyclerView moreGames = (RecyclerView) view.findViewById(R.id.recycler);
        moreGames.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        moreGames.setAdapter(moreGamesAdapter);
        exitDialog = new AlertDialog.Builder(this)
                .setTitle("EXIT")
                .setMessage("Are you sure you want to exit?")
                .setView(view)
                .setPositiveButton("YES", new ExitDialogListener(this))
                .setNegativeButton("NO", new CancelDialogListener(this))
                .create();
        PreferenceManager.showDialogSafely(exitDialog);
    }

    void exitApp() {
        finish();
        overridePendingTransition(0, R.anim.transition_out);
    }

    // ---------------------------------------------------------------- choosing and starting a game

    /**
     * A mode's button: opens its points table, or the chips offer when the player cannot stake
     * the smallest boot.
     */
    void showPointsDialog(MagicTextView[] views, int index, MagicTextView[] points) {
        // The mode is recorded before the chips check, so it stands even when the store opens
        // instead.
        flipCount = index;
        gameMode = views[index].getText().toString();
        // With fewer chips than the smallest boot, 100, no table can be staked.
        if (PreferenceManager.getGold() < bootLevels[0]) {
            showPurchaseDialog();
            return;
        }
        resultDialog = createDialog(R.layout.dialog_list);
        setUpListDialog(resultDialog, gameMode + " - " + points[index].getText(), new SlotCloseListener(this));
        ArrayList<Integer> values = new ArrayList<>();
        for (int level : betLevels) {
            values.add(level);
        }
        RecyclerView list = (RecyclerView) resultDialog.findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new TableSelectAdapter(this, values));
        PreferenceManager.showDialogSafely(resultDialog);
    }

    private void setUpListDialog(Dialog dialog, String title, View.OnClickListener close) {
        sizeView(dialog.findViewById(R.id.back), screenScaler.scaleWidth(1000), scaleHeight(560));
        TextView header = (TextView) dialog.findViewById(R.id.header);
        sizeView(header, screenScaler.scaleWidth(500), scaleHeight(93));
        setTextSize(header, 36);
        header.setText(title);
        ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
        sizeView(closeButton, scaleHeight(80), scaleHeight(80));
        closeButton.setOnClickListener(close);
        sizeView(dialog.findViewById(R.id.recycler), screenScaler.scaleWidth(940), scaleHeight(400));
    }

    void showChoosePlayerDialog() {
        chooseDialog = createOptionsDialog("PLAYERS", "Choose the number of players", new ActionClickListener(this),
                "2 PLAYERS", new PlayerCountClickListener(this, 0),
                "3 PLAYERS", new PlayerCountClickListener(this, 1),
                null, null);
        PreferenceManager.showDialogSafely(chooseDialog);
    }

    /**
     * Picks the boot from the chips: the largest level the player holds ten times over, and at
     * least the smallest.
     */
    void decideBootValue() {
        // With 12,000 chips the boot is 1,000 (10,000 fits, 50,000 does not); with 500 chips no
        // level fits ten times and it stays 100.
        long gold = PreferenceManager.getGold();
        bootValue = bootLevels[0];
        for (long level : bootLevels) {
            if (gold >= level * 10) {
                bootValue = level;
            }
        }
    }

    private void showPrivateTableDialog() {
        privateTableDialog = createDialog(R.layout.dialog_private_table);
        setUpListDialog(privateTableDialog, "PRIVATE TABLE", new DashBoardSecondOptionClick(this));
        MagicTextView modeText = (MagicTextView) privateTableDialog.findViewById(R.id.mode_txt);
        MagicTextView playerText = (MagicTextView) privateTableDialog.findViewById(R.id.player_txt);
        MagicTextView pointText = (MagicTextView) privateTableDialog.findViewById(R.id.point_txt);
        // The three indices must lie within their arrays; the prev and next listeners keep them
        // there.
        modeText.setText(gameModes[modeIndex]);
        playerText.setText("" + playerCounts[handIndex]);
        pointText.setText("" + betLevels[dealerIndex]);
        for (MagicTextView text : new MagicTextView[]{modeText, playerText, pointText}) {
            sizeView(text, screenScaler.scaleWidth(220), scaleHeight(70));
            setTextSize(text, 28);
        }
        privateTableDialog.findViewById(R.id.mode_prev).setOnClickListener(new DashBoardPreviousTextClick(this, modeText));
        privateTableDialog.findViewById(R.id.mode_next).setOnClickListener(new DashBoardNextTextClick(this, modeText));
        privateTableDialog.findViewById(R.id.player_prev).setOnClickListener(new DashBoardPreviousIndexClick(this, playerText));
        privateTableDialog.findViewById(R.id.player_next).setOnClickListener(new DashBoardNextIndexClick(this, playerText));
        privateTableDialog.findViewById(R.id.point_prev).setOnClickListener(new BetDecreaseListener(this, pointText));
        privateTableDialog.findViewById(R.id.point_next).setOnClickListener(new BetIncreaseListener(this, pointText));
        for (int id : new int[]{R.id.mode_prev, R.id.mode_next, R.id.player_prev, R.id.player_next, R.id.point_prev, R.id.point_next}) {
            sizeView(privateTableDialog.findViewById(id), scaleHeight(70), scaleHeight(70));
        }
        sizeView(privateTableDialog.findViewById(R.id.recycler), screenScaler.scaleWidth(940), scaleHeight(160));
        ArrayList<Long> boots = new ArrayList<>();
        for (long level : bootLevels) {
            boots.add(level);
        }
        RecyclerView list = (RecyclerView) privateTableDialog.findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new PrivateTableAdapter(this, boots));
        PreferenceManager.showDialogSafely(privateTableDialog);
    }

    /**
     * A row of value buttons: the points table and the private table's boots use it.
     */
    static class ValueHolder extends RecyclerView.ViewHolder {
        final Button button;

        ValueHolder(View itemView) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.btn_value);
        }
    }

    /**
     * Shared by the points table and the private table, so both rows look alike.
     */
    ValueHolder createValueHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_value, parent, false);
        ValueHolder holder = new ValueHolder(view);
        sizeView(holder.button, screenScaler.scaleWidth(170), scaleHeight(90));
        setTextSize(holder.button, 28);
        return holder;
    }

    class TableSelectAdapter extends RecyclerView.Adapter<ValueHolder> {
        final DashBoard dashBoard;
        final List<Integer> points;

        TableSelectAdapter(DashBoard dashBoard, List<Integer> points) {
            this.dashBoard = dashBoard;
            this.points = points;
        }

        @Override
        public ValueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createValueHolder(parent);
        }

        @Override
        public void onBindViewHolder(ValueHolder holder, int position) {
            holder.button.setText("" + points.get(position));
            // The position indexes points, which follows betLevels order.
            holder.button.setOnClickListener(new PointButtonListener(this, position));
        }

        @Override
        public int getItemCount() {
            return points.size();
        }
    }

    class PrivateTableAdapter extends RecyclerView.Adapter<ValueHolder> {
        final DashBoard dashBoard;
        final List<Long> bootValues;

        PrivateTableAdapter(DashBoard dashBoard, List<Long> bootValues) {
            this.dashBoard = dashBoard;
            this.bootValues = bootValues;
        }

        @Override
        public ValueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createValueHolder(parent);
        }

        @Override
        public void onBindViewHolder(ValueHolder holder, int position) {
            holder.button.setText(PreferenceManager.formatCompactNumber(bootValues.get(position)));
            // The position indexes bootLevels order, the same as the list built in
            // showPrivateTableDialog.
            holder.button.setOnClickListener(new StartGameListener(this, position));
        }

        @Override
        public int getItemCount() {
            return bootValues.size();
        }
    }

    /**
     * Offered when the chips are too few to play: the store or a free-chips video.
     */
    private void showPurchaseDialog() {
        purchaseDialog = createOptionsDialog("LOW CHIPS", "You need more chips to play this table.", new DashBoardDismissClickListener(this),
                "SHOP", new DashBoardModeClickListener(this, 0),
                "FREE CHIPS", new DashBoardOptionClickListener(this, 1),
                null, null);
        PreferenceManager.showDialogSafely(purchaseDialog);
    }

    /**
     * 0 opens the store; any other position opens the free chips offer.
     */
    void selectOption(int position) {
        if (position == 0) {
            showChipsStoreDialog();
        } else {
            showFreeChipsDialog();
        }
    }

    // ---------------------------------------------------------------- settings and profile

    private void showSettingsDialog() {
        signInDialog = createDialog(R.layout.dialog_settings);
        sizeView(signInDialog.findViewById(R.id.back), screenScaler.scaleWidth(860), scaleHeight(456));
        TextView header = (TextView) signInDialog.findViewById(R.id.header);
        sizeView(header, screenScaler.scaleWidth(371), scaleHeight(93));
        setTextSize(header, 40);
        ImageView closeButton = (ImageView) signInDialog.findViewById(R.id.close);
        sizeView(closeButton, scaleHeight(80), scaleHeight(80));
        closeButton.setOnClickListener(new OptionClickListener(this));
        CheckBox sound = (CheckBox) signInDialog.findViewById(R.id.sound);
        CheckBox vibration = (CheckBox) signInDialog.findViewById(R.id.vibration);
        CheckBox notification = (CheckBox) signInDialog.findViewById(R.id.notification);
        sound.setChecked(PreferenceManager.isSound());
        vibration.setChecked(PreferenceManager.isVibrate());
        notification.setChecked(PreferenceManager.isPushNoti());
        for (CheckBox box : new CheckBox[]{sound, vibration, notification}) {
            setTextSize(box, 30);
        }
        // Listeners are set after the stored values, so showing the dialog changes nothing.
        sound.setOnCheckedChangeListener(new DashBoardSoundToggleListener(this));
        vibration.setOnCheckedChangeListener(new DashBoardVibrationToggleListener(this));
        notification.setOnCheckedChangeListener(new DashBoardMusicToggleListener(this));
        Button okButton = (Button) signInDialog.findViewById(R.id.btn1);
        sizeView(okButton, screenScaler.scaleWidth(172), scaleHeight(81));
        setTextSize(okButton, 25);
        okButton.setOnClickListener(new DashBoardThirdOptionClick(this));
        PreferenceManager.showDialogSafely(signInDialog);
    }

    private void showProfileDialog() {
        popupDialog = createDialog(R.layout.dialog_profile);
        sizeView(popupDialog.findViewById(R.id.back), screenScaler.scaleWidth(860), scaleHeight(456));
        TextView header = (TextView) popupDialog.findViewById(R.id.header);
        sizeView(header, screenScaler.scaleWidth(371), scaleHeight(93));
        setTextSize(header, 40);
        ImageView closeButton = (ImageView) popupDialog.findViewById(R.id.close);
        sizeView(closeButton, scaleHeight(80), scaleHeight(80));
        closeButton.setOnClickListener(new DashBoardPreferenceClickListener(this));
        ImageView picture = (ImageView) popupDialog.findViewById(R.id.profile_pic);
        sizeView(picture, scaleHeight(150), scaleHeight(150));
        showUserPicture(picture);
        // A tap on the picture reaches onClick's profile_pic branch, which opens the picture
        // chooser.
        picture.setOnClickListener(this);
        TextView name = (TextView) popupDialog.findViewById(R.id.name_txt);
        EditText nameInput = (EditText) popupDialog.findViewById(R.id.name_edit);
        CheckBox nameCheck = (CheckBox) popupDialog.findViewById(R.id.name_check);
        setTextSize(name, 32);
        setTextSize(nameInput, 32);
        name.setText(PreferenceManager.getUserName());
        nameInput.setVisibility(View.GONE);
        // Starts checked with the input hidden; NameCheckListener switches between the two.
        nameCheck.setChecked(true);
        nameCheck.setOnCheckedChangeListener(new NameCheckListener(this, name, nameInput, nameCheck));
        PreferenceManager.showDialogSafely(popupDialog);
    }

    /**
     * The picture chooser: the camera, or the gallery once storage may be read.
     */
    void showPictureDialog() {
        feedbackDialog = createOptionsDialog("PICTURE", "Choose your profile picture", new SettingsClickListener2(this),
                "CAMERA", new CameraLaunchClickListener(this),
                "GALLERY", new ShowMenuClickListener(this),
                "CANCEL", new PreferenceClickListener(this));
        PreferenceManager.showDialogSafely(feedbackDialog);
    }

    void requestStoragePermissions() {
        Dexter.withActivity(this)
                .withPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(this)
                .withErrorListener(new PermissionErrorListener(this))
                .check();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Only when both permissions are granted does the chooser close and the gallery open; a
        // refusal leaves the chooser showing.
        if (report.areAllPermissionsGranted()) {
            PreferenceManager.dismissDialogSafely(feedbackDialog);
            try {
                // 1001 marks the gallery pick; onActivityResult reads the chosen image's address
                // for it.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1001);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing lets the system ask again rather than ending the request.
        token.continuePermissionRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A purchase result is taken by the billing helper and never reaches the picture handling
        // below.
        if (adHelper != null && adHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap picture = null;
        try {
            // A 1002 result carries its picture as a Bitmap under the "data" extra.
            if (requestCode == 1002 && data.getExtras() != null) {
                picture = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == 1001 && data.getData() != null) {
                InputStream input = getContentResolver().openInputStream(data.getData());
                picture = BitmapFactory.decodeStream(input);
                input.close();
            }
            if (picture != null) {
                // Always the same file, so a new picture replaces the last one and the stored path
                // stays valid.
                File file = new File(getFilesDir(), "user_picture.png");
                FileOutputStream output = new FileOutputStream(file);
                // PNG is lossless, so the quality of 100 has no effect on it.
                picture.compress(Bitmap.CompressFormat.PNG, 100, output);
                output.close();
                PreferenceManager.setUserPicture(file.getAbsolutePath());
                updateUserInfo();
                // An open profile dialog shows the new picture too.
                if (popupDialog != null && popupDialog.isShowing()) {
                    showUserPicture((ImageView) popupDialog.findViewById(R.id.profile_pic));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- daily bonus

    void showDailyBonusDialog() {
        // Only one daily bonus dialog shows at a time.
        if (dailyBonusDialog != null && dailyBonusDialog.isShowing()) {
            return;
        }
        dailyBonusDialog = createDialog(R.layout.dialog_daily_bonus);
        sizeView(dailyBonusDialog.findViewById(R.id.back), screenScaler.scaleWidth(1000), scaleHeight(500));
        TextView header = (TextView) dailyBonusDialog.findViewById(R.id.header);
        sizeView(header, screenScaler.scaleWidth(400), scaleHeight(93));
        setTextSize(header, 40);
        // Back and outside taps do not close it.
        dailyBonusDialog.setCancelable(false);
        MagicTextView[] dayTexts = new MagicTextView[dailyRewards.length];
        // The stored streak day picks both the reward and the one enabled view, so it must lie
        // within 0 to 4.
        int today = screenScaler.bonusDay;
        selectedReward = dailyRewards[today];
        for (int i = 0; i < dayTexts.length; i++) {
            // Looks up bonus1 to bonus5 by name, so the layout needs one id per entry of
            // dailyRewards.
            dayTexts[i] = (MagicTextView) dailyBonusDialog.findViewById(getResources().getIdentifier("bonus" + (i + 1), "id", getPackageName()));
            sizeView(dayTexts[i], screenScaler.scaleWidth(170), scaleHeight(170));
            setTextSize(dayTexts[i], 26);
            dayTexts[i].setText("DAY " + (i + 1) + "\n" + PreferenceManager.formatCompactNumber(dailyRewards[i]));
            // Only today's reward can be pressed; the other days show their amounts.
            dayTexts[i].setEnabled(i == today);
        }
        Button collectButton = (Button) dailyBonusDialog.findViewById(R.id.btn_collect);
        sizeView(collectButton, screenScaler.scaleWidth(200), scaleHeight(81));
        setTextSize(collectButton, 28);
        collectButton.setOnClickListener(new CollectButtonListener(this, dailyRewards[today], collectButton, dayTexts, today));
        Animation claim = AnimationUtils.loadAnimation(this, R.anim.claim);
        dayTexts[today].startAnimation(claim);
        collectButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.claim));
        PreferenceManager.showDialogSafely(dailyBonusDialog);
    }

    void showCollectedReward(long reward) {
        showAlertDialog("DAILY BONUS", "You have Added " + PreferenceManager.formatCompactNumber(reward) + "!", "OK");
    }

    // ---------------------------------------------------------------- free chips: video and scratch card

    private void showFreeChipsDialog() {
        // A video asked for here pays chips, not a scratch card.
        ScreenScaler.scratchVideoRequested = false;
        confirmDialog = createOptionsDialog("FREE CHIPS", "Watch a video for 500 chips, or earn a scratch card.", new DashBoardDialogCloseListener(this),
                "Watch Video", new VideoAdClickListener(this),
                "Earn Card", new DashBoardCloseClickListener(this),
                "Later", new DashBoardSignOutClickListener(this));
        buttons[0] = (Button) confirmDialog.findViewById(R.id.btn1);
        buttons[1] = (Button) confirmDialog.findViewById(R.id.btn2);
        // During the wait both video-based options are disabled and show the time left when the
        // dialog opened.
        if (!videoAvailable) {
            buttons[0].setEnabled(false);
            buttons[0].setText(formatTime(videoMillisLeft));
            buttons[1].setEnabled(false);
            buttons[1].setText(formatTime(videoMillisLeft));
        }
        PreferenceManager.showDialogSafely(confirmDialog);
    }

    /**
     * Starts the wait before the next chip video and remembers when it began.
     */
    void startVideoTimer(long millis) {
        // Also stored in preferences, so the wait can be resumed after the lobby is created again.
        ScreenScaler.lastAdTime = System.currentTimeMillis();
        PreferenceManager.setRewardTime(ScreenScaler.lastAdTime);
        runCountdown(millis);
    }

    /**
     * Resumes the wait begun at ScreenScaler.lastAdTime, if it is not over.
     */
    void startAdCountdown() {
        // Begun ten minutes ago, the wait has 1,800,000 - 600,000 = 1,200,000 ms left; begun over
        // thirty minutes ago, nothing starts.
        long left = sessionTimeout - (System.currentTimeMillis() - ScreenScaler.lastAdTime);
        if (left > 0) {
            runCountdown(left);
        }
    }

    private void runCountdown(long millis) {
        // The old timer is stopped so only one counts down.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        videoAvailable = false;
        coinImage.setEnabled(false);
        videoIcon.setEnabled(false);
        chipsText.setEnabled(false);
        chipsText.setVisibility(View.GONE);
        rewardTimer.setVisibility(View.VISIBLE);
        countdownTimer = new DashBoardCountdownTimer(this, millis, 1000);
        countdownTimer.start();
    }

    String formatTime(long millis) {
        // 1,234,567 ms gives 1,234 s, shown "20:34"; the minutes are not capped at 59.
        long seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    void showScratchCardDialog() {
        PreferenceManager.dismissDialogSafely(confirmDialog);
        // Reset for each card: nothing is won yet and scratching is allowed again.
        rewardGranted = false;
        ScreenScaler.scratchVideoRequested = false;
        ScreenScaler.scratchEnabled = true;
        scratchCardDialog = createDialog(R.layout.dialog_scratch);
        scratchCardDialog.setCancelable(false);
        sizeView(scratchCardDialog.findViewById(R.id.back), screenScaler.scaleWidth(700), scaleHeight(560));
        // The same index goes to both listeners below, so the prize shown is the prize paid.
        int index = new Random().nextInt(scratchPrizes.length);
        MagicTextView prizeText = (MagicTextView) scratchCardDialog.findViewById(R.id.prize);
        setTextSize(prizeText, 50);
        prizeText.setText(PreferenceManager.formatCompactNumber(scratchPrizes[index]));
        FrameLayout card = (FrameLayout) scratchCardDialog.findViewById(R.id.scratch_frm);
        sizeView(card, screenScaler.scaleWidth(500), scaleHeight(300));
        scratchView = new ScratchView(this);
        // Disabled until a video is watched.
        scratchView.setEnabled(false);
        // ScratchView draws and erases as a screen-sized view with its cover centred; centred on
        // the card, which clips it, the cover lies over the prize.
        card.addView(scratchView, new FrameLayout.LayoutParams(screenScaler.screenWidth, screenScaler.screenHeight, Gravity.CENTER));
        // The card can be scratched only once a video has taken this cover away.
        scratchTextImage = (ImageView) scratchCardDialog.findViewById(R.id.scratch_txt);
        // Clickable and in front, the cover takes the touches that would otherwise reach the
        // ScratchView.
        scratchTextImage.setClickable(true);
        scratchTextImage.bringToFront();
        headerText = (TextView) scratchCardDialog.findViewById(R.id.btn_watch);
        sizeView(headerText, screenScaler.scaleWidth(260), scaleHeight(81));
        setTextSize(headerText, 28);
        headerText.setText("Watch Video");
        // Passed the prize index so the watch button knows which prize belongs to this card.
        headerText.setOnClickListener(new RewardVideoClickListener(this, scratchPrizes, index));
        scratchCloseButton = (ImageView) scratchCardDialog.findViewById(R.id.close);
        sizeView(scratchCloseButton, scaleHeight(80), scaleHeight(80));
        scratchCloseButton.setOnClickListener(new DashBoardDismissClickListener2(this, scratchPrizes, index));
        PreferenceManager.showDialogSafely(scratchCardDialog);
    }

    /**
     * Called by ScratchView each frame once half the cover is gone: the prize may be collected.
     */
    public static void onScratchCleared() {
        // Called repeatedly, it only sets the same state each time, so repeats change nothing.
        ScreenScaler.scratchEnabled = false;
        rewardGranted = true;
        // Null before any scratch card has been shown.
        if (headerText != null) {
            headerText.setEnabled(true);
            scratchCloseButton.setEnabled(true);
        }
    }

    /**
     * Shows "+amount" over the chips and credits it when the animation ends.
     */
    void animateChipsText(long amount) {
        chipsAddText.setText("+" + PreferenceManager.formatCompactNumber(amount));
        chipsAddText.setVisibility(View.VISIBLE);
        AnimationSet animation = new AnimationSet(true);
        // The text rises from 60 scaled pixels below its place while fading in.
        animation.addAnimation(new TranslateAnimation(0, 0, scaleHeight(60), 0));
        animation.addAnimation(new AlphaAnimation(0.2f, 1.0f));
        animation.setDuration(1000);
        animation.setAnimationListener(new RewardAnimationListener(this, amount));
        animationHelper.playCollect();
        chipsAddText.startAnimation(animation);
    }

    // ---------------------------------------------------------------- quests

    private void showQuestDialog() {
        questDialog = createDialog(R.layout.dialog_quest);
        setUpListDialog(questDialog, "QUESTS", new DashBoardToggleListener(this));
        questRecycler = (RecyclerView) questDialog.findViewById(R.id.recycler);
        questRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        TextView[] tabs = {(TextView) questDialog.findViewById(R.id.tab1), (TextView) questDialog.findViewById(R.id.tab2)};
        TextView header = (TextView) questDialog.findViewById(R.id.header);
        for (int i = 0; i < tabs.length; i++) {
            sizeView(tabs[i], screenScaler.scaleWidth(220), scaleHeight(70));
            setTextSize(tabs[i], 28);
            tabs[i].setOnClickListener(new DashBoardOptionClickListener2(this, i, tabs, header));
        }
        selectQuestTab(0, tabs, header);
        PreferenceManager.showDialogSafely(questDialog);
    }

    /**
     * Lists the daily quests (tab 0) or the lifetime ones (tab 1).
     */
    void selectQuestTab(int index, TextView[] tabs, TextView header) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            // The selected tab is fully opaque, the other at half opacity.
            tabs[i].setAlpha(i == index ? 1.0f : 0.5f);
        }
        header.setText(tabs[index].getText());
        boolean daily = index == 0;
        DailyQuestManager dailyQuests = new DailyQuestManager(this);
        LifetimeQuestManager lifetimeQuests = new LifetimeQuestManager(this);
        JSONArray tasks = daily ? dailyQuests.tasks : lifetimeQuests.tasks;
        // With no task list the adapter gets empty arrays.
        int count = tasks == null ? 0 : tasks.length();
        long[] rewards = new long[count];
        String[] names = new String[count];
        String[] sortNames = new String[count];
        String[] descriptions = new String[count];
        int[] questIds = new int[count];
        int[] progress = new int[count];
        int[] goals = new int[count];
        boolean[] claimable = new boolean[count];
        boolean[] allClaimed = new boolean[count];
        // A bad entry ends the loop; the adapter still gets arrays of the full count, the rest
        // left at their defaults.
        try {
            for (int i = 0; i < count; i++) {
                int id = tasks.getJSONObject(i).getInt(ScreenScaler.keyTaskId);
                questIds[i] = id;
                if (daily) {
                    rewards[i] = dailyQuests.getRewardValue(id);
                    names[i] = dailyQuests.getTaskDescription(id);
                    sortNames[i] = dailyQuests.getTaskCategory(id);
                    descriptions[i] = dailyQuests.getTaskName(id);
                    progress[i] = dailyQuests.getClaimableCount(id);
                    goals[i] = dailyQuests.getCurrentGoal(id);
                    claimable[i] = dailyQuests.isClaimable(id);
                    allClaimed[i] = dailyQuests.isCompleted(id);
                } else {
                    rewards[i] = lifetimeQuests.getRewardValue(id);
                    names[i] = lifetimeQuests.getTaskDescription(id);
                    sortNames[i] = lifetimeQuests.getTaskCategory(id);
                    descriptions[i] = lifetimeQuests.getTaskName(id);
                    progress[i] = lifetimeQuests.getClaimableCount(id);
                    goals[i] = lifetimeQuests.getCurrentGoal(id);
                    claimable[i] = lifetimeQuests.isCurrentGoalAchieved(id);
                    allClaimed[i] = lifetimeQuests.isAllTasksAchieved(id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        questRecycler.setAdapter(new QuestAdapter(rewards, names, sortNames, questIds, progress, goals, claimable, this, daily, allClaimed, descriptions));
    }

    /**
     * Shows on the quest button how many quests can be claimed.
     */
    void onRefreshRequested() {
        // A failure in either manager counts 0, which hides the badge.
        int count = 0;
        try {
            count = new DailyQuestManager(this).countClaimableTasks() + new LifetimeQuestManager(this).countClaimableTasks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        questCountText.setText("" + count);
        questCountText.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    // ---------------------------------------------------------------- rate us

    private void showRateUsDialog() {
        // Each opening starts with no stars chosen.
        selectedIndex = 0;
        rateUsDialog = createDialog(R.layout.dialog_rate_us);
        sizeView(rateUsDialog.findViewById(R.id.back), screenScaler.scaleWidth(860), scaleHeight(456));
        TextView header = (TextView) rateUsDialog.findViewById(R.id.header);
        sizeView(header, screenScaler.scaleWidth(371), scaleHeight(93));
        setTextSize(header, 40);
        Button submit = (Button) rateUsDialog.findViewById(R.id.btn1);
        Button feedback = (Button) rateUsDialog.findViewById(R.id.btn2);
        ImageView[] stars = new ImageView[5];
        for (int i = 0; i < stars.length; i++) {
            stars[i] = (ImageView) rateUsDialog.findViewById(getResources().getIdentifier("star" + (i + 1), "id", getPackageName()));
            sizeView(stars[i], scaleHeight(80), scaleHeight(80));
            stars[i].setOnClickListener(new DashBoardStepClickListener(this, i, stars, submit));
        }
        updateRatingStars(0, stars);
        for (Button button : new Button[]{submit, feedback}) {
            sizeView(button, screenScaler.scaleWidth(200), scaleHeight(81));
            setTextSize(button, 25);
        }
        submit.setEnabled(false);
        submit.setOnClickListener(new DashBoardRateListener(this));
        feedback.setOnClickListener(new DashBoardExitListener(this));
        PreferenceManager.showDialogSafely(rateUsDialog);
    }

    void updateRatingStars(int rating, ImageView[] stars) {
        selectedIndex = rating;
        for (int i = 0; i < stars.length; i++) {
            // A rating of 3 lights stars 0 to 2.
            stars[i].setImageResource(i < rating ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    void sendFeedbackEmail() {
        // The address comes from the feedback_mail resource; with no mail app the send is dropped.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_mail)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Feedback");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- more games

    /**
     * A game the remote config offers: its name, icon address and package.
     */
    static class MoreGame {
        final String name;
        final String icon;
        final String packageName;

        MoreGame(String name, String icon, String packageName) {
            this.name = name;
            this.icon = icon;
            this.packageName = packageName;
        }

        String getPackageName() {
            return packageName;
        }
    }

    /**
     * Lists the game the remote config names, once SponsorFetchListener has read it.
     */
    private void refreshMoreGames() {
        // The list holds at most one game, and only once the remote config has named a link.
        moreGamesAdapter.apps.clear();
        if (ScreenScaler.moreGameLink != null) {
            moreGamesAdapter.apps.add(new MoreGame(ScreenScaler.moreGameName, ScreenScaler.moreGameIcon, ScreenScaler.moreGameLink));
        }
        moreGamesAdapter.notifyDataSetChanged();
    }

    static boolean hasPackage(DashBoard board, String packageName) {
        try {
            // Installed when the package manager finds the package; otherwise false.
            board.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    class MoreGamesAdapter extends RecyclerView.Adapter<MoreGamesAdapter.GameHolder> {
        final DashBoard board;
        final List<MoreGame> apps;

        MoreGamesAdapter(DashBoard board, List<MoreGame> apps) {
            this.board = board;
            this.apps = apps;
        }

        class GameHolder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;

            GameHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.game_icon);
                name = (TextView) itemView.findViewById(R.id.game_name);
            }
        }

        @Override
        public GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            GameHolder holder = new GameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_game, parent, false));
            sizeView(holder.icon, scaleHeight(100), scaleHeight(100));
            setTextSize(holder.name, 22);
            return holder;
        }

        @Override
        public void onBindViewHolder(GameHolder holder, int position) {
            holder.name.setText(apps.get(position).name);
            // Loaded through the application context, so the load is not tied to the lobby's
            // lifecycle.
            Glide.with(board.getApplicationContext()).load(apps.get(position).icon).into(holder.icon);
            holder.itemView.setOnClickListener(new AppLaunchClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }

    // ---------------------------------------------------------------- chips store

    private void showChipsStoreDialog() {
        chipsStoreDialog = createDialog(R.layout.dialog_list);
        setUpListDialog(chipsStoreDialog, "CHIPS STORE", new ChipsStoreCloseListener(this));
        chipsRecycler = (RecyclerView) chipsStoreDialog.findViewById(R.id.recycler);
        PreferenceManager.showDialogSafely(chipsStoreDialog);
        // The loader stays until the products arrive or binding fails.
        PreferenceManager.showLoader(this, "Loading...");
        // The first opening binds the store; only later openings query the products here directly.
        if (adManager == null) {
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // With no store on the device the connection never comes, so the loader is closed here.
            if (!bindService(intent, billingConnection, Context.BIND_AUTO_CREATE)) {
                handler.post(new PreferenceInitRunnable(this));
            }
        } else {
            ArrayList<String> products = new ArrayList<>();
            for (String id : productIds) {
                products.add(id);
            }
            Bundle querySkus = new Bundle();
            // ITEM_ID_LIST is the key under which the billing service expects product ids.
            querySkus.putStringArrayList("ITEM_ID_LIST", products);
            queryProductDetails(this, querySkus);
        }
    }

    static void queryProductDetails(DashBoard board, Bundle querySkus) {
        // Runs on the main thread, whichever thread asks.
        board.runOnUiThread(new DashBoardSkuRunnable(board, querySkus));
    }

    class ChipsStoreAdapter extends RecyclerView.Adapter<ChipsStoreAdapter.PackHolder> {
        final DashBoard board;
        final List<PackItem> items;

        ChipsStoreAdapter(DashBoard board, List<PackItem> items) {
            this.board = board;
            this.items = items;
        }

        class PackHolder extends RecyclerView.ViewHolder {
            final TextView amount;
            final Button price;

            PackHolder(View itemView) {
                super(itemView);
                amount = (TextView) itemView.findViewById(R.id.pack_amount);
                price = (Button) itemView.findViewById(R.id.pack_price);
            }
        }

        @Override
        public PackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PackHolder holder = new PackHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chips_pack, parent, false));
            sizeView(holder.amount, screenScaler.scaleWidth(500), scaleHeight(80));
            sizeView(holder.price, screenScaler.scaleWidth(200), scaleHeight(80));
            setTextSize(holder.amount, 30);
            setTextSize(holder.price, 28);
            return holder;
        }

        @Override
        public void onBindViewHolder(PackHolder holder, int position) {
            PackItem item = items.get(position);
            // The last product is the one that removes the ads.
            holder.amount.setText(item.isLastItem() ? "REMOVE ADS" : PreferenceManager.formatCompactNumber(Long.parseLong(item.getAmount())) + " CHIPS");
            holder.price.setText(item.getPrice());
            // The position indexes the pack list.
            holder.price.setOnClickListener(new AdClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Sends a finished purchase to the verification server; its answer decides what is credited.
     */
    void onPurchaseCompleted(String purchaseData, String signature, Purchase purchase) {
        JSONObject body = new JSONObject();
        try {
            body.put("package", getPackageName());
            body.put("purchase", purchaseData);
            body.put("signature", signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request;
        // productIds[4], remove_ads, has its own listeners; every other product is treated as a
        // chips pack.
        if (purchase.getSku().equals(productIds[4])) {
            request = new JsonObjectRequest(Request.Method.POST, verifyUrl, body, new JsonResponseListener(this), new VolleyErrorListener(this));
        } else {
            request = new JsonObjectRequest(Request.Method.POST, verifyUrl, body, new DashBoardResponseListener(this, purchase), new DashBoardErrorListener(this));
        }
        // A new request queue is made for each verification.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * A verified chips pack: its chips are added.
     */
    static void handlePurchase(DashBoard board, Purchase purchase) {
        // chips_pack_2 adds 25,000 chips; a product id not in the list adds nothing and shows
        // nothing.
        for (int i = 0; i < board.productIds.length; i++) {
            if (board.productIds[i].equals(purchase.getSku())) {
                long chips = Long.parseLong(board.timeLimits[i]);
                PreferenceManager.setGold(PreferenceManager.getGold() + chips);
                board.updateUserInfo();
                // The new chip total is saved to Play Games after crediting.
                updateSavedGames();
                board.showAlertDialog("SUCCESS", PreferenceManager.formatCompactNumber(chips) + " Chips Added In Your Account!", "OK");
                return;
            }
        }
    }

    /**
     * The server's answer for the remove-ads product: a true "data" removes the ads.
     */
    void onRemoveAdsVerified(String response) {
        try {
            // A missing or non-boolean "data" throws, and then no dialog is shown.
            if (new JSONObject(response).getBoolean("data")) {
                // Three stored flags mark the removal: both purchase flags and the remove-ads
                // quest.
                PreferenceManager.setRemoveAdPurchased(true);
                PreferenceManager.setRemoveAdPackPurchased(true);
                PreferenceManager.setQuestRemoveAds(1);
                showAlertDialog("SUCCESS", "Ads are removed. Thank you!", "OK");
            } else {
                showAlertDialog("Error", "Somthing Wants Wrong Please Try Again After Some Time.Thank You!", "OK");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- Play Games

    private void showPlayGamesDialog() {
        // Button label and colour follow whether the client is connected now.
        boolean connected = googleApiClient != null && googleApiClient.isConnected();
        loginDialog = createOptionsDialog("PLAY GAMES", "Save your chips and name with Google Play Games.", new SettingsClickListener(this),
                connected ? "Disconnect" : "Connect", new GoogleConnectClickListener(this),
                null, null, null, null);
        actionButton = (Button) loginDialog.findViewById(R.id.btn1);
        actionButton.setBackgroundResource(connected ? R.drawable.btn_red : R.drawable.btn_yes_normal);
        PreferenceManager.showDialogSafely(loginDialog);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Logger.log(logPrefix + "Google Play Service >>> onConnected");
        // Remembered so the next onCreate reconnects on its own.
        PreferenceManager.setPlayGameSign(true);
        if (actionButton != null) {
            actionButton.setBackgroundResource(R.drawable.btn_red);
            actionButton.setText("Disconnect");
        }
        handler.post(new DashBoardConnectRunnable(this));
        submitLeaderboardScore();
    }

    void loadSavedGame(boolean showResult) {
        new SnapshotLoadTask(this, showResult).execute();
    }

    /**
     * Refreshes the lobby a little after a load, once its data is applied.
     */
    void scheduleDelayedLoad() {
        if (handler != null) {
            // Message 5 is sent after 500 ms.
            handler.sendEmptyMessageDelayed(5, 500);
        }
    }

    static String snapshotName(int slot) {
        // Slot 0 is named "GinRummySave0".
        return "GinRummySave" + slot;
    }

    /**
     * Saves the chips and name to Play Games; without a connected client the task does nothing.
     */
    static void updateSavedGames() {
        JSONObject data = new JSONObject();
        try {
            data.put("gold", PreferenceManager.getGold());
            data.put("name", PreferenceManager.getUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The description reads like "gold 12000"; the data is the JSON text, as bytes in the
        // platform's default charset.
        new SaveGameTask(snapshotName(0), "gold " + PreferenceManager.getGold(), data.toString().getBytes()).execute();
    }

    /**
     * Puts a saved game's chips and name in place.
     */
    static void applySavedData(DashBoard board, String data) {
        try {
            JSONObject saved = new JSONObject(data);
            // Both keys are required; a missing "name" throws after the gold is already stored.
            PreferenceManager.setGold(saved.getLong("gold"));
            PreferenceManager.setUserName(saved.getString("name"));
            board.updateUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts a saved game in place and tells the player.
     */
    static void applyLoadedData(DashBoard board, String data) {
        applySavedData(board, data);
        board.showAlertDialog("GAME LOADED", "Your saved game is loaded.", "OK");
    }

    /**
     * Keeps the most recently changed of two conflicting saves, retrying while new conflicts come.
     */
    static Snapshot resolveSnapshotConflict(Snapshots.OpenSnapshotResult result, int retryCount) {
        // Any status but 4004 returns the opened snapshot as it is.
        if (result.getStatus().getStatusCode() != 4004) {
            return result.getSnapshot();
        }
        Snapshot snapshot = result.getSnapshot();
        Snapshot conflicting = result.getConflictingSnapshot();
        Snapshot chosen = snapshot;
        // On equal times the first snapshot is kept.
        if (conflicting.getMetadata().getLastModifiedTimestamp() > snapshot.getMetadata().getLastModifiedTimestamp()) {
            chosen = conflicting;
        }
        // await blocks until the service answers, so this must run off the main thread.
        Snapshots.OpenSnapshotResult resolved = Games.Snapshots.resolveConflict(googleApiClient, result.getConflictId(), chosen).await();
        // Calls from 0 to 3 resolve, four resolves in all; the last returns its snapshot without
        // checking for a further conflict.
        if (retryCount < 3) {
            return resolveSnapshotConflict(resolved, retryCount + 1);
        }
        return resolved.getSnapshot();
    }

    void submitLeaderboardScore() {
        if (handler != null) {
            handler.post(new LeaderboardUpdateRunnable(this));
        }
    }
}
