/*
 * Asks the store for details of the SKUs in querySkus, copies each returned price into the
 * gameSlots slot whose productIds entry matches, and rebuilds the chip store list. The prices
 * become tabTitles, which are paired index by index with productIds and timeLimits into PackItems.
 * A new ChipsStoreAdapter over those packs is then set on chipsRecycler. The dashboard's extras
 * field keeps the raw response bundle.
 */
package com.drarirel.ginrummy.activity;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarirel.ginrummy.model.PackItem;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class DashBoardSkuRunnable implements Runnable {
    final DashBoard dashBoard;
    final Bundle querySkus;

    DashBoardSkuRunnable(DashBoard board, Bundle querySkus) {
        this.dashBoard = board;
        this.querySkus = querySkus;
    }

    @Override
    public void run() {
        try {
            // API version 3 and the "inapp" type go to getSkuDetails. A RemoteException skips the
            // list rebuild and the loader dismissal.
            this.dashBoard.extras = this.dashBoard.adManager.getSkuDetails(3, this.dashBoard.getPackageName(), "inapp", this.querySkus);
            Logger.log(DashBoard.logPrefix + "All SKU value " + this.dashBoard.extras.toString());
            int response = this.dashBoard.extras.getInt("RESPONSE_CODE");
            Logger.log(DashBoard.logPrefix + "RESPONSE " + this.dashBoard.extras.toString() + " res " + response);
            // Only response code 0 fills in prices; any other code still rebuilds the list from
            // whatever gameSlots already held.
            if (response == 0) {
                ArrayList<String> responseList = this.dashBoard.extras.getStringArrayList("DETAILS_LIST");
                Logger.log(DashBoard.logPrefix + "RESPONCE LIST " + responseList.size());
                for (int i = 0; i < responseList.size(); i++) {
                    // Each entry is parsed on its own, so a JSONException from one malformed entry
                    // skips only that entry.
                    try {
                        JSONObject skuDetails = new JSONObject(responseList.get(i).toString());
                        Logger.log(DashBoard.logPrefix + "SKU DETAIL JSON " + skuDetails.toString());
                        // Linear search over productIds. For an entry whose productId equals
                        // productIds[2], j stops at 2 and gameSlots[2] gets its price. An unknown
                        // productId runs j past the end and is dropped.
                        int j = 0;
                        while (true) {
                            if (j > this.dashBoard.productIds.length - 1) {
                                break;
                            } else if (skuDetails.getString("productId").equals(this.dashBoard.productIds[j])) {
                                this.dashBoard.gameSlots[j] = skuDetails.getString("price");
                                Logger.log(DashBoard.logPrefix + " position and prize " + j + " skuvalue " + this.dashBoard.productIds[j]);
                                break;
                            } else {
                                j++;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // tabTitles is rebuilt from every gameSlots entry, and the loop below reads it at each
            // productIds index, so gameSlots needs at least as many entries as productIds.
            this.dashBoard.tabTitles.clear();
            for (int index = 0; index < this.dashBoard.gameSlots.length; index++) {
                this.dashBoard.tabTitles.add(this.dashBoard.gameSlots[index]);
            }
            this.dashBoard.packs.clear();
            for (int i = 0; i < this.dashBoard.productIds.length; i++) {
                PackItem pack = new PackItem();
                pack.setPrice(this.dashBoard.tabTitles.get(i));
                pack.setAmount(this.dashBoard.timeLimits[i]);
                pack.setProductId(this.dashBoard.productIds[i]);
                // Only the final pack is flagged as the last item.
                if (i == this.dashBoard.productIds.length - 1) {
                    pack.setLastItem(true);
                }
                this.dashBoard.packs.add(pack);
            }
            PreferenceManager.dismissLoader();
            // ChipsStoreAdapter is an inner class, so it is created through the dashboard
            // instance.
            DashBoard.ChipsStoreAdapter adapter = this.dashBoard.new ChipsStoreAdapter(this.dashBoard, this.dashBoard.packs);
            this.dashBoard.chipsRecycler.setLayoutManager(new LinearLayoutManager(this.dashBoard));
            this.dashBoard.chipsRecycler.setAdapter(adapter);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
