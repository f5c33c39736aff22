package com.drarirel.ginrummy.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.atdapps.rummyginextra.R;

import app.rummy.spread.SpreadFinder;

import com.drarirel.ginrummy.model.CardPoint;
import com.drarirel.ginrummy.model.ImageViewClass;
import com.drarirel.ginrummy.model.RoundResult;
import com.drarirel.ginrummy.util.FontLoader;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;
import com.drarirel.ginrummy.util.SoundManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;

/**
 * The game table: seat 0 is the player at the bottom, seat 1 the first computer (left) and seat 2
 * the second computer (right, three players only). Cards are "suit-rank" codes; the last element
 * of closedDeck and openDeck is the top card.
 */
public class PlayingScreen extends Activity implements View.OnClickListener {
    /**
     * Static so the listener and runnable classes can post through it. onDestroy empties its queue
     * and sets it to null, so code that can run after close must check for null.
     */
    static Handler handler;

    /**
     * 300,000 ms between collect bonuses; a bonus adds 100 gold. The player's turn clock is 20,000
     * ms, and each computer turn waits 1,000 ms before its draw.
     */
    static final long COLLECT_TIME = 5 * 60 * 1000;
    static final long COLLECT_BONUS = 100;
    static final long TURN_TIME = 20 * 1000;
    static final long COMPUTER_DELAY = 1000;

    int sdkVersion;
    String logTag = ">>>PLAYING ";
    ScreenScaler scaler = ScreenScaler.getInstance();
    SoundManager soundManager;
    FontLoader fontHelper;
    SpreadFinder spreadFinder = new SpreadFinder();

    // Table views
    ImageView closedDeckView, openDeckView, opponentAvatar, secondAvatar, coinView, pickHint;
    ImageView dealingCardView, drawnCardView, animatedCardView, movingCard, flipCardView, bannerView;
    // Views a posted move reads when it runs: the flying card and where it goes
    ImageView sourceImage, altSourceImage, targetImage, targetView, drawnCard, oldCard, newCard, pendingCard;
    View betButton, betPanel, bigGinButton, ginButton, knockButton, collectButton, discardView, overlayView, playerTurnView, opponentTurnView, timerView;
    TextView betLabel, collectText, countdownText, deckCountText, goldText, potChipsText, scoreText, statusText;
    TextView[] roundLabels = new TextView[2];
    FrameLayout cardLayout, bannerLayout;
    /**
     * Eleven slots per seat: a full hand of ten plus the card drawn before the discard. Slot i
     * shows the hand's card i.
     */
    ImageViewClass[] playerCards = new ImageViewClass[11], playerOneCardViews = new ImageViewClass[11], playerTwoCardViews = new ImageViewClass[11];
    Dialog menuDialog;
    AnimationDrawable blinkAnimation;
    CountDownTimer turnTimer, collectTimer;

    // Cards
    ArrayList<String> playerHand = new ArrayList<>(), playerOneCards = new ArrayList<>(), playerTwoCards = new ArrayList<>();
    /**
     * The top card is the last element, so takes and adds work at the end of each list.
     */
    ArrayList<String> closedDeck = new ArrayList<>(), openDeck = new ArrayList<>();
    ArrayList<String> cardList = new ArrayList<>();
    ArrayList<CardPoint> cardPoints = new ArrayList<>();
    ArrayList<ImageView> pendingCards = new ArrayList<>();
    ArrayList<String> pendingMoves = new ArrayList<>();

    String gameMode = "GINRUMMY";
    // The first open card of the round; OKLAHOMA's knock limit is its value
    String openCardName = "";
    // The card a computer took from the open pile this turn, which it keeps
    String takenOpenCard;
    // "GIN", "BIGGIN", "KNOCK", or "" when the closed deck ran out
    String resultType;
    /**
     * Each card flight takes 400 ms. The open-card flip uses half of that for each side.
     */
    long betAmount, dealDuration = 400;
    /**
     * gameState is 0 after a reset, 1 while dealing, 2 while turns are played and 3 once the round
     * is over. dealLimit is the last slot index, 10 - 1 = 9.
     */
    int animationState, cardsPerHand = 10, countdownSeconds, cycleLength = 2, dealLimit = 9, dealerIndex, deckCount, gameState;
    /**
     * -1 means "none" for each of these seats and for the selected card.
     */
    int ginIndex = -1, knockIndex = -1, turnSeat = -1, winner = -1, shownScore;
    int opponentDealtCount, playerDealtCount, secondOpponentDealtCount, selectedCardIndex = -1;
    boolean animating, autoDiscard, canCollect, canDiscard, cardPicked, cycleEnabled = true, finished, hasOpponent = true, hasSecondOpponent;
    boolean isClosing, moveInProgress, newRoundPending, sortGin = true, timerRunning, turnFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readData must come before findViews, which hides seat 2 by hasSecondOpponent. resetRound
        // needs the views and the blink drawable, so it comes after them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing_screen);
        fontHelper = new FontLoader(this);
        soundManager = SoundManager.getInstance(this);
        handler = new Handler(new PlayingScreenHandlerCallback(this));

        readData(getIntent().getStringExtra("DATA"));
        findViews();
        layoutViews();

        ScreenScaler.roundHistory.clear();
        ScreenScaler.tieCount = 0;
        ScreenScaler.isTie = false;
        ScreenScaler.tutorialRunning = false;
        // Dealer is random in [0, playerCount), e.g. 0 to 2 with three players.
        dealerIndex = new Random().nextInt(ScreenScaler.playerCount);
        // Runs before the timers exist; resetRound skips its timer and rule-view steps while
        // turnTimer is null.
        resetRound();
        roundLabels[1].setText("1");
        goldText.setText(PreferenceManager.formatCompactNumber(PreferenceManager.getGold()));
        potChipsText.setText(PreferenceManager.formatCompactNumber(ScreenScaler.potChips));
        betLabel.setText("Boot " + PreferenceManager.formatCompactNumber(betAmount));

        turnTimer = new PlayingTurnTimer(this, TURN_TIME, 1000);
        // A positive collectTimeLeft resumes the bonus timer where it stood; otherwise it starts a
        // full five minutes.
        collectTimer = new PlayingCollectTimer(this, scaler.collectTimeLeft > 0 ? scaler.collectTimeLeft : COLLECT_TIME, 1000).start();

