/*
 * Shared sound-effect player. The first getInstance builds one instance, which loads ten clips
 * into a static two-stream SoundPool, sets a volume from the music stream level, and registers a
 * CallStateListener that flips the static muted flag. Each play method plays its clip only when
 * the sound preference is on and isSoundAllowed passes, and prints rather than rethrows any
 * exception. isSoundAllowed fails when muted, when the ringer is silent or on vibrate, and when
 * the top task's activity belongs to another package.
 */
package com.drarirel.ginrummy.util;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.atdapps.rummyginextra.R;

import java.util.List;

public class SoundManager implements SoundPool.OnLoadCompleteListener {

    /**
     * Sample ids returned by soundPool.load, and each play method passes one of them back to
     * soundPool.play.
     */
    static int minigameSoundId;
    static int looseSoundId;
    static int pickSoundId;
    static int turnSoundId;
    static int winnerSoundId;
    static int ginSoundId;
    static int pointSoundId;
    static int collectSoundId;
    static int dealSoundId;
    static int clickSoundId;

    public static SoundPool soundPool;
    public static SoundManager instance;

    Context context;
    /**
     * Written by CallStateListener when the call state changes, and read first in isSoundAllowed.
     */
    public static boolean muted=false;
    float volume = 0.99f;
    AudioManager audioManager;
    private static PhoneStateListener phoneStateListener;

    public SoundManager(Context context) {

        this.context=context;

        // At most two clips play at once; when a third starts, the pool stops one of the active
        // streams.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
        soundPool.setOnLoadCompleteListener(this);

        // Loading is asynchronous and onLoadComplete does nothing, so a play call made before a
        // clip finishes loading produces no sound.
        turnSoundId = soundPool.load(context, R.raw.userturn, 1);
        clickSoundId = soundPool.load(context, R.raw.bclick, 1);
        collectSoundId = soundPool.load(context, R.raw.magic_collect, 1);
        dealSoundId = soundPool.load(context, R.raw.card_dealt, 1);
        winnerSoundId=soundPool.load(context, R.raw.winner_txt_fall_sound, 1);
        pointSoundId=soundPool.load(context, R.raw.point, 1);
        ginSoundId = soundPool.load(context, R.raw.gin_txt, 1);
        pickSoundId=soundPool.load(context, R.raw.card_pick, 1);
        minigameSoundId =soundPool.load(context,R.raw.minigame_won,1);
        looseSoundId=soundPool.load(context,R.raw.loose,1);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float streamVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // For example, level 7 of 15 gives about 0.467; the value is fixed here, so later volume
        // changes do not alter it.
        volume = streamVolume / maxVolume;

        // Registered for call-state changes, so ringing and calls mute the sounds.
        phoneStateListener=new CallStateListener(this);
        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);


    }



    /**
     * Lazy singleton: the context from the first call is stored in the instance and used by every
     * later play and permission check.
     */
    public static SoundManager getInstance(Context context) {
        if (instance == null||soundPool==null) {
            Logger.log(">>>SOUND null object malo");

            createInstance(context);

        }

        return instance;
    }

    private boolean isSoundAllowed( Context context) {

        if(muted)
            return false;



        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Index 0 is the most recent task; if its top activity is from another package, sound is
        // suppressed.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(Integer.MAX_VALUE);
        AudioManager aManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);


        // Silent and vibrate ringer modes also block game sounds, not only ringing.
        if ((aManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) || (aManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE )) {
            return false;
        }

        else if( !runningTaskInfo.get(0).topActivity.getPackageName().equalsIgnoreCase(context.getPackageName()) ) {
            return false;
        }



        return true;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {



    }

    /**
     * Repeats the null check so that a live instance is never replaced.
     */
    private static void createInstance(Context context) {
        if (instance == null) {
            instance = new SoundManager(context);
        }
    }

    public void playGin() {
        // Any exception from the preference read, the system-service checks or play is printed and
        // swallowed, so the game continues without that sound.
        try {
            if (PreferenceManager.isSound()) {
                if (isSoundAllowed(context)) {
                    // Priority 1, loop 0 to play once, and rate 1f for normal speed; the other
                    // play methods use the same settings.
                    soundPool.play(ginSoundId, volume, volume, 1, 0, 1f);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void playPoint() {
        try {
            if (PreferenceManager.isSound()) {
                if (isSoundAllowed(context)) {
                    soundPool.play(pointSoundId, volume, volume, 1, 0, 1f);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void playClick() {
        try {
            if (PreferenceManager.isSound()) {
                if (isSoundAllowed(context)) {
                    soundPool.play(clickSoundId, volume, volume, 1, 0, 1f);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void playDeal() {
        try {
            if (PreferenceManager.isSound()) {
                if (isSoundAllowed(context)) {
                    soundPool.play(dealSoundId, volume, volume, 1, 0, 1f);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void playCollect() {
        try {
            if (PreferenceManager.isSound()) {
                if (isSoundAllowed(context)) {
                    soundPool.play(collectSoundId, volume, volume, 1, 0, 1f);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void playTurn() {
        try {
            if (PreferenceManager.isSound()) {
                if (isSoundAllowed(context)) {
                    soundPool.play(turnSoundId, volume, volume, 1, 0, 1f);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void playMinigameWon() {
        try {
            if (PreferenceManager.isSound()) {
                if (isSoundAllowed(context)) {
                    soundPool.play(minigameSoundId, volume, volume, 1, 0, 1f);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void playCardPick() {
        try {
            if (PreferenceManager.isSound()) {
                if (isSoundAllowed(context)) {
                    soundPool.play(pickSoundId, volume, volume, 1, 0, 1f);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void playLoose() {
        try {
            if (PreferenceManager.isSound()) {
                if (isSoundAllowed(context)) {
                    soundPool.play(looseSoundId, volume, volume, 1, 0, 1f);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
