package com.drarirel.ginrummy.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.model.CardPoint;
import com.drarirel.ginrummy.model.ImageViewClass;
import com.drarirel.ginrummy.model.RoundResult;
import com.drarirel.ginrummy.util.FontLoader;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;
import com.drarirel.ginrummy.util.SoundManager;

import java.util.ArrayList;
import java.util.Arrays;

import app.rummy.spread.SpreadFinder;
import e.a.a.a.p;

/**
 * The guided tutorial: one fixed hand against the computer, played step by step. Each step shows
 * its text at the view it is about, with the pointer on that view; Next, a tap on the tip's view
 * or on the deck, pile, card or button the step asks for moves the script on.
 */
public class HowToPlay extends Activity implements View.OnClickListener {
    // How each step is left: by Next, by a tap on the view its tip stands at, by a tap on what it
    // points at (Next taps that for the player), or by the computer's turn ending.
    static final int NEXT = 0;
    static final int TOOLTIP = 1;
    static final int TAP = 2;
    static final int WAIT = 3;

    /**
     * Set in onCreate and nulled in onDestroy; advanceTurn checks for null before posting.
     */
    public static Handler handler;

    // The fixed deal: the player's hand with the King "f-13" in slot 6, the computer's hand, the
    // open card, the deck's two cards to draw (its top last) and the card the computer throws.
    final String[] playerDeal = {"c-3", "c-4", "c-5", "l-7", "f-7", "k-7", "f-13", "f-9", "f-10", "k-1"};
    final String[] opponentDeal = {"l-2", "l-3", "l-4", "c-9", "k-9", "l-9", "c-12", "k-12", "l-11", "k-5"};
    String openCard = "f-11";
    /**
     * Read from the end: drawDeckCard and the computer's deck draw take the last name, and
     * dealCard(View, ...) removes it. Two names cover the script's two deck draws; a third
     * dealCard would throw on the empty list.
     */
    ArrayList<String> cardNames = new ArrayList<>(Arrays.asList("c-6", "f-2"));
    /**
     * Also the computer's last dealt card; advanceTurn has it thrown after the computer's draw.
     */
    final String opponentDiscard = "k-5";

    final int[] stepTexts = {R.string.how_to_play1, R.string.how_to_play2, R.string.how_to_play3, R.string.how_to_play4, R.string.how_to_play5, R.string.how_to_play6, R.string.how_to_play7, R.string.how_to_play8, R.string.how_to_play9, R.string.how_to_play10, R.string.how_to_play11};
    /**
     * Indexed by stepIndex together with stepTexts and stepViews, so all three keep 11 entries in
     * the same order. onClick names steps 1, 7, 9 and 10 by number; these are the TAP steps here,
     * so reordering steps means changing those numbers too.
     */
    final int[] stepActions = {NEXT, TAP, TOOLTIP, NEXT, TOOLTIP, TOOLTIP, TOOLTIP, TAP, WAIT, TAP, TAP};
    // The view each step is about; set once the views are bound.
    View[] stepViews;
    /**
     * ARGB tints over grouped cards; group g takes entry g % 3, so group 3 shares group 0's
     * colour.
     */
    final String[] groupColors = {"#5095FBA1", "#5098CFFE", "#50FEFA98"};

    String logTag = ">>>HOWTOPLAY ";
    ScreenScaler screenScaler = ScreenScaler.getInstance();
    SoundManager soundManager;
    FontLoader fontHelper;
    SpreadFinder spreadFinder = new SpreadFinder();
    int sdkVersion;

    /**
     * Eleven slots: ten dealt cards plus the one taken before a throw.
     */
    ImageViewClass[] userCardViews = new ImageViewClass[11];
    ImageViewClass[] playerOneCardViews = new ImageViewClass[11];
    ImageViewClass[] playerTwoCardViews;
    ArrayList<String> playerCards = new ArrayList<>();
    ArrayList<String> playerOneCards = new ArrayList<>();
    ArrayList<String> playerTwoCards = new ArrayList<>();
    ArrayList<ArrayList<String>> userGroups = new ArrayList<>();
    ArrayList<ArrayList<String>> playerOneGroups = new ArrayList<>();
    ArrayList<ArrayList<String>> playerTwoGroups = new ArrayList<>();
    ArrayList<String> discardPile = new ArrayList<>();
    ArrayList<String> instructions = new ArrayList<>();
    ArrayList<CardPoint> cardPoints = new ArrayList<>();

    ImageView deckView;
    ImageView discardView;
    ImageView selectedCardView;
    ImageView flyingCardView;
    ImageView flipCardView;
    ImageView pointerView;
    ImageView actionButton;
    TextView remainingText;
    TextView instructionText;
    Button nextButton;
    Button ginButton;
    Button bigGinButton;
    View highlightView;
    View secondaryView;
    View thirdView;
    View targetImage;
    View tooltipAnchor;
    p tooltip;
    Dialog infoDialog;
    Dialog exitDialog;
    AnimationDrawable pointerAnimation;
    Animator pulseAnimator;
    Animator fadeIn;

