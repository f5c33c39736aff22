/*
 * Works like the daily quest code but reads quest_lifetime.json and measures progress with the raw
 * lifetime counters, with no daily baseline subtracted. Each task's lifetime claim count indexes
 * its goals and rewards arrays, and that count advances only through incrementClaimCount. Task 6
 * differs from ids 1 to 5: its progress, claim count and achievability all derive from the
 * quest_RemoveAds preference value instead of counters. Every lookup scans tasks for the matching
 * id, and a missing task leaves an empty object whose array reads throw.
 */
package app.quest;

import android.content.Context;
import android.util.Log;

import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LifetimeQuestManager {

    public Context context;
    public JSONArray tasks;
    public String json;

    /**
     * A read or parse failure is printed and logged, leaving tasks null.
     */
    public LifetimeQuestManager(Context context) {
        this.context = context;
        json = readJsonAsset();

        try {
            tasks = new JSONArray(json);
            Logger.log("QuestLifetime QuestLifeTime" + ">>> Detail " + tasks.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("QuestLifeTime","111");
        } catch (Exception e) {
            Log.e("QuestLifeTime","222");
            e.printStackTrace();
        }
    }

    /**
     * Lifetime progress clamped to the current goal: 12 wins against a goal of 10 give 10.
     */
    public int getClaimableCount(int id) {
        int goalAchieved = getProgress(id);
        int currentGoal = getCurrentGoal(id);
        return goalAchieved>currentGoal?currentGoal:goalAchieved;
    }

    /**
     * Counts ids 1 through tasks.length() whose current goal is met, so it relies on the asset
     * numbering its tasks from 1 without gaps.
     */
    public int countClaimableTasks() {
        int count = 0;
        for (int i = 0; i < tasks.length(); i++) {
            if (isCurrentGoalAchieved(i+1)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Selects the goal at the lifetime claim count, repeating the last goal once claims run past
     * the array; goals [10, 50, 100] with 5 claims give 100. A missing task makes getJSONArray
     * throw and the method return 0.
     */
    public int getCurrentGoal(int id) {
        int goal = 0;
        int position = getClaimCount(id);
        try {
            JSONObject taskobj = new JSONObject();
            for (int i = 0; i < tasks.length(); i++) {
                if (id == tasks.getJSONObject(i).getInt(ScreenScaler.keyTaskId)) {
                    taskobj = tasks.getJSONObject(i);
                    break;
                }
            }
            JSONArray taskAchivnent = taskobj.getJSONArray(ScreenScaler.keyGoals);
            if (position < taskAchivnent.length())
                goal = taskAchivnent.getInt(position);
            else
                goal = taskAchivnent.getInt(taskAchivnent.length() - 1);

            Logger.log("QuestLifetime QuestLifeTime>>> getCurrentGoalValue>>> goal " + goal);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goal;
    }

    /**
     * Bounds the claim count by the goals length but indexes the rewards array, so the two arrays
     * are expected to be the same length. Past the end it returns the last reward, so rewards
     * [100, 250] with 3 claims give 250.
     */
    public int getRewardValue(int id) {
        int Reward = 0;
        int position = getClaimCount(id);
        try {
            JSONObject taskobj = new JSONObject();
            for (int i = 0; i < tasks.length(); i++) {
                if (id == tasks.getJSONObject(i).getInt(ScreenScaler.keyTaskId)) {
                    taskobj = tasks.getJSONObject(i);
                    break;
                }
            }
            JSONArray taskAchivnent = taskobj.getJSONArray(ScreenScaler.keyGoals);

            JSONArray rewardsAchivnent = taskobj.getJSONArray(ScreenScaler.keyRewards);
            if (position < taskAchivnent.length())
                Reward = rewardsAchivnent.getInt(position);
            else
                Reward = rewardsAchivnent.getInt(rewardsAchivnent.length() - 1);

            Logger.log("QuestLifetime QuestLifeTime>>> getRewardValue>>> Reward " + Reward);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Reward;
    }

    /**
     * Returns the matching task's name, or an empty string if the id or field is missing.
     */
    public String getTaskName(int id) {
        String name = "";
        try {
            JSONObject taskobj = new JSONObject();
            for (int i = 0; i < tasks.length(); i++) {
                if (id == tasks.getJSONObject(i).getInt(ScreenScaler.keyTaskId)) {
                    taskobj = tasks.getJSONObject(i);
                    break;
                }
            }

            Logger.log("QuestLifetime QuestDaily" + ">>> getTaskName" + ">>> Taskobj " + taskobj.toString());
            name = taskobj.getString(ScreenScaler.keyTaskName);
            Logger.log("QuestLifetime QuestDaily" + ">>> getTaskName" + ">>> Name " + name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Same lookup as getTaskName, reading the description field.
     */
    public String getTaskDescription(int id) {
        String name = "";
        try {
            JSONObject taskobj = new JSONObject();
            for (int i = 0; i < tasks.length(); i++) {
                if (id == tasks.getJSONObject(i).getInt(ScreenScaler.keyTaskId)) {
                    taskobj = tasks.getJSONObject(i);
                    break;
                }
            }
            name = taskobj.getString(ScreenScaler.keyTaskDescription);
            Logger.log("QuestLifetime QuestLifeTime" + ">>> getTaskName" + ">>> Name " + name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Same lookup as getTaskName, reading the category field.
     */
    public String getTaskCategory(int id) {
        String name = "";

        try {
            JSONObject taskobj = new JSONObject();
            for (int i = 0; i < tasks.length(); i++) {
                if (id == tasks.getJSONObject(i).getInt(ScreenScaler.keyTaskId)) {
                    taskobj = tasks.getJSONObject(i);
                    break;
                }
            }

            Logger.log("QuestLifetime QuestDaily" + ">>> getTaskName" + ">>> Taskobj " + taskobj.toString());
            name = taskobj.getString(ScreenScaler.keyTaskCategory);
            Logger.log("QuestLifetime QuestDaily" + ">>> getTaskName" + ">>> Name " + name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Raw lifetime counters for ids 1 to 5; id 6 reports 1 once quest_RemoveAds is nonzero, and
     * other ids report 0.
     */
    public int getProgress(int id) {

        if (id == 1) {
            return PreferenceManager.getGinRummyWon();
        } else if (id == 2) {
            return PreferenceManager.getStraightWon();
        } else if (id == 3) {
            return PreferenceManager.getOklahomaWon();
        } else if (id == 4) {
            return PreferenceManager.getTotalGamePlayWon();
        } else if (id == 5) {
            return PreferenceManager.getWatchVideo();
        } else if (id == 6) {
            return PreferenceManager.getQuestRemoveAds() != 0 ? 1 : 0;
        }
        return 0;

    }

    /**
     * True once the lifetime claims reach the number of goal tiers, for example 3 claims on goals
     * [10, 50, 100]. Lookup errors return false.
     */
    public boolean isAllTasksAchieved(int id) {
        Logger.log("QuestLifetime  " + "getAllTaskAchieved "+id);
        try {
            JSONObject taskobj = new JSONObject();
            for (int i = 0; i < tasks.length(); i++) {
                if (id == tasks.getJSONObject(i).getInt(ScreenScaler.keyTaskId)) {
                    taskobj = tasks.getJSONObject(i);
                    break;
                }
            }
            JSONArray taskAchivnent = taskobj.getJSONArray(ScreenScaler.keyGoals);
            int position = getClaimCount(id);
            Logger.log("QuestLifetime  " + "position "+position+" "+taskAchivnent.length());
            return (position >= taskAchivnent.length());

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * For ids 1 to 5 the goal counts as met when a tier remains and progress reaches the current
     * goal. Ids above 6 skip the tier check and go straight to that comparison.
     */
    public boolean isCurrentGoalAchieved(int id) {
        try {
            JSONObject taskobj = new JSONObject();
            for (int i = 0; i < tasks.length(); i++) {
                if (id == tasks.getJSONObject(i).getInt(ScreenScaler.keyTaskId)) {
                    taskobj = tasks.getJSONObject(i);
                    break;
                }
            }
            JSONArray taskAchivnent = taskobj.getJSONArray(ScreenScaler.keyGoals);
            Logger.log("QuestLifetime getisCurrentGoalAchive" + ">>> " + "TASK ID " + id);
            int position = getClaimCount(id);
            Logger.log("QuestLifetime getisCurrentGoalAchive" + ">>> " + "ClaimCount " + position);
            // For id 6 with a one-entry goals array: a flag of 1 gives claim count 0 and a true
            // result. After incrementClaimCount(6) the flag is 2 and the claim count 1, so the
            // result is false.
            if (id <= 5) {
                Logger.log("QuestLifetime getisCurrentGoalAchive" + ">>> " + "111");
                // Every tier of this task is already claimed, so nothing is pending.
                if (position >= taskAchivnent.length()) {
                    Logger.log("QuestLifetime getisCurrentGoalAchive" + ">>> " + "111 >>> " + false);
                    return false;
                }
            } else if (id == 6) {
                // Task 6 is decided by its own preference flag, not by progress
                return PreferenceManager.getQuestRemoveAds() != 0 && position < taskAchivnent.length();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the checks above pass or a lookup error was caught; in the error case the
        // goal lookups below come back 0.
        int achievement = getClaimableCount(id);
        int currentGoal = getCurrentGoal(id);
        Logger.log("QuestLifetime getisCurrentGoalAchive" + ">>> " + "achivement " + achievement);
        Logger.log("QuestLifetime getisCurrentGoalAchive" + ">>> " + "currentGoal " + currentGoal);

        return (achievement == currentGoal);
    }

    /**
     * Unknown ids report 0 claims. Id 6 keeps its one claim in quest_RemoveAds: 0 before the ads
     * are removed, 1 after, 2 once claimed.
     */
    public int getClaimCount(int id) {
        Logger.log("QuestLifetime  " + "getClaimCountLife called "+id);
        if (id == 1) {
           return PreferenceManager.getQuestGinRummyCalimLife();
        }
        else if (id == 2) {
          return  PreferenceManager.getQuestStraightCalimLife();
        }
        else if(id == 3) {
           return PreferenceManager.getQuestOklahomaCalimLife();
        }
        else if(id == 4) {
          return  PreferenceManager.getQuestTotalGamePlayCalimLife();
        }
        else if(id == 5) {
           return PreferenceManager.getQuestWatchVideoCalimLife();
        }
        else if(id == 6) {
           return PreferenceManager.getQuestRemoveAds() == 2 ? 1 : 0;
        }
        return 0;
    }

    /**
     * Unknown ids are ignored, so their claim count never advances.
     */
    public void incrementClaimCount(int id) {
        if (id == 1) {
            PreferenceManager.setQuestGinRummyCalimLife(PreferenceManager.getQuestGinRummyCalimLife() + 1);
        } else if (id == 2) {
            PreferenceManager.setQuestStraightCalimLife(PreferenceManager.getQuestStraightCalimLife() + 1);
        } else if (id == 3) {
            PreferenceManager.setQuestOklahomaCalimLife(PreferenceManager.getQuestOklahomaCalimLife() + 1);
        } else if (id == 4) {
            PreferenceManager.setQuestTotalGamePlayCalimLife(PreferenceManager.getQuestTotalGamePlayCalimLife() + 1);
        } else if (id == 5) {
            PreferenceManager.setQuestWatchVideoCalimLife(PreferenceManager.getQuestWatchVideoCalimLife() + 1);
        } else if (id == 6) {
            // Sets the value to 2 rather than adding to it, so repeated calls leave task 6 at one
            // claim.
            PreferenceManager.setQuestRemoveAds(2);
        }

    }

    /**
     * Reads the whole asset in one read into a buffer sized by available() and decodes it as
     * UTF-8; an IOException returns null.
     */
    public String readJsonAsset() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("quest_lifetime.json");
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
