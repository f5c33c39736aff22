package com.drarirel.ginrummy.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.atdapps.rummyginextra.R;

import com.drarirel.ginrummy.activity.DashBoard;
import com.drarirel.ginrummy.model.RoundResult;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Measures the screen once and scales sizes from a 720 base; also holds the game-wide values
 * that the screens hand to each other.
 */
public class ScreenScaler {
    public static final String KEY_CHIPS = "chips";
    public static final String keyTaskId = "task_id";
    public static final String keyTaskName = "task_name";
    public static final String keyTaskDescription = "task_description";
    public static final String keyTaskCategory = "task_category";
    public static final String keyGoals = "goals";
    public static final String keyRewards = "rewards";

    private static ScreenScaler instance;

    public static FirebaseAnalytics analytics;
    /** The fallback key Security reads when no code was set; it is given no value here. */
    public static String rawCode;

    /** Each finished round's results, one entry per seat, seat 0 being the player. */
    public static ArrayList<ArrayList<RoundResult>> roundHistory = new ArrayList<>();
    public static String[] playerNames = {"You", "Mike", "Lily"};
    public static int[] avatarIds = {R.drawable.robot, R.drawable.robot, R.drawable.robot};
    public static String gameType = "GINRUMMY";
    public static int playerCount = 2;
    public static int targetScore = 100;
    public static int tieCount;
    public static boolean isTie;
    /** True while the tutorial runs, so ResultScreen ends it instead of a real game. */
    public static boolean tutorialRunning;
    public static boolean roundActive;
    public static long rewardAmount;
    public static long sessionGold;
    public static long currentChips;
    public static long potChips;
    public static long lastAdTime;
    public static boolean interstitialShowing;
    public static boolean scratchEnabled;
    public static boolean scratchVideoRequested;
    public static String moreGameIcon;
    public static String moreGameLink;
    public static String moreGameName;

    public int screenSize;
    public int screenWidth;
    public int screenHeight;
    public int bonusDay;
    public long gold;
    public long collectTimeLeft;
    public long remainingTime;

    public static ScreenScaler getInstance() {
        if (instance == null) {
            instance = new ScreenScaler();
        }
        return instance;
    }

    /** Reads the display size; the smaller side is the 720 base that sizes are scaled from. */
    public void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenSize = Math.min(screenWidth, screenHeight);
    }

    public int scaleWidth(int size) {
        return (screenSize * size) / 720;
    }

    public int scaleHeight(int size) {
        return (screenHeight * size) / 720;
    }

    public int scaleSize(int size) {
        return (screenSize * size) / 720;
    }

    public float scaleText(int size) {
        return scale(size);
    }

    public float scaleTextSize(float size) {
        return scale(size);
    }

    public float scale(float size) {
        return (screenSize * size) / 720f;
    }

    public static void openStorePage(DashBoard board, String packageName) {
        try {
            board.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            board.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void recordLoss(String gameType, String reward) {
        logEvent("game_lost", gameType, reward);
    }

    public static void recordWin(String gameType, String reward) {
        logEvent("game_won", gameType, reward);
    }

    public static void recordDailyBonus(int day, long reward) {
        logEvent("daily_bonus", "day" + (day + 1), String.valueOf(reward));
    }

    public static void logQuestClaim(String questName, String chips) {
        logEvent("daily_quest_claim", questName, chips);
    }

    public static void logLifetimeClaim(String questName, String chips) {
        logEvent("lifetime_quest_claim", questName, chips);
    }

    private static void logEvent(String event, String name, String chips) {
        if (analytics == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name", name);
        params.putString(KEY_CHIPS, chips);
        analytics.logEvent(event, params);
    }
}
