/*
 * Shows the end-of-round score table for two or three seats and decides whether the game goes on,
 * ends in a tie, or has a winner. onCreate runs findViews, layoutViews and setScoreData in that
 * order, because each step uses the views bound by the one before. setScoreData reads the last
 * round in ScreenScaler.roundHistory, fills each seat's row of cards, name, scores and banner, and
 * records per-seat scores and flags in fields that the listener objects constructed with this
 * activity can read. resolveWinner then compares the collected totals with
 * ScreenScaler.targetScore and schedules delayed listeners, pulses the new-round button or opens
 * the tie dialog. finishRound settles the game: it plays a sound, records the win or loss, updates
 * gold and clears the round history.
 */
package com.drarirel.ginrummy.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.atdapps.rummyginextra.R;

import app.ads.InterstitialAdManager;

import com.drarirel.ginrummy.model.ImageViewClass;
import com.drarirel.ginrummy.model.RoundResult;
import com.drarirel.ginrummy.util.FontLoader;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;
import com.drarirel.ginrummy.util.SoundManager;

import de.hdodenhof.circleimageview.CircleImageView;

import e.a.a.a.p;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * As the click listener, it receives clicks from the close image, new-round, new-game and exit
 * buttons; the close image has no case in onClick, so it only triggers the click sound and the
 * ScoreBoard notification.
 */
public class ResultScreen extends Activity implements View.OnClickListener {
    //Views
    int sdkVersion;
    
    /**
     * Kept so showTieDialog can detect a dialog that is already showing and not stack a second
     * one.
     */
    Dialog tieDialog;
    /**
     * Filled in layoutViews from the ids user_lin1..2 and linear1..3; seat rows start INVISIBLE
     * and setScoreData reveals one row per round result.
     */
    LinearLayout[] userLayouts = new LinearLayout[2], seatLayouts = new LinearLayout[3];
    /**
     * Bound to winner_tag1..3 and hidden in layoutViews.
     */
    ImageView[] winnerTags = new ImageView[3];
    /**
     * Bound to the ids title1..title4, so the layout must define all four or the text-size call
     * dereferences null.
     */
    TextView[] titleTexts = new TextView[4];
    /**
     * Index 0 is the local player, whose image comes from preferences; 1 and 2 hold avatars chosen
     * by avatar index.
     */
    CircleImageView[] userImages = new CircleImageView[3];
    /**
     * scoreTexts show a round score and pointTexts start at the previous total; refreshScoreTexts
     * writes both from the seat fields.
     */
    TextView[] playerNameTexts = new TextView[3], scoreTexts = new TextView[3], pointTexts = new TextView[3];

    /**
     * Bound to txt1..3; setScoreData picks an undercut, gin or big-gin background and resizes each
     * to match its drawable.
     */
    ImageView[] resultBanners = new ImageView[3];

    /**
     * Each seat row has exactly 11 card slots; slots past the hand size are set to GONE in
     * setScoreData.
     */
    ImageViewClass[] mySeatCards = new ImageViewClass[11], leftSeatCards = new ImageViewClass[11], rightSeatCards = new ImageViewClass[11];

    /**
     * A value circle sits under each card slot and shows the card value only for cards with no
     * group.
     */
    TextView[] mySeatCircles = new TextView[11], leftSeatCircles = new TextView[11], rightSeatCircles = new TextView[11];

    /**
     * Shared scaler used for every width and text size; heights go through the local scaleHeight
     * instead.
     */
    ScreenScaler screenScale = ScreenScaler.getInstance();

    /**
     * Prefix on every log line from this screen, so its messages can be filtered together.
     */
    String logTag = ">>>SCORE ";

    int counterA = 0;
    int counterB = 0;
    int counterC = 0;


    //Card group highlight colors
    String[] groupColors = {"#5095FBA1", "#5098CFFE", "#50FEFA98"};


    //For collecting round scores
    ArrayList<Integer> scores = new ArrayList<>();

    //For collecting round winners
    ArrayList<Boolean> winFlags = new ArrayList<>();

    //Stores who wins the game
    int winnerIndex = -1;


    //For collecting round results
    ArrayList<RoundResult> roundResults = new ArrayList<>();


    //Flags
    boolean paused = false;

    //Stores result count of the round
    int resultCount = 3;

    //For animation duration
    long animDuration = 1500;

    //For storing results
    int leftSeatScore = 0, mySeatScore = 0, rightSeatScore = 0, leftSeatChips = 0, mySeatChips = 0, rightSeatChips = 0, leftPrevScore = 0, mySeatPrevScore = 0, rightPrevScore = 0;

    /**
     * setScoreData sets exactly one of these four per seat that has a result, testing undercut
     * first, then gin, then big gin, so a result with several flags only gets the first match.
     */
    boolean mySeatGin = false, mySeatBigGin = false, mySeatUndercut = false, mySeatNormal = false, leftGin = false, leftBigGin = false, leftUndercut = false, leftNormal = false,
            rightGin = false, rightBigGin = false, rightUndercut = false, rightNormal = false;

    /**
     * Copies of each seat's getRoundScore, kept apart from mySeatScore and the others even though
     * both are set from the same value.
     */
    int mySeatRoundScore = 0, leftRoundScore = 0, rightRoundScore = 0;

    /**
     * Hidden together with newRoundButton by finishRound while the tutorial runs.
     */
    Button newGameButton;


    Button exitGameButton;
    /**
     * Obtained in onCreate before any click can arrive; onClick plays the click sound on it for
     * every handled view.
     */
    SoundManager soundManager;
    /**
     * Must exist before layoutViews runs, since every text there takes its typeface.
     */
    FontLoader fontHelper;
    TextView headerText;
    ImageView closeImage;
    TextView winText;
    TextView valueText;
    /**
     * Pulses forever when the game continues or ties and is hidden once a single winner is found.
     */
    Button newRoundButton;
    /**
     * Sized with scaleHeight on both sides so its proportions do not depend on screen width.
     */
    ImageView youTagImage;
    /**
     * Winner panel views below are filled by finishRound with the winner's name, picture and
     * reward.
     */
    LinearLayout winnerLinear;
    ImageView winnerTextImage;
    CircleImageView userImage;
    TextView playerNameText;
    TextView winChipsText;
    /**
     * Created in onCreate and set to null in finish.
     */
    Handler finishHandler;
    /**
     * Both popups are assigned only when the tutorial is running; animateOwnScore relies on that
     * same condition before using them.
     */
    p firstPopup;
    p secondPopup;


    /**
     * The empty body swallows the back key, so it neither finishes this activity nor returns to
     * the previous screen.
     */
    @Override
    public void onBackPressed() {
        //Back is disabled on this screen
    }

