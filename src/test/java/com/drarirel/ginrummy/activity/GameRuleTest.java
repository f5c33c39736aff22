package com.drarirel.ginrummy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.atdapps.rummyginextra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameRuleTest {
    @Test
    public void pagesItsHelpImagesAndCloses() {
        GameRule rule = Robolectric.buildActivity(GameRule.class).setup().get();
        RecyclerView pager = rule.findViewById(R.id.help_viewpager);
        assertEquals(9, pager.getAdapter().getItemCount());
        pager.scrollToPosition(8);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View lastPage = pager.getLayoutManager().findViewByPosition(8);
        assertNotNull(lastPage.findViewById(R.id.help_screen).getBackground());
        rule.findViewById(R.id.close).performClick();
        assertTrue(rule.isFinishing());
    }

    @Test
    public void aCrashRelaunchesTheLobby() {
        GameRule rule = Robolectric.buildActivity(GameRule.class).setup().get();
        // Turns System.exit into an exception so the test JVM survives the crash handler; every
        // other permission is allowed, including removing this manager again.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // Calls the default handler that GameRule installed, as a real crash on this thread
            // would.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
        } catch (SecurityException exited) {
            // The handler exits with status 0.
            assertEquals("exit 0", exited.getMessage());
        } finally {
            // Removed even when the handler throws, so later tests run without it.
            System.setSecurityManager(null);
        }
        // The lobby is started before the exit.
        assertEquals(DashBoard.class.getName(), shadowOf(rule).getNextStartedActivity().getComponent().getClassName());
    }
}
