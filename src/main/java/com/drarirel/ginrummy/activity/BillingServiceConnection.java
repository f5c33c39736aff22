/*
 * Connects the dashboard to the in-app billing service. Once bound, it stores the service
 * interface on the DashBoard and asks for details of the dashboard's productIds. On disconnect it
 * only dismisses the loader.
 */
package com.drarirel.ginrummy.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.drarirel.ginrummy.util.Logger;
import com.drarirel.ginrummy.util.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;

class BillingServiceConnection implements ServiceConnection {
    final DashBoard board;

    BillingServiceConnection(DashBoard dashBoard) {
        this.board = dashBoard;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The interface is stored on the board first, and queryProductDetails runs afterwards with
        // the same board.
        this.board.adManager = IInAppBillingService.Stub.asInterface(service);
        Logger.log(DashBoard.logPrefix + "services is connected");
        ArrayList products = new ArrayList();
        // The array is copied into an ArrayList because Bundle.putStringArrayList takes a list,
        // not an array. An empty productIds gives an empty ITEM_ID_LIST.
        products.addAll(Arrays.asList(this.board.productIds));
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", products);
        DashBoard.queryProductDetails(this.board, querySkus);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        PreferenceManager.dismissLoader();
    }
}
