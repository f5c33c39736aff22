package app.quest.adapter;

import android.os.Message;
import android.view.View;

import com.drarirel.ginrummy.activity.DashBoard;
import com.drarirel.ginrummy.util.PreferenceManager;
import com.drarirel.ginrummy.util.ScreenScaler;
import com.drarirel.ginrummy.util.Logger;

import java.util.HashMap;

/**
 * Click handler for one quest row's claim button. It keeps the holder and adapter position it was
 * bound with, so a rebind always installs a fresh listener.
 */
class ClaimClickListener implements View.OnClickListener{
    final QuestAdapter.QuestViewHolder holder;
    final int position;
    final QuestAdapter adapter;

    ClaimClickListener(QuestAdapter adapter, QuestAdapter.QuestViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view ) {
        // Disables the button before crediting gold, so a second tap after this point cannot run
        // the handler again.
        adapter.disableClaim(holder);
        // New balance is the stored gold plus this row's reward. For example, 1200 stored plus a
        // 300 reward stores 1500.
        adapter.sizer.gold = PreferenceManager.getGold() + adapter.claimTimes[position];

        PreferenceManager.setGold(adapter.sizer.gold);
        if (holder.claimButton.getAnimation() != null) {
            holder.claimButton.clearAnimation();
        }
        HashMap<String, String> data1 = new HashMap<String, String>();
        data1.put(ScreenScaler.KEY_CHIPS,String.valueOf(adapter.claimTimes[position]));
        data1.put("name",adapter.names[position]);
        // Both branches send message 6 with the reward and name. arg1 is 1 for daily quests and 0
        // for lifetime quests.
        if (adapter.questMode){
            adapter.questStore.addProgress(adapter.questIds[position],adapter.goals[position]);
            Message msg = new Message();
            msg.arg1=1;
            msg.obj=data1;
            msg.what=6;
            Logger.log("ADAPTERrefresh Data called : quest");
            // The handler is static and may be null when the dashboard is not live. The message is
            // then dropped and the claim is still recorded.
            if (DashBoard.handler != null) {
                DashBoard.handler.sendMessage(msg);
            }
            ScreenScaler.logQuestClaim(adapter.names[position],data1.get(ScreenScaler.KEY_CHIPS));
        }else{
            adapter.lifetimeStore.incrementClaimCount(adapter.questIds[position]);
            Message msg = new Message();
            msg.arg1=0;
            msg.obj=data1;
            msg.what=6;
            Logger.log("ADAPTERrefresh Data called : lifetime");
            if (DashBoard.handler != null) {
                DashBoard.handler.sendMessage(msg);
            }
            ScreenScaler.logLifetimeClaim(adapter.names[position],data1.get(ScreenScaler.KEY_CHIPS));
        }
        // Re-reads this quest from its store after recording the claim, so the row shows the next
        // goal or the all-claimed state.
        adapter.applyQuestData(adapter.questIds[position], adapter.questMode,position,holder);
    }
}
