/*
 * Full-screen help activity that shows a fixed set of help images as a horizontally swiped,
 * page-snapping RecyclerView with a dot indicator, plus a close button. onCreate sets up sound,
 * font and crash handling, finds the views, sizes the close button and title text from the screen
 * height, then hides the system bars and attaches the adapter, layout manager, decoration and snap
 * helper. The same system-UI visibility value is applied again when the window regains focus and,
 * through GameRuleSystemUiListener, whenever the fullscreen flag drops. Close clicks are limited
 * to one per second and finish the activity with an exit animation.
 */
package com.drarirel.ginrummy.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.util.CrashRestarter;
import com.drarirel.ginrummy.util.FontLoader;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.ScreenScaler;
import com.drarirel.ginrummy.util.ScrollDotsDecoration;
import com.drarirel.ginrummy.util.SoundManager;

public class GameRule extends Activity implements View.OnClickListener {
    RecyclerView helpViewPager;
    ImageView closeButton;
    FontLoader fontHelper;
    Handler handler;
    SoundManager soundPlayer;
    /**
     * Filled in by hideSystemUI; until then it is 0, so onWindowFocusChanged skips re-hiding the
     * bars.
     */
    int sdkVersion;
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds; it starts at 0, so a first
     * click passes whenever the device has been up for more than a second.
     */
    long lastClickTime = 0;
    ScreenScaler scaler = ScreenScaler.getInstance();
    private String logPrefix = ">>>GAMERULE ";
    /**
     * Page order of the help screens; its length is the adapter's item count, so adding a drawable
     * here adds a page.
     */
    int[] helpImages = {R.drawable.helpone, R.drawable.helptwo, R.drawable.helpthree, R.drawable.helpfour, R.drawable.helpfive, R.drawable.helpnine, R.drawable.helpsix, R.drawable.helpseven, R.drawable.helpeight};

    /**
     * Adapter that inflates help_pager_item for each page and sets that page's drawable as the
     * image background.
     */
    class HelpPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        LayoutInflater inflater;

        HelpPagerAdapter() {
            inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getItemCount() {
            return helpImages.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.help_pager_item, container, false);
            return new HelpPageViewHolder(view);
        }

        /**
         * The position indexes helpImages directly, which stays in range because getItemCount
         * returns the array's length.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((HelpPageViewHolder) holder).imageView.setBackgroundResource(helpImages[position]);
        }

        class HelpPageViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;

            public HelpPageViewHolder(View view) {
                super(view);

                // Looked up once per holder, so binding does not search the view tree again.
                imageView = (ImageView) view.findViewById(R.id.help_screen);

            }

        }
    }

    private void initViews() {
        helpViewPager = (RecyclerView) findViewById(R.id.help_viewpager);
        closeButton = (ImageView) findViewById(R.id.close);
    }

    private void initHandler() {
        // The callback handles no message, so every message falls through to the Handler's own
        // handleMessage.
        handler = new Handler(new GameRuleMessageCallback(this));
    }

    private void hideSystemUI() {
        Logger.log(logPrefix + " hideSystemUI calledS");
        sdkVersion = Build.VERSION.SDK_INT;
        // The visibility flags and the re-hide listener are applied only on KitKat and later;
        // older versions keep their bars.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new GameRuleSystemUiListener(this, decorView));
        }
    }

    private void setupLayout() {
        closeButton.setOnClickListener(this);
        // All sizes scale from a 720-pixel reference height with integer division; at screenHeight
        // 1080 the button is 1080*90/720 = 135 px square, with a 15 px bottom margin and a 45 px
        // right margin.
        int closeSize = (scaler.screenHeight * 90) / 720;
        // Assumes the close button sits in a FrameLayout; a different parent would make this cast
        // throw.
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = closeSize;
        closeParams.height = closeSize;
        closeParams.bottomMargin = (scaler.screenHeight * 10) / 720;
        closeParams.rightMargin = (scaler.screenHeight * 30) / 720;
        TextView invitePlayText = (TextView) findViewById(R.id.invite_play_txt);
        FrameLayout.LayoutParams invitePlayParams = (FrameLayout.LayoutParams) invitePlayText.getLayoutParams();
        invitePlayParams.topMargin = (scaler.screenHeight * 10) / 720;
        // Width goes through scaleWidth while height uses the height ratio, e.g. 1080*93/720 gives
        // 139 px after truncation.
        invitePlayParams.width = scaler.scaleWidth(523);
        invitePlayParams.height = (scaler.screenHeight * 93) / 720;
        // COMPLEX_UNIT_PX keeps the scaled value as raw pixels instead of multiplying it by
        // density.
        invitePlayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(60.0f));
        // Needs fontHelper, which onCreate creates before calling setupLayout.
        invitePlayText.setTypeface(fontHelper.typeface);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the hidden-bar flags whenever focus returns, e.g. after a dialog or the
        // notification shade closes.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks less than 1000 ms after the last accepted one are ignored; rejected clicks do not
        // reset the timer, so the window is always measured from the last accepted click.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime();
            soundPlayer.playClick();
            if (v.getId() == R.id.close) {
                finish();
                // Called right after finish so the exit uses transition_out instead of the default
                // animation, with no enter animation for the screen revealed.
                overridePendingTransition(0, R.anim.transition_out);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rule);
        soundPlayer = SoundManager.getInstance(this);
        fontHelper = new FontLoader(this);
        // Replaces the process-wide default handler, so uncaught exceptions on any thread go to
        // CrashRestarter.
        Thread.setDefaultUncaughtExceptionHandler(new CrashRestarter(this));
        // Views must be found before setupLayout and hideSystemUI touch them, and hideSystemUI
        // sets the sdkVersion that onWindowFocusChanged reads.
        initViews();
        initHandler();
        setupLayout();
        hideSystemUI();
        HelpPagerAdapter helpPagerAdapter = new HelpPagerAdapter();
        helpViewPager.setAdapter(helpPagerAdapter);
        // Horizontal, non-reversed layout, so pages run left to right in helpImages order.
        helpViewPager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        helpViewPager.addItemDecoration(new ScrollDotsDecoration());
        // Snaps each fling or drag to one whole page, giving pager-like swiping.
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(helpViewPager);
    }
}
