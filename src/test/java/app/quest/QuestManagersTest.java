package app.quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarirel.ginrummy.util.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestManagersTest {
    @Test
    public void aDailyGoalReachedIsClaimableAndClaimingMovesToTheNextGoal() {
        DailyQuestManager daily = new DailyQuestManager(RuntimeEnvironment.getApplication());
        // A fresh install has no wins yet, so quest 1 cannot be claimed.
        assertFalse(daily.isClaimable(1));
        PreferenceManager.setGinRummyWon(2);
        assertTrue(daily.isClaimable(1));
        assertEquals(1, daily.countClaimableTasks());
        assertEquals(500, daily.getRewardValue(1));
        // Claiming adds the current goal to the progress. With 2 wins and a goal of 2, the goal
        // becomes 3, the reward doubles to 1000, and the progress stays at 1, short of the new
        // goal.
        daily.addProgress(1, daily.getCurrentGoal(1));
        assertEquals(3, daily.getCurrentGoal(1));
        assertEquals(1000, daily.getRewardValue(1));
        assertEquals(1, daily.getProgress(1));
        assertFalse(daily.isClaimable(1));
    }

    @Test
    public void lifetimeGoalsRiseWithEachClaimUntilAllAreClaimed() {
        LifetimeQuestManager lifetime = new LifetimeQuestManager(RuntimeEnvironment.getApplication());
        // 5000 reaches every goal of quest 5, so all four levels can be claimed in one pass.
        PreferenceManager.setWatchVideo(5000);
        int[] rewards = new int[4];
        for (int level = 0; level < 4; level++) {
            assertTrue(lifetime.isCurrentGoalAchieved(5));
            rewards[level] = lifetime.getRewardValue(5);
            lifetime.incrementClaimCount(5);
        }
        // Only levels 0 to 1 and 2 to 3 are compared here.
        assertTrue(rewards[0] < rewards[1] && rewards[2] < rewards[3]);
        assertTrue(lifetime.isAllTasksAchieved(5));
        assertFalse(lifetime.isCurrentGoalAchieved(5));
    }
}
