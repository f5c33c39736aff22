package com.drarirel.ginrummy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarirel.ginrummy.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The README's start command: launches the manifest's launcher activity in Robolectric, lets
 * Splash run until it starts the lobby, and prints what the lobby shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // setup() runs the full create, start and resume sequence before Splash's timers are
        // advanced.
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        System.out.println("Started " + splash.getLocalClassName());
        Intent next = null;
        // 120 rounds of 250 ms give Splash up to 30 s of main-looper time to start its next
        // screen.
        for (int i = 0; i < 120 && next == null; i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("Splash started no screen");
            return;
        }
        // The next screen is built from the same intent, so any extras Splash put on it reach that
        // screen.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        // Lets work the next screen posted at start run before its views are printed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        System.out.println("Splash started " + shown.getLocalClassName() + "; it shows:");
        print(shown.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Views that are not visible are skipped together with all of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getId() > 0 skips views with no id. A view with neither a name nor text is not printed,
        // but its children still are.
        String name = view.getId() > 0 && view.getResources() != null ? idName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!name.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + name + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            // getResourceEntryName throws when the id does not come from resources. Such a view is
            // printed without a name.
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
