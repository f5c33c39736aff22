/*
 * Reads the daily quest definitions from the quest_dail.json asset into tasks, an array of objects
 * keyed by the ScreenScaler key names. Each object carries an id, parallel goals and rewards
 * arrays, and text fields. Today's progress for ids 1 to 5 is a lifetime counter from
 * PreferenceManager minus a per-task daily baseline, and each task's daily claim count selects
 * which goals and rewards entry is current. Claiming goes through addProgress, which raises the
 * baseline by the amount spent and increments the claim count, moving the task to its next tier.
 * Every lookup scans tasks for the matching id.
 */
package app.quest;

import android.content.Context;

import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyQuestManager {

    public Context context;
    public JSONArray tasks;
    public String json;


    /**
     * If the asset cannot be read or parsed, the exception is printed and tasks stays null.
     */
    public DailyQuestManager(Context context) {
        this.context = context;
        json = readJsonAsset();

        try {
            tasks = new JSONArray(json);
            Logger.log("QUESTDAILY " + "Detail " + tasks.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds value to the task's daily baseline, which getProgress subtracts, and counts one claim.
     * For example, with 7 lifetime gin wins, a baseline of 0 and a first goal of 5, addProgress(1,
     * 5) leaves progress at 2 and moves the goal to the second entry. Ids other than 1 to 5 change
     * nothing.
     */
    public void addProgress(int task_id, int value) {
        if (task_id == 1) {
            PreferenceManager.setGinRummyWonToday(PreferenceManager.getGinRummyWonToday() + (value));
            PreferenceManager.setQuestGinRummyCalimToday(PreferenceManager.getQuestGinRummyCalimToday()+1);
        }  else if (task_id == 2) {
            PreferenceManager.setStraightWonToday(PreferenceManager.getStraightWonToday() + value);
            PreferenceManager.setQuestStraightCalimToday(PreferenceManager.getQuestStraightCalimToday()+1);
        }
        else if (task_id == 3) {
            PreferenceManager.setOklahomaWonToday(PreferenceManager.getOklahomaWonToday() + value);
            PreferenceManager.setQuestOklahomaCalimToday(PreferenceManager.getQuestOklahomaCalimToday()+1);
        }else if (task_id == 4) {
            PreferenceManager.setTotalGamePlayWonToday(PreferenceManager.getTotalGamePlayWonToday() + value);
            PreferenceManager.setQuestTotalGamePlayCalimToday(PreferenceManager.getQuestTotalGamePlayCalimToday()+1);
        }
        else if (task_id == 5) {
            PreferenceManager.setWatchVideoToday(PreferenceManager.getWatchVideoToday() + value);
            PreferenceManager.setQuestWatchVideoCalimToday(PreferenceManager.getQuestWatchVideoCalimToday()+1);
        }

    }

    /**
     * Progress clamped to the current goal: progress 8 against goal 5 gives 5, and progress 3
     * gives 3.
     */
    public int getClaimableCount(int taskId){
        int progress=getProgress(taskId);
        Logger.log("QUESTDAILY achivement "+progress);
        int goal=getCurrentGoal(taskId);
        return progress>goal?goal:progress;
    }


    /**
     * Reads the per-task daily claim counter; ids outside 1 to 5 give 0.
     */
    public int getClaimCount(int taskId){
        if( taskId== 1) {
            return PreferenceManager.getQuestGinRummyCalimToday();
        }else if(taskId== 2) {
            return PreferenceManager.getQuestStraightCalimToday();
        }else if(taskId== 3) {
            return PreferenceManager.getQuestOklahomaCalimToday();
        }else if(taskId== 5) {
            return PreferenceManager.getQuestWatchVideoCalimToday();
        }else if(taskId== 4) {
            return PreferenceManager.getQuestTotalGamePlayCalimToday();
        }
        return 0;
    }

    /**
     * The claim count indexes the task's goals array, and once it passes the end the last goal
     * repeats. With goals [3, 5, 10], claim counts 0, 1 and 2 give 3, 5 and 10, and a count of 4
     * still gives 10.
     */
    public int getCurrentGoal(int taskId) {
        int position = getClaimCount(taskId);
        int goal = 0, Reward = 0;
        try {
            JSONObject taskobj = new JSONObject();
            for (int i = 0; i < tasks.length(); i++) {
                if (taskId == tasks.getJSONObject(i).getInt(ScreenScaler.keyTaskId)) {
                    taskobj = tasks.getJSONObject(i);
                    break;
                }
            }

            // If no entry had this id, taskobj is still an empty object, so this call throws and
            // the method returns 0.
            JSONArray goalArray = taskobj.getJSONArray(ScreenScaler.keyGoals);
            JSONArray rewardArray = taskobj.getJSONArray(ScreenScaler.keyRewards);
            if (position < goalArray.length()) {
                goal = goalArray.getInt(position);
                Reward = rewardArray.getInt(position);
            } else {
                goal = goalArray.getInt(goalArray.length() - 1);
                Reward = rewardArray.getInt(rewardArray.length() - 1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goal;
    }

    /**
     * Same tier selection as getCurrentGoal, but returns the rewards entry; past the end it
     * returns the last reward, and a missing task or array returns 0.
     */
    public int getRewardValue(int taskId) {
        int position = getClaimCount(taskId);
        int goal = 0 ,Reward = 0;
        try {
            JSONObject taskobj = new JSONObject();
            for (int i = 0; i < tasks.length(); i++) {
                if (taskId == tasks.getJSONObject(i).getInt(ScreenScaler.keyTaskId)) {
                    taskobj = tasks.getJSONObject(i);
                    break;
                }
            }


            Logger.log("QUESTDAILY getRewardValue>>> taskobj "+taskobj.toString());
            JSONArray goalArray = taskobj.getJSONArray(ScreenScaler.keyGoals);
            JSONArray rewardArray = taskobj.getJSONArray(ScreenScaler.keyRewards);
            Logger.log("QUESTDAILY getRewardValue>>> goalArray "+goalArray.toString());
            Logger.log("QUESTDAILY getRewardValue>>> rewardArray "+rewardArray.toString());

            if (position < goalArray.length()) {
                goal = goalArray.getInt(position);
                Reward = rewardArray.getInt(position);
            } else {
                goal = goalArray.getInt(goalArray.length() - 1);
                Reward = rewardArray.getInt(rewardArray.length() - 1);
            }
            Logger.log("QUESTDAILY getRewardValue>>> Reward "+Reward);
            Logger.log("QUESTDAILY getRewardValue>>> goal "+goal);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Reward;
    }

    /**
     * Returns the name field of the matching task, or an empty string when the id or field is
     * absent.
     */
    public String getTaskName(int task_id) {
        String name = "";
        try {
            JSONObject taskobj = new JSONObject();
            for (int i = 0; i < tasks.length(); i++) {
                if (task_id == tasks.getJSONObject(i).getInt(ScreenScaler.keyTaskId)) {
                    taskobj = tasks.getJSONObject(i);
                    break;
                }
            }

            Logger.log("QUESTDAILY getTaskName>>> Taskobj "+taskobj.toString());
            name = taskobj.getString(ScreenScaler.keyTaskName);
            Logger.log("QUESTDAILY getTaskName>>> Name "+name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }


    /**
     * Same lookup as getTaskName, reading the description field.
     */
    public String getTaskDescription(int task_id) {
        String name = "";
        try {
            JSONObject taskobj = new JSONObject();
            for (int i = 0; i < tasks.length(); i++) {
                if (task_id == tasks.getJSONObject(i).getInt(ScreenScaler.keyTaskId)) {
                    taskobj = tasks.getJSONObject(i);
                    break;
                }
            }
            Logger.log("QUESTDAILY getTaskName>>> Taskobj "+taskobj.toString());
            name = taskobj.getString(ScreenScaler.keyTaskDescription);
            Logger.log("QUESTDAILY getTaskName>>> Name "+name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Same lookup as getTaskName, reading the category field.
     */
    public String getTaskCategory(int task_id) {
        String name = "";
        try {
            JSONObject taskobj = new JSONObject();
            for (int i = 0; i < tasks.length(); i++) {
                if (task_id == tasks.getJSONObject(i).getInt(ScreenScaler.keyTaskId)) {
                    taskobj = tasks.getJSONObject(i);
                    break;
                }

            }
            Logger.log("QUESTDAILY getTaskName>>> Taskobj "+taskobj.toString());
            name = taskobj.getString(ScreenScaler.keyTaskCategory);
            Logger.log("QUESTDAILY getTaskName>>> Name "+name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * True once the day's claims reach the number of goal tiers, for example 3 claims against
     * goals [3, 5, 10]. Any lookup error returns false.
     */
    public boolean isCompleted(int id) {
        try {
            JSONObject taskobj = new JSONObject();
            for (int i = 0; i < tasks.length(); i++) {
                if (id == tasks.getJSONObject(i).getInt(ScreenScaler.keyTaskId)) {
                    taskobj = tasks.getJSONObject(i);
                    break;
                }
            }

            int goalCount = taskobj.getJSONArray(ScreenScaler.keyGoals).length();
            int count=getClaimCount(id);
            Logger.log("QUESTDAILY "+" count "+count+" Array "+goalCount);
            return count >=goalCount;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * A task is claimable when it still has an unclaimed tier and its clamped progress equals the
     * current goal, which holds exactly when progress is at least the goal.
     */
    public boolean isClaimable(int id) {
        try {
            JSONObject taskobj = new JSONObject();
            for (int i = 0; i < tasks.length(); i++) {
                if (id == tasks.getJSONObject(i).getInt(ScreenScaler.keyTaskId)) {
                    taskobj = tasks.getJSONObject(i);
                    break;
                }
            }

            Logger.log("QUESTDAILY "+" claimcountToday "+getClaimCount(id)+" time "+taskobj.getJSONArray(ScreenScaler.keyGoals).length());
            // All of today's tiers are claimed, so nothing is left to claim. A lookup error skips
            // this check and falls through to the comparison below.
            if (getClaimCount(id)>=taskobj.getJSONArray(ScreenScaler.keyGoals).length()) {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (getClaimableCount(id)==getCurrentGoal(id));
    }

    /**
     * Checks ids 1 through tasks.length(), so the count matches the asset only when its task ids
     * run consecutively from 1.
     */
    public int countClaimableTasks() {
        int count = 0;
        for(int i = 0; i<this.tasks.length(); i++) {
            if(isClaimable(i+1))
                count++;
        }
        return count;
    }

    /**
     * Daily progress is the lifetime counter minus the amount already spent on today's claims;
     * unknown ids give 0.
     */
    public int getProgress(int id) {
        if (id == 1) {
           return (PreferenceManager.getGinRummyWon() - PreferenceManager.getGinRummyWonToday());
        }
        else if (id == 2) {
           return (PreferenceManager.getStraightWon() - PreferenceManager.getStraightWonToday());
        }
        else if (id == 3) {
           return (PreferenceManager.getOklahomaWon() - PreferenceManager.getOklahomaWonToday());
        }
        else if (id == 4) {
           return (PreferenceManager.getTotalGamePlayWon() - PreferenceManager.getTotalGamePlayWonToday());
        }
        else if (id == 5) {
           return (PreferenceManager.getWatchVideo() - PreferenceManager.getWatchVideoToday());
        }
        return 0;
    }

    /**
     * Reads the whole asset into a buffer sized by available() in one read and decodes it as
     * UTF-8; an IOException returns null.
     */
    public String readJsonAsset() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("quest_dail.json");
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
