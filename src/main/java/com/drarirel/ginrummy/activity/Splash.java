/*
 * Splash activity that sizes the logo, the divider line, five letter images and four subtitle
 * images from ScreenScaler's screenSize, then plays a chain of animations. onCreate must call
 * metrics.init before setScreenLayout, since the sizes read screenSize. It then posts
 * SplashStartRunnable after 1000 ms and enters immersive mode. Each animation method attaches its
 * own listener class, and those listeners receive the animation events. letterIndex is the shared
 * cursor that animateCurrentLetter reads.
 */
package com.drarirel.ginrummy.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.ScreenScaler;
import com.drarirel.ginrummy.util.SoundManager;

public class Splash extends Activity {
    LinearLayout circleLayout;
    /**
     * Five slots, filled in setScreenLayout from the ids txt1 to txt5.
     */
    ImageView[] letterImages;
    ImageView lineImage;
    LinearLayout loginLayout;
    LinearLayout logoLayout;
    ImageView logoImage;
    ScreenScaler metrics;
    LinearLayout gameTextLayout;
    FrameLayout splashFrame;
    /**
     * Stays 0 until hideSystemUI stores Build.VERSION.SDK_INT; onWindowFocusChanged reads it.
     */
    int sdkVersion;
    /**
     * Four slots from utxt1 to utxt4. There is one fewer than the letters, so letter index 4 has
     * no subtitle.
     */
    ImageView[] subtitleImages;
    LinearLayout textLayout;
    private String TAG;
    /**
     * Index of the letter that animateCurrentLetter shows. This class sets it only to 0, so any
     * code that advances it must keep it within 0 to 4.
     */
    int letterIndex;

    public Splash() {
        this.TAG = "SPLASH";
        this.letterIndex = 0;
        this.letterImages = new ImageView[5];
        this.subtitleImages = new ImageView[4];
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. An id that
     * is absent yields null, and setScreenLayout then fails.
     */
    private void bindViews() {
        this.splashFrame = (FrameLayout) findViewById(R.id.splash_frm);
        this.logoLayout = (LinearLayout) findViewById(R.id.logo_linear);
        this.circleLayout = (LinearLayout) findViewById(R.id.circle_portion_frm);
        this.logoImage = (ImageView) findViewById(R.id.logo);
        this.lineImage = (ImageView) findViewById(R.id.line);
        this.textLayout = (LinearLayout) findViewById(R.id.txt_linear);
        this.gameTextLayout = (LinearLayout) findViewById(R.id.game_txt_linear);
        this.loginLayout = (LinearLayout) findViewById(R.id.login_frm);
    }

    /**
     * Applies the flags only on KITKAT and later. It then registers SplashUiVisibilityListener on
     * the decor view, so later bar changes reach that listener.
     */
    private void hideSystemUI() {
        Logger.log(this.TAG + " hideSystemUI calledS");
        this.sdkVersion = Build.VERSION.SDK_INT;
        if (this.sdkVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new SplashUiVisibilityListener(this, decorView));
        }
    }

    private void setScreenLayout() {
        Logger.log(this.TAG + "setScreen called ");
        LinearLayout.LayoutParams flp = (LinearLayout.LayoutParams) this.logoImage.getLayoutParams();
        // Sizes use (screenSize * n) / 720 with integer division. For example, screenSize 1080
        // gives a logo of 1080*175/720 = 262 (from 262.5) by 1080*232/720 = 348.
        flp.width = (this.metrics.screenSize * 175) / 720;
        flp.height = (this.metrics.screenSize * 232) / 720;
        // GONE: the logo stays hidden until its zoom animation shows it.
        this.logoImage.setVisibility(View.GONE);
        flp = (LinearLayout.LayoutParams) this.lineImage.getLayoutParams();
        // These widths and margins go through ScreenScaler's scaleWidth and scaleHeight instead of
        // the 720 base.
        flp.width = this.metrics.scaleWidth(8);
        flp.height = (this.metrics.screenSize * 204) / 720;
        flp.leftMargin = this.metrics.scaleWidth(20);
        flp = (LinearLayout.LayoutParams) this.textLayout.getLayoutParams();
        flp.leftMargin = this.metrics.scaleWidth(20);
        flp = (LinearLayout.LayoutParams) findViewById(R.id.row1).getLayoutParams();
        flp.width = this.metrics.scaleWidth(800);
        flp = (LinearLayout.LayoutParams) this.gameTextLayout.getLayoutParams();
        flp.width = this.metrics.scaleWidth(800);
        flp.topMargin = this.metrics.scaleHeight(20);
        int i = 0;
        // One pass per letter. Ids are looked up by name, so i = 0 finds txt1, and getIdentifier
        // returns 0 for an id the layout lacks.
        while (i < this.letterImages.length) {
            this.letterImages[i] = (ImageView) findViewById(getResources().getIdentifier("txt" + (i + 1), "id", getPackageName()));
            // INVISIBLE rather than GONE, so the letters keep their space while hidden before
            // animating in.
            this.letterImages[i].setVisibility(View.INVISIBLE);
            flp = (LinearLayout.LayoutParams) this.letterImages[i].getLayoutParams();
            // Subtitles are fetched only for i from 0 to 3. The branch for i == 4 below sets only
            // the letter size, because subtitleImages has no fifth entry.
            if (i < 4) {
                this.subtitleImages[i] = (ImageView) findViewById(getResources().getIdentifier("utxt" + (i + 1), "id", getPackageName()));
                this.subtitleImages[i].setVisibility(View.INVISIBLE);
            }
            LinearLayout.LayoutParams subTitleLlp;
            // Each letter and subtitle has its own base size. At screenSize 720, i = 0 stays 43x54
            // with a 201x131 subtitle.
            if (i == 0) {
                flp.width = scaleSize(43);
                flp.height = scaleSize(54);
                subTitleLlp = (LinearLayout.LayoutParams) this.subtitleImages[i].getLayoutParams();
                subTitleLlp.width = scaleSize(201);
                subTitleLlp.height = scaleSize(131);
            } else if (i == 1) {
                flp.width = scaleSize(46);
                flp.height = scaleSize(52);
                subTitleLlp = (LinearLayout.LayoutParams) this.subtitleImages[i].getLayoutParams();
                subTitleLlp.width = scaleSize(209);
                subTitleLlp.height = scaleSize(125);
            } else if (i == 2) {
                flp.width = scaleSize(47);
                flp.height = scaleSize(52);
                subTitleLlp = (LinearLayout.LayoutParams) this.subtitleImages[i].getLayoutParams();
                subTitleLlp.width = scaleSize(187);
                subTitleLlp.height = scaleSize(131);
            } else if (i == 3) {
                flp.width = scaleSize(33);
                flp.height = scaleSize(52);
                subTitleLlp = (LinearLayout.LayoutParams) this.subtitleImages[i].getLayoutParams();
                subTitleLlp.width = scaleSize(197);
                subTitleLlp.height = scaleSize(125);
            } else if (i == 4) {
                flp.width = scaleSize(38);
                flp.height = scaleSize(54);
            }
            i++;
        }
    }