        hideSystemUi();
        handler.postDelayed(new PlayingDelayedRunTask(this), 500);
    }

    /** Reads the lobby's DATA: mode, bootvalue, player (2 or 3) and point (the target score). */
    private void readData(String data) {
        // On a JSONException the fields read so far keep their new values and the rest keep their
        // old ones, playerCount included.
        try {
            JSONObject jsonObject = new JSONObject(data);
            gameMode = jsonObject.getString("mode");
            betAmount = jsonObject.getLong("bootvalue");
            ScreenScaler.playerCount = jsonObject.getInt("player");
            ScreenScaler.targetScore = jsonObject.getInt("point");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log(logTag + " data " + data);
        ScreenScaler.gameType = gameMode;
        // The pot is the boot times the seats, e.g. boot 500 with 3 players gives 1500.
        ScreenScaler.potChips = betAmount * ScreenScaler.playerCount;
        ScreenScaler.rewardAmount = ScreenScaler.potChips;
        hasSecondOpponent = ScreenScaler.playerCount == 3;
        cycleLength = ScreenScaler.playerCount;
        dealLimit = cardsPerHand - 1;
    }

    private void findViews() {
        closedDeckView = (ImageView) findViewById(R.id.closed_deck);
        openDeckView = (ImageView) findViewById(R.id.open_deck);
        opponentAvatar = (ImageView) findViewById(R.id.opponent_avatar);
        secondAvatar = (ImageView) findViewById(R.id.second_avatar);
        coinView = (ImageView) findViewById(R.id.coin_img);
        dealingCardView = (ImageView) findViewById(R.id.dealing_card);
        drawnCardView = (ImageView) findViewById(R.id.drawn_card);
        animatedCardView = (ImageView) findViewById(R.id.animated_card);
        movingCard = (ImageView) findViewById(R.id.moving_card);
        flipCardView = (ImageView) findViewById(R.id.flip_card);
        bannerView = (ImageView) findViewById(R.id.banner);
        bannerLayout = (FrameLayout) findViewById(R.id.banner_layout);
        pickHint = (ImageView) findViewById(R.id.pick_hint);
        betButton = findViewById(R.id.bet_btn);
        betPanel = findViewById(R.id.bet_panel);
        betLabel = (TextView) findViewById(R.id.bet_label);
        ginButton = findViewById(R.id.gin_btn);
        bigGinButton = findViewById(R.id.big_gin_btn);
        knockButton = findViewById(R.id.knock_btn);
        collectButton = findViewById(R.id.collect_btn);
        collectText = (TextView) findViewById(R.id.collect_txt);
        discardView = findViewById(R.id.discard_hint);
        overlayView = findViewById(R.id.overlay);
        playerTurnView = findViewById(R.id.player_turn);
        opponentTurnView = findViewById(R.id.opponent_turn);
        timerView = findViewById(R.id.timer_txt);
        countdownText = (TextView) findViewById(R.id.countdown_txt);
        deckCountText = (TextView) findViewById(R.id.deck_count);
        goldText = (TextView) findViewById(R.id.gold_txt);
        potChipsText = (TextView) findViewById(R.id.pot_txt);
        scoreText = (TextView) findViewById(R.id.score_txt);
        statusText = (TextView) findViewById(R.id.status_txt);
        roundLabels[0] = (TextView) findViewById(R.id.round_title);
        roundLabels[1] = (TextView) findViewById(R.id.round_no);
        cardLayout = (FrameLayout) findViewById(R.id.card_layout);
        // Each hand view's tag is its slot index. onClick treats any view with a tag as a hand
        // card.
        for (int i = 0; i < 11; i++) {
            playerCards[i] = (ImageViewClass) findViewById(getResources().getIdentifier("card" + (i + 1), "id", getPackageName()));
            playerOneCardViews[i] = (ImageViewClass) findViewById(getResources().getIdentifier("sec_card" + (i + 1), "id", getPackageName()));
            playerTwoCardViews[i] = (ImageViewClass) findViewById(getResources().getIdentifier("third_card" + (i + 1), "id", getPackageName()));
            playerCards[i].setTag(i);
            playerCards[i].setOnClickListener(this);
        }

        closedDeckView.setOnClickListener(this);
        openDeckView.setOnClickListener(this);
        ginButton.setOnClickListener(this);
        bigGinButton.setOnClickListener(this);
        knockButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        findViewById(R.id.menu_btn).setOnClickListener(this);
        findViewById(R.id.scoreboard_btn).setOnClickListener(this);

        ((CheckBox) findViewById(R.id.sort_gin)).setOnCheckedChangeListener(new PlayingSortGinListener(this));
        CheckBox soundToggle = (CheckBox) findViewById(R.id.sound_toggle);
        soundToggle.setChecked(PreferenceManager.isSound());
        soundToggle.setOnCheckedChangeListener(new PlayingScreenSoundToggleListener(this));
        CheckBox vibrateToggle = (CheckBox) findViewById(R.id.vibrate_toggle);
        vibrateToggle.setChecked(PreferenceManager.isVibrate());
        vibrateToggle.setOnCheckedChangeListener(new PlayingScreenVibrationToggleListener(this));

        // The pick hint blinks while the player has to draw.
        blinkAnimation = new AnimationDrawable();
        blinkAnimation.addFrame(new ColorDrawable(Color.parseColor("#80FFEB3B")), 400);
        blinkAnimation.addFrame(new ColorDrawable(Color.TRANSPARENT), 400);
        blinkAnimation.setOneShot(false);
        pickHint.setImageDrawable(blinkAnimation);

        ((TextView) findViewById(R.id.opponent_name)).setText(ScreenScaler.playerNames[1]);
        ((TextView) findViewById(R.id.second_name)).setText(ScreenScaler.playerNames[2]);
        opponentAvatar.setImageResource(ScreenScaler.avatarIds[1]);
        secondAvatar.setImageResource(ScreenScaler.avatarIds[2]);
        // The seat 2 views are still looked up and laid out; only their container is hidden.
        if (!hasSecondOpponent) {
            findViewById(R.id.seat2).setVisibility(View.GONE);
        }
    }

    private void layoutViews() {
        int cardWidth = scaler.scaleWidth(96), cardHeight = scaler.scaleHeight(130);
        setSize(closedDeckView, cardWidth, cardHeight);
        ((FrameLayout.LayoutParams) closedDeckView.getLayoutParams()).rightMargin = scaler.scaleWidth(140);
        ((FrameLayout.LayoutParams) deckCountText.getLayoutParams()).rightMargin = scaler.scaleWidth(140);
        ((FrameLayout.LayoutParams) deckCountText.getLayoutParams()).topMargin = scaler.scaleHeight(100);
        for (View view : new View[]{openDeckView, flipCardView}) {
            setSize(view, cardWidth, cardHeight);
            ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin = scaler.scaleWidth(140);
        }
        setSize(pickHint, cardWidth * 2 + scaler.scaleWidth(180), cardHeight + scaler.scaleHeight(20));
        ((FrameLayout.LayoutParams) statusText.getLayoutParams()).topMargin = scaler.scaleHeight(-120);
        ((FrameLayout.LayoutParams) timerView.getLayoutParams()).topMargin = scaler.scaleHeight(120);
        ((FrameLayout.LayoutParams) discardView.getLayoutParams()).topMargin = scaler.scaleHeight(160);
        ((FrameLayout.LayoutParams) countdownText.getLayoutParams()).topMargin = scaler.scaleHeight(-180);
        for (View view : new View[]{dealingCardView, drawnCardView, animatedCardView, movingCard}) {
            setSize(view, cardWidth, cardHeight);
        }
        setSize(coinView, scaler.scaleHeight(50), scaler.scaleHeight(50));
        setSize(playerTurnView, scaler.scaleWidth(960), scaler.scaleHeight(8));

        // The hand: up to eleven cards overlapping in a frame, placed by refreshHand.
        FrameLayout.LayoutParams handParams = (FrameLayout.LayoutParams) cardLayout.getLayoutParams();
        // Room for ten 60-wide steps, three group gaps of 20 and one whole card: 600 + 60 + 96 =
        // 756 before scaling.
        handParams.width = scaler.scaleWidth(60) * 10 + scaler.scaleWidth(20) * 3 + cardWidth;
        handParams.height = cardHeight + scaler.scaleHeight(20);
        handParams.bottomMargin = scaler.scaleHeight(10);
        for (int i = 0; i < 11; i++) {
            setSize(playerCards[i], cardWidth, cardHeight);
            ((FrameLayout.LayoutParams) playerCards[i].getLayoutParams()).leftMargin = scaler.scaleWidth(60) * i;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerOneCardViews[i].getLayoutParams();
            params.width = scaler.scaleWidth(44);
            params.height = scaler.scaleHeight(60);
            // A 44-wide card with -24 margin leaves 20 of each earlier card visible.
            if (i > 0) params.leftMargin = scaler.scaleWidth(-24);
            LinearLayout.LayoutParams secondParams = (LinearLayout.LayoutParams) playerTwoCardViews[i].getLayoutParams();
            secondParams.width = scaler.scaleWidth(44);
            secondParams.height = scaler.scaleHeight(60);
            if (i > 0) secondParams.leftMargin = scaler.scaleWidth(-24);
        }
        for (View view : new View[]{opponentAvatar, secondAvatar, opponentTurnView}) {
            setSize(view, scaler.scaleHeight(100), scaler.scaleHeight(100));
        }
        setSize(findViewById(R.id.menu_btn), scaler.scaleHeight(60), scaler.scaleHeight(60));
        setSize(findViewById(R.id.gold_icon), scaler.scaleHeight(40), scaler.scaleHeight(40));
        setSize(betButton, scaler.scaleHeight(60), scaler.scaleHeight(60));
        ((FrameLayout.LayoutParams) betPanel.getLayoutParams()).topMargin = scaler.scaleHeight(200);
        for (View view : new View[]{ginButton, bigGinButton, knockButton, findViewById(R.id.scoreboard_btn)}) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = scaler.scaleWidth(170);
            params.height = scaler.scaleHeight(70);
            params.bottomMargin = scaler.scaleHeight(10);
        }
        ((FrameLayout.LayoutParams) findViewById(R.id.rule_buttons).getLayoutParams()).bottomMargin = scaler.scaleHeight(170);
        ((FrameLayout.LayoutParams) findViewById(R.id.seat1).getLayoutParams()).leftMargin = scaler.scaleWidth(20);
        ((FrameLayout.LayoutParams) findViewById(R.id.seat2).getLayoutParams()).rightMargin = scaler.scaleWidth(20);
        for (TextView textView : new TextView[]{goldText, potChipsText, roundLabels[0], roundLabels[1], scoreText, collectText, statusText, deckCountText, countdownText, betLabel, (TextView) timerView, (TextView) discardView}) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleText(28));
            textView.setTypeface(FontLoader.typeface);
            if (textView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) textView.getLayoutParams()).leftMargin = scaler.scaleWidth(16);
            }
        }
    }

    /**
     * Changes the params object in place without asking for a new layout. The callers set sizes
     * before the first layout, or set them on views shown afterwards.
     */
    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
    }

    /* Keeps the table full screen, as ResultScreen does. */
    private void hideSystemUi() {
        sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            // The same flags are set again in onWindowFocusChanged, since focus changes such as a
            // closing dialog can clear them.
            decorView.setSystemUiVisibility(5894);
            decorView.setOnSystemUiVisibilityChangeListener(new PlayingScreenImmersiveListener(this, decorView));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && sdkVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    @Override
    public void onBackPressed() {
        showMenuDialog();
    }

    @Override
    public void finish() {
        // Set before super.finish so anything running during the close already sees it.
        isClosing = true;
        super.finish();
        overridePendingTransition(0, R.anim.transition_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isClosing = true;
        // The timers are cancelled and the handler's whole queue dropped, so no pending tick or
        // posted step reaches the destroyed screen.
        turnTimer.cancel();
        collectTimer.cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    @Override
    public void onClick(View v) {
        // The deck and rule buttons are matched by id first. Any other view with a tag is a hand
        // card, and only those are checked last.
        int id = v.getId();
        if (id == R.id.closed_deck) {
            if (canDraw()) {
                drawFromClosedDeck();
            }
        } else if (id == R.id.open_deck) {
            if (canDraw() && openDeck.size() > 0) {
                drawFromOpenDeck();
            }
        } else if (id == R.id.gin_btn) {
            // GIN, BIG GIN and KNOCK need canDiscard, so they work only after the player has
            // drawn.
            if (turnSeat == 0 && canDiscard) {
                endRound(0, "GIN");
            }
        } else if (id == R.id.big_gin_btn) {
            if (turnSeat == 0 && canDiscard) {
                endRound(0, "BIGGIN");
            }
        } else if (id == R.id.knock_btn) {
            if (turnSeat == 0 && canDiscard) {
                knock(spreadFinder.getHighestCard(deadwoodCards(playerHand, playerCards)));
            }
        } else if (id == R.id.collect_btn) {
            if (canCollect) {
                collectBonus();
            }
        } else if (id == R.id.menu_btn) {
            soundManager.playClick();
            showMenuDialog();
        } else if (id == R.id.scoreboard_btn) {
            soundManager.playClick();
            startActivity(new Intent(this, ScoreBoard.class));
        } else if (v.getTag() != null && turnSeat == 0 && canDiscard && !moveInProgress) {
            // A tap on a hand card discards it.
            int index = (Integer) v.getTag();
            // A stale slot can carry an index past the hand's end; such taps do nothing.
            if (index < playerHand.size()) {
                discardPlayerCard(index, false);
            }
        }
    }

    /**
     * The player may draw only while turns run, on their own turn, once per turn, and with no card
     * in flight.
     */
    boolean canDraw() {
        return gameState == 2 && turnSeat == 0 && !cardPicked && !moveInProgress;
    }

    /** The player's draw from the closed deck: the card flies to the hand's eleventh slot. */
    void drawFromClosedDeck() {
        // The card is added to the hand but not taken off closedDeck here. Until the flight
        // starts, both lists end with it. An empty closed deck makes get(size - 1) throw.
        cardPicked = true;
        playerHand.add(closedDeck.get(closedDeck.size() - 1));
        handler.post(new PlayingScreenCardRunnable(this));
    }

    /**
     * The card stays on openDeck here. onClick calls this only when the pile holds a card.
     */
    void drawFromOpenDeck() {
        cardPicked = true;
        String card = openDeck.get(openDeck.size() - 1);
        playerHand.add(card);
        handler.post(new CardUpdateTask(this, playerCards, playerHand, 0, card));
    }

    /**
     * What the turn clock does when it runs out: draw for the player, or discard for them; an
     * all-melded hand goes big gin, as a computer's does.
     */
    void playForPlayer() {
        // Big gin is checked before the forced discard, so an all-melded eleven-card hand is never
        // broken up. A hand with one unmatched card throws that card rather than declaring gin.
        if (gameState != 2 || turnSeat != 0 || moveInProgress) {
            return;
        }
        if (!cardPicked) {
            drawFromClosedDeck();
        } else if (canDiscard && checkCardGroupState(this, playerCards, 0) == 0) {
            endRound(0, "BIGGIN");
        } else if (canDiscard) {
            String card = spreadFinder.getHighestCard(deadwoodCards(playerHand, playerCards));
            discardPlayerCard(playerHand.indexOf(card), true);
        }
    }

    /**
     * canDiscard is cleared first, so a second tap during the flight is ignored by onClick.
     */
    void discardPlayerCard(int index, boolean auto) {
        canDiscard = false;
        autoDiscard = auto;
        stopTurnTimer();
        hideRuleViews();
        moveCard(playerCards[index], openDeckView, 0, playerHand.get(index), playerHand);
    }

    /** The player knocks: the card is discarded and, when it lands on the pile, the round ends. */
    void knock(String card) {
        // finished and knockIndex are set before the flight, so the landing ends the round for
        // seat 0.
        canDiscard = false;
        stopTurnTimer();
        hideRuleViews();
        knockIndex = 0;
        finished = true;
        sourceImage = prepareMove(playerCards[playerHand.indexOf(card)], card, playerHand);
        targetImage = openDeckView;
        handler.post(new PlayingScreenSecondHighlight(this, 0));
    }

    /**
     * Starts a discard: the card leaves the hand for the open pile, and the moving card is put over
     * the hand card; the flight is posted so that it reads positions after layout.
     */
    void moveCard(ImageView view, ImageView target, int seat, String card, ArrayList<String> hand) {
        // prepareMove has already moved the card from the hand to the open pile, so the lists are
        // final before the flight starts.
        targetView = target;
        prepareMove(view, card, hand);
        cardList = hand;
        Logger.log(logTag + " seat " + seat + " discards " + card);
        if (seat == 0) {
            handler.post(autoDiscard ? new PlayingScreenMoveRunnableB(this, seat) : new PlayingScreenMoveRunnable(this, seat));
        } else if (seat == 1) {
            handler.post(new PlayingScreenMoveRunnableC(this, seat));
        } else {
            handler.post(new PlayingScreenMoveRunnableD(this, seat));
        }
    }

    /**
     * The card is taken off the hand by value (remove(Object)), dropping its first copy, and
     * pushed on the open pile.
     */
    private ImageView prepareMove(ImageView view, String card, ArrayList<String> hand) {
        moveInProgress = true;
        hand.remove(card);
        openDeck.add(card);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) movingCard.getLayoutParams();
        // The moving card goes over the hand card in its parent's coordinates. Example: hand card
        // at x 300, parent at x 40, left margin 260.
        params.leftMargin = getViewLeftOnScreen(view) - getViewLeftOnScreen((View) movingCard.getParent());
        params.topMargin = getViewTopOnScreen(view) - getViewTopOnScreen((View) movingCard.getParent());
        movingCard.setLayoutParams(params);
        movingCard.setImageResource(getCardResource(card));
        movingCard.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the slot's space, so the other hand cards do not shift until the hand is
        // redrawn.
        view.setVisibility(View.INVISIBLE);
        return movingCard;
    }

    /** Flies a card view from its place to the target; the listener ends the move. */
    void animateCardMove(ImageView view, int fromX, int fromY, int toX, int toY, int pivot, ArrayList list, int seat) {
        // The listener takes the open pile's top, so the card must already be on openDeck, as
        // prepareMove leaves it.
        Logger.log(logTag + " move of seat " + seat + " pivot " + pivot + " hand " + list);
        updatePlayerView(seat);
        TranslateAnimation animation = new TranslateAnimation(0, toX - fromX, 0, toY - fromY);
        animation.setDuration(dealDuration);
        animation.setAnimationListener(new PlayingScreenAnimationListener(this, view, openDeck.get(openDeck.size() - 1), seat));
        view.startAnimation(animation);
    }

    /** A card flight between two views by a flying view that sits at the table's top left. */
    void flyCard(ImageView flyer, View from, View to, Animation.AnimationListener listener) {
        // baseX is the flyer's parent origin. The flyer must sit at zero margins, or it lands
        // offset by them. Example: base 40, from at 500, to at 120, so it flies from 460 to 80.
        int baseX = getViewLeftOnScreen(flyer) - ((FrameLayout.LayoutParams) flyer.getLayoutParams()).leftMargin;
        int baseY = getViewTopOnScreen(flyer) - ((FrameLayout.LayoutParams) flyer.getLayoutParams()).topMargin;
        flyer.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(getViewLeftOnScreen(from) - baseX, getViewLeftOnScreen(to) - baseX, getViewTopOnScreen(from) - baseY, getViewTopOnScreen(to) - baseY);
        animation.setDuration(dealDuration);
        animation.setAnimationListener(listener);
        flyer.startAnimation(animation);
    }

    /** A dealt card flies into its own slot from the closed deck. */
    void flyIntoSlot(ImageView slot, Animation.AnimationListener listener) {
        // The slot starts at the deck's offset and ends at 0, so the card finishes in the slot's
        // own layout place, face down.
        slot.setVisibility(View.VISIBLE);
        slot.setImageResource(R.drawable.back_card);
        TranslateAnimation animation = new TranslateAnimation(getViewLeftOnScreen(closedDeckView) - getViewLeftOnScreen(slot), 0, getViewTopOnScreen(closedDeckView) - getViewTopOnScreen(slot), 0);
        animation.setDuration(dealDuration);
        animation.setAnimationListener(listener);
        slot.startAnimation(animation);
    }

    /**
     * A draw from the closed deck: the top card (already added to the list) flies to the view.
     * Mode 1 is the player's hand, 2 seat 1 and 3 seat 2.
     */
    static void dealCardToView(PlayingScreen screen, ImageView from, ImageView to, int mode, String card, ArrayList list) {
        // The card must already be in the list and still be the closed deck's top; it leaves the
        // deck here. The deck view hides when its last card goes.
        screen.closedDeck.remove(screen.closedDeck.size() - 1);
        screen.deckCount = screen.closedDeck.size();
        screen.deckCountText.setText("" + screen.deckCount);
        if (screen.closedDeck.size() == 0) {
            screen.closedDeckView.setVisibility(View.INVISIBLE);
        }
        Logger.log(screen.logTag + " draw " + card + " for " + mode + " hand " + list);
        screen.drawnCardView.setImageResource(R.drawable.back_card);
        Animation.AnimationListener listener;
        if (mode == 1) {
            listener = new PlayingScreenDealListener(screen, to, card, list, 0);
        } else {
            listener = new PlayingScreenAnimEndListener(screen, mode - 1);
        }
        screen.flyCard(screen.drawnCardView, from, to, listener);
    }

    // ---- Round start ----

    void startTimer(long seconds) {
        // The countdown ticks every 1000 ms, so seconds becomes the text's count.
        countdownSeconds = (int) seconds;
        countdownText.setVisibility(View.VISIBLE);
        countdownText.setText("Game Start Within " + countdownSeconds + " Sec...");
        new GameStartCountdown(this, seconds * 1000, 1000).start();
    }

    /** After the countdown: a new game stakes the boot first, a tie's extra round deals at once. */
    void startGame() {
        gameState = 1;
        // An empty history marks the first round of a game.
        if (ScreenScaler.roundHistory.isEmpty()) {
            handler.postDelayed(new PlayingWinTask(this), 300);
        } else {
            beginRound(dealerIndex);
        }
    }

    /** Deals a round; the cards go out player first, then seat 1, then seat 2. */
    void beginRound(int dealer) {
        // Expects a fresh deck from resetRound: 52 cards shown before the deal.
        dealerIndex = dealer;
        gameState = 1;
        ScreenScaler.roundActive = true;
        overlayView.setVisibility(View.GONE);
        refreshRoundState(dealer);
        deckCount = closedDeck.size();
        deckCountText.setText("" + deckCount);
        closedDeckView.setVisibility(View.VISIBLE);
        dealNextCard();
    }

    void refreshRoundState(int dealer) {
        // The round label is the finished rounds plus one.
        roundLabels[1].setText("" + (ScreenScaler.roundHistory.size() + 1));
        if (gameState == 1) {
            statusText.setText(dealer == 0 ? "You deal" : ScreenScaler.playerNames[dealer] + " deals");
        }
        int total = playerTotal();
        // The shown score animates over 1000 ms to the new total. shownScore takes the target at
        // once, so a second call measures from it.
        if (total != shownScore) {
            ValueAnimator animator = ValueAnimator.ofFloat(shownScore, total);
            animator.setDuration(1000);
            animator.addUpdateListener(new ScoreAnimatorListener(this));
            animator.start();
            shownScore = total;
        }
    }

    /** The player's total after the last round of this game. */
    int playerTotal() {
        // Seat 0's entry of the last recorded round; 0 before any round is played.
        if (ScreenScaler.roundHistory.isEmpty()) {
            return 0;
        }
        return ScreenScaler.roundHistory.get(ScreenScaler.roundHistory.size() - 1).get(0).getTotalScore();
    }

    /** Deals to the next seat in turn that is still short of a full hand. */
    void dealNextCard() {
        // Deals to the seat with the fewest cards, ties going to the player, then seat 1. Sizes
        // 3,3,2 deal to seat 2; 3,3,3 to the player. A missing seat 2 counts as Integer.MAX_VALUE,
        // so it never wins a comparison.
        if (gameState != 1) {
            return;
        }
        int player = playerHand.size(), opponent = playerOneCards.size();
        int second = hasSecondOpponent ? playerTwoCards.size() : Integer.MAX_VALUE;
        if (player < cardsPerHand && player <= opponent && player <= second) {
            dealPlayerCard();
        } else if (opponent < cardsPerHand && opponent <= second) {
            dealOpponentCard();
        } else if (second < cardsPerHand) {
            dealSecondOpponentCard();
        }
    }

    /**
     * The card leaves the deck at once; the flight aims at the slot of the hand's new last card.
     */
    void dealPlayerCard() {
        if (gameState != 1 || playerHand.size() >= cardsPerHand) {
            return;
        }
        playerHand.add(takeTopCard());
        flyCard(dealingCardView, closedDeckView, playerCards[playerHand.size() - 1], new PlayingDealAnimationListener(this));
    }

    void dealOpponentCard() {
        if (gameState != 1 || playerOneCards.size() >= cardsPerHand) {
            return;
        }
        playerOneCards.add(takeTopCard());
        flyIntoSlot(playerOneCardViews[playerOneCards.size() - 1], new PlayingDiscardAnimationListener(this));
    }

    void dealSecondOpponentCard() {
        if (gameState != 1 || playerTwoCards.size() >= cardsPerHand) {
            return;
        }
        playerTwoCards.add(takeTopCard());
        flyIntoSlot(playerTwoCardViews[playerTwoCards.size() - 1], new PlayingScreenDealAnimationListener(this));
    }

    /**
     * Throws on an empty deck. A deal uses at most 30 cards plus the open card of 52.
     */
    private String takeTopCard() {
        return closedDeck.remove(closedDeck.size() - 1);
    }

    /**
     * Runs when a seat's last card lands; once every seat holds a full hand, the hands are shown
     * grouped and the first open card is turned.
     */
    void onDealFinished() {
        // Compares the dealt counters, not the list sizes. A list reaches ten when its card leaves
        // the deck, before that card lands.
        if (gameState != 1 || playerDealtCount < cardsPerHand || opponentDealtCount < cardsPerHand
                || (hasSecondOpponent && secondOpponentDealtCount < cardsPerHand)) {
            return;
        }
        gameState = 2;
        Logger.log(logTag + " deal finished " + playerHand + " " + playerOneCards + " " + playerTwoCards);
        // Sorting marks the group indices that refreshHand reads, so it must come first. sortCards
        // returns new lists, hence the reassignments.
        PlayingScreen.setPlayerCards(this, playerHand);
        refreshHand();
        playerOneCards = sortCards(playerOneCards, playerOneCardViews, 1);
        if (hasSecondOpponent) {
            playerTwoCards = sortCards(playerTwoCards, playerTwoCardViews, 2);
        }
        cardPoints.clear();
        handler.post(new PlayingCardPointsTask(this));

        // The open card is taken after the hands: 52 - 20 - 1 = 31 left with two players, 52 - 30
        // - 1 = 21 with three.
        openCardName = takeTopCard();
        openDeck.add(openCardName);
        deckCount = closedDeck.size();
        deckCountText.setText("" + deckCount);
        // The first open card turns over: the back shrinks away, then the pile grows back with
        // its face, and the first turn starts.
        flipCardView.setVisibility(View.VISIBLE);
        openDeckView.setVisibility(View.VISIBLE);
        // The pile stays blank until the grow animation's listener shows the face.
        openDeckView.setImageDrawable(null);
        // The shrink scales only x, around the centre. setFillAfter keeps the back collapsed until
        // the grow starts.
        ScaleAnimation shrink = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrink.setDuration(dealDuration / 2);
        shrink.setFillAfter(true);
        ScaleAnimation grow = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(dealDuration / 2);
        grow.setAnimationListener(new PlayingAnimationEndListener(this, openCardName));
        shrink.setAnimationListener(new PlayingCardAnimationEndListener(this, grow, 0));
        flipCardView.startAnimation(shrink);
    }

    /** The deal's last step, the open card, is done: the first turn follows. */
    void endTurn() {
        // The first turn starts 300 ms after the flip.
        handler.postDelayed(new PlayingScreenDelayedRunnable(this), 300);
    }

    /** Step 1 starts the round's first turn (the seat after the dealer); step 2 is a computer's draw. */
    static void playDelayedStep(PlayingScreen screen, int step) {
        if (step == 1) {
            // The first turn goes to the seat after the dealer, e.g. dealer 2 of three gives seat
            // 0.
            screen.advanceTurnTo((screen.dealerIndex + 1) % ScreenScaler.playerCount);
        } else if (step == 2) {
            screen.playComputerDraw(screen.turnSeat);
        }
    }

    // ---- Turns ----

    void advanceTurn() {
        // Wraps around: two players alternate 0,1; three play 0,1,2.
        advanceTurnTo((turnSeat + 1) % ScreenScaler.playerCount);
    }

    void advanceTurnTo(int seat) {
        // Turns posted after the round has ended do nothing.
        if (gameState != 2) {
            return;
        }
        turnSeat = seat;
        // Each turn clears the moving flag and the taken card, so chooseDiscard protects only a
        // card taken this turn.
        moveInProgress = false;
        takenOpenCard = null;
        Logger.log(logTag + " turn of seat " + seat);
        AlphaAnimation blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(500);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        if (seat == 0) {
            cardPicked = false;
            canDiscard = false;
            selectedCardIndex = -1;
            statusText.setText("Your turn");
            pickHint.setVisibility(View.VISIBLE);
            blinkAnimation.start();
            playerTurnView.setVisibility(View.VISIBLE);
            playerTurnView.startAnimation(blink);
            soundManager.playTurn();
            timerRunning = true;
            // Cancelled before start, so every turn gets the full 20 seconds.
            turnTimer.cancel();
            turnTimer.start();
            timerView.setVisibility(View.VISIBLE);
        } else {
            statusText.setText(ScreenScaler.playerNames[seat] + "'s turn");
            playerTurnView.setVisibility(View.INVISIBLE);
            opponentTurnView.startAnimation(blink);
            handler.postDelayed(new PlayingScreenDelayedRunnable2(this), COMPUTER_DELAY);
        }
    }

    /**
     * A computer draws the open card when it completes a meld (SpreadFinder.canCompleteWithCard),
     * else the closed deck's top card.
     */
    void playComputerDraw(int seat) {
        // Seat 0 is ignored here; the player draws by tapping.
        if (gameState != 2 || seat < 1) {
            return;
        }
        ArrayList<String> hand = seat == 1 ? playerOneCards : playerTwoCards;
        ImageView avatar = seat == 1 ? opponentAvatar : secondAvatar;
        if (openDeck.size() > 0 && spreadFinder.canCompleteWithCard(hand, openDeck.get(openDeck.size() - 1))) {
            // The card is added to the hand but stays on openDeck. The flight's listener gets the
            // card below it, or "" when none is left.
            String card = openDeck.get(openDeck.size() - 1);
            takenOpenCard = card;
            hand.add(card);
            animatedCardView.setImageResource(getCardResource(card));
            flyCard(animatedCardView, openDeckView, avatar, new CardMoveAnimListener(this, openDeck.size() > 1 ? openDeck.get(openDeck.size() - 2) : "", seat));
        } else {
            // The closed-deck card is added here but removed from the deck later. Seat 1 posts the
            // flight, while seat 2 starts it at once in mode 3.
            hand.add(closedDeck.get(closedDeck.size() - 1));
            if (seat == 1) {
                handler.post(new PlayingScreenWaCardRunnable(this));
            } else {
                PlayingScreen.dealCardToView(this, closedDeckView, avatar, 3, closedDeck.get(closedDeck.size() - 1), playerTwoCards);
            }
        }
    }

    /**
     * After a computer's draw: it discards its highest unmatched card, and knocks with it when the
     * cards left are within the mode's knock limit.
     */
    void chooseDiscard(int seat) {
        // Turns posted after the round has ended do nothing.
        if (gameState != 2) {
            return;
        }
        ArrayList<String> hand = seat == 1 ? playerOneCards : playerTwoCards;
        ImageViewClass[] views = seat == 1 ? playerOneCardViews : playerTwoCardViews;
        ArrayList<String> deadwood = deadwoodCards(hand, views);
        // The card just taken from the pile is kept unless it is the only unmatched card. With
        // nothing unmatched, the highest card of the whole hand goes.
        if (takenOpenCard != null && deadwood.size() > 1) {
            deadwood.remove(takenOpenCard);
        }
        String card = spreadFinder.getHighestCard(deadwood.isEmpty() ? hand : deadwood);
        ArrayList<String> rest = new ArrayList<>(hand);
        rest.remove(card);
        Logger.log(logTag + " seat " + seat + " will discard " + card);
        // The knock test uses the hand minus the discard. Example in GINRUMMY: 7 left knocks, 12
        // left only discards.
        if (canKnock(deadwoodValue(rest))) {
            // The knock's discard flies from the hand; the round ends when it lands.
            knockIndex = seat;
            finished = true;
            altSourceImage = prepareMove(views[hand.indexOf(card)], card, hand);
            targetImage = openDeckView;
            handler.postDelayed(seat == 1 ? new PlayingScreenFifthHighlight(this, seat) : new PlayingScreenSixthHighlight(this, seat), 500);
        } else if (card.equals(hand.get(hand.size() - 1))) {
            handler.postDelayed(new PlayingScreenDealRunnable(this, seat, views), 500);
        } else {
            handler.postDelayed(new PlayingScreenHandlerRunnable(this, seat, card), 500);
        }
    }

    /** A computer's move has ended: its row shows its cards again. */
    void finishTurn(int seat) {
        // Stops the blink started on the computer's turn and redraws that seat's row.
        opponentTurnView.clearAnimation();
        updatePlayerView(seat);
    }

    /** GIN, BIG GIN and knock by the player's hand after a draw or at the turn clock. */
    static void applyRuleView(PlayingScreen screen, View view) {
        view.setVisibility(View.VISIBLE);
        // The pulse, 1.15 times around the centre every 500 ms, runs until hideRuleViews clears
        // it.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.15f, 1f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(500);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        view.startAnimation(pulse);
    }

    void hideRuleViews() {
        // GONE takes the buttons out of the layout, and clearing stops their endless pulse.
        for (View view : new View[]{ginButton, bigGinButton, knockButton}) {
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
        discardView.setVisibility(View.INVISIBLE);
    }

    void stopTurnTimer() {
        // Clears the flag, the clock and the turn bar blink together, so the clock cannot fire a
        // move for the player.
        timerRunning = false;
        turnTimer.cancel();
        timerView.setVisibility(View.INVISIBLE);
        playerTurnView.clearAnimation();
    }

    /** Shows the player's deadwood and offers KNOCK when a discard would leave it within the limit. */
    static void updateStatusText(PlayingScreen screen, TextView text) {
        // With eleven cards and some unmatched, the number shown is what is left after throwing
        // the highest unmatched card. Otherwise it is the whole hand's deadwood. Example:
        // unmatched K, 4, 2 leave 6, and GINRUMMY offers KNOCK.
        ArrayList<String> deadwood = screen.deadwoodCards(screen.playerHand, screen.playerCards);
        int value = screen.deadwoodValue(screen.playerHand);
        if (screen.playerHand.size() > screen.cardsPerHand && deadwood.size() > 0) {
            ArrayList<String> rest = new ArrayList<>(screen.playerHand);
            rest.remove(screen.spreadFinder.getHighestCard(deadwood));
            value = screen.deadwoodValue(rest);
            if (screen.canKnock(value)) {
                PlayingScreen.applyRuleView(screen, screen.knockButton);
            }
        }
        text.setText("Deadwood " + value);
    }

    // ---- Rules ----

    /** Knock limit of the mode: GINRUMMY 10, STRAIGHT none (gin only), OKLAHOMA the first open card's value (an ace: gin only). */
    int knockLimit() {
        // OKLAHOMA: a jack gives 10, a 7 gives 7, an ace gives 0. Any mode not named here also
        // gives 0, which canKnock never passes.
        if (gameMode.equals("GINRUMMY")) {
            return 10;
        } else if (gameMode.equals("OKLAHOMA")) {
            int value = cardValue(openCardName);
            return value == 1 ? 0 : value;
        }
        return 0;
    }

    /**
     * A deadwood of 0 never knocks; that hand is gin.
     */
    boolean canKnock(int deadwood) {
        return deadwood > 0 && deadwood <= knockLimit();
    }

    /**
     * The rank follows the dash: "k-12" gives 10, "c-1" gives 1. A code without "-" or with a
     * non-numeric rank throws.
     */
    static int cardValue(String card) {
        int rank = Integer.parseInt(card.split("-")[1]);
        return rank >= 10 ? 10 : rank;
    }

    /** The melds SpreadFinder finds in the cards, each card in one meld at most. */
    ArrayList<ArrayList<String>> findMelds(ArrayList<String> cards) {
        // Spreads are taken in SpreadFinder's order. A card already used goes to the first spread,
        // and a spread left with fewer than three cards is dropped. Cards not in the list are
        // skipped.
        ArrayList<ArrayList<String>> melds = new ArrayList<>();
        ArrayList<ArrayList<String>> spreads = spreadFinder.getAllCompleteSpreads(cards);
        if (spreads == null) {
            return melds;
        }
        HashSet<String> used = new HashSet<>();
        for (ArrayList<String> spread : spreads) {
            ArrayList<String> meld = new ArrayList<>();
            for (String card : spread) {
                if (cards.contains(card) && !used.contains(card)) {
                    meld.add(card);
                }
            }
            if (meld.size() >= 3) {
                used.addAll(meld);
                melds.add(meld);
            }
        }
        return melds;
    }

    int deadwoodValue(ArrayList<String> cards) {
        ArrayList<String> rest = new ArrayList<>(cards);
        // removeAll drops every copy of a melded card. The value comes from findMelds, not from
        // view marks, so any list can be scored.
        for (ArrayList<String> meld : findMelds(cards)) {
            rest.removeAll(meld);
        }
        int value = 0;
        // Example: melds 5-6-7 with 9, K and A left over give 9 + 10 + 1 = 20.
        for (String card : rest) {
            value += cardValue(card);
        }
        return value;
    }

    /** The cards of a hand whose views hold no meld group. */
    ArrayList<String> deadwoodCards(ArrayList<String> hand, ImageViewClass[] views) {
        // Relies on views[i] carrying the mark of hand[i], so the hand must be in the order its
        // views were last marked.
        ArrayList<String> deadwood = new ArrayList<>();
        for (int i = 0; i < hand.size(); i++) {
            if (views[i].getGrpInd() < 0) {
                deadwood.add(hand.get(i));
            }
        }
        return deadwood;
    }

    /**
     * Orders a hand by meld (melds first, then the unmatched cards by suit) and marks each view
     * with its card's group index, -1 for an unmatched card.
     */
    ArrayList<String> sortCards(ArrayList<String> cards, ImageViewClass[] views, int seat) {
        // Returns a new list; the caller must keep it, since the input's order no longer matches
        // the marked views.
        ArrayList<ArrayList<String>> melds = findMelds(cards);
        ArrayList<String> sorted = new ArrayList<>();
        for (ArrayList<String> meld : melds) {
            sorted.addAll(meld);
        }
        ArrayList<String> rest = new ArrayList<>(cards);
        rest.removeAll(sorted);
        sorted.addAll(spreadFinder.groupCardsBySuit(rest));
        markGroups(sorted, melds, views);
        Logger.log(logTag + " seat " + seat + " sorted " + sorted);
        return sorted;
    }

    private void markGroups(ArrayList<String> cards, ArrayList<ArrayList<String>> melds, ImageViewClass[] views) {
        // Every view is reset to -1 first, including slots past the hand, so marks from an earlier
        // hand never linger.
        for (int i = 0; i < views.length; i++) {
            views[i].setGrpInd(-1);
            if (i < cards.size()) {
                for (int g = 0; g < melds.size(); g++) {
                    if (melds.get(g).contains(cards.get(i))) {
                        views[i].setGrpInd(g);
                    }
                }
            }
        }
    }

    /**
     * Takes the list as the player's hand: grouped by meld when the sort switch is on, otherwise
     * kept in its order with the groups only marked. The selected card stays selected.
     */
    static void setPlayerCards(PlayingScreen screen, ArrayList list) {
        // The selection follows the card, not the slot, so a re-sort moves the raised card with
        // it.
        ArrayList<String> cards = (ArrayList<String>) list;
        String selected = screen.selectedCardIndex >= 0 && screen.selectedCardIndex < cards.size() ? cards.get(screen.selectedCardIndex) : null;
        if (screen.sortGin) {
            screen.playerHand = screen.sortCards(cards, screen.playerCards, 0);
        } else {
            screen.playerHand = new ArrayList<>(cards);
            screen.markGroups(screen.playerHand, screen.findMelds(cards), screen.playerCards);
        }
        screen.selectedCardIndex = selected == null ? -1 : screen.playerHand.indexOf(selected);
    }

    /** 0 when all eleven cards meld (big gin), 1 when ten do (gin), 2 otherwise. */
    static int checkCardGroupState(PlayingScreen screen, ImageViewClass[] views, int seat) {
        // The views must be the seat's own. Hands of ten or fewer, before the draw, always give 2.
        ArrayList<String> hand = seat == 0 ? screen.playerHand : seat == 1 ? screen.playerOneCards : screen.playerTwoCards;
        if (hand.size() <= screen.cardsPerHand) {
            return 2;
        }
        int unmatched = screen.deadwoodCards(hand, views).size();
        return unmatched == 0 ? 0 : unmatched == 1 ? 1 : 2;
    }

    static void setCardClickable(PlayingScreen screen, int seat, boolean clickable) {
        ImageViewClass[] views = seat == 0 ? screen.playerCards : seat == 1 ? screen.playerOneCardViews : screen.playerTwoCardViews;
        for (ImageViewClass view : views) {
            view.setClickable(clickable);
        }
    }

    // ---- Hands on the table ----

    /** Lays out the player's hand: each group a little apart, the selected card raised. */
    void refreshHand() {
        // group starts at -2 so it can match no mark. A gap of 20 is added wherever the mark
        // changes; unmatched cards share -1 and stay together.
        int left = 0;
        int group = -2;
        for (int i = 0; i < playerCards.length; i++) {
            ImageViewClass view = playerCards[i];
            view.clearAnimation();
            if (i < playerHand.size()) {
                if (i > 0 && view.getGrpInd() != group) {
                    left += scaler.scaleWidth(20);
                }
                group = view.getGrpInd();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.leftMargin = left;
                // The selected card sits 20 higher than the rest.
                params.topMargin = i == selectedCardIndex ? 0 : scaler.scaleHeight(20);
                view.setLayoutParams(params);
                view.setImageResource(getCardResource(playerHand.get(i)));
                view.setVisibility(View.VISIBLE);
                left += scaler.scaleWidth(60);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /** Shows a seat's cards: the player's face up; a computer's backs, faces once the round ends. */
    void updatePlayerView(int seat) {
        if (seat == 0) {
            refreshHand();
            return;
        }
        if (seat == 2 && !hasSecondOpponent) {
            return;
        }
        ArrayList<String> hand = seat == 1 ? playerOneCards : playerTwoCards;
        ImageViewClass[] views = seat == 1 ? playerOneCardViews : playerTwoCardViews;
        for (int i = 0; i < views.length; i++) {
            views[i].clearAnimation();
            if (i < hand.size()) {
                views[i].setVisibility(View.VISIBLE);
                // Computer cards stay face down until gameState is 3.
                views[i].setImageResource(gameState == 3 ? getCardResource(hand.get(i)) : R.drawable.back_card);
            } else {
                views[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    static int getCardResource(PlayingScreen screen, String card) {
        return screen.getCardResource(card);
    }

    /** "c-7" gives the drawable card_c_7. */
    int getCardResource(String card) {
        // getIdentifier returns 0 when no drawable has the built name.
        return getResources().getIdentifier("card_" + card.replace("-", "_"), "drawable", getPackageName());
    }

    /* Left of a view from the window's content, summed up the parent chain. */
    static int getViewLeftOnScreen(View view) {
        // Sums layout positions (getLeft) up to the root. A view in the middle of an animation
        // reports its layout place, not where it is drawn.
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        }
        return view.getLeft() + getViewLeftOnScreen((View) view.getParent());
    }

    static int getViewTopOnScreen(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getTop();
        }
        return view.getTop() + getViewTopOnScreen((View) view.getParent());
    }

    // ---- Round end ----

    /**
     * Called when a discard lands with the round over, or on an empty closed deck: a pending gin
     * or knock ends the round for its seat, otherwise no one wins.
     */
    void endRound() {
        // A pending gin wins over a pending knock. The knock's end waits 300 ms.
        if (ginIndex > -1) {
            endRound(ginIndex, "GIN");
        } else if (knockIndex > -1) {
            handler.postDelayed(new KnockRunnable(this, knockIndex), 300);
        } else {
            endRound(-1, "");
        }
    }

    /** Ends the round: "GIN", "BIGGIN", "KNOCK" by the seat, or "" with no winner (seat -1). */
    void endRound(int seat, String type) {
        // Only the first end in state 2 counts; later calls are ignored.
        if (gameState != 2) {
            return;
        }
        ArrayList<String> hand = seat == 0 ? playerHand : seat == 1 ? playerOneCards : playerTwoCards;
        // An eleven-card gin first throws its one unmatched card. When the card lands, endRound()
        // calls back with ten cards and the round ends below.
        if (type.equals("GIN") && hand.size() > cardsPerHand) {
            // Gin first throws the one unmatched card; the round ends when it lands.
            ImageViewClass[] views = seat == 0 ? playerCards : seat == 1 ? playerOneCardViews : playerTwoCardViews;
            String card = deadwoodCards(hand, views).get(0);
            canDiscard = false;
            stopTurnTimer();
            hideRuleViews();
            ginIndex = seat;
            finished = true;
            targetImage = openDeckView;
            if (seat == 0) {
                sourceImage = prepareMove(views[hand.indexOf(card)], card, hand);
                handler.post(new PlayingScreenFirstHighlight(this, seat));
            } else {
                altSourceImage = prepareMove(views[hand.indexOf(card)], card, hand);
                handler.post(new PlayingScreenSeventhHighlight(this, seat));
            }
            return;
        }
        // The state changes before the rows are redrawn, so the computers' faces show.
        gameState = 3;
        finished = true;
        winner = seat;
        resultType = type;
        Logger.log(logTag + " round end " + seat + " " + type);
        stopTurnTimer();
        hideRuleViews();
        blinkAnimation.stop();
        pickHint.setVisibility(View.INVISIBLE);
        canDiscard = false;
        // Only a winning computer's row is re-sorted, so its melds show grouped.
        if (seat == 1) {
            playerOneCards = sortCards(playerOneCards, playerOneCardViews, seat);
        } else if (seat == 2) {
            playerTwoCards = sortCards(playerTwoCards, playerTwoCardViews, seat);
        }
        updatePlayerView(1);
        updatePlayerView(2);
        refreshHand();
        if (type.equals("")) {
            statusText.setText("No cards left");
        } else {
            statusText.setText((seat == 0 ? "You" : ScreenScaler.playerNames[seat]) + " " + (type.equals("BIGGIN") ? "BIG GIN" : type));
            if (type.equals("KNOCK")) {
                soundManager.playPoint();
            } else {
                soundManager.playGin();
            }
            showBanner(type.equals("BIGGIN") ? R.drawable.big_gin_txt : type.equals("GIN") ? R.drawable.txt_gin_25 : R.drawable.winner_txt);
        }
        // The result screen opens 2500 ms after the end, once the banner is gone.
        handler.postDelayed(new ResultScreenLauncher(this), 2500);
    }

    /** The round-end banner grows in, then fades and hides itself. */
    void showBanner(int drawable) {
        bannerView.setImageResource(drawable);
        // The banner grows for 500 ms, fades from 1500 ms and is gone at 2000 ms.
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation grow = new ScaleAnimation(0.2f, 1f, 0.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(500);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setStartOffset(1500);
        fade.setDuration(500);
        set.addAnimation(grow);
        set.addAnimation(fade);
        set.setAnimationListener(new CardHideAnimationListener(this, bannerView, bannerLayout));
        handler.post(new CardRevealRunner(this, bannerLayout, bannerView, set));
    }

    /**
     * Records each seat's result of the round for ResultScreen (see notes/round-result.md): the
     * round score is the seat's deadwood, and the winner's total gains the others' deadwood less
     * its own, plus 25 for gin or an undercut and 31 for big gin.
     */
    void prepareResult() {
        // Example: seat 1 knocks with 6, the player holds 4 and seat 2 holds 15. The player
        // undercuts and gains -4 + 6 + 15 + 25 = 42.
        int seats = ScreenScaler.playerCount;
        ArrayList<ArrayList<String>> hands = new ArrayList<>();
        hands.add(playerHand);
        hands.add(playerOneCards);
        if (seats == 3) {
            hands.add(playerTwoCards);
        }
        int[] deadwood = new int[seats];
        for (int s = 0; s < seats; s++) {
            deadwood[s] = deadwoodValue(hands.get(s));
        }
        int roundWinner = winner;
        boolean undercut = false;
        if ("KNOCK".equals(resultType)) {
            // A defender with as little deadwood as the knocker undercuts; the lowest one wins.
            int best = -1;
            for (int s = 0; s < seats; s++) {
                // Strict < keeps the first seat among defenders tied on the lowest deadwood.
                if (s != winner && deadwood[s] <= deadwood[winner] && (best < 0 || deadwood[s] < deadwood[best])) {
                    best = s;
                }
            }
            if (best > -1) {
                roundWinner = best;
                undercut = true;
            }
        }
        int[] totals = new int[seats];
        if (!ScreenScaler.roundHistory.isEmpty()) {
            ArrayList<RoundResult> last = ScreenScaler.roundHistory.get(ScreenScaler.roundHistory.size() - 1);
            // Totals carry over from the last round; a seat with no entry starts at 0.
            for (int s = 0; s < seats && s < last.size(); s++) {
                totals[s] = last.get(s).getTotalScore();
            }
        }
        // With no winner (-1) every total stays as it was.
        if (roundWinner > -1) {
            int gain = -deadwood[roundWinner];
            for (int s = 0; s < seats; s++) {
                if (s != roundWinner) {
                    gain += deadwood[s];
                }
            }
            if ("BIGGIN".equals(resultType)) {
                gain += 31;
            } else if ("GIN".equals(resultType) || undercut) {
                gain += 25;
            }
            totals[roundWinner] += gain;
        }
        ArrayList<RoundResult> results = new ArrayList<>();
        for (int s = 0; s < seats; s++) {
            ImageViewClass[] cardViews = newCardViews(hands.get(s).size());
            // Sorted into fresh views, so the table's marks and live hands stay untouched.
            ArrayList<String> cards = sortCards(hands.get(s), cardViews, s);
            boolean won = s == roundWinner;
            results.add(new RoundResult(s, s, cards, cardViews, deadwood[s], totals[s], won, won && "GIN".equals(resultType), won && "BIGGIN".equals(resultType), won && undercut));
        }
        int max = totals[0];
        int count = 0;
        for (int total : totals) {
            max = Math.max(max, total);
        }
        for (int total : totals) {
            if (total == max) {
                count++;
            }
        }
        // A tie needs the top total to reach the target and be shared, e.g. 105, 105, 40 with
        // target 100.
        ScreenScaler.isTie = max >= ScreenScaler.targetScore && count > 1;
        winner = roundWinner;
        ScreenScaler.roundHistory.add(results);
        Logger.log(logTag + " result winner " + roundWinner + " " + resultType + " totals " + Arrays.toString(totals));
    }

    private ImageViewClass[] newCardViews(int count) {
        ImageViewClass[] views = new ImageViewClass[count];
        for (int i = 0; i < count; i++) {
            views[i] = new ImageViewClass(this);
        }
        return views;
    }

    // ---- New round, new game ----

    /** Clears the table for the next deal and shuffles a new deck. */
    void resetRound() {
        // Drops every posted step, so nothing queued in the last round acts on the new deck. The
        // timer checks cover the call from onCreate.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (turnTimer != null) {
            stopTurnTimer();
        }
        // New lists, not cleared ones, so objects still holding the old lists keep their contents.
        // The deck holds 4 × 13 = 52 codes.
        closedDeck = new ArrayList<>();
        for (String suit : new String[]{"c", "l", "f", "k"}) {
            for (int rank = 1; rank <= 13; rank++) {
                closedDeck.add(suit + "-" + rank);
            }
        }
        Collections.shuffle(closedDeck);
        playerHand = new ArrayList<>();
        playerOneCards = new ArrayList<>();
        playerTwoCards = new ArrayList<>();
        openDeck = new ArrayList<>();
        cardList = new ArrayList<>();
        gameState = 0;
        playerDealtCount = opponentDealtCount = secondOpponentDealtCount = 0;
        ginIndex = knockIndex = winner = turnSeat = selectedCardIndex = -1;
        finished = cardPicked = canDiscard = moveInProgress = autoDiscard = false;
        resultType = null;
        takenOpenCard = null;
        deckCount = closedDeck.size();
        deckCountText.setText("" + deckCount);
        for (int i = 0; i < 11; i++) {
            for (ImageViewClass view : new ImageViewClass[]{playerCards[i], playerOneCardViews[i], playerTwoCardViews[i]}) {
                view.clearAnimation();
                view.setGrpInd(-1);
                view.setVisibility(View.INVISIBLE);
            }
        }
        for (ImageView view : new ImageView[]{dealingCardView, drawnCardView, animatedCardView, movingCard, openDeckView, flipCardView}) {
            view.clearAnimation();
            view.setVisibility(View.INVISIBLE);
        }
        closedDeckView.setVisibility(View.VISIBLE);
        if (turnTimer != null) {
            hideRuleViews();
        }
        blinkAnimation.stop();
        pickHint.setVisibility(View.INVISIBLE);
        opponentTurnView.clearAnimation();
        statusText.setText("");
    }

    /**
     * A new game after the countdown: the round history is cleared, except after a tie, which
     * plays one more round on the kept totals.
     */
    void restartGame(long seconds) {
        // isTie is used and cleared here; a tie keeps the history for one more round.
        resetRound();
        if (!ScreenScaler.isTie) {
            ScreenScaler.roundHistory.clear();
        }
        ScreenScaler.isTie = false;
        roundLabels[1].setText("" + (ScreenScaler.roundHistory.size() + 1));
        if (ScreenScaler.roundHistory.isEmpty()) {
            betPanel.setVisibility(View.VISIBLE);
            betLabel.setVisibility(View.VISIBLE);
            betButton.setVisibility(View.VISIBLE);
            potChipsText.setText(PreferenceManager.formatCompactNumber(ScreenScaler.potChips));
            refreshRoundState(dealerIndex);
        }
        startTimer(seconds);
    }

    // ---- Chips ----

    String formatTime(long millis) {
        // 299,500 ms gives "04:59"; minutes are not capped, so 3,600,000 ms gives "60:00".
        long seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The collect timer's bonus: the coin flies to the gold and the timer starts again. */
    void collectBonus() {
        // canCollect is cleared first, so a second tap before the timer ends adds nothing.
        // collectTimeLeft goes back to the full time, which onCreate resumes from.
        canCollect = false;
        soundManager.playCollect();
        PreferenceManager.setGold(PreferenceManager.getGold() + COLLECT_BONUS);
        PreferenceManager.setPlayingBonusCollectCount(PreferenceManager.getPlayingBonusCollectCount() + 1);
        collectButton.setEnabled(false);
        collectText.setEnabled(false);
        collectText.clearAnimation();
        collectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleText(28));
        coinView.setVisibility(View.VISIBLE);
        flyCard(coinView, collectButton, goldText, new PlayingCoinAnimationListener(this));
        scaler.collectTimeLeft = COLLECT_TIME;
        collectTimer = new PlayingCollectTimer(this, COLLECT_TIME, 1000).start();
    }

    // ---- Menu ----

    void showMenuDialog() {
        // A dialog already showing is kept, so repeated back presses do not stack menus.
        if (menuDialog != null && menuDialog.isShowing()) {
            return;
        }
        menuDialog = new Dialog(this, R.style.DailogTheme);
        menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        menuDialog.setContentView(R.layout.playing_menu);
        menuDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        setSize(menuDialog.findViewById(R.id.menu_back), scaler.scaleWidth(420), scaler.scaleHeight(420));
        setSize(menuDialog.findViewById(R.id.close_btn), scaler.scaleHeight(70), scaler.scaleHeight(70));
        CompoundButton soundSwitch = (CompoundButton) menuDialog.findViewById(R.id.sound_switch);
        soundSwitch.setChecked(PreferenceManager.isSound());
        soundSwitch.setOnCheckedChangeListener(new OptionCheckedListener(this));
        CompoundButton vibrateSwitch = (CompoundButton) menuDialog.findViewById(R.id.vibrate_switch);
        vibrateSwitch.setChecked(PreferenceManager.isVibrate());
        vibrateSwitch.setOnCheckedChangeListener(new OptionCheckedListener2(this));
        menuDialog.findViewById(R.id.restart_btn).setOnClickListener(new PlayingScreenRestartListener(this));
        menuDialog.findViewById(R.id.exit_btn).setOnClickListener(new PlayingScreenExitButtonListener(this));
        menuDialog.findViewById(R.id.close_btn).setOnClickListener(new PlayingScreenDismissListener(this));
        PreferenceManager.showDialogSafely(menuDialog);
    }

    // The flip listeners' queue branches (more moves or cards to turn after a flip): nothing on
    // this table queues moves or cards, so these have nothing to do.

    void playNextMove() {
    }

    void showNextCard() {
    }

    void releaseCard(ImageView view) {
    }

    /** The open pile's top card flies into the hand's slot; the pile shows the card below it. */
    void revealCard(ImageView view, FrameLayout layout, int index, String card, ArrayList list) {
        // below is "" when the taken card is the pile's only card.
        String below = openDeck.size() > 1 ? openDeck.get(openDeck.size() - 2) : "";
        animatedCardView.setImageResource(getCardResource(card));
        flyCard(animatedCardView, openDeckView, view, new CardAnimEndListener(this, below, view, card, list, index));
    }
}
