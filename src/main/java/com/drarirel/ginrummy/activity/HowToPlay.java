package com.drarirel.ginrummy.activity;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarirel.ginrummy.model.CardPoint;
import com.drarirel.ginrummy.model.ImageViewClass;
import com.drarirel.ginrummy.util.ScreenScaler;
import com.drarirel.ginrummy.util.SoundManager;

import java.util.ArrayList;

public class HowToPlay extends Activity {

    static Handler handler;
    View actionButton;
    long animationDuration;
    boolean autoAdvance;
    boolean autoGroup;
    View backImage;
    View bigGinButton;
    boolean canAdvance;
    boolean canDiscard;
    int cardCount;
    int cardIndex;
    boolean cardList;
    ArrayList<String> cardNames = new ArrayList<>();
    ArrayList<CardPoint> cardPoints = new ArrayList<>();
    ArrayList<String> cardStack = new ArrayList<>();
    ImageView cardView;
    ImageViewClass[] cardViews;
    ArrayList<String> cards = new ArrayList<>();
    ArrayList<String> circleStack = new ArrayList<>();
    ImageView circleView;
    View claimView;
    TextView collectButton;
    boolean collectReady;
    String currentCard;
    long dealDuration;
    boolean dealEnabled;
    int dealIndex;
    int dealLimit;
    ImageView[] dealtCards;
    int dealtIndex;
    int deckCount;
    TextView deckCountText;
    ImageView deckView;
    ArrayList<String> discardPile = new ArrayList<>();
    ImageView discardView;
    Dialog exitDialog;
    Animator fadeIn;
    ImageView firstCardImage;
    ImageView flipCardView;
    ImageView flyingCardView;
    View ginButton;
    boolean groupMode;
    ImageView highlightImage;
    int highlightIndex;
    View highlightView;
    View hintFirst;
    View hintSecond;
    TextView hintText;
    View hintView;
    Dialog infoDialog;
    TextView instructionText;
    ArrayList<String> instructions = new ArrayList<>();
    ImageView lastCardImage;
    View leftHighlight;
    String logTag = ">>>HOWTOPLAY ";
    int moveCount;
    boolean moveInProgress;
    ImageView movingCard;
    View nextButton;
    String openCard;
    ImageView openCardView;
    ArrayList<String> openCards = new ArrayList<>();
    ImageView openDeckView;
    ArrayList<String> playerCards = new ArrayList<>();
    ArrayList<ArrayList<String>> playerHand = new ArrayList<>();
    ImageViewClass[] playerOneCardViews;
    ArrayList<String> playerOneCards = new ArrayList<>();
    ArrayList<ArrayList<String>> playerOneGroups = new ArrayList<>();
    ImageViewClass[] playerTwoCardViews;
    ArrayList<String> playerTwoCards = new ArrayList<>();
    ArrayList<ArrayList<String>> playerTwoGroups = new ArrayList<>();
    AnimationDrawable pointerAnimation;
    ImageView pointerView;
    Animator pulseAnimator;
    int remainingCards;
    TextView remainingText;
    boolean repeat;
    boolean revealEnabled;
    int revealIndex;
    ImageView[] revealViews;
    View rightHighlight;
    ScreenScaler screenScaler = ScreenScaler.getInstance();
    View secondaryView;
    ImageView selectedCardView;
    int selectedIndex;
    int slotIndex;
    ImageViewClass[] slots;
    boolean sortGin;
    SoundManager soundManager;
    int stepCount;
    long stepDelay;
    ImageView stepImage;
    int stepIndex;
    View stepText;
    ArrayList<String> steps = new ArrayList<>();
    boolean stopped;
    String tag = logTag;
    View targetCard;
    View targetImage;
    View targetView;
    View thirdView;
    int tooltipStep;
    ArrayList<String> tooltipTexts = new ArrayList<>();
    View tooltipView;
    ImageViewClass[] userCardViews;
    ArrayList<ArrayList<String>> userGroups = new ArrayList<>();
    int winnerIndex;

    void advanceStep() {}
    static void advanceTurn(HowToPlay play, int index) {}
    void animateCard(ImageView view, int fromX, int fromY, int toX, int toY, int offset, long duration, int index) {}
    void animateCardMove(ImageView view, int fromX, int fromY, int toX, int toY, int offset, boolean flag, int index) {}
    void animateHighlight(ImageView view, int fromX, int fromY, int toX, int toY, int offset, boolean flag, int index) {}
    void appendInstructionText(View view, String text) {}
    static void applyCardGroup(HowToPlay play, ArrayList<ArrayList<String>> groups, String card) {}
    void arrangeCards() {}
    void assignCardToSlot(int slot, String card) {}
    void checkCellGrouping(int index, boolean visible) {}
    static int checkGroupResult(HowToPlay play, ImageViewClass[] views, int index) { return 2; }
    void clearSelection() {}
    void dealCard() {}
    void dealCard(ImageView from, ImageView to, int side, String card, ArrayList<String> stack) {}
    void dealCards(int side) {}
    void dealRoundCard() {}
    void finishDeal() {}
    void finishPlayback() {}
    String formatTime(long millis) { return ""; }
    static int getCardImageResource(HowToPlay play, String card) { return 0; }
    static int getStepImageResource(HowToPlay play, String name) { return 0; }
    static int getViewLeftOnScreen(View view) { return 0; }
    static int getViewTopOnScreen(View view) { return 0; }
    void moveCard(ImageView view, String card) {}
    void moveCard(ImageView from, ImageView to, int side, String card, ArrayList<String> hand) {}
    void onDealFinished() {}
    void resetInstructionText(View view) {}
    static ArrayList<ArrayList<String>> resolveGroup(HowToPlay play, ArrayList<ArrayList<String>> groups, ImageViewClass[] views, int index) { return groups; }
    int resolveNextAvailableSlot(int slot, ImageViewClass[] views, int index) { return slot; }
    void restartPlayback() {}
    void revealCard() {}
    static void setCardGroupVisible(HowToPlay play, int index, boolean visible) {}
    void setCardImage(ImageView view, String card) {}
    int setupDialogSteps(ImageViewClass[] views, int index) { return 2; }
    static void showChoiceView(HowToPlay play, View view) {}
    static void showHint(HowToPlay play, View anchor, String text) {}
    static void showHintText(HowToPlay play, View anchor, String text) {}
    static void showMeldResult(HowToPlay play, int index, String meld) {}
    void showNextStep() {}
    void showStep(int step) {}
    static void showTooltip(HowToPlay play, View anchor, String text) {}
    ArrayList<ArrayList<String>> sortCards(ArrayList<ArrayList<String>> groups, ArrayList<String> cards, int index) { return groups; }
    void updateHighlight() {}
    void updatePlayerHand(int index) {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