    /* Signals to this class to hide the system ui */
    private void hideSystemUi() {
        // The log text carries a stray trailing letter; harmless, since it is only logged.
        Logger.log(logTag + " hideSystemUI calledS");
        // Stored so onWindowFocusChanged can apply the same version check without querying again.
        sdkVersion = Build.VERSION.SDK_INT;

        // The immersive-sticky flag exists only from KitKat, so older versions keep their system
        // bars.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // Hides the status and navigation bars and lays content out as if they were absent, so
            // the layout does not jump when the bars briefly reappear.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            final View decorView = getWindow().getDecorView();
            // The listener receives this activity and the decor view and is called whenever system
            // bar visibility changes.
            decorView.setOnSystemUiVisibilityChangeListener(new ResultScreenImmersiveListener(this, decorView));
        }

    }


    /**
     * Writes plain decimal ints without compact formatting: scores get the round score and points
     * get the total held in the chips fields. animateScoreTransfer calls it to jump straight to
     * final values while paused.
     */
    final void refreshScoreTexts() {
        scoreTexts[0].setText(mySeatScore + "");
        scoreTexts[1].setText(leftSeatScore + "");

        pointTexts[0].setText(mySeatChips + "");
        pointTexts[1].setText(leftSeatChips + "");

        scoreTexts[2].setText(rightSeatScore + "");
        pointTexts[2].setText(rightSeatChips + "");
    }

    /**
     * Must run after layoutViews, because it indexes the view arrays that layoutViews fills; it
     * ends by calling resolveWinner, which depends on the scores and winFlags lists built here.
     */
    private void setScoreData() {
        //get last round result
        try {
            // The last entry is the round just played; an empty history makes get(-1) throw, and
            // the early return leaves every seat row invisible and skips resolveWinner.
            roundResults = ScreenScaler.roundHistory.get(ScreenScaler.roundHistory.size() - 1);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        if (ScreenScaler.tutorialRunning) {
            // Tooltips anchor to the left and right seats' score texts; the stored popups are
            // acted on again once animateOwnScore starts.
            showPrimaryTooltip(scoreTexts[1], this.getString(R.string.tooltip_txt));
            showSecondaryTooltip(scoreTexts[2], this.getString(R.string.tooltip_txt));
        }

        // After the first round there is no earlier entry, so every previous total is zero.
        if (ScreenScaler.roundHistory.size() == 1) {
            mySeatPrevScore = leftPrevScore = rightPrevScore = 0;
        } else {
            //Previous score
            mySeatPrevScore = ScreenScaler.roundHistory.get(ScreenScaler.roundHistory.size() - 2).get(0).getTotalScore();
            // Reads the previous round by list position, treating positions 0 and 1 as the local
            // and left seats.
            leftPrevScore = ScreenScaler.roundHistory.get(ScreenScaler.roundHistory.size() - 2).get(1).getTotalScore();
            // Only a three-entry previous round has a right seat; otherwise rightPrevScore keeps
            // its zero default.
            if (ScreenScaler.roundHistory.get(ScreenScaler.roundHistory.size() - 2).size() == 3) {
                rightPrevScore = ScreenScaler.roundHistory.get(ScreenScaler.roundHistory.size() - 2).get(2).getTotalScore();
            }
        }


        //set round count
        resultCount = roundResults.size();

        Logger.log(logTag + " BottomScore " + mySeatPrevScore + " LeftScore " + leftPrevScore + " RightScore " + rightPrevScore);
        Logger.log(logTag + " setScoreData called. " + roundResults.size());

        //Set round scores
        for (int i = 0; i < roundResults.size(); i++) {
            // scores and winFlags are appended in list order, so the indexOf calls in
            // resolveWinner give positions in roundResults, not seat indexes.
            RoundResult roundResult = roundResults.get(i);
            //Set view visibility
            seatLayouts[i].setVisibility(View.VISIBLE);

            //get collected score
            scores.add(roundResult.getTotalScore());

            //get collected winner status
            winFlags.add(roundResult.isWinner());

            //Set card data and color
            ImageViewClass[] roundCards = roundResult.getCards();

            // The seat index picks which row of names, cards and banners is filled; a result with
            // any other seat index still adds its score and win flag.
            switch (roundResult.getSeatIndex()) {
                case 0:
                    Logger.log(logTag + " MySeatIndex data set " + roundResult.getCardCodes().toString());
                    // The local seat shows the stored user name and picture instead of an avatar.
                    playerNameTexts[0].setText((PreferenceManager.getUserName()));
                    // An empty picture string means no picture was chosen, so the robot drawable
                    // is used; a picture that cannot be decoded falls back to it in the catch.
                    if (!PreferenceManager.getUserPicture().equalsIgnoreCase("")) {
                        Logger.log(logTag + "condition1 setrobot");
                        try {

                            // Asking for 150 by 150 lets loadScaledBitmap decode a large photo at
                            // a power-of-two reduced size instead of full resolution.
                            Bitmap bitmap = loadScaledBitmap(Uri.parse(PreferenceManager.getUserPicture()), 150, 150);
                            userImages[0].setImageBitmap(bitmap);
                        } catch (FileNotFoundException e) {
                            userImages[0].setImageResource(R.drawable.robot);
                            e.printStackTrace();
                        }
                    } else userImages[0].setImageResource(R.drawable.robot);

                    // For a 10-card hand, slots 0 to 9 get card images and slot 10 is removed
                    // along with its circle.
                    for (int j = 0; j < 11; j++) {
                        if (j < roundResult.getCardCodes().size()) {
                            mySeatCards[j].setImageResource(getCardDrawableId(roundResult.getCardCodes().get(j)));
                            // A group index of 0 or more marks a card in a group; the tint is
                            // groupColors at index % 3, so group 3 reuses the first color, and
                            // SRC_ATOP tints only the card's opaque pixels.
                            if (roundCards[j].getGrpInd() > -1) {
                                mySeatCards[j].setColorFilter(new PorterDuffColorFilter(Color.parseColor(groupColors[roundCards[j].getGrpInd() % 3]), PorterDuff.Mode.SRC_ATOP));

                                //Hide value circle
                                mySeatCircles[j].setVisibility(View.INVISIBLE);
                            } else {
                                Logger.log(logTag + " final card " + roundResult.getCardCodes().get(j));
                                // An ungrouped card shows its capped value, so a code whose part
                                // after the first '-' is 12 shows 10.
                                mySeatCircles[j].setText(getCardValue(roundResult.getCardCodes().get(j)) + "");
                            }

                        } else {
                            // GONE rather than INVISIBLE removes the slot's space, so a shorter
                            // hand does not leave a gap; grouped cards use INVISIBLE above so the
                            // circles stay aligned under their cards.
                            mySeatCircles[j].setVisibility(View.GONE);
                            mySeatCards[j].setVisibility(View.GONE);
                        }

                    }

                    // Kept for refreshScoreTexts, where mySeatChips is shown as the total.
                    mySeatScore = roundResult.getRoundScore();
                    mySeatChips = roundResult.getTotalScore();
                    // The score text gets the round score, while the point text starts at the
                    // previous total, not the new one.
                    scoreTexts[i].setText(PreferenceManager.formatCompactNumber(roundResult.getRoundScore()));
                    pointTexts[i].setText(PreferenceManager.formatCompactNumber(mySeatPrevScore));

                    //Set banner data
                    if (roundResult.isUndercut()) {
                        //Set banner params
                        FrameLayout.LayoutParams txtParams = (FrameLayout.LayoutParams) resultBanners[0].getLayoutParams();
                        // Each banner drawable has its own size in reference units: undercut 156
                        // by 74, gin 135 by 33, big gin 122 by 77.
                        txtParams.width = screenScale.scaleWidth(156);
                        txtParams.height = scaleHeight(74);

                        mySeatUndercut = true;
                        resultBanners[0].setBackgroundResource(R.drawable.txt_undercut);
                    } else if (roundResult.isGin()) {
                        //Set banner params
                        FrameLayout.LayoutParams txtParams = (FrameLayout.LayoutParams) resultBanners[0].getLayoutParams();
                        txtParams.width = screenScale.scaleWidth(135);
                        txtParams.height = scaleHeight(33);

                        //Set gin flag
                        mySeatGin = true;
                        //Set drawable
                        resultBanners[0].setBackgroundResource(R.drawable.txt_gin_25);
                    } else if (roundResult.isBigGin()) {
                        //Set banner params
                        FrameLayout.LayoutParams txtParams = (FrameLayout.LayoutParams) resultBanners[0].getLayoutParams();
                        txtParams.width = screenScale.scaleWidth(122);
                        txtParams.height = scaleHeight(77);

                        //Set big gin flag
                        mySeatBigGin = true;
                        //Set drawable
                        resultBanners[0].setBackgroundResource(R.drawable.big_gin_txt);
                    } else {
                        // Neither undercut nor gin nor big gin: the banner keeps its layout
                        // background.
                        mySeatNormal = true;
                    }
                    //get round score
                    mySeatRoundScore = roundResult.getRoundScore();

                    break;
                // Left seat: the name and image come from ScreenScaler.playerNames and avatarIds,
                // both indexed by the result's avatar index.
                case 1:
                    Logger.log(logTag + " LeftSeatIndex data set " + roundResult.getCardCodes().toString());
                    playerNameTexts[1].setText(ScreenScaler.playerNames[roundResult.getAvatarIndex()]);
                    for (int j = 0; j < 11; j++) {
                        if (j < roundResult.getCardCodes().size()) {
                            leftSeatCards[j].setImageResource(getCardDrawableId(roundResult.getCardCodes().get(j)));
                            if (roundCards[j].getGrpInd() > -1) {
                                leftSeatCards[j].setColorFilter(new PorterDuffColorFilter(Color.parseColor(groupColors[roundCards[j].getGrpInd() % 3]), PorterDuff.Mode.SRC_ATOP));

                                //Hide value circle
                                leftSeatCircles[j].setVisibility(View.INVISIBLE);
                            } else {
                                // Same value rule as the local row; grouped cards keep their
                                // circle INVISIBLE.
                                leftSeatCircles[j].setText(getCardValue(roundResult.getCardCodes().get(j)) + "");
                            }

                        } else {
                            leftSeatCircles[j].setVisibility(View.GONE);
                            leftSeatCards[j].setVisibility(View.GONE);
                        }

                    }
                    // The image is indexed by loop position i, while the name above is indexed by
                    // seat.
                    userImages[i].setImageResource(ScreenScaler.avatarIds[roundResult.getAvatarIndex()]);
                    leftSeatScore = roundResult.getRoundScore();
                    leftSeatChips = roundResult.getTotalScore();
                    scoreTexts[i].setText(PreferenceManager.formatCompactNumber(roundResult.getRoundScore()));
                    // Starts at the left seat's previous total, like the local row.
                    pointTexts[i].setText(PreferenceManager.formatCompactNumber(leftPrevScore));

                    //Set banner data
                    if (roundResult.isUndercut()) {
                        //Set banner params
                        FrameLayout.LayoutParams txtParams = (FrameLayout.LayoutParams) resultBanners[1].getLayoutParams();
                        txtParams.width = screenScale.scaleWidth(156);
                        txtParams.height = scaleHeight(74);

                        //Set undercut flag
                        resultBanners[1].setBackgroundResource(R.drawable.txt_undercut);
                        // The flag is set after the drawable here, unlike the local seat; the
                        // order makes no difference, since nothing reads it in between.
                        leftUndercut = true;

                    } else if (roundResult.isGin()) {
                        //Set banner params
                        FrameLayout.LayoutParams txtParams = (FrameLayout.LayoutParams) resultBanners[1].getLayoutParams();
                        txtParams.width = screenScale.scaleWidth(135);
                        txtParams.height = scaleHeight(33);

                        //Set banner
                        resultBanners[1].setBackgroundResource(R.drawable.txt_gin_25);
                        leftGin = true;

                    } else if (roundResult.isBigGin()) {
                        //Set banner params
                        FrameLayout.LayoutParams txtParams = (FrameLayout.LayoutParams) resultBanners[1].getLayoutParams();
                        txtParams.width = screenScale.scaleWidth(122);
                        txtParams.height = scaleHeight(77);

                        //Set banner
                        resultBanners[1].setBackgroundResource(R.drawable.big_gin_txt);
                        leftBigGin = true;

                    } else {
                        // Default case for a left-seat result with no special ending.
                        leftNormal = true;
                    }

                    //get round score
                    leftRoundScore = roundResult.getRoundScore();

                    break;
                // Right seat, present only in three-player rounds; it mirrors the left seat with
                // the third_ views.
                case 2:
                    Logger.log(logTag + " RightSeatIndex data set " + roundResult.getCardCodes().toString());
                    playerNameTexts[2].setText(ScreenScaler.playerNames[roundResult.getAvatarIndex()]);

                    for (int j = 0; j < 11; j++) {
                        if (j < roundResult.getCardCodes().size()) {
                            rightSeatCards[j].setImageResource(getCardDrawableId(roundResult.getCardCodes().get(j)));
                            if (roundCards[j].getGrpInd() > -1) {
                                rightSeatCards[j].setColorFilter(new PorterDuffColorFilter(Color.parseColor(groupColors[roundCards[j].getGrpInd() % 3]), PorterDuff.Mode.SRC_ATOP));

                                //Hide value circle
                                rightSeatCircles[j].setVisibility(View.INVISIBLE);
                            } else {
                                // Same value rule as the other rows: only ungrouped cards show a
                                // number.
                                rightSeatCircles[j].setText(getCardValue(roundResult.getCardCodes().get(j)) + "");
                            }

                        } else {
                            rightSeatCircles[j].setVisibility(View.GONE);
                            rightSeatCards[j].setVisibility(View.GONE);
                        }

                    }
                    userImages[i].setImageResource(ScreenScaler.avatarIds[roundResult.getAvatarIndex()]);
                    rightSeatScore = roundResult.getRoundScore();
                    rightSeatChips = roundResult.getTotalScore();
                    scoreTexts[i].setText(PreferenceManager.formatCompactNumber(roundResult.getRoundScore()));
                    // Starts at rightPrevScore, which stays 0 when the previous round had no third
                    // entry.
                    pointTexts[i].setText(PreferenceManager.formatCompactNumber(rightPrevScore));

                    //Set banner data
                    if (roundResult.isUndercut()) {
                        //Set banner params
                        FrameLayout.LayoutParams txtParams = (FrameLayout.LayoutParams) resultBanners[2].getLayoutParams();
                        txtParams.width = screenScale.scaleWidth(156);
                        txtParams.height = scaleHeight(74);

                        //Set undercut flag
                        rightUndercut = true;
                        resultBanners[2].setBackgroundResource(R.drawable.txt_undercut);
                    } else if (roundResult.isGin()) {
                        //Set banner params
                        FrameLayout.LayoutParams txtParams = (FrameLayout.LayoutParams) resultBanners[2].getLayoutParams();
                        txtParams.width = screenScale.scaleWidth(135);
                        txtParams.height = scaleHeight(33);

                        //Set banner
                        rightGin = true;
                        resultBanners[2].setBackgroundResource(R.drawable.txt_gin_25);

                    } else if (roundResult.isBigGin()) {
                        //Set banner params
                        FrameLayout.LayoutParams txtParams = (FrameLayout.LayoutParams) resultBanners[2].getLayoutParams();
                        txtParams.width = screenScale.scaleWidth(122);
                        txtParams.height = scaleHeight(77);

                        //Set banner
                        rightBigGin = true;
                        resultBanners[2].setBackgroundResource(R.drawable.big_gin_txt);

                    } else {
                        // Default case for a right-seat result with no special ending.
                        rightNormal = true;
                    }

                    //get round score
                    rightRoundScore = roundResult.getRoundScore();

                    break;
            }
        }
        //Start overall game finish
        resolveWinner();
    }

    /**
     * Needs winnerIndex set by resolveWinner; any value other than 0 is treated as a loss, and
     * that position's result supplies the winner's avatar and name.
     */
    final void finishRound() {
        //Update session and total score
        if (winnerIndex != 0) {
            // The loss branch only records the loss; gold and the per-type win counters change
            // only when the local player wins.
            soundManager.playLoose();
            // winnerIndex is a position in the last round's list, matching the order of the scores
            // list.
            RoundResult result = ScreenScaler.roundHistory.get(ScreenScaler.roundHistory.size() - 1).get(winnerIndex);

            //Record loose
            ScreenScaler.recordLoss((ScreenScaler.gameType), PreferenceManager.formatCompactNumber(ScreenScaler.rewardAmount));

            // The winner panel shows the opponent's name and avatar through the same avatar index
            // used for the seat rows.
            playerNameText.setText(ScreenScaler.playerNames[result.getAvatarIndex()]);
            userImage.setImageResource(ScreenScaler.avatarIds[result.getAvatarIndex()]);
        } else {
            // The local player won: the winner panel shows the user's own name and picture, with
            // the same robot fallback as the seat row.
            soundManager.playMinigameWon();

            playerNameText.setText((PreferenceManager.getUserName()));
            // An empty stored picture string selects the robot drawable directly, without trying
            // to decode anything.
            if (!PreferenceManager.getUserPicture().equalsIgnoreCase("")) {
                Logger.log(logTag + "condition1 setrobot");

                try {
                    // A failed decode throws FileNotFoundException from loadScaledBitmap, which
                    // the catch turns into the robot image.
                    Bitmap bitmap = loadScaledBitmap(Uri.parse(PreferenceManager.getUserPicture()), 150, 150);
                    userImage.setImageBitmap(bitmap);
                } catch (FileNotFoundException e) {
                    userImage.setImageResource(R.drawable.robot);
                    e.printStackTrace();
                }
            } else userImage.setImageResource(R.drawable.robot);


            //Update gold
            ScreenScaler.sessionGold += ScreenScaler.rewardAmount;
            // Adds the reward both to the session counter above and to the persisted gold balance,
            // so the two stay in step for this win.
            PreferenceManager.setGold(PreferenceManager.getGold() + ScreenScaler.rewardAmount);


            //Record win
            ScreenScaler.recordWin((ScreenScaler.gameType), PreferenceManager.formatCompactNumber(ScreenScaler.rewardAmount));

            // Only these three game-type strings have a win counter; any other type updates gold
            // and the win record but no per-type total.
            switch (ScreenScaler.gameType) {
                case "GINRUMMY":
                    PreferenceManager.setGinRummyWonTotal(PreferenceManager.getGinRummyWonTotal() + 1);
                    break;

                case "STRAIGHT":
                    PreferenceManager.setStrightWon(PreferenceManager.getStrightWon() + 1);

                    break;

                case "OKLAHOMA":
                    PreferenceManager.setOklahomaWonP(PreferenceManager.getOklahomaWonP() + 1);

                    break;
            }

        }
        // The reward amount is shown in both branches, whether the local player won it or not.
        winChipsText.setText(PreferenceManager.formatCompactNumber(ScreenScaler.rewardAmount));

        //Reset round data for next game
        ScreenScaler.roundHistory.clear();
        // In the tutorial, new game and new round are hidden, which leaves exit as the visible way
        // out.
        if (ScreenScaler.tutorialRunning) {
            newGameButton.setVisibility(View.GONE);
            newRoundButton.setVisibility(View.GONE);
        }

    }

    /**
     * Changes LayoutParams fields in place without calling setLayoutParams; this works because it
     * runs inside onCreate, before the first layout pass reads them. Widths use scaleWidth and
     * heights use scaleHeight.
     */
    private void layoutViews() {
        //Layout header
        FrameLayout.LayoutParams headerLayoutParams = (FrameLayout.LayoutParams) findViewById(R.id.score_frm_hdr).getLayoutParams();
        // Header margins and size come from a fixed reference design and are scaled to the current
        // screen.
        headerLayoutParams.topMargin = scaleHeight(20);
        headerLayoutParams.width = screenScale.scaleWidth(638);
        headerLayoutParams.height = scaleHeight(87);

        //Layout cup
        LinearLayout.LayoutParams cupLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.cup).getLayoutParams();
        cupLayoutParams.width = screenScale.scaleWidth(227);
        cupLayoutParams.height = scaleHeight(92);
        cupLayoutParams.bottomMargin = scaleHeight(10);

        //Layout header text
        LinearLayout.LayoutParams headerTxtLayoutParams = (LinearLayout.LayoutParams) headerText.getLayoutParams();
        headerTxtLayoutParams.leftMargin = screenScale.scaleWidth(20);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(50));
        headerText.setTypeface(fontHelper.typeface);

        //Layout close image
        FrameLayout.LayoutParams closeLayoutParams = (FrameLayout.LayoutParams) closeImage.getLayoutParams();
        // Square views take scaleHeight for both sides, so they stay square on any aspect ratio.
        closeLayoutParams.height = closeLayoutParams.width = scaleHeight(82);
        closeLayoutParams.topMargin = scaleHeight(16);
        closeLayoutParams.rightMargin = screenScale.scaleWidth(16);

        //Layout win linear
        FrameLayout.LayoutParams winLinearLayoutParams = (FrameLayout.LayoutParams) findViewById(R.id.win_linear).getLayoutParams();
        // A large left margin places the win block to the right of the header at every screen
        // width.
        winLinearLayoutParams.leftMargin = screenScale.scaleWidth(660);
        winLinearLayoutParams.topMargin = scaleHeight(40);

        //Layout win text
        winText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(40));
        winText.setTypeface(fontHelper.typeface);

        //Layout value text
        LinearLayout.LayoutParams valueTxtLayoutParams = (LinearLayout.LayoutParams) valueText.getLayoutParams();
        valueTxtLayoutParams.width = screenScale.scaleWidth(210);
        valueTxtLayoutParams.height = scaleHeight(70);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(40));
        valueText.setTypeface(fontHelper.typeface);

        //Layout table
        FrameLayout.LayoutParams tableLayoutParams = (FrameLayout.LayoutParams) findViewById(R.id.table).getLayoutParams();
        tableLayoutParams.topMargin = scaleHeight(20);
        tableLayoutParams.height = scaleHeight(466);

        //Layout titles
        for (int i = 0; i < titleTexts.length; i++) {
            // getIdentifier builds the id name at runtime, so title1 to title4 must exist as ids;
            // a missing name returns 0 and findViewById gives null.
            titleTexts[i] = (TextView) findViewById(getResources().getIdentifier("title" + (i + 1), "id", getPackageName()));
            titleTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(30));
            titleTexts[i].setTypeface(fontHelper.typeface);
        }

        //Layout user frame
        LinearLayout.LayoutParams userFrmLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.user_frm).getLayoutParams();
        userFrmLayoutParams.leftMargin = screenScale.scaleWidth(20);

        for (int i = 0; i < userLayouts.length; i++) {
            // user_lin1 and user_lin2 must be children of a FrameLayout, or the cast below throws.
            userLayouts[i] = (LinearLayout) findViewById(getResources().getIdentifier("user_lin" + (i + 1), "id", getPackageName()));

            FrameLayout.LayoutParams userLinLayoutParams = (FrameLayout.LayoutParams) userLayouts[i].getLayoutParams();
            userLinLayoutParams.leftMargin = screenScale.scaleWidth(20);
        }


        // The loop runs three times, following userImages.length, and fills all seven
        // three-element view arrays, so they must stay the same length.
        for (int i = 0; i < userImages.length; i++) {
            //Layout seat layouts
            seatLayouts[i] = (LinearLayout) findViewById(getResources().getIdentifier("linear" + (i + 1), "id", getPackageName()));
            winnerTags[i] = (ImageView) findViewById(getResources().getIdentifier("winner_tag" + (i + 1), "id", getPackageName()));

            // Every seat row starts hidden; in a two-player round the third row stays hidden
            // because setScoreData gets only two results.
            seatLayouts[i].setVisibility(View.INVISIBLE);

            //Layout user image
            userImages[i] = (CircleImageView) findViewById(getResources().getIdentifier("user" + (i + 1), "id", getPackageName()));
            playerNameTexts[i] = (TextView) findViewById(getResources().getIdentifier("player_name" + (i + 1), "id", getPackageName()));
            // The local player's image sits in a FrameLayout and the others in LinearLayouts; the
            // cast must match each parent's params type or it throws ClassCastException.
            if (i == 0) {
                FrameLayout.LayoutParams userImgLayoutParams = (FrameLayout.LayoutParams) userImages[i].getLayoutParams();
                userImgLayoutParams.width = userImgLayoutParams.height = scaleHeight(118);
            } else {
                LinearLayout.LayoutParams userImgLayoutParams = (LinearLayout.LayoutParams) userImages[i].getLayoutParams();
                userImgLayoutParams.width = userImgLayoutParams.height = scaleHeight(120);
            }

            FrameLayout.LayoutParams winnerTagParams = (FrameLayout.LayoutParams) winnerTags[i].getLayoutParams();
            winnerTagParams.width = screenScale.scaleWidth(278);
            winnerTagParams.height = scaleHeight(75);
            // Hidden here; this screen never shows them again.
            winnerTags[i].setVisibility(View.GONE);

            //Layout player names
            LinearLayout.LayoutParams playerNameLayoutParams = (LinearLayout.LayoutParams) playerNameTexts[i].getLayoutParams();
            playerNameLayoutParams.leftMargin = screenScale.scaleWidth(20);
            playerNameTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(24));
            playerNameTexts[i].setTypeface(fontHelper.typeface);

            //Layout score texts
            scoreTexts[i] = (TextView) findViewById(getResources().getIdentifier("score" + (i + 1), "id", getPackageName()));
            scoreTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(40));
            scoreTexts[i].setTypeface(fontHelper.typeface);

            //Layout point texts
            pointTexts[i] = (TextView) findViewById(getResources().getIdentifier("player_point" + (i + 1), "id", getPackageName()));
            FrameLayout.LayoutParams pointLayoutParams = (FrameLayout.LayoutParams) pointTexts[i].getLayoutParams();
            // Point badges are square, 56 reference units on each side.
            pointLayoutParams.width = pointLayoutParams.height = scaleHeight(56);
            pointTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(25));
            pointTexts[i].setTypeface(fontHelper.typeface);

            //Get and set result banner
            resultBanners[i] = (ImageView) findViewById(getResources().getIdentifier("txt" + (i + 1), "id", getPackageName()));
        }

        //Close image click
        closeImage.setOnClickListener(this);

        //Layout you tag
        FrameLayout.LayoutParams youTagLayoutParams = (FrameLayout.LayoutParams) youTagImage.getLayoutParams();
        // Both sides use scaleHeight, like the other fixed-shape images.
        youTagLayoutParams.width = scaleHeight(107);
        youTagLayoutParams.height = scaleHeight(31);

        //Layout new round button
        FrameLayout.LayoutParams newRoundBtnParams = (FrameLayout.LayoutParams) newRoundButton.getLayoutParams();
        newRoundBtnParams.width = screenScale.scaleWidth(213);
        newRoundBtnParams.height = scaleHeight(85);
        newRoundButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(25));
        newRoundButton.setTypeface(fontHelper.typeface);
        // Clicks reach onClick, which opens an interstitial ad with a listener before the next
        // round.
        newRoundButton.setOnClickListener(this);

        //Layout win text
        LinearLayout.LayoutParams winTxtLayoutParams = (LinearLayout.LayoutParams) winText.getLayoutParams();
        winTxtLayoutParams.width = screenScale.scaleWidth(278);
        winTxtLayoutParams.height = scaleHeight(75);

        //Layout winnerlinear
        LinearLayout.LayoutParams winnerLinLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.winner_frm).getLayoutParams();
        // The winner frame is sized on height alone, so the 220-unit picture inside keeps its
        // margin on any aspect ratio.
        winnerLinLayoutParams.width = scaleHeight(268);
        winnerLinLayoutParams.height = scaleHeight(260);
        winnerLinLayoutParams.topMargin = scaleHeight(20);

        //Layout winner image
        FrameLayout.LayoutParams winnerImgLayoutParams = (FrameLayout.LayoutParams) userImage.getLayoutParams();
        winnerImgLayoutParams.width = scaleHeight(220);
        winnerImgLayoutParams.height = scaleHeight(220);

        //Layout winner name
        LinearLayout.LayoutParams winnerNameLayoutParams = (LinearLayout.LayoutParams) playerNameText.getLayoutParams();
        winnerNameLayoutParams.topMargin = scaleHeight(30);
        playerNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(40));
        playerNameText.setTypeface(fontHelper.typeface);

        //Layout winner chips linear
        LinearLayout.LayoutParams chipsLinLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.chips_linear).getLayoutParams();
        chipsLinLayoutParams.topMargin = scaleHeight(20);

        //Layout win chips icon
        LinearLayout.LayoutParams chipsLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.chips_icon).getLayoutParams();
        chipsLayoutParams.width = chipsLayoutParams.height = scaleHeight(78);

        //Layout win chips text
        LinearLayout.LayoutParams chipsTxtLayoutParams = (LinearLayout.LayoutParams) winChipsText.getLayoutParams();
        chipsTxtLayoutParams.leftMargin = screenScale.scaleWidth(10);
        winChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(40));
        winChipsText.setTypeface(fontHelper.typeface);

        //Layout buttons
        LinearLayout.LayoutParams btnLinLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.btn_linear).getLayoutParams();
        // Adds the space between the winner's chip row and the button row.
        btnLinLayoutParams.topMargin = scaleHeight(40);

        LinearLayout.LayoutParams newGameBtnParams = (LinearLayout.LayoutParams) newGameButton.getLayoutParams();
        newGameBtnParams.width = screenScale.scaleWidth(213);
        newGameBtnParams.height = scaleHeight(85);

        LinearLayout.LayoutParams exitGameBtnParams = (LinearLayout.LayoutParams) exitGameButton.getLayoutParams();
        exitGameBtnParams.width = screenScale.scaleWidth(213);
        exitGameBtnParams.height = scaleHeight(85);
        // Only the exit button gets a left margin, which separates the two buttons in their row.
        exitGameBtnParams.leftMargin = screenScale.scaleWidth(20);

        newGameButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(25));
        newGameButton.setTypeface(fontHelper.typeface);

        exitGameButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(25));
        exitGameButton.setTypeface(fontHelper.typeface);

        //Start game
        newGameButton.setOnClickListener(this);
        exitGameButton.setOnClickListener(this);

        // Binds card1..11 and circle1..11 for the local row, sec_ ids for the left row and third_
        // ids for the right row in one pass.
        for (int i = 0; i < mySeatCards.length; i++) {
            mySeatCards[i] = (ImageViewClass) findViewById(getResources().getIdentifier("card" + (i + 1), "id", getPackageName()));
            mySeatCircles[i] = (TextView) findViewById(getResources().getIdentifier("circle" + (i + 1), "id", getPackageName()));

            //Layout card
            LinearLayout.LayoutParams playerCardParams = (LinearLayout.LayoutParams) mySeatCards[i].getLayoutParams();
            playerCardParams.width = screenScale.scaleWidth(66);
            playerCardParams.height = scaleHeight(80);
            // Every card after the first moves 30 reference units left, so its 66-unit width
            // overlaps the one before and the row fans out.
            if (i > 0) playerCardParams.leftMargin = screenScale.scaleWidth(-30);

            //Set value circle params
            LinearLayout.LayoutParams valueCircleParams = (LinearLayout.LayoutParams) mySeatCircles[i].getLayoutParams();
            valueCircleParams.width = valueCircleParams.height = scaleHeight(33);
            // Circles are not overlapped like the cards; each is spaced 6 units from the one
            // before.
            if (i > 0) valueCircleParams.leftMargin = screenScale.scaleWidth(6);
            mySeatCircles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(16));
            mySeatCircles[i].setTypeface(fontHelper.typeface);

            //Layout left player cards
            leftSeatCards[i] = (ImageViewClass) findViewById(getResources().getIdentifier("sec_card" + (i + 1), "id", getPackageName()));
            leftSeatCircles[i] = (TextView) findViewById(getResources().getIdentifier("sec_circle" + (i + 1), "id", getPackageName()));

            //Layout card
            LinearLayout.LayoutParams secSeatCardParams = (LinearLayout.LayoutParams) leftSeatCards[i].getLayoutParams();
            secSeatCardParams.width = screenScale.scaleWidth(66);
            secSeatCardParams.height = scaleHeight(80);
            // Same fan offset as the local row, so all three rows line up.
            if (i > 0) secSeatCardParams.leftMargin = screenScale.scaleWidth(-30);

            //Set value circle params
            LinearLayout.LayoutParams secSeatCircleParams = (LinearLayout.LayoutParams) leftSeatCircles[i].getLayoutParams();
            secSeatCircleParams.width = secSeatCircleParams.height = scaleHeight(33);
            if (i > 0) secSeatCircleParams.leftMargin = screenScale.scaleWidth(6);
            leftSeatCircles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(16));
            leftSeatCircles[i].setTypeface(fontHelper.typeface);

            //Layout right player cards
            rightSeatCards[i] = (ImageViewClass) findViewById(getResources().getIdentifier("third_card" + (i + 1), "id", getPackageName()));
            rightSeatCircles[i] = (TextView) findViewById(getResources().getIdentifier("third_circle" + (i + 1), "id", getPackageName()));

            //Layout card
            LinearLayout.LayoutParams thirdSeatCardParams = (LinearLayout.LayoutParams) rightSeatCards[i].getLayoutParams();
            thirdSeatCardParams.width = screenScale.scaleWidth(66);
            thirdSeatCardParams.height = scaleHeight(80);
            // Same overlap as the other rows; braces differ but the effect is the same.
            if (i > 0) {
                thirdSeatCardParams.leftMargin = screenScale.scaleWidth(-30);
            }

            //Set value circle params
            LinearLayout.LayoutParams thirdSeatCircleParams = (LinearLayout.LayoutParams) rightSeatCircles[i].getLayoutParams();
            thirdSeatCircleParams.width = thirdSeatCircleParams.height = scaleHeight(33);
            if (i > 0) {
                thirdSeatCircleParams.leftMargin = screenScale.scaleWidth(6);
            }
            rightSeatCircles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(16));
            rightSeatCircles[i].setTypeface(fontHelper.typeface);
        }
    }

    /**
     * Grows the new-round button to 130% around its center over 500 ms and shrinks it back over
     * 500 ms, repeating until the view's animation is cleared.
     */
    private void startPulseAnimation() {
        //Set scale animation for game steps
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setDuration(500);
        // With fill-after false, the button returns to normal size whenever the animation stops.
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        newRoundButton.startAnimation(scaleAnimation);
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish(); 0 means no enter animation for the screen revealed
        // underneath, while this screen leaves with transition_out.
        overridePendingTransition(0, R.anim.transition_out);
        // Drops the reference to the handler created in onCreate.
        finishHandler = null;
    }

    @Override
    public void onClick(View v) {
        // Runs before the switch, so every click plays the sound, including the close image, which
        // has no case.
        soundManager.playClick();
        switch (v.getId()) {
            case R.id.new_round:
                // Each button passes this activity to its own listener class, and the interstitial
                // call receives that listener as its second argument.
                InterstitialAdManager.showInterstitial(true, new ResultScreenCloseListenerC(this));
                break;

            case R.id.new_game:
                InterstitialAdManager.showInterstitial(true, new ResultScreenCloseListener(this));
                break;

            case R.id.exit_game:
                // Outside the tutorial, exiting also goes through an interstitial; in the tutorial
                // it tells the how-to-play handler with message 3 and finishes at once.
                if (!ScreenScaler.tutorialRunning)
                    InterstitialAdManager.showInterstitial(true, new ResultScreenCloseListenerB(this));
                else {
                    if (HowToPlay.handler != null) HowToPlay.handler.sendEmptyMessage(3);
                    finish();
                }
                break;
        }

        //Notify scoreboard
        if (ScoreBoard.uiHandler != null) ScoreBoard.uiHandler.sendEmptyMessage(3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViews, since every findViewById below looks in this layout.
        setContentView(R.layout.result_screen);

        //Create typeface
        fontHelper = new FontLoader(this);

        //Get sound instance
        soundManager = SoundManager.getInstance(this);


        // Binds the single views that layoutViews sizes; reversing the two calls would dereference
        // null fields.
        findViews();

        //Layout resolution based views
        layoutViews();

        //Set game data
        setScoreData();

        finishHandler = new Handler();

        // Shows the target total that resolveWinner compares the highest score against.
        valueText.setText(PreferenceManager.formatCompactNumber(ScreenScaler.targetScore));

        // Runs last, which is what first sets sdkVersion.
        hideSystemUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //Flag that screen been paused
        if (isAppInForeground(getApplication())) {
            Logger.log(logTag + "on pause inner called");
            paused = true;
        }
        Logger.log(logTag + "onpaused " + paused);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag so later score transfers animate again instead of jumping to final
        // values.
        if (paused) paused = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reapplies the immersive flags whenever focus returns, for example after a dialog or
        // another screen closes, since the bars can show again while focus is away.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            if (hasFocus) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    /**
     * Looks up by fixed resource ids the single views used by layoutViews and the winner panel; a
     * view missing from result_screen is null.
     */
    private void findViews() {
        headerText = (TextView) findViewById(R.id.header);
        closeImage = (ImageView) findViewById(R.id.close);
        winText = (TextView) findViewById(R.id.win_txt);
        valueText = (TextView) findViewById(R.id.value);
        newRoundButton = (Button) findViewById(R.id.new_round);
        youTagImage = (ImageView) findViewById(R.id.you_tag);
        winnerLinear = (LinearLayout) findViewById(R.id.winner_linear);
        winnerTextImage = (ImageView) findViewById(R.id.winner_txt);
        userImage = (CircleImageView) findViewById(R.id.user_img);
        playerNameText = (TextView) findViewById(R.id.player_name);
        winChipsText = (TextView) findViewById(R.id.win_chips);
        newGameButton = (Button) findViewById(R.id.new_game);
        exitGameButton = (Button) findViewById(R.id.exit_game);
    }

    /**
     * getCardValue method used to get value of a given card code, capped at 10
     */
    public int getCardValue(String card) {
        // Takes the text after the first '-'; a code without '-' makes index 1 throw, and
        // non-numeric text makes parseInt throw.
        String numeric = card.split("-")[1];
        int val = Integer.parseInt(numeric);
        // Caps at 10: 7 returns 7, while 10, 11, 12 and 13 all return 10.
        return val >= 10 ? 10 : val;
    }

    /**
     * Called only in tutorial mode from setScoreData; the built popup is kept in firstPopup so
     * animateOwnScore can reach it later.
     */
    private void showPrimaryTooltip(View view, String message) {
        // Create popup with Builder Constructor.
        p.a_2 builder = new p.a_2(this);
        builder.a(view);
        builder.a(message);
        builder.a(Gravity.START);
        builder.a(true);
        builder.d(true);
        builder.e(true);

        firstPopup = builder.a();
        firstPopup.o();


    }

    private int scaleHeight(int origVal) {
        // Multiplies before dividing, so integer division truncates only once: with a 1080-pixel
        // screen height, 87 becomes 1080*87/720 = 130, and 130.5 is truncated.
        return (screenScale.screenHeight * origVal / 720);
    }

    /**
     * Decodes twice, once for the size only and once with a power-of-two sample size, so a large
     * photo is never fully loaded.
     */
    public Bitmap loadScaledBitmap(final Uri imagePath, int reqWidth, int reqHeight) throws FileNotFoundException {
        Logger.log(logTag + "path " + imagePath);
        // A null Uri returns a blank 50 by 50 bitmap instead of throwing, so callers see no error
        // in that case.
        if (imagePath == null) {
            Logger.log(logTag + "path null");
            return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns no
        // pixels.
        options.inJustDecodeBounds = true;

        // getPath is used as a file path, so a content Uri whose path is not a real file decodes
        // to nothing and ends in the exception below.
        BitmapFactory.decodeFile(imagePath.getPath(), options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset before the second decode, or that call would also return no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath.getPath(), options);
        // A missing or unreadable file decodes to null; it is reported as not found.
        if (bitmap == null) {
            throw new FileNotFoundException(imagePath.toString());
        }
        return bitmap;

    }

    /*
     * Method used to calculate top position of a view. Used to move view from source to target position.
     */
    private static int getViewTopOnScreen(View view) {
        if (view.getParent() == view.getRootView())
            return view.getTop();
        else
            return view.getTop() + getViewTopOnScreen((View) view.getParent());
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at least as large as
     * requested. A 1200 by 1600 image with a 150 by 150 request goes from 1 to 2, 4 and 8, then
     * stops because 800/8 = 100 is below 150; at 8 it decodes to 150 by 200.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // 1 means no subsampling; a failed bounds decode leaves non-positive sizes, so the
        // condition fails and 1 is returned.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of
            // 2
            // and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                // Doubling keeps the value a power of two, as BitmapFactory expects for its sample
                // size.
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    private void resolveWinner() {
        // Needs at least one score; an empty list makes Collections.max throw
        // NoSuchElementException.
        int maxVal = Collections.max(scores);
        Logger.log(logTag + " max value " + maxVal + " winner " + winFlags.toString() + " gameison " + paused);
        // The game can end only when some total reaches the target; otherwise the tie counter
        // grows and the new-round button pulses.
        if (maxVal >= ScreenScaler.targetScore) {
            //Check for total tie
            int tieCount = Collections.frequency(scores, maxVal);
            Logger.log(logTag + " total winner called " + tieCount);

            // A shared top score reaching the target is not a win; the tie counter grows and the
            // game continues.
            if (tieCount > 1) { //Game tie
                //Count tie
                ScreenScaler.tieCount++;
                startPulseAnimation();
            } else {
                //Reset tie count
                ScreenScaler.tieCount = 0;
                //Hide play button
                newRoundButton.setVisibility(View.GONE);

                //Set game winner
                winnerIndex = scores.indexOf(maxVal);
                Logger.log(logTag + " winner index " + winnerIndex);

                //Start animation screen on delay
                Handler handler = new Handler();
                int delay;
                // The winner screen waits 6000 ms for two players and 8000 ms otherwise, with 2500
                // ms more in the tutorial.
                switch (ScreenScaler.playerCount) {
                    case 2: //2P
                        delay = ScreenScaler.tutorialRunning ? 8500 : 6000;
                        break;

                    default: //3P
                        delay = ScreenScaler.tutorialRunning ? 10500 : 8000;
                        break;
                }
                // WinnerDelayListener runs after the delay with this activity, once the round
                // animations have had time to play.
                handler.postDelayed(new WinnerDelayListener(this), delay);
            }
        } else {//Should continue game
            //Increase tie count
            ScreenScaler.tieCount++;
            startPulseAnimation();
        }

        // The first result flagged as round winner, or -1 when none is.
        int winnerRound = winFlags.indexOf(true);

        Logger.log(logTag + " winnerRound " + winnerRound + " tie " + ScreenScaler.isTie);

        //Start round delay
        if (!ScreenScaler.isTie) {
            // Runs independently of the branch above, so with a single winner both the round-start
            // listener and the winner listener are scheduled.
            new Handler().postDelayed(new RoundStartListener(this, winnerRound), ScreenScaler.tutorialRunning ? 2500 : 1500);
        } else {
            // In a tie, the totals are written at once by seat index instead of waiting for an
            // animation.
            for (int i = 0; i < roundResults.size(); i++) {
                switch (roundResults.get(i).getSeatIndex()) {
                    case 0:
                        pointTexts[0].setText(PreferenceManager.formatCompactNumber(roundResults.get(i).getTotalScore()));
                        break;

                    case 1:
                        pointTexts[1].setText(PreferenceManager.formatCompactNumber(roundResults.get(i).getTotalScore()));
                        break;

                    case 2:
                        pointTexts[2].setText(PreferenceManager.formatCompactNumber(roundResults.get(i).getTotalScore()));
                        break;
                }
            }
            // Reached only when ScreenScaler.isTie is set, independent of the totals comparison
            // above.
            showTieDialog();
        }
    }

    private int getCardDrawableId(String code) {
        // Every '-' becomes '_' and card_ is prepended, so a code ab-3 looks up the drawable
        // card_ab_3.
        String drawableName = "card_" + code.replace("-", "_");
        // getIdentifier returns 0 when no drawable has that name.
        return getResources().getIdentifier(drawableName, "drawable", getPackageName());
    }

    /**
     * Same construction as showPrimaryTooltip but stored in secondPopup; called only in tutorial
     * mode.
     */
    private void showSecondaryTooltip(View view, String message) {
        // Create popup with Builder Constructor.
        p.a_2 builder = new p.a_2(this);
        builder.a(view);
        builder.a(message);
        builder.a(Gravity.START);
        builder.a(true);
        builder.d(true);
        builder.e(true);

        secondPopup = builder.a();
        secondPopup.o();
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every task the platform will report.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        for (int i = 0; i < runningTasks.size(); i++) {
            // A match on any task's top activity counts, not only the front task, so a task of
            // this app anywhere in the list returns true.
            if (runningTasks.get(i).topActivity.getPackageName().equalsIgnoreCase(context.getPackageName()))
                return true;
        }
        return false;
    }

    /**
     * Moves textView toward target with a relative translation and hands the target, score, side
     * and chaining flag to ScoreAnimationListener.
     */
    final void animateOwnScore(TextView textView, TextView target, final int score, final int side, final boolean chainNext) {
        Logger.log(logTag + " ownScoreAnimation called " + score + " flag " + chainNext);
        // The popups are created in setScoreData under the same tutorialRunning condition, so they exist
        // here only in that mode.
        if (ScreenScaler.tutorialRunning) {
            firstPopup.m();
            secondPopup.m();
        }

        // The offset aims at the target's left edge minus half its width: target left 500, width
        // 60, source left 100 gives 500 - 100 - 30 = 370.
        int offsetX = (getViewLeftOnScreen(target) - getViewLeftOnScreen(textView) - (target.getWidth() / 2));
        int offsetY = (getViewTopOnScreen(target) - getViewTopOnScreen(textView) - (target.getHeight() / 2));

        TranslateAnimation traAnimation = new TranslateAnimation(0, offsetX, 0, offsetY);
        traAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        traAnimation.setDuration(animDuration);
        // With fill-after false, the text snaps back to its own place when the move ends.
        traAnimation.setFillAfter(false);

        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(traAnimation);
        // The listener belongs to the set, so it fires once the whole set ends, with the score and
        // side passed here.
        animSet.setAnimationListener(new ScoreAnimationListener(this, target, score, side, chainNext));
        textView.startAnimation(animSet);
    }

    /**
     * Slides view horizontally toward target while fading it to 40% opacity, then lets
     * TextAnimationListener finish the transfer.
     */
    void animateScoreTransfer(final ImageView view, final TextView target, final int score) {
        Logger.log(logTag + " TextAnimation called ");
        int offsetX = (getViewLeftOnScreen(target) - getViewLeftOnScreen(view) - (target.getWidth() / 2));
        int offsetY = (getViewTopOnScreen(target) - getViewTopOnScreen(view) - (target.getHeight() / 2));

        // The vertical delta is 0, so the move is horizontal only, even though offsetY is computed
        // above.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, offsetX, 0, 0);

        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setDuration(animDuration);
        // With fill-after false, the view returns to its place when the move ends.
        translateAnimation.setFillAfter(false);


        final AnimationSet finalAnimationSet = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.4f);
        alphaAnimation.setDuration(animDuration);
        alphaAnimation.setFillAfter(false);

        // The alpha animation is added first and the translation second, which fixes the
        // translation at index 1 for the listener below.
        finalAnimationSet.addAnimation(alphaAnimation);
        finalAnimationSet.addAnimation(translateAnimation);


        // The listener sits on the translation, not on the set, and receives the target, score and
        // moving view.
        finalAnimationSet.getAnimations().get(1).setAnimationListener(new TextAnimationListener(this, target, score, view));

        // While paused, no animation runs and refreshScoreTexts writes the final numbers directly,
        // so the table still ends correct.
        if (!paused) {
            view.startAnimation(finalAnimationSet);
            // Made visible right after the animation starts, so the view appears in motion.
            view.setVisibility(View.VISIBLE);
        } else {
            refreshScoreTexts();
        }
    }

    /*
     *  Method used to calculate left position of a view. Used to move view from source to target position.
     */
    private static int getViewLeftOnScreen(View view) {
        // Same upward walk as getViewTopOnScreen, summing left offsets up to the root.
        if (view.getParent() == view.getRootView())
            return view.getLeft();
        else
            return view.getLeft() + getViewLeftOnScreen((View) view.getParent());
    }

    private void showTieDialog() {
        //Show tie dialog
        if (tieDialog != null) {
            // An open dialog blocks a second one; a dismissed one is replaced by a fresh instance.
            if (tieDialog.isShowing()) {
                return;
            }
        }
        tieDialog = new Dialog(this, R.style.DailogTheme);
        tieDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tieDialog.setContentView(R.layout.alert_dialog);
        // Not cancelable, so back and outside touches do not close it; only the close image and
        // the two buttons do.
        tieDialog.setCancelable(false);
        // The window attributes are changed before show(), so the dialog opens with this
        // animation.
        tieDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        //Back container
        FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) tieDialog.findViewById(R.id.back).getLayoutParams();
        backParams.width = screenScale.scaleWidth(860);
        backParams.height = scaleHeight(456);

        //Header
        TextView header = (TextView) tieDialog.findViewById(R.id.header);
        FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) header.getLayoutParams();
        headerParams.width = screenScale.scaleWidth(371);
        headerParams.height = scaleHeight(93);
        header.setPadding(screenScale.scaleWidth(-20), 0, 0, 0);
        header.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(40));
        header.setTypeface(fontHelper.typeface);

        //Close button
        ImageView closeButton = (ImageView) tieDialog.findViewById(R.id.close);
        FrameLayout.LayoutParams closeLayoutParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        closeLayoutParams.width = scaleHeight(80);
        closeLayoutParams.height = scaleHeight(80);
        closeLayoutParams.rightMargin = screenScale.scaleWidth(16);
        closeLayoutParams.topMargin = scaleHeight(16);

        //Player lin
        FrameLayout.LayoutParams playerLinParams = (FrameLayout.LayoutParams) tieDialog.findViewById(R.id.player_lin).getLayoutParams();
        playerLinParams.topMargin = scaleHeight(30);
        playerLinParams.height = scaleHeight(360);
        playerLinParams.width = screenScale.scaleWidth(800);

        //Message
        TextView message = (TextView) tieDialog.findViewById(R.id.message);
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(35));
        message.setTypeface(fontHelper.typeface);

        //New game
        Button newGameButton = (Button) tieDialog.findViewById(R.id.btn1);
        LinearLayout.LayoutParams newGameBtnParams = (LinearLayout.LayoutParams) newGameButton.getLayoutParams();
        newGameBtnParams.width = screenScale.scaleWidth(172);
        newGameBtnParams.height = scaleHeight(81);
        // The bottom padding lifts the label by 10 reference units within the button.
        newGameButton.setPadding(0, 0, 0, scaleHeight(10));

        newGameButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(25));
        newGameButton.setTypeface(fontHelper.typeface);

        //Exit game
        Button exitGameButton = (Button) tieDialog.findViewById(R.id.btn3);
        LinearLayout.LayoutParams exitGameBtnParams = (LinearLayout.LayoutParams) exitGameButton.getLayoutParams();
        exitGameBtnParams.width = screenScale.scaleWidth(172);
        exitGameBtnParams.height = scaleHeight(81);
        exitGameButton.setPadding(0, 0, 0, scaleHeight(10));

        exitGameButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(25));
        exitGameButton.setTypeface(fontHelper.typeface);
        // The exit button is made visible explicitly, so it shows whatever the alert_dialog layout
        // sets.
        exitGameButton.setVisibility(View.VISIBLE);

        newGameButton.setText("New Game");
        exitGameButton.setText("Exit Game");
        header.setText("Match Tie!");
        message.setText("Match is Tie would you like to play one more round to complete game?");

        // New game continues the tie through TieNewGameListener, and exit goes through
        // ResultCollectClickListener, both built with this activity.
        newGameButton.setOnClickListener(new TieNewGameListener(this));
        exitGameButton.setOnClickListener(new ResultCollectClickListener(this));
        closeButton.setVisibility(View.VISIBLE);

        // The close image uses its own listener class rather than the activity's onClick.
        closeButton.setOnClickListener(new ResultScreenShowListener(this));

        tieDialog.show();
    }


}
