package com.drarirel.ginrummy.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.atdapps.rummyginextra.R;

import com.drarirel.ginrummy.model.RoundResult;
import com.drarirel.ginrummy.util.FontLoader;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

/**
 * Lists the game's rounds so far, one row per round with each seat's total after it. ResultScreen
 * closes it through uiHandler (message 3).
 */
public class ScoreBoard extends Activity {
    static Handler uiHandler;

    int sdkVersion;
    FontLoader fontHelper;
    ScreenScaler screenScale = ScreenScaler.getInstance();
    String logTag = ">>>SCOREBOARD ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_board);
        fontHelper = new FontLoader(this);
        uiHandler = new Handler(new HandlerCallback(this));

        TextView header = (TextView) findViewById(R.id.header);
        header.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(40));
        header.setTypeface(fontHelper.typeface);

        LinearLayout rounds = (LinearLayout) findViewById(R.id.rounds);
        for (int i = 0; i < ScreenScaler.roundHistory.size(); i++) {
            StringBuilder row = new StringBuilder("Round " + (i + 1));
            for (RoundResult result : ScreenScaler.roundHistory.get(i)) {
                // Seat 0 is the player, named as ResultScreen names it.
                String name = result.getSeatIndex() == 0 ? PreferenceManager.getUserName() : ScreenScaler.playerNames[result.getAvatarIndex()];
                row.append("    ").append(name).append(" ").append(result.getTotalScore());
            }
            TextView rowText = new TextView(this);
            rowText.setText(row);
            rowText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScale.scaleText(28));
            rowText.setTypeface(fontHelper.typeface);
            rowText.setTextColor(Color.WHITE);
            rowText.setPadding(0, screenScale.scaleHeight(8), 0, screenScale.scaleHeight(8));
            rounds.addView(rowText);
        }
        Logger.log(logTag + " rounds shown " + ScreenScaler.roundHistory.size());

        hideSystemUI();
    }

    private void hideSystemUI() {
        sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(5894);
            decorView.setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, decorView));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ResultScreen sends to uiHandler only while a board is open.
        uiHandler = null;
    }
}