    // Dealing: cardIndex and revealIndex count the player's and the computer's landed cards.
    int cardCount = 10;
    /**
     * Index of the last dealt card: 9 for ten cards.
     */
    int dealLimit = cardCount - 1;
    int cardIndex;
    int revealIndex;
    int dealIndex;
    boolean revealEnabled = true;
    boolean dealEnabled;
    /**
     * Shown under the deck; finishDeal takes one for the open card and each dealCard(View, ...)
     * takes one more.
     */
    int remainingCards = 52;
    long stepDelay = 400;

    int stepIndex;
    int highlightIndex = -1;
    /**
     * -1 while nobody has won; the gin buttons act only when this is 0.
     */
    int winnerIndex = -1;
    int moveCount;
    String currentCard;
    boolean canDiscard;
    boolean moveInProgress;
    boolean sortGin;
    boolean stopped;

    // Used only by the step-image and card-move helpers below.
    boolean autoAdvance;
    boolean repeat;
    int stepCount;
    ArrayList<String> steps = new ArrayList<>();
    View stepText;
    ImageView stepImage;
    View leftHighlight;
    View rightHighlight;
    ImageView firstCardImage;
    ImageView lastCardImage;
    ImageView movingCard;
    View targetView;
    View targetCard;
    boolean cardList;
    /**
     * Copied from stepDelay when the object is built, so later changes to stepDelay do not reach
     * it.
     */
    long animationDuration = stepDelay;
    ArrayList<String> cards = new ArrayList<>();
    TextView collectButton;
    View claimView;
    boolean collectReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);
        soundManager = SoundManager.getInstance(this);
        fontHelper = new FontLoader(this);
        // Created before anything posts to it; the finish messages go to HowToPlayFinishHandler.
        handler = new Handler(new HowToPlayFinishHandler(this));
        // Cleared again in onDestroy.
        ScreenScaler.tutorialRunning = true;
        ScreenScaler.playerCount = 2;
        // The tutorial is one hand: its gin reaches the target, so the result screen ends it.
        ScreenScaler.targetScore = 25;
        // Its win pays no chips and counts toward no mode's wins.
        ScreenScaler.rewardAmount = 0;
        ScreenScaler.gameType = "HOWTOPLAY";
        playerCards.addAll(Arrays.asList(playerDeal));
        playerOneCards.addAll(Arrays.asList(opponentDeal));
        // Loaded once, so instructions.get(step) follows the same step order as stepTexts.
        for (int textId : stepTexts) {
            instructions.add(getString(textId));
        }
        initViews();
        // Needs the card views that initViews adds and the views it binds, so it must run second.
        setupLayout();
        hideSystemUI();
        // flyCard reads getLeft and getTop, which stay zero until the first layout pass, so the
        // deal starts after a delay.
        handler.postDelayed(new HowToPlayDealStartRunnable(this), 500);
    }

    private void initViews() {
        LinearLayout userHand = (LinearLayout) findViewById(R.id.user_hand);
        LinearLayout opponentHand = (LinearLayout) findViewById(R.id.opponent_hand);
        for (int i = 0; i < 11; i++) {
            userCardViews[i] = new ImageViewClass(this);
            userCardViews[i].setVisibility(View.INVISIBLE);
            userCardViews[i].setEnabled(false);
            userHand.addView(userCardViews[i], new LinearLayout.LayoutParams(screenScaler.scaleWidth(80), screenScaler.scaleHeight(112)));
            playerOneCardViews[i] = new ImageViewClass(this);
            playerOneCardViews[i].setVisibility(View.INVISIBLE);
            opponentHand.addView(playerOneCardViews[i], new LinearLayout.LayoutParams(screenScaler.scaleWidth(56), screenScaler.scaleHeight(78)));
        }
        deckView = (ImageView) findViewById(R.id.deck_view);
        discardView = (ImageView) findViewById(R.id.discard_view);
        selectedCardView = (ImageView) findViewById(R.id.selected_card);
        flyingCardView = (ImageView) findViewById(R.id.flying_card);
        flipCardView = (ImageView) findViewById(R.id.flip_card);
        pointerView = (ImageView) findViewById(R.id.pointer);
        actionButton = (ImageView) findViewById(R.id.menu_button);
        remainingText = (TextView) findViewById(R.id.deck_count);
        instructionText = (TextView) findViewById(R.id.instruction_text);
        nextButton = (Button) findViewById(R.id.next_button);
        ginButton = (Button) findViewById(R.id.gin_button);
        bigGinButton = (Button) findViewById(R.id.big_gin_button);
        highlightView = findViewById(R.id.hand_highlight);
        secondaryView = findViewById(R.id.user_label);
        thirdView = findViewById(R.id.opponent_label);
        CompoundButton sortSwitch = (CompoundButton) findViewById(R.id.sort_switch);
        sortSwitch.setOnCheckedChangeListener(new HowToPlaySortGinListener(this));

        // The pointer's drawable must be an AnimationDrawable, or this cast throws.
        pointerAnimation = (AnimationDrawable) pointerView.getDrawable();
        // Six passes in all (one plus five repeats), reversing each time: 1 to 0.3, back to 1, and
        // so on, so the pulse ends at full alpha.
        pulseAnimator = ObjectAnimator.ofFloat(highlightView, "alpha", 1f, 0.3f);
        ((ObjectAnimator) pulseAnimator).setRepeatCount(5);
        ((ObjectAnimator) pulseAnimator).setRepeatMode(ObjectAnimator.REVERSE);
        fadeIn = ObjectAnimator.ofFloat(pointerView, "alpha", 0f, 1f);

        // Built here, not at the field, because the views are null until bound. Entry 7 is
        // userCardViews[6], the King's slot in the deal.
        stepViews = new View[]{deckView, discardView, secondaryView, highlightView, discardView, thirdView, secondaryView, userCardViews[6], thirdView, deckView, ginButton};

        View[] buttons = {nextButton, deckView, discardView, ginButton, bigGinButton, actionButton, findViewById(R.id.exit_button)};
        for (View button : buttons) {
            button.setOnClickListener(this);
        }
        // Disabled views get no taps, so Next and the deck stay silent until something enables
        // them.
        nextButton.setEnabled(false);
        deckView.setEnabled(false);
        remainingText.setText("" + remainingCards);
    }

    /**
     * Sizes the table from a 720 base: the computer's hand on top, the deck and open pile in the
     * middle, the player's hand at the bottom.
     */
    private void setupLayout() {
        int cardWidth = screenScaler.scaleWidth(80);
        int cardHeight = screenScaler.scaleHeight(112);
        // Starts at 1 so the first card keeps its full width; every later card overlaps the one
        // before it by 30 of its 80.
        for (int i = 1; i < 11; i++) {
            ((LinearLayout.LayoutParams) userCardViews[i].getLayoutParams()).leftMargin = -screenScaler.scaleWidth(30);
            ((LinearLayout.LayoutParams) playerOneCardViews[i].getLayoutParams()).leftMargin = -screenScaler.scaleWidth(30);
        }
        ((FrameLayout.LayoutParams) findViewById(R.id.opponent_hand).getLayoutParams()).topMargin = screenScaler.scaleHeight(20);
        ((FrameLayout.LayoutParams) findViewById(R.id.user_hand).getLayoutParams()).bottomMargin = screenScaler.scaleHeight(20);

        FrameLayout.LayoutParams opponentLabelParams = (FrameLayout.LayoutParams) thirdView.getLayoutParams();
        opponentLabelParams.topMargin = screenScaler.scaleHeight(100);
        FrameLayout.LayoutParams highlightParams = (FrameLayout.LayoutParams) highlightView.getLayoutParams();
        // The first card's 80, ten overlapped cards at 50 visible each, and 20 of padding: 80 +
        // 500 + 20 = 600 at base scale.
        highlightParams.width = screenScaler.scaleWidth(80 + 10 * 50 + 20);
        highlightParams.height = cardHeight + screenScaler.scaleHeight(20);
        highlightParams.bottomMargin = screenScaler.scaleHeight(10);
        FrameLayout.LayoutParams userLabelParams = (FrameLayout.LayoutParams) secondaryView.getLayoutParams();
        userLabelParams.bottomMargin = screenScaler.scaleHeight(140);
        userLabelParams.leftMargin = screenScaler.scaleWidth(20);
        FrameLayout.LayoutParams sortParams = (FrameLayout.LayoutParams) findViewById(R.id.sort_switch).getLayoutParams();
        sortParams.bottomMargin = screenScaler.scaleHeight(180);
        sortParams.leftMargin = screenScaler.scaleWidth(20);

        FrameLayout.LayoutParams instructionParams = (FrameLayout.LayoutParams) instructionText.getLayoutParams();
        instructionParams.topMargin = screenScaler.scaleHeight(140);
        instructionParams.width = screenScaler.scaleWidth(600);

        View[] tableCards = {deckView, discardView, selectedCardView};
        for (View card : tableCards) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
            params.width = cardWidth;
            params.height = cardHeight;
            params.topMargin = screenScaler.scaleHeight(280);
        }
        ((FrameLayout.LayoutParams) deckView.getLayoutParams()).rightMargin = screenScaler.scaleWidth(120);
        ((FrameLayout.LayoutParams) discardView.getLayoutParams()).leftMargin = screenScaler.scaleWidth(120);
        ((FrameLayout.LayoutParams) selectedCardView.getLayoutParams()).leftMargin = screenScaler.scaleWidth(120);
        FrameLayout.LayoutParams countParams = (FrameLayout.LayoutParams) remainingText.getLayoutParams();
        countParams.topMargin = screenScaler.scaleHeight(400);
        countParams.rightMargin = screenScaler.scaleWidth(120);

        View[] movingCards = {flyingCardView, flipCardView};
        for (View card : movingCards) {
            card.getLayoutParams().width = cardWidth;
            card.getLayoutParams().height = cardHeight;
        }
        pointerView.getLayoutParams().width = screenScaler.scaleWidth(48);
        pointerView.getLayoutParams().height = screenScaler.scaleHeight(64);

        View[] corners = {actionButton, findViewById(R.id.exit_button)};
        for (View corner : corners) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) corner.getLayoutParams();
            params.width = screenScaler.scaleWidth(70);
            // Height is scaled by width as well, so the corner buttons stay square.
            params.height = screenScaler.scaleWidth(70);
            params.setMargins(screenScaler.scaleWidth(10), screenScaler.scaleHeight(10), screenScaler.scaleWidth(10), 0);
        }

        FrameLayout.LayoutParams nextParams = (FrameLayout.LayoutParams) nextButton.getLayoutParams();
        nextParams.width = screenScaler.scaleWidth(150);
        nextParams.height = screenScaler.scaleHeight(70);
        nextParams.rightMargin = screenScaler.scaleWidth(20);
        Button[] ginButtons = {ginButton, bigGinButton};
        for (Button button : ginButtons) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
            params.width = screenScaler.scaleWidth(150);
            params.height = screenScaler.scaleHeight(70);
            params.rightMargin = screenScaler.scaleWidth(20);
            params.bottomMargin = screenScaler.scaleHeight(160);
        }
        TextView[] texts = {instructionText, remainingText, nextButton, ginButton, bigGinButton, (TextView) secondaryView, (TextView) thirdView};
        for (TextView text : texts) {
            // Pixel units, because scaleTextSize already gives the scaled size.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30f));
            text.setTypeface(fontHelper.typeface);
        }
    }

    private void hideSystemUI() {
        sdkVersion = Build.VERSION.SDK_INT;
        // 5894 keeps the navigation and status bars hidden in immersive sticky mode.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(5894);
            decorView.setOnSystemUiVisibilityChangeListener(new HowToPlayUiVisibilityListener(this, decorView));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Dialogs and other windows can bring the bars back; regaining focus hides them again.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks before leaving instead of closing the tutorial at once.
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tooltip != null) {
            tooltip.m();
        }
        // Drops every pending post before the static handler is cleared, so no queued step runs on
        // a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        ScreenScaler.tutorialRunning = false;
    }

    /**
     * Taps on the table: Next, the open pile, the deck and the gin buttons act only in the step
     * that asks for them.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // At the first step the deck and the open card go on as Next does.
        if (id == R.id.next_button || stepIndex == 0 && (id == R.id.deck_view || id == R.id.discard_view)) {
            soundManager.playClick();
            // A NEXT step moves on; for a TOOLTIP or TAP step Next taps the step's view for the
            // player; a WAIT step ignores Next.
            if (stepActions[stepIndex] == NEXT) {
                showStep(stepIndex + 1);
            } else if (stepActions[stepIndex] != WAIT) {
                targetImage.performClick();
            }
        } else if (id == R.id.discard_view) {
            // moveInProgress stops a second tap from taking the card twice while the first is
            // still flying.
            if (stepIndex == 1 && !moveInProgress) {
                pickOpenCard();
            } else if (stepIndex == 7 && canDiscard && currentCard != null) {
                discardChosenCard();
            }
        } else if (id == R.id.deck_view) {
            if (stepIndex == 9 && !moveInProgress) {
                drawDeckCard();
            }
        } else if (id == R.id.gin_button || id == R.id.big_gin_button) {
            if (stepIndex == 10 && winnerIndex == 0) {
                // Moving to 11 keeps a second tap from ending the hand twice. 11 indexes no step,
                // so showStep must not run after this.
                stepIndex++;
                showMeldResult(this, 0, id == R.id.gin_button ? "GIN" : "BIGGIN");
            }
        } else if (id == R.id.menu_button) {
            soundManager.playClick();
            showInfoDialog();
        } else if (id == R.id.exit_button) {
            soundManager.playClick();
            showExitDialog();
        }
    }

    /**
     * Shows a step: its text, with the tip at the step's view and the pointer moving there.
     */
    void showStep(int step) {
        stepIndex = step;
        // Cleared so the new step accepts its tap.
        moveInProgress = false;
        pulseAnimator.cancel();
        highlightView.setVisibility(View.INVISIBLE);
        pointerView.setVisibility(View.VISIBLE);
        pointerAnimation.start();
        showTooltip(this, stepViews[step], instructions.get(step));
    }

    void advanceStep() {
        showStep(stepIndex + 1);
    }

    /**
     * Shows text in the instruction line and in a tip at the anchor, and moves the pointer there.
     * In a step left by a tap on its tip, the anchor's tap moves the script on until the next tip.
     */
    static void showTooltip(HowToPlay play, View anchor, String text) {
        if (play.tooltip != null) {
            play.tooltip.m();
        }
        // A TOOLTIP step replaced this view's click listener; the activity gets it back, or the
        // view would keep moving the script after its step ends.
        if (play.tooltipAnchor != null) {
            play.tooltipAnchor.setOnClickListener(play);
            play.tooltipAnchor = null;
        }
        play.instructionText.setText(text);
        // The emptied open pile is hidden; a step that points at it shows it bare, to be tapped.
        if (anchor == play.discardView && play.discardPile.isEmpty()) {
            play.discardView.setImageDrawable(null);
            play.discardView.setVisibility(View.VISIBLE);
        }
        p.a_2 builder = new p.a_2(play);
        builder.a(anchor);
        builder.a(text);
        // The tip opens below an anchor in the upper half of the screen and above one in the lower
        // half.
        builder.a(getViewTopOnScreen(anchor) < play.screenScaler.screenHeight / 2 ? Gravity.BOTTOM : Gravity.TOP);
        builder.a(false);
        builder.d(false);
        builder.e(true);
        play.tooltip = builder.a();
        play.tooltip.o();
        // Reads play.stepIndex, so showStep must set the step before calling this.
        if (play.stepActions[play.stepIndex] == TOOLTIP) {
            anchor.setOnClickListener(new TooltipClickListener(play, play.tooltip));
            play.tooltipAnchor = anchor;
        }
        // The view Next taps for the player in TOOLTIP and TAP steps.
        play.targetImage = anchor;
        handler.post(new HowToPlayFirstHighlight(play, play.stepIndex));
    }

    /**
     * Moves the pointer so its corner sits on the target's; a stopped tutorial leaves it.
     */
    void animateHighlight(ImageView view, int fromX, int fromY, int toX, int toY, int centerX, boolean stopped, int index) {
        Logger.log(logTag + " pointer to " + toX + "," + toY + " from centre " + centerX + " step " + index);
        if (!stopped) {
            // Translation is relative to the layout position, so the move is the difference
            // between the two points.
            view.animate().translationX(toX - fromX).translationY(toY - fromY).setDuration(stepDelay);
        }
    }

    void animateCardMove(ImageView view, int fromX, int fromY, int toX, int toY, int centerX, boolean stopped, int index) {
        animateHighlight(view, fromX, fromY, toX, toY, centerX, stopped, index);
    }

    void animateCard(ImageView view, int fromX, int fromY, int toX, int toY, int centerX, long duration, int index) {
        view.animate().translationX(toX - fromX).translationY(toY - fromY).setDuration(duration);
    }

    /**
     * Flies a card view from one view's place to another's.
     */
    void flyCard(View card, View from, View to, Animation.AnimationListener listener, long duration) {
        int left = getViewLeftOnScreen(card);
        int top = getViewTopOnScreen(card);
        // Offsets are relative to the card's own place: a card laid out at left 100, flying from a
        // deck at 300 to a slot at 100, animates from +200 to 0.
        TranslateAnimation flight = new TranslateAnimation(getViewLeftOnScreen(from) - left, getViewLeftOnScreen(to) - left, getViewTopOnScreen(from) - top, getViewTopOnScreen(to) - top);
        flight.setDuration(duration);
        flight.setAnimationListener(listener);
        card.startAnimation(flight);
    }

    // The deal alternates the player's and the computer's cards; each card flies for half the
    // step delay, so it has landed before the same hand's next card starts.
    void dealCard() {
        userCardViews[cardIndex].setImageResource(R.drawable.back_card);
        // Flies from the deck to the card's own slot, so it ends at offset 0.
        flyCard(userCardViews[cardIndex], deckView, userCardViews[cardIndex], new CardDealAnimationListener(this), stepDelay / 2);
    }

    void revealCard() {
        playerOneCardViews[revealIndex].setImageResource(R.drawable.back_card);
        flyCard(playerOneCardViews[revealIndex], deckView, playerOneCardViews[revealIndex], new DealAnimationListener(this), stepDelay / 2);
    }

    void dealRoundCard() {
        playerTwoCardViews[dealIndex].setImageResource(R.drawable.back_card);
        flyCard(playerTwoCardViews[dealIndex], deckView, playerTwoCardViews[dealIndex], new HowToPlayCardAnimationListener(this), stepDelay / 2);
    }

    /**
     * Flies the deck's top card, already in the hand, to a view: side 1 is the player's draw, 2 the
     * computer's.
     */
    void dealCard(View from, View to, int side, String card, ArrayList<String> stack) {
        // The caller has already put this name in the hand; here it only leaves the deck.
        cardNames.remove(cardNames.size() - 1);
        remainingCards--;
        remainingText.setText("" + remainingCards);
        Logger.log(logTag + " draw " + card + " for " + side + " hand " + stack);
        flipCardView.setImageResource(R.drawable.back_card);
        flipCardView.setVisibility(View.VISIBLE);
        flyCard(flipCardView, from, to, side == 1 ? new HowToPlayFlipListener(this, (ImageView) to, card, 0) : new HowToPlayCardAnimationListener2(this, side - 1), stepDelay);
    }

    /**
     * Turns the open card up and shows the hand's faces and groups, then the first step.
     */
    void finishDeal() {
        deckView.setVisibility(View.VISIBLE);
        // The open card leaves the deck as well, so the count drops by one.
        discardPile.add(openCard);
        remainingCards--;
        remainingText.setText("" + remainingCards);
        discardView.setImageResource(R.drawable.back_card);
        discardView.setVisibility(View.VISIBLE);
        // Squeezes the face-down card to zero width around its centre; the listener gets turnUp to
        // open it out again.
        ScaleAnimation turnDown = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turnDown.setDuration(stepDelay / 2);
        ScaleAnimation turnUp = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turnUp.setDuration(stepDelay / 2);
        turnDown.setAnimationListener(new HowToPlayScaleAnimationListener(this, turnUp, stepDelay / 2));
        discardView.startAnimation(turnDown);
        updatePlayerHand(0);
        updatePlayerHand(1);
        handler.post(new HowToPlayCardLoaderTask(this));
        handler.postDelayed(new HowToPlayTextTask(this), stepDelay);
        // The first step shows at once, while the open card is still turning.
        showStep(0);
    }

    void pickOpenCard() {
        moveInProgress = true;
        String card = discardPile.get(discardPile.size() - 1);
        // The card under the open one, or "" when the pile holds only it.
        String prevCard = discardPile.size() > 1 ? discardPile.get(discardPile.size() - 2) : "";
        playerCards.add(card);
        // The new card's index in the hand: with ten cards it takes slot 10.
        ImageViewClass slot = userCardViews[playerCards.size() - 1];
        flyingCardView.setImageResource(getCardImageResource(this, card));
        flyingCardView.setVisibility(View.VISIBLE);
        flyCard(flyingCardView, discardView, slot, new HowToPlayMoveStartListener(this, prevCard, slot, card, 0), stepDelay);
        // Three step delays (1200 ms at 400) leave time for the 400 ms flight to land first.
        handler.postDelayed(new HowToPlayDelayedTask(this), stepDelay * 3);
    }

    void drawDeckCard() {
        moveInProgress = true;
        // The name joins the hand before the card flies; dealCard removes it from the deck.
        playerCards.add(cardNames.get(cardNames.size() - 1));
        handler.post(new HowToPlayDealRunnable(this));
    }

    void discardChosenCard() {
        canDiscard = false;
        moveCount++;
        highlightIndex = -1;
        updateHighlight();
        actionButton.setEnabled(false);
        // currentCard must be in the hand, or indexOf gives -1 and the array access throws.
        moveCard(userCardViews[playerCards.indexOf(currentCard)], discardView, 0, currentCard, playerCards);
        // Step 8 begins while the thrown card is still flying.
        showStep(8);
    }

    /**
     * The computer's draw: the open card when it completes a meld, else the deck's top card.
     */
    void dealCards(int side) {
        String openTop = discardPile.get(discardPile.size() - 1);
        if (spreadFinder.canCompleteWithCard(playerOneCards, openTop)) {
            playerOneCards.add(openTop);
            flyingCardView.setImageResource(getCardImageResource(this, openTop));
            flyingCardView.setVisibility(View.VISIBLE);
            flyCard(flyingCardView, discardView, thirdView, new HowToPlayMoveEndListener(this, discardPile.size() > 1 ? discardPile.get(discardPile.size() - 2) : "", side), stepDelay);
        } else {
            playerOneCards.add(cardNames.get(cardNames.size() - 1));
            handler.post(new HowToPlayCircleRunnable(this));
        }
    }

    /**
     * Throws a hand's card face up onto the open pile.
     */
    void moveCard(ImageView from, ImageView to, int side, String card, ArrayList<String> hand) {
        moveInProgress = true;
        // The card leaves the list before the flight; remove(Object) takes only its first match.
        hand.remove(card);
        from.setVisibility(View.INVISIBLE);
        selectedCardView.setVisibility(View.INVISIBLE);
        flyingCardView.setImageResource(getCardImageResource(this, card));
        flyingCardView.setVisibility(View.VISIBLE);
        flyCard(flyingCardView, from, to, new HowToPlayDiscardListener(this, card, side), stepDelay);
    }

    /**
     * After the computer's draw, it throws its fixed card after a pause.
     */
    static void advanceTurn(HowToPlay play, int index) {
        if (handler != null) {
            // Two step delays (800 ms at 400) between the computer's draw and its throw.
            handler.postDelayed(new HowToPlayHandlerRunnable(play, index, play.opponentDiscard), play.stepDelay * 2);
        }
    }

    ArrayList<String> seatCards(int index) {
        // Any index other than 0 or 1 means playerTwoCards.
        return index == 0 ? playerCards : index == 1 ? playerOneCards : playerTwoCards;
    }

    ImageViewClass[] seatViews(int index) {
        return index == 0 ? userCardViews : index == 1 ? playerOneCardViews : playerTwoCardViews;
    }

    /**
     * Shows a hand from its card list, the player's face up and the computer's face down, and
     * marks its groups.
     */
    void updatePlayerHand(int index) {
        ArrayList<String> hand = seatCards(index);
        ImageViewClass[] views = seatViews(index);
        // Goes over all 11 slots; cards beyond the slot count are not shown.
        for (int i = 0; i < views.length; i++) {
            if (i < hand.size()) {
                views[i].setVisibility(View.VISIBLE);
                views[i].setImageResource(index == 0 ? getCardImageResource(this, hand.get(i)) : R.drawable.back_card);
            } else {
                views[i].setVisibility(View.INVISIBLE);
                // Empty slots lose their group so deadwood and the tints do not read a stale
                // index.
                views[i].setGrpInd(-1);
            }
        }
        if (index == 0) {
            userGroups = resolveGroup(this, userGroups, userCardViews, 0);
        } else if (index == 1) {
            playerOneGroups = resolveGroup(this, playerOneGroups, playerOneCardViews, 1);
        }
        // Only the player's groups are tinted; the computer's cards show plain backs.
        setCardGroupVisible(this, index, index == 0);
    }

    /**
     * Finds a hand's sets and runs and marks each card view with its group, -1 for deadwood.
     */
    static ArrayList<ArrayList<String>> resolveGroup(HowToPlay play, ArrayList<ArrayList<String>> groups, ImageViewClass[] views, int index) {
        ArrayList<String> hand = play.seatCards(index);
        ArrayList<ArrayList<String>> melds = play.spreadFinder.getAllCompleteSpreads(hand);
        // The list passed in is emptied, refilled and returned, so callers keep the same object.
        groups.clear();
        if (melds != null) {
            groups.addAll(melds);
        }
        for (int i = 0; i < hand.size(); i++) {
            // Reset first, so a card that left a group counts as deadwood; a card in two groups
            // gets the later group's index.
            views[i].setGrpInd(-1);
            for (int g = 0; g < groups.size(); g++) {
                if (groups.get(g).contains(hand.get(i))) {
                    views[i].setGrpInd(g);
                }
            }
        }
        return groups;
    }

    /**
     * Marks the player's groups again once a drawn card has joined the hand.
     */
    static void applyCardGroup(HowToPlay play, ArrayList<ArrayList<String>> groups, String card) {
        Logger.log(play.logTag + " grouping drawn card " + card);
        resolveGroup(play, groups, play.userCardViews, 0);
    }

    /**
     * Counts a hand's cards outside its groups: 0 is BIGGIN, 1 is GIN (one card to throw).
     */
    static int checkGroupResult(HowToPlay play, ImageViewClass[] views, int index) {
        int ungrouped = 0;
        for (int i = 0; i < play.seatCards(index).size(); i++) {
            if (views[i].getGrpInd() < 0) {
                ungrouped++;
            }
        }
        return ungrouped;
    }

    static void setCardGroupVisible(HowToPlay play, int index, boolean visible) {
        for (ImageViewClass view : play.seatViews(index)) {
            if (visible && view.getGrpInd() > -1) {
                // Group indices start at 0, so -1 (deadwood) gets no tint.
                view.setColorFilter(new PorterDuffColorFilter(Color.parseColor(play.groupColors[view.getGrpInd() % 3]), PorterDuff.Mode.SRC_ATOP));
            } else {
                view.clearColorFilter();
            }
        }
    }

    static void showChoiceView(HowToPlay play, View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Puts sets and runs first in the hand, in group order, and the deadwood after them.
     */
    ArrayList<ArrayList<String>> sortCards(ArrayList<ArrayList<String>> groups, ArrayList<String> cards, int index) {
        ArrayList<ArrayList<String>> melds = spreadFinder.getAllCompleteSpreads(cards);
        groups.clear();
        if (melds != null) {
            groups.addAll(melds);
        }
        ArrayList<String> sorted = new ArrayList<>();
        for (ArrayList<String> meld : groups) {
            sorted.addAll(meld);
        }
        // Deadwood keeps its order in the hand.
        for (String card : cards) {
            if (!sorted.contains(card)) {
                sorted.add(card);
            }
        }
        Logger.log(logTag + " sorted hand " + index + " " + sorted);
        cards.clear();
        cards.addAll(sorted);
        return groups;
    }

    void arrangeCards() {
        updatePlayerHand(0);
    }

    void updateHighlight() {
        for (int i = 0; i < userCardViews.length; i++) {
            // -1 raises no card; the chosen one sits 20 scaled pixels higher.
            userCardViews[i].setTranslationY(i == highlightIndex ? -screenScaler.scaleHeight(20) : 0);
        }
    }

    /**
     * Ends the hand with the winner's meld: with GIN the card left out is thrown, then the round
     * goes to ScreenScaler.roundHistory for the result screen, each seat's deadwood as its round
     * score and the winner's gain as its total.
     */
    static void showMeldResult(HowToPlay play, int index, String meld) {
        // Stops the pointer moves that are still queued.
        play.stopped = true;
        play.soundManager.playGin();
        play.ginButton.setVisibility(View.GONE);
        play.bigGinButton.setVisibility(View.GONE);
        play.pointerAnimation.stop();
        play.pointerView.setVisibility(View.INVISIBLE);
        if (play.tooltip != null) {
            play.tooltip.m();
        }
        play.instructionText.setText(meld);
        play.actionButton.setEnabled(false);
        play.nextButton.setEnabled(false);
        ArrayList<String> hand = play.seatCards(index);
        if (meld.equals("GIN")) {
            // The seat's view groups must match its card list here, so the hand must have been
            // regrouped since its last change.
            for (int i = 0; i < hand.size(); i++) {
                if (play.seatViews(index)[i].getGrpInd() < 0) {
                    play.discardPile.add(hand.remove(i));
                    play.discardView.setImageResource(getCardImageResource(play, play.discardPile.get(play.discardPile.size() - 1)));
                    // Only one card is thrown; removing shifts later indices, so the loop stops at
                    // once.
                    break;
                }
            }
        }
        play.updatePlayerHand(0);
        play.updatePlayerHand(1);
        // Two seats only: whoever did not win.
        int loser = index == 0 ? 1 : 0;
        // GIN scores 25 and BIGGIN 31, plus the loser's deadwood: with 12 deadwood a GIN scores
        // 37, past the tutorial's target of 25.
        int score = (meld.equals("GIN") ? 25 : 31) + play.deadwood(loser);
        ArrayList<RoundResult> round = new ArrayList<>();
        for (int seat = 0; seat < 2; seat++) {
            boolean winner = seat == index;
            // The round keeps a copy of the hand's card list.
            round.add(new RoundResult(seat, seat, new ArrayList<>(play.seatCards(seat)), play.seatViews(seat), play.deadwood(seat), winner ? score : 0, winner, winner && meld.equals("GIN"), winner && meld.equals("BIGGIN"), false));
        }
        ScreenScaler.roundHistory.add(round);
        // The result screen opens after three step delays.
        handler.postDelayed(new OpenResultRunnable(play), play.stepDelay * 3);
    }

    // Cards outside the groups count their rank, face cards 10.
    int deadwood(int index) {
        int points = 0;
        for (int i = 0; i < seatCards(index).size(); i++) {
            if (seatViews(index)[i].getGrpInd() < 0) {
                // A rank of 13 counts 10.
                points += Math.min(spreadFinder.getRank(seatCards(index).get(i)), 10);
            }
        }
        return points;
    }

    void setCardImage(ImageView view, String card) {
        view.setImageResource(getCardImageResource(this, card));
    }

    // "c-7" is drawable card_c_7.
    static int getCardImageResource(HowToPlay play, String card) {
        // getIdentifier returns 0 when no drawable has the name.
        return play.getResources().getIdentifier("card_" + card.replace("-", "_"), "drawable", play.getPackageName());
    }

    static int getStepImageResource(HowToPlay play, String name) {
        return play.getResources().getIdentifier(name, "drawable", play.getPackageName());
    }

    // A view's left and top within the window's content, summed up its parents.
    static int getViewLeftOnScreen(View view) {
        // Uses layout positions only: translations and running animations are not counted.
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

    void finishPlayback() {
        stopped = true;
    }

    void restartPlayback() {
        stopped = false;
        // The current step is shown again from its start.
        showStep(stepIndex);
    }

    String formatTime(long millis) {
        // 65000 ms gives "01:05".
        return String.format("%02d:%02d", millis / 60000, (millis / 1000) % 60);
    }

    /**
     * The menu: sound and vibration switches, a word on how the tutorial goes, OK and close.
     */
    void showInfoDialog() {
        infoDialog = new Dialog(this, R.style.DailogTheme);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.how_to_play_menu);
        infoDialog.findViewById(R.id.back).getLayoutParams().width = screenScaler.scaleWidth(560);
        CompoundButton soundSwitch = (CompoundButton) infoDialog.findViewById(R.id.sound_switch);
        // Set before the listener, so loading the stored value does not fire it.
        soundSwitch.setChecked(PreferenceManager.isSound());
        soundSwitch.setOnCheckedChangeListener(new HowToPlaySoundToggleListener(this));
        CompoundButton vibrateSwitch = (CompoundButton) infoDialog.findViewById(R.id.vibrate_switch);
        // Set before the listener, for the same reason.
        vibrateSwitch.setChecked(PreferenceManager.isVibrate());
        vibrateSwitch.setOnCheckedChangeListener(new HowToPlayToggleListener(this));
        infoDialog.findViewById(R.id.btn1).setOnClickListener(new HowToPlayMenuClickListener(this));
        infoDialog.findViewById(R.id.close).setOnClickListener(new HowToPlayResetClickListener(this));
        sizeDialogViews(infoDialog);
        PreferenceManager.showDialogSafely(infoDialog);
    }

    void showExitDialog() {
        exitDialog = new Dialog(this, R.style.DailogTheme);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.how_to_play_exit);
        exitDialog.findViewById(R.id.back).getLayoutParams().width = screenScaler.scaleWidth(500);
        exitDialog.findViewById(R.id.btn1).setOnClickListener(new HowToPlayExitClickListener(this));
        exitDialog.findViewById(R.id.btn3).setOnClickListener(new HowToPlayNextClickListener(this));
        exitDialog.findViewById(R.id.close).setOnClickListener(new HowToPlayRulesClickListener(this));
        sizeDialogViews(exitDialog);
        PreferenceManager.showDialogSafely(exitDialog);
    }

    private void sizeDialogViews(Dialog dialog) {
        ((TextView) dialog.findViewById(R.id.message)).setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30f));
        dialog.findViewById(R.id.btn1).getLayoutParams().width = screenScaler.scaleWidth(150);
        dialog.findViewById(R.id.close).getLayoutParams().width = screenScaler.scaleWidth(60);
        // Height scaled by width keeps the close button square.
        dialog.findViewById(R.id.close).getLayoutParams().height = screenScaler.scaleWidth(60);
    }
}
