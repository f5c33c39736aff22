/*
 * Application subclass whose onCreate fills the static fields that a large set of static getters
 * and setters depend on, all backed by one SharedPreferences file named after the package. Each
 * setter writes through a shared editor and commits synchronously. onCreate must run before any
 * static accessor, loader or formatter that uses preferences, editor or fonts, because those
 * statics stay null until it assigns them. It also sets up push notification handlers that either
 * log a received message or send an opened one to another app, to a store page or to the Splash
 * screen. Static helpers show and dismiss dialogs only while their activity can still host them,
 * keep one shared loading dialog, and shorten large counts with T, B or M suffixes.
 */
package com.drarirel.ginrummy.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.Window;
import android.widget.TextView;

import com.atdapps.rummyginextra.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.drarirel.ginrummy.activity.Splash;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * As an Application subclass, its onCreate is where the static preferences, editor, fonts and
 * instance fields get their values, and every static method below assumes that has already
 * happened.
 */
public class PreferenceManager extends androidx.multidex.MultiDexApplication {
    /**
     * Counters read here default to 0 when never written, and the _today and _life keys are
     * separate entries, so clearing one leaves the other unchanged.
     */
    public static int getQuestOklahomaCalimToday() {
        return preferences.getInt("quest_oklahoma_calim_today", 0);
    }

    /**
     * Like every setter in this class, this writes through the shared editor and commits
     * synchronously, so the value is on disk when the call returns; commit's boolean result is
     * dropped, so a failed write goes unnoticed.
     */
    public static void setQuestWatchVideoCalimToday(int questWatchVideoCalimToday) {
        editor.putInt("quest_watch_video_calim_today", questWatchVideoCalimToday).commit();
    }

    public static int getQuestStraightCalimLife() {
        return preferences.getInt("quest_straight_calim_life", 0);
    }

    public static int getQuestStraightCalimToday() {
        return preferences.getInt("quest_straight_calim_today", 0);
    }

    public static void setPlayingBonusCollectCount(int playingBonusCollectCount) {
        editor.putInt("playing_bonus_collect_count", playingBonusCollectCount).commit();
    }

    public static int getStraightWonToday() {
        return preferences.getInt("straight_won_today", 0);
    }

    public static int getQuestTotalGamePlayCalimLife() {
        return preferences.getInt("quest_total_game_play_calim_life", 0);
    }

    public static int getQuestTotalGamePlayCalimToday() {
        return preferences.getInt("quest_total_game_play_calim_today", 0);
    }

    public static int getTotalGamePlayWon() {
        return preferences.getInt("total_game_play_won", 0);
    }

    public static int getTotalGamePlayWonToday() {
        return preferences.getInt("total_game_play_won_today", 0);
    }

    public static int getQuestWatchVideoCalimLife() {
        return preferences.getInt("quest_watch_video_calim_life", 0);
    }

    public static int getQuestWatchVideoCalimToday() {
        return preferences.getInt("quest_watch_video_calim_today", 0);
    }

    public static int getWatchVideo() {
        return preferences.getInt("watch_video", 0);
    }

    public static int getWatchVideoToday() {
        return preferences.getInt("watch_video_today", 0);
    }

    /**
     * Ads, sound and vibration default to on (true) until a setter stores false.
     */
    public static boolean isShowAd() {
        return preferences.getBoolean("ISHOWADD", true);
    }

    public static boolean isSound() {
        return preferences.getBoolean("SOUND", true);
    }

    /**
     * Reads the long key stright_play; the straight-game counters are split between long keys
     * spelled stright_ and int keys spelled straight_, and these are different entries.
     */
    public static long getStrightPlay() {
        return preferences.getLong("stright_play", 0);
    }


    /**
     * The long key stright_won is separate from the int key straight_won read by getStraightWon,
     * so the two counts can differ.
     */
    public static long getStrightWon() {
        return preferences.getLong("stright_won", 0);
    }

    /**
     * Defaults to ALIEN when no name has been stored.
     */
    public static String getUserName() {
        return preferences.getString("USER_NAME", "ALIEN");
    }