    public void finish() {
        super.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, and metrics.init must run before
        // setScreenLayout reads screenSize.
        setContentView(R.layout.activity_splash_screen);
        this.metrics = ScreenScaler.getInstance();
        this.metrics.init(this);
        // The returned SoundManager instance is discarded here.
        SoundManager.getInstance(this);
        bindViews();
        setScreenLayout();
        // The no-argument Handler uses the main thread's looper, so SplashStartRunnable runs on
        // the UI thread about 1000 ms later.
        new Handler().postDelayed(new SplashStartRunnable(this), 1000);
        hideSystemUI();
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Cancels this app's posted notifications each time the splash comes to the foreground. Any
     * exception from cancelAll, including a null manager, is printed and resume continues.
     */
    protected void onResume() {
        super.onResume();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty override that never calls super, so Back does not close the splash.
     */
    public void onBackPressed() {
    }

    /**
     * Reapplies the flags each time the window regains focus, under the same KITKAT check as
     * hideSystemUI.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    // Scales a size given for a 720 base to the current screen
    private int scaleSize(int size) {
        // Integer division floors the result. For example, size 43 at screenSize 1080 gives 46440
        // / 720 = 64.
        return (this.metrics.screenSize * size) / 720;
    }

    /**
     * Shows letterImages[letterIndex] and plays a 500 ms set that slides it in from half a screen
     * to the left while shrinking it from 5x to 1x about its center. At screenSize 720 the letter
     * starts 360 px left. AnimationSet(false) lets each part keep its own linear interpolator.
     * SplashCounterListener gets the set's events.
     */
    final void animateCurrentLetter() {
        AnimationSet animation = new AnimationSet(false);
        TranslateAnimation transl = new TranslateAnimation((float) (-this.metrics.screenSize / 2), 0.0f, 0.0f, 0.0f);
        transl.setDuration(500);
        transl.setInterpolator(new LinearInterpolator());
        transl.setFillAfter(false);
        ScaleAnimation grow = new ScaleAnimation(5.0f, 1.0f, 5.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setInterpolator(new LinearInterpolator());
        grow.setFillAfter(false);
        grow.setDuration(500);
        animation.addAnimation(grow);
        animation.addAnimation(transl);
        animation.setAnimationListener(new SplashCounterListener(this));
        this.letterImages[this.letterIndex].setVisibility(View.VISIBLE);
        this.letterImages[this.letterIndex].startAnimation(animation);
    }

    /**
     * Plays R.anim.text_in, loaded fresh per call, on subtitleImages[index]; index must be 0 to 3.
     * The view is made visible first, and SplashStepListener receives the events together with
     * this index.
     */
    final void animateSubtitle(int index) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.text_in);
        this.subtitleImages[index].setVisibility(View.VISIBLE);
        this.subtitleImages[index].startAnimation(animation);
        animation.setAnimationListener(new SplashStepListener(this, index));
    }

    /**
     * Grows the logo from zero to full size about its center over 500 ms. It clears the GONE state
     * set in setScreenLayout and hands the events to SplashFadeListener.
     */
    final void zoomInLogo() {
        ScaleAnimation grow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setInterpolator(new LinearInterpolator());
        grow.setFillAfter(false);
        grow.setDuration(500);
        this.logoImage.setVisibility(View.VISIBLE);
        this.logoImage.startAnimation(grow);
        grow.setAnimationListener(new SplashFadeListener(this));
    }

    /**
     * Fades the whole splash frame from opaque to transparent over 3000 ms through a one-child
     * AnimationSet, whose events go to SplashAnimListener.
     */
    final void fadeOutSplash() {
        AnimationSet animation = new AnimationSet(true);
        AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setInterpolator(new LinearInterpolator());
        fade.setDuration(3000);
        fade.setFillAfter(false);
        animation.addAnimation(fade);
        animation.setAnimationListener(new SplashAnimListener(this));
        this.splashFrame.startAnimation(animation);
    }
}
