// Stand-in for the Play Store's in-app billing v3 service (AIDL interface IInAppBillingService).
package com.android.vending.billing;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    /**
     * The store kept in this process. It answers unpaid: a buy is cancelled and nothing is owned,
     * unless a test has called setPaidForTest(true).
     */
    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String[][] CATALOGUE = {
                {"chips_pack_1", "$0.99", "Chips pack 1"},
                {"chips_pack_2", "$1.99", "Chips pack 2"},
                {"chips_pack_3", "$4.99", "Chips pack 3"},
                {"chips_pack_4", "$9.99", "Chips pack 4"},
                {"remove_ads", "$2.99", "Remove ads"},
        };
        private static final Store STORE = new Store();
        private static boolean paid;
        // sku -> purchase data of what is owned and not yet consumed
        private static final Map<String, String> owned = new LinkedHashMap<>();

        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder != null && binder.queryLocalInterface(IInAppBillingService.class.getName()) instanceof IInAppBillingService) {
                return (IInAppBillingService) binder.queryLocalInterface(IInAppBillingService.class.getName());
            }
            return STORE;
        }

        /** Test use only: makes the store let purchases through (or not) and clears what is owned. */
        public static void setPaidForTest(boolean paidForTest) {
            synchronized (owned) {
                paid = paidForTest;
                owned.clear();
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Store extends Stub {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
            }

            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                ArrayList<String> details = new ArrayList<>();
                ArrayList<String> asked = skusBundle.getStringArrayList("ITEM_ID_LIST");
                Bundle answer = new Bundle();
                try {
                    for (String[] item : CATALOGUE) {
                        if (asked != null && asked.contains(item[0])) {
                            details.add(new JSONObject().put("productId", item[0]).put("type", "inapp")
                                    .put("price", item[1]).put("title", item[2]).toString());
                        }
                    }
                } catch (JSONException e) {
                    answer.putInt("RESPONSE_CODE", 6);
                    return answer;
                }
                answer.putInt("RESPONSE_CODE", 0);
                answer.putStringArrayList("DETAILS_LIST", details);
                return answer;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                Bundle answer = new Bundle();
                synchronized (owned) {
                    if (owned.containsKey(sku)) {
                        answer.putInt("RESPONSE_CODE", 7);
                        return answer;
                    }
                    if (!paid) {
                        answer.putInt("RESPONSE_CODE", 1);
                        return answer;
                    }
                    String purchaseData;
                    try {
                        long now = System.currentTimeMillis();
                        purchaseData = new JSONObject().put("orderId", "order." + now).put("packageName", packageName)
                                .put("productId", sku).put("purchaseTime", now).put("purchaseState", 0)
                                .put("developerPayload", developerPayload).put("purchaseToken", "token." + sku + "." + now).toString();
                    } catch (JSONException e) {
                        answer.putInt("RESPONSE_CODE", 6);
                        return answer;
                    }
                    owned.put(sku, purchaseData);
                    // What the store's purchase screen answers once the user has paid; this store signs nothing.
                    Intent storeAnswer = new Intent("com.android.vending.billing.PURCHASE")
                            .putExtra("RESPONSE_CODE", 0)
                            .putExtra("INAPP_PURCHASE_DATA", purchaseData)
                            .putExtra("INAPP_DATA_SIGNATURE", "");
                    answer.putInt("RESPONSE_CODE", 0);
                    answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(ActivityThread.currentApplication(), 0,
                            storeAnswer, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                }
                return answer;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                Bundle answer = new Bundle();
                synchronized (owned) {
                    ArrayList<String> skus = new ArrayList<>(owned.keySet());
                    ArrayList<String> data = new ArrayList<>(owned.values());
                    ArrayList<String> signatures = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        signatures.add("");
                    }
                    answer.putInt("RESPONSE_CODE", 0);
                    answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
                    answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
                    answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                }
                return answer;
            }

            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                synchronized (owned) {
                    try {
                        for (Map.Entry<String, String> entry : owned.entrySet()) {
                            if (new JSONObject(entry.getValue()).optString("purchaseToken").equals(purchaseToken)) {
                                owned.remove(entry.getKey());
                                return 0;
                            }
                        }
                    } catch (JSONException e) {
                        return 6;
                    }
                }
                // 8: item not owned
                return 8;
            }
        }
    }
}
