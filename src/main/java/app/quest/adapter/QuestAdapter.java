package app.quest.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quest.DailyQuestManager;
import app.quest.LifetimeQuestManager;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.activity.DashBoard;
import com.drarirel.ginrummy.util.FontLoader;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;

/**
 * Lists daily or lifetime quests, chosen once by questMode. Row data lives in parallel arrays
 * indexed by adapter position. getItemCount uses claimTimes.length, so every array must be at
 * least that long.
 */
public class QuestAdapter extends RecyclerView.Adapter<QuestAdapter.QuestViewHolder> implements  View.OnTouchListener {
    Activity activity;
    String[] names,sortNames;
    long[] claimTimes;
    LayoutInflater inflater = null;

    int[] progress, goals;
    String[] descriptions;
    Animation claimAnimation;
    FontLoader typefaces;
    boolean[] claimable,allClaimed;
    ScreenScaler sizer = ScreenScaler.getInstance();

    int[] questIds;
    boolean questMode;
    LifetimeQuestManager lifetimeStore;
    DailyQuestManager questStore;

    public QuestAdapter(long[] claimTimes, String[] names,String[] sortNames, int[] questIds, int[] progress, int[] goals, boolean[] claimable, Context mainActivity, boolean questMode, boolean[] allClaimed,String[] descriptions) {

        // These allocations are replaced at once by the clones below. The lengths come from the
        // input arrays.
        this.claimTimes = new long[claimTimes.length];
        this.names = new String[names.length];
        this.sortNames = new String[sortNames.length];
        this.descriptions = new String[descriptions.length];
        this.questIds = new int[questIds.length];
        this.progress = new int[progress.length];
        this.goals = new int[goals.length];
        this.claimable = new boolean[claimable.length];
        this.allClaimed = new boolean[allClaimed.length];

        // Clones keep the caller's arrays apart from the adapter, since applyQuestData writes into
        // these copies.
        this.claimTimes = claimTimes.clone();
        this.names = names.clone();
        this.sortNames = sortNames.clone();
        this.descriptions = descriptions.clone();
        this.questIds = questIds.clone();
        this.progress = progress.clone();
        this.goals = goals.clone();
        this.claimable = claimable.clone();
        this.allClaimed = allClaimed.clone();

        this.questMode = questMode;

        lifetimeStore = new LifetimeQuestManager(mainActivity);
        questStore = new DailyQuestManager(mainActivity);

        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity)mainActivity;
        inflater   = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typefaces = new FontLoader(activity);
        claimAnimation= AnimationUtils.loadAnimation(activity, R.anim.claim);
    }

    /**
     * Scales a height given for a 720-pixel-tall layout to the real screen. For example, on a
     * 1080-pixel screen, 110 becomes 165. Integer division rounds toward zero, so negative margins
     * round toward zero as well.
     */
    private int scaleHeight(int size) {
        return (sizer.screenHeight * size) / 720;
    }



    @Override
    public QuestAdapter.QuestViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quest_item, viewGroup, false);
        return new QuestViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(QuestViewHolder holder, int position) {
        // Initial binds show names and descriptions here. After a claim, applyQuestData writes the
        // task description into names and the task name into descriptions.
        holder.titleText.setText(""+names[position]);
        holder.completeText.setText(descriptions[position]+" "+progress[position] + " Of "+ goals[position]);
        holder.seekBar.setMax(goals[position]);
        holder.seekBar.setProgress(progress[position]);
        holder.seekBar.setClickable(false);
        holder.chipsText.setText(""+PreferenceManager.formatAbbreviatedNumber(claimTimes[position]));
        // When everything is claimed, the progress text and bar are replaced by a fixed label.
        if (allClaimed[position]) {
            holder.seekBar.setVisibility(View.GONE);
            holder.completeText.setText("ALL  ARE  CLAIMED");
        }else{
            holder.seekBar.setVisibility(View.VISIBLE);
        }
        // Every bind sets the button state explicitly, because recycled holders may carry the
        // previous row's enabled state or animation.
        if (claimable[position]) {

            enableClaim(holder);
        }else {
            disableClaim(holder);
        }
        // A new listener per bind keeps the captured position matching this holder's current row.
        holder.claimButton.setOnClickListener(new ClaimClickListener(QuestAdapter.this,holder,position));
    }

    private void enableClaim(QuestViewHolder holder) {
        // Clears any running animation so the claim animation restarts cleanly on rebinds.
        if (holder.claimButton.getAnimation() != null) {
            holder.claimButton.clearAnimation();
        }
        holder.claimButton.setEnabled(true);
        startClaimAnimation(holder.claimButton);
    }


    @Override
    public int getItemCount() {
        return claimTimes.length;
    }
    /**
     * Reloads one quest from the store picked by questMode, updates the holder directly, and
     * writes the values back into the row arrays at index. Then it refreshes the whole list and
     * sends message 9 to the dashboard.
     */
    final void applyQuestData(int questId,boolean questMode,int index, QuestViewHolder holder) {
        int progress_; int goal_;String description_; String name_; String taskName_; int reward_;
        boolean claimable_; boolean allClaimed_;

        Logger.log("ADAPTERKKKKKKKKKKKK>>> "+questId+" "+index);
        if (questMode) {
            reward_ = questStore.getRewardValue(questId);
            description_ = questStore.getTaskDescription(questId);
            name_ = questStore.getTaskCategory(questId);
            taskName_ = questStore.getTaskName(questId);
            // Daily and lifetime quests both show the claimable count as progress.
            progress_ = questStore.getClaimableCount(questId);
            goal_ = questStore.getCurrentGoal(questId);
            claimable_ = questStore.isClaimable(questId);
            allClaimed_ = questStore.isCompleted(questId);

        } else {

            reward_ = lifetimeStore.getRewardValue(questId);
            description_ = lifetimeStore.getTaskDescription(questId);
            name_ = lifetimeStore.getTaskCategory(questId);
            taskName_ = lifetimeStore.getTaskName(questId);
            progress_ = lifetimeStore.getClaimableCount(questId);
            goal_ = lifetimeStore.getCurrentGoal(questId);
            claimable_ = lifetimeStore.isCurrentGoalAchieved(questId);
            allClaimed_ = lifetimeStore.isAllTasksAchieved(questId);
        }
        Logger.log("ADAPTERchips "+reward_);
        Logger.log("ADAPTERtaskname "+description_);
        Logger.log("ADAPTERtasknamesort "+name_);
        Logger.log("ADAPTERtaskcompleted "+taskName_);
        Logger.log("ADAPTERcomplete "+progress_);
        Logger.log("ADAPTERoutOfcomplete "+goal_);
        Logger.log("ADAPTERisClaimEnable "+claimable_);
        Logger.log("ADAPTERisFrameDisable "+allClaimed_);
        holder.titleText.setText(""+description_);
        holder.completeText.setText(taskName_+" "+progress_ + " Of "+ goal_);
        holder.seekBar.setMax(goal_);
        holder.seekBar.setProgress(progress_);
        holder.chipsText.setText(""+PreferenceManager.formatAbbreviatedNumber(reward_));
        if (allClaimed_) {
            holder.seekBar.setVisibility(View.GONE);
            holder.completeText.setText("All are Claimed");
        }else{
            holder.seekBar.setVisibility(View.VISIBLE);
        }
        // The line below assigns the same value again, so the if/else has no extra effect.
        if (claimable_) {
            claimable[index]=true;
        }else {
            claimable[index]=false;
        }
        claimTimes[index]=reward_;
        names[index]=description_;
        descriptions[index]=taskName_;
        progress[index]=progress_;
        goals[index]=goal_;
        claimable[index]=claimable_;
        allClaimed[index]=allClaimed_;
        // Rebinds every row from the updated arrays, so the direct holder edits above are
        // overwritten with the same data.
        notifyDataSetChanged();

            Logger.log("ADAPTERData completed Claim All");
            if (DashBoard.handler != null) {
                DashBoard.handler.sendEmptyMessage(9);
            }

    }

    /**
     * Clears the animation both before and after disabling the button, so no claim animation stays
     * running on a disabled button.
     */
    void disableClaim(QuestViewHolder holder) {
        if (holder.claimButton.getAnimation() != null) {
            holder.claimButton.clearAnimation();
        }
        holder.claimButton.setEnabled(false);
        if (holder.claimButton.getAnimation() != null) {
            holder.claimButton.clearAnimation();
        }
    }

    // Each button gets its own animation, so clearing one row's does not end the others'.
    private void startClaimAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.claim));
    }

    /**
     * Consumes every touch on views that use this listener. This adapter is not attached to any
     * view here.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * Holds one quest row. It sizes the row's views against the current screen once, when the
     * holder is created.
     */
    class QuestViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener{

        FrameLayout backFrame;
        ImageView questIcon;
        LinearLayout chipsLayout;
        TextView chipsText;
        TextView titleText;
        TextView completeText;
        SeekBar seekBar;
        Button claimButton;

        public QuestViewHolder(View itemView) {
            super(itemView);
            backFrame = itemView.findViewById(R.id.back);
            questIcon = itemView.findViewById(R.id.quest_icoin);
            chipsLayout = itemView.findViewById(R.id.chips_linear);
            chipsText = itemView.findViewById(R.id.chips);
            titleText = itemView.findViewById(R.id.title);
            completeText = itemView.findViewById(R.id.complete);
            seekBar = itemView.findViewById(R.id.seekbar);
            claimButton = itemView.findViewById(R.id.btn_claim);

            // The view casts assume the parents in quest_item: FrameLayout for these views,
            // LinearLayout for the seek bar, chip icon and chip text. A different parent layout
            // throws ClassCastException.
            FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) backFrame.getLayoutParams();
            backParams.width = sizer.scaleWidth(241);
            backParams.height = scaleHeight(213);
            backParams.topMargin = scaleHeight(40);
            backParams.leftMargin = sizer.scaleWidth(40);
            FrameLayout.LayoutParams iconFrameParams = (FrameLayout.LayoutParams) itemView.findViewById(R.id.frm_back).getLayoutParams();
            iconFrameParams.height = scaleHeight(110);
            // Width uses scaleHeight on purpose to keep the circle square across aspect ratios.
            // The icon and chip icon below do the same.
            iconFrameParams.width = scaleHeight(110);
            iconFrameParams.leftMargin = sizer.scaleWidth(8);
            // A negative top margin lifts the icon frame above the card's top edge.
            iconFrameParams.topMargin = scaleHeight(-40);
            FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) questIcon.getLayoutParams();

            iconParams.height = scaleHeight(70);
            iconParams.width = scaleHeight(81);

            FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleText.getLayoutParams();

            titleParams.width = sizer.scaleWidth(120);
            titleParams.leftMargin = sizer.scaleWidth(54);
            titleParams.topMargin = scaleHeight(20);

            LinearLayout.LayoutParams seekBarParams = (LinearLayout.LayoutParams) seekBar.getLayoutParams();
            seekBarParams.width = sizer.scaleWidth(209);
            seekBarParams.height = scaleHeight(14);

            FrameLayout.LayoutParams chipsLayoutParams = (FrameLayout.LayoutParams) itemView.findViewById(R.id.chips_linear).getLayoutParams();
            chipsLayoutParams.leftMargin = sizer.scaleWidth(2);
            chipsLayoutParams.bottomMargin = scaleHeight(10);
            LinearLayout.LayoutParams chipIconParams = (LinearLayout.LayoutParams) itemView.findViewById(R.id.chip_icon).getLayoutParams();
            chipIconParams.height = scaleHeight(34);
            chipIconParams.width = scaleHeight(34);
            LinearLayout.LayoutParams chipsTextParams = (LinearLayout.LayoutParams) chipsText.getLayoutParams();
            chipsTextParams.leftMargin = sizer.scaleWidth(6);

            FrameLayout.LayoutParams claimButtonParams = (FrameLayout.LayoutParams) claimButton.getLayoutParams();
            claimButtonParams.width = sizer.scaleWidth(123);
            claimButtonParams.height = scaleHeight(53);
            claimButton.setPadding(0,0,0,scaleHeight(10));
            claimButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleTextSize(22));
            claimButton.setTypeface(typefaces.typeface);
            // This overrides the instance typeface set on the line above with the static one.
            claimButton.setTypeface(FontLoader.typeface);
            titleText.setTypeface(FontLoader.typeface);
            completeText.setTypeface(FontLoader.typeface);
            chipsText.setTypeface(FontLoader.typeface);
            claimButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleTextSize(22));
            chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleTextSize(20));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleTextSize(18));
            completeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scaleTextSize(20));

            // Swallows all touches on the seek bar so the user cannot drag progress. It is display
            // only.
            seekBar.setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return true;
        }


    }
}