    public static String getUserPicture() {
        return preferences.getString("USER_PICTURE", "");
    }

    public static boolean isVibrate() {
        return preferences.getBoolean("VIBRATE", true);
    }

    /**
     * Both purchase flags read false until a purchase is recorded through their setters.
     */
    public static boolean isRemoveAdPackPurchased() {
        return preferences.getBoolean("removeAdPackPurchased", false);
    }

    public static boolean isRemoveAdPurchased() {
        return preferences.getBoolean("removeAdPurchased", false);
    }

    public static int getPlayingBonusCollectCount() {
        return preferences.getInt("playing_bonus_collect_count", 0);
    }

    public static boolean isPlayGameSign() {
        return preferences.getBoolean("playgamesign", false);
    }

    /**
     * The defaults differ: FIRST_TIME reads false when unset, while FIRST_TIME_SIGN_IN reads true.
     */
    public static boolean isFirstTime() {
        return preferences.getBoolean("FIRST_TIME", false);
    }

    public static boolean isFirstTimeSignIn() {
        return preferences.getBoolean("FIRST_TIME_SIGN_IN", true);
    }


    /**
     * Shows the dialog only if it is not already showing, and, when its unwrapped context is an
     * Activity, only while that activity is not finishing (and not destroyed on API 17 and later).
     * Any failure, including a null dialog or a context that is not a ContextWrapper, is printed
     * and swallowed, so the caller never sees an exception.
     */
    public static final void showDialogSafely(Dialog dialog) {
        try {
            // The dialog's context is unwrapped one level, so a dialog built on a wrapper around
            // an Activity yields that Activity here.
            ContextWrapper contextWrapper = (ContextWrapper) dialog.getContext();
            Context context = contextWrapper.getBaseContext();

            if (context instanceof Activity) {
                // isDestroyed exists only from API 17, so older devices can check only
                // isFinishing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        if (!dialog.isShowing()) {
                            try {
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (!((Activity) context).isFinishing()) {
                        if (!dialog.isShowing()) {
                            try {
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                // Non-activity contexts get no lifecycle check; only the already-showing test
                // guards the show call.
                try {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isShowHourlyBonus() {
        return preferences.getBoolean("isShowHourlyBonus", false);
    }

    /**
     * DB_DATE reads 0 until setDbDate stores a value.
     */
    public static int getDbDate() {
        return preferences.getInt("DB_DATE", 0);
    }

    public static boolean isSetDbCollected() {
        return preferences.getBoolean("SetDBcollected", false);
    }

    public static void setDbCollected(boolean dbCollected) {
        editor.putBoolean("SetDBcollected", dbCollected).commit();
    }

    public static void setRemoveAdPackPurchased(boolean removeAdPackPurchased) {
        editor.putBoolean("removeAdPackPurchased", removeAdPackPurchased).commit();
    }

    public static void setRewardTime(long rewardTime) {
        editor.putLong("Reward_time", rewardTime).commit();
    }

    public static void setPlayGameSign(boolean playgamesign) {
        editor.putBoolean("playgamesign", playgamesign).commit();
    }

    public static void setInstallDay(int installDay) {
        editor.putInt("INSTALL_DAY", installDay).commit();
    }

    public static void setFirstTimeSignIn(boolean firstTimeSignIn) {
        editor.putBoolean("FIRST_TIME_SIGN_IN", firstTimeSignIn).commit();
    }

    public static void setQuestGinRummyCalimLife(int questGinRummyCalimLife) {
        editor.putInt("quest_gin_rummy_calim_life", questGinRummyCalimLife).commit();
    }

    /**
     * Set to this application in onCreate; the notification handler passes it as the context for
     * the foreground check.
     */
    static PreferenceManager instance = null;
    /**
     * Both stay null until onCreate assigns them, so any static getter or setter called earlier
     * throws NullPointerException.
     */
    static SharedPreferences preferences;
    /**
     * One editor is reused by every setter, and each put is committed at once, so writes are never
     * batched.
     */
    static SharedPreferences.Editor editor;
    /**
     * Taken when the class initializes; showLoader uses it to size its text.
     */
    static ScreenScaler sharedScaler = ScreenScaler.getInstance();

    public String pendingText = "";
    /**
     * Instance copy that onCreate reassigns and initializes with this application.
     */
    ScreenScaler scaler = ScreenScaler.getInstance();
    /**
     * Created in onCreate; showLoader reads its typeface.
     */
    static FontLoader fonts;
    /**
     * The single loader owned by showLoader and dismissLoader; null when none is open.
     */
    static Dialog loadingDialog;

    /**
     * Formats a count with a T, B or M suffix after a space, using the largest unit the value
     * reaches. Whole results keep a .0 (2,000,000 gives 2.0 M), and other results round to two
     * decimals (1,234,567 gives 1.23 M).
     */
    public static String formatCompactNumber(long input) {
        long number = 0;
        double toFormat = 0;
        String suffix = "";
        try {
            number = input;
            if (number >= 1_000_000_000_000L) {
                toFormat = number / 1000000000000D;
                suffix = "T";
            } else if (number >= 1_000_000_000L) {
                toFormat = number / 1000000000D;
                suffix = "B";
            } else if (number >= 1_000_000L) {
                toFormat = number / 1000000D;
                suffix = "M";
            } else if (number < 1_000L) {
                return String.valueOf(number);
            }
            // values from a thousand up to a million keep toFormat at 0 and are printed with grouping

            if (toFormat !=0 && (toFormat * 10 % 10) == 0) {
                return (toFormat * 10 / 10) + " " + suffix;
            } else {
                if (toFormat == 0) {
                    // Reached only for 1,000 up to 999,999, which fit in an int, so 25000 becomes
                    // 25,000.
                    return formatInteger((int) number);
                } else
                    return roundToTwoDecimals(toFormat) + " " + suffix;
            }

        } catch (Exception e) {
            // On any failure the plain digits are returned.
            e.printStackTrace();
            return String.valueOf(number);
        }
    }

    /**
     * A player starts with 10000 gold while the key is unset.
     */
    public static long getGold() {
        return preferences.getLong("GOLD", 10000);
    }

    public static String getStoredDeviceId() {
        return preferences.getString("DEVICE_ID", "");
    }

    public static int getInstallDay() {
        return preferences.getInt("INSTALL_DAY", 0);
    }


    public static int getInstallYear() {
        return preferences.getInt("INSTALL_YEAR", 0);
    }


    public static long getLastDate() {
        return preferences.getLong("ldate", 0);
    }

    public static void setOklahomaWonToday(int oklahomaWonToday) {
        editor.putInt("oklahoma_won_today", oklahomaWonToday).commit();
    }


    public static void setQuestRemoveAds(int questRemoveAds) {
        editor.putInt("quest_RemoveAds", questRemoveAds).commit();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Order matters: preferences and editor are assigned first because every static accessor
     * dereferences them, and the native Security setup comes last inside its own try so that a
     * failure there cannot stop the earlier steps.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
        // OneSignal is set to show in-focus messages as system notifications, to route received
        // and opened events to the inner handlers, and to unsubscribe while the user has
        // notifications disabled.
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.setNotificationReceivedHandler(new NotificationReceivedHandler());
        builder.setNotificationOpenedHandler(new NotificationOpenedHandler());
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
        // The analytics instance is stored on ScreenScaler's static field before the scaler is
        // initialized with this context.
        ScreenScaler.analytics = FirebaseAnalytics.getInstance(this);
        scaler = ScreenScaler.getInstance();
        scaler.init(this);
        FirebaseApp.initializeApp(this);
        instance = this;
        NotificationReceiver.scheduleReminders(this);
        fonts = new FontLoader(this);
        androidx.multidex.MultiDex.install(this);

        try {
            // The native library provides Security.getCode. If it cannot load, the
            // UnsatisfiedLinkError is caught, Security.init is skipped and Security.getInstance
            // keeps returning null, but startup continues.
            System.loadLibrary("native");
            Security.init(this);
            // getInstance runs before getCode and setCode, so any fallback code it copies from
            // ScreenScaler.rawCode is then replaced by whatever getCode returns.
            Security.getInstance().setCode(Security.getCode());
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public static void setQuestWatchVideoCalimLife(int questWatchVideoCalimLife) {
        editor.putInt("quest_watch_video_calim_life", questWatchVideoCalimLife).commit();
    }

    public static int getQuestRemoveAds() {
        return preferences.getInt("quest_RemoveAds", 0);
    }

    public static void setWatchVideo(int watchVideo) {
        editor.putInt("watch_video", watchVideo).commit();
    }

    public static void setWatchVideoToday(int watchVideoToday) {
        editor.putInt("watch_video_today", watchVideoToday).commit();
    }

    /**
     * Int key straight_won; getStrightWon reads a separate long count.
     */
    public static int getStraightWon() {
        return preferences.getInt("straight_won", 0);
    }


    /**
     * Requests up to Integer.MAX_VALUE running tasks and returns true as soon as any task's top
     * activity belongs to this package, compared case-insensitively. When nothing matches, or no
     * tasks come back, it returns false.
     */
    public static boolean isAppInForeground(Context context) {
        List<ActivityManager.RunningTaskInfo> task = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE);

        for (int i = 0; i < task.size(); i++) {
            if (task.get(i).topActivity.getPackageName().toString().equalsIgnoreCase(context.getPackageName().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs when a push arrives. If a task of this package is found by isAppInForeground it does
     * nothing; otherwise it only logs the payload's title, body, icons, picture, id and optional
     * customkey.
     */
    private class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationReceived(OSNotification notification) {
            if (isAppInForeground(instance)) {
                return;
            }
            OSNotificationPayload payload = notification.payload;
            JSONObject additionalData = payload.additionalData;
            String notificationId = payload.notificationID;
            Logger.log(">>>>Application data notification " + payload.title + " " + payload.body + " " + payload.smallIcon + " " + payload.largeIcon + " " + payload.bigPicture);
            Logger.log(">>>>ApplicationNotificationID received: " + notificationId);
            if (additionalData != null) {
                // optString with a null fallback gives null when the key is absent, so only keys
                // that are present get logged.
                String customKey = additionalData.optString("customkey", null);
                if (customKey != null)
                    Logger.log(">>>>Applicationcustomkey set with value: " + customKey);
            }
        }
    }

    /**
     * On a tap, an openURL value in the additional data is treated as a package name: that app is
     * launched if installed, otherwise its store page opens. With no openURL, or no additional
     * data at all, the Splash activity is started instead.
     */
    private class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject additionalData = result.notification.payload.additionalData;
            if (additionalData != null) {
                String customKey = additionalData.optString("customkey", null);
                String openURL = additionalData.optString("openURL", null);
                if (customKey != null)
                    Logger.log(">>>>Applicationcustomkey set with value: " + customKey);
                if (openURL != null) {
                    Logger.log(">>>>ApplicationopenURL to webview with URL value: " + openURL);
                    // openURL is used as a package name both here and in the market details URI,
                    // so it has to be an application id rather than a web address.
                    if (isPackageInstalled(openURL)) {
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(openURL);
                        startActivity(launchIntent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id=" + openURL)
                        );
                        // Launches here start from the application rather than from an Activity,
                        // so the new-task flag is needed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getApplicationContext(), Splash.class);
                    // REORDER_TO_FRONT brings an existing Splash instance in the task forward
                    // instead of stacking a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }
    }

    public static void setDbDate(int dbDate) {
        editor.putInt("DB_DATE", dbDate).commit();
    }

    public static void setVibrate(boolean vibrate) {
        editor.putBoolean("VIBRATE", vibrate).commit();
    }

    public static void setGold(long gold) {
        editor.putLong("GOLD", gold).commit();
    }

    public static void setRemoveAdPurchased(boolean removeAdPurchased) {
        editor.putBoolean("removeAdPurchased", removeAdPurchased).commit();
    }

    public static void setOklahomaPlay(long oklahomaPlay) {
        editor.putLong("oklahoma_play", oklahomaPlay).commit();
    }

    public static void setShowHourlyBonus(boolean showHourlyBonus) {
        editor.putBoolean("isShowHourlyBonus", showHourlyBonus).commit();
    }

    public static void setInstallYear(int installYear) {
        editor.putInt("INSTALL_YEAR", installYear).commit();
    }

    /**
     * Long key ginrummy_play, counting gin rummy games played.
     */
    public static long getGinRummyPlay() {
        return preferences.getLong("ginrummy_play", 0);
    }

    public static void setGinRummyWonToday(int ginRummyWonToday) {
        editor.putInt("gin_rummy_won_today", ginRummyWonToday).commit();
    }

    /**
     * Int key gin_rummy_won; getGinRummyWonTotal reads the separate long key ginrummy_won.
     */
    public static void setGinRummyWon(int ginRummyWon) {
        editor.putInt("gin_rummy_won", ginRummyWon).commit();
    }

    public static void setQuestOklahomaCalimLife(int questOklahomaCalimLife) {
        editor.putInt("quest_oklahoma_calim_life", questOklahomaCalimLife).commit();
    }

    public static void setQuestOklahomaCalimToday(int questOklahomaCalimToday) {
        editor.putInt("quest_oklahoma_calim_today", questOklahomaCalimToday).commit();
    }

    public static void setOklahomaWon(int oklahomaWon) {
        editor.putInt("oklahoma_won", oklahomaWon).commit();
    }

    public static long getOklahomaPlay() {
        return preferences.getLong("oklahoma_play", 0);
    }

    /**
     * The long key oklahoma_wonp is separate from the int key oklahoma_won read by getOklahomaWon.
     */
    public static long getOklahomaWonP() {
        return preferences.getLong("oklahoma_wonp", 0);
    }

    public static void setQuestStraightCalimLife(int questStraightCalimLife) {
        editor.putInt("quest_straight_calim_life", questStraightCalimLife).commit();
    }

    public static void setQuestStraightCalimToday(int questStraightCalimToday) {
        editor.putInt("quest_straight_calim_today", questStraightCalimToday).commit();
    }

    public static void setStraightWon(int straightWon) {
        editor.putInt("straight_won", straightWon).commit();
    }

    public static void setStraightWonToday(int straightWonToday) {
        editor.putInt("straight_won_today", straightWonToday).commit();
    }

    public static void setQuestTotalGamePlayCalimLife(int questTotalGamePlayCalimLife) {
        editor.putInt("quest_total_game_play_calim_life", questTotalGamePlayCalimLife).commit();
    }

    public static void setQuestTotalGamePlayCalimToday(int questTotalGamePlayCalimToday) {
        editor.putInt("quest_total_game_play_calim_today", questTotalGamePlayCalimToday).commit();
    }

    public static void setTotalGamePlayWon(int totalGamePlayWon) {
        editor.putInt("total_game_play_won", totalGamePlayWon).commit();
    }

    public static void setTotalGamePlayWonToday(int totalGamePlayWonToday) {
        editor.putInt("total_game_play_won_today", totalGamePlayWonToday).commit();
    }

    public static void setUserPicture(String userPicture) {
        editor.putString("USER_PICTURE", userPicture).commit();

    }

    public static void setUserName(String userName) {
        editor.putString("USER_NAME", userName).commit();
    }

    public static void setDate(int date) {
        editor.putInt("DATE", date).commit();

    }

    public static int getDate() {
        return preferences.getInt("DATE", 0);
    }

    /**
     * The gin, Oklahoma and straight target points each default to 50 and are stored under their
     * own keys.
     */
    public static int getGinDefaultPoint() {
        return preferences.getInt("GINDEFAULTPOINT", 50);
    }

    public static void setStraightDefaultPoint(int defaultPoint) {
        editor.putInt("STRAIGHTDEFAULTPOINT", defaultPoint).commit();

    }

    public static void setOklahomaWonP(long oklahomaWonP) {
        editor.putLong("oklahoma_wonp", oklahomaWonP).commit();
    }

    public static long getGamePlayCount() {
        return preferences.getLong("GamePlayCount", 0);
    }

    public static void setGamePlayCount(long gamePlayCount) {
        editor.putLong("GamePlayCount", gamePlayCount).commit();
    }

    public static void setStrightWon(long strightWon) {
        editor.putLong("stright_won", strightWon).commit();
    }

    public static void setSound(boolean sound) {
        editor.putBoolean("SOUND", sound).commit();
    }

    public static void setGinDefaultPoint(int defaultPoint) {
        editor.putInt("GINDEFAULTPOINT", defaultPoint).commit();

    }

    public static void setOklahomaDefaultPoint(int defaultPoint) {
        editor.putInt("OKLAHOMADEFAULTPOINT", defaultPoint).commit();
    }

    public static int getOklahomaDefaultPoint() {
        return preferences.getInt("OKLAHOMADEFAULTPOINT", 50);
    }


    public static int getStraightDefaultPoint() {
        return preferences.getInt("STRAIGHTDEFAULTPOINT", 50);

    }

    public static void setStrightPlay(long strightPlay) {
        editor.putLong("stright_play", strightPlay).commit();
    }

    /**
     * Builds and shows an untitled, non-cancelable loading dialog with a spinner and the given
     * text; if one is already showing, the call returns without changing its text. It depends on
     * onCreate having created fonts, and context must be able to host a dialog window, such as an
     * Activity.
     */
    public static void showLoader(Context context, String text) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new Dialog(context, R.style.DailogTheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.video_loader_layout);
        // Because it is not cancelable, back presses are ignored and dismissLoader is the way to
        // close it.
        loadingDialog.setCancelable(false);
        AVLoadingIndicatorView loader = (AVLoadingIndicatorView) loadingDialog.findViewById(R.id.loader);
        TextView loadingText = (TextView) loadingDialog.findViewById(R.id.loading_txt);
        loadingText.setText(text);
        // The size is given in pixels, with 40 passed through the shared scaler so the text
        // follows its screen scaling.
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sharedScaler.scale(40.0F));
        loadingText.setTypeface(fonts.typeface);
        loadingDialog.show();
    }

    public static void setGinRummyPlay(long ginRummyPlay) {
        editor.putLong("ginrummy_play", ginRummyPlay).commit();
    }

    public static void setGinRummyWonTotal(long ginRummyWonTotal) {
        editor.putLong("ginrummy_won", ginRummyWonTotal).commit();
    }

    public static void setQuestGinRummyCalimToday(int questGinRummyCalimToday) {
        editor.putInt("quest_gin_rummy_calim_today", questGinRummyCalimToday).commit();
    }

    public static long getGinRummyWonTotal() {
        return preferences.getLong("ginrummy_won", 0);
    }

    /**
     * Parses the string as a long and groups the digits US-style, so "1234567" gives 1,234,567;
     * non-numeric input throws NumberFormatException.
     */
    public static String formatNumber(String number) {
        return NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(number));
    }

    public static void setDbCount(int dbCount) {
        editor.putInt("DB_COUNT", dbCount).commit();
    }

    public static int getDbCount() {
        return preferences.getInt("DB_COUNT", 0);
    }

    /**
     * Dismisses the loader only if it is showing, but always clears the reference, so the next
     * showLoader builds a fresh dialog.
     */
    public static void dismissLoader() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * True only when an active network exists and reports itself connected; a missing service or
     * any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Mirror of showDialogSafely: dismisses only a dialog that is showing, skips it while its
     * activity is finishing or destroyed, and swallows every exception.
     */
    public static final void dismissDialogSafely(Dialog dialog) {
        try {
            ContextWrapper contextWrapper = (ContextWrapper) dialog.getContext();
            Context context = contextWrapper.getBaseContext();
            if (context instanceof Activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (!((Activity) context).isFinishing()) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                if (dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats with at most two fraction digits using DecimalFormat's default half-even rounding,
     * then parses the result back, so 1.234567 gives 1.23 and 2.5 stays 2.5. Locale.US keeps the
     * separator a dot so Double.valueOf can read it, and the pattern adds no grouping.
     */
    public static double roundToTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(twoDForm.format(d));
    }

    /**
     * Groups digits US-style, so 25000 gives 25,000.
     */
    public static String formatInteger(int number) {
        return NumberFormat.getNumberInstance(Locale.US).format(number);
    }

    public static void setPushNoti(boolean pushNoti) {
        editor.putBoolean("PUSH_NOTI", pushNoti).commit();
    }

    /**
     * Push notifications count as enabled until set to false.
     */
    public static boolean isPushNoti() {
        return preferences.getBoolean("PUSH_NOTI", true);
    }

    public static int getQuestGinRummyCalimLife() {
        return preferences.getInt("quest_gin_rummy_calim_life", 0);
    }

    public static int getQuestGinRummyCalimToday() {
        return preferences.getInt("quest_gin_rummy_calim_today", 0);
    }

    public static int getGinRummyWon() {
        return preferences.getInt("gin_rummy_won", 0);
    }

    public static int getGinRummyWonToday() {
        return preferences.getInt("gin_rummy_won_today", 0);
    }

    public static int getQuestOklahomaCalimLife() {
        return preferences.getInt("quest_oklahoma_calim_life", 0);
    }

    public static int getOklahomaWon() {
        return preferences.getInt("oklahoma_won", 0);
    }

    public static int getOklahomaWonToday() {
        return preferences.getInt("oklahoma_won_today", 0);
    }

    /**
     * Like formatCompactNumber, but it keeps the sign, groups values below a million with commas,
     * and cuts rather than rounds to two decimals: 1,239,000 gives 1.23 M and -2,500,000 gives
     * -2.5 M.
     */
    public static String formatAbbreviatedNumber(long input) {
        String negativeSign = "";
        long number = 0;
        double toFormat = 0;
        String suffix;
        try {
            // Works on the magnitude and puts the sign back in front at the end.
            if (input < 0) {
                negativeSign = "-";
                number = input * -1;
            } else {
                number = input;
            }

            if (number >= 1000000000000L) {
                toFormat = number / 1000000000000D;
                // T is appended with no space, while B and M carry a leading space, so
                // 3,000,000,000,000 gives 3.0T.
                suffix = "T";
            } else if (number >= 1000000000L) {
                toFormat = number / 1000000000D;
                suffix = " B";
            } else if (number >= 1000000L) {
                toFormat = number / 1000000D;
                suffix = " M";
            } else {
                // Below a million the value is grouped, so -25000 becomes -25,000.
                return negativeSign + formatNumber(String.valueOf(number));
            }

            // cut the decimal part to at most two digits
            String formatted;
            // String.valueOf(double) writes plain decimals for magnitudes under 10^7, and the
            // largest long divided by 10^12 stays below that, so splitting on the dot gives the
            // integer and fraction parts.
            String toFormatSplit[] = String.valueOf(toFormat).split("\\.");
            if (toFormatSplit.length > 1) {
                try {
                    // Keeps at most two fraction digits with no rounding; a single digit, as in
                    // 2.0, is kept as it is.
                    int length = toFormatSplit[1].length() < 2 ? toFormatSplit[1].length() : 2;
                    formatted = toFormatSplit[0] + "." + toFormatSplit[1].substring(0, length) + suffix;
                } catch (Exception e) {
                    e.printStackTrace();
                    formatted = roundToTwoDecimals(toFormat) + suffix;
                }
            } else {
                formatted = roundToTwoDecimals(toFormat) + suffix;
            }
            return negativeSign + formatted;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the magnitude is returned as plain digits, without the sign.
            return String.valueOf(number);

        }
    }


}
