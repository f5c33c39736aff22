package app.billing.iab.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * The app's in-app billing helper (billing API 3): binds the billing service, queries what is
 * owned, runs the purchase flow and consumes purchases.
 */
public class AdHelper {
    // Helper error codes, below the store's own response codes.
    static final int REMOTE_EXCEPTION = -1001;
    /**
     * Reported for a null purchase result and for purchase data that is not valid JSON.
     */
    static final int BAD_RESPONSE = -1002;
    static final int SEND_INTENT_FAILED = -1004;

    /**
     * The application context does the binding, and dispose unbinds through the same one, so the
     * helper keeps no activity.
     */
    final Context context;
    /**
     * The inventory query and consume post here: their billing calls run on the main thread after
     * the current message, and their listeners are called there.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    IInAppBillingService service;
    IabServiceConnection serviceConnection;
    /**
     * Set only when a buy intent is launched; handleActivityResult matches the returned request
     * code against it.
     */
    int requestCode;
    OnIabPurchaseFinishedListener purchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, GameResult inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public AdHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The listener hears once: at once with response 3 when binding fails, otherwise from
     * onServiceConnected.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        serviceConnection = new IabServiceConnection(this, listener);
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        if (!context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            // Cleared so dispose does not unbind a connection that was never bound.
            serviceConnection = null;
            listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
        }
    }

    void onServiceConnected(IBinder binder, OnIabSetupFinishedListener listener) {
        service = IInAppBillingService.Stub.asInterface(binder);
        try {
            // Any code but 0 reaches the listener unchanged, as a failure.
            int response = service.isBillingSupported(3, context.getPackageName(), "inapp");
            listener.onIabSetupFinished(new IabResult(response, response == 0 ? "Setup successful." : "Error checking for billing v3 support."));
        } catch (RemoteException e) {
            listener.onIabSetupFinished(new IabResult(REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
        }
    }

    public void dispose() {
        // Calling dispose twice unbinds once, since the connection is cleared below.
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
        }
        serviceConnection = null;
        service = null;
        // With no pending listener, a late purchase result makes handleActivityResult return
        // false.
        purchaseListener = null;
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        handler.post(() -> {
            GameResult inventory = new GameResult();
            IabResult result;
            try {
                Bundle owned = service.getPurchases(3, context.getPackageName(), "inapp", null);
                int response = owned.getInt("RESPONSE_CODE");
                if (response == 0) {
                    ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    // The two lists run in step: signature i belongs to purchase data i.
                    for (int i = 0; i < data.size(); i++) {
                        inventory.addPurchase(new Purchase(data.get(i), signatures.get(i)));
                    }
                    result = new IabResult(0, "Inventory refresh successful.");
                } else {
                    result = new IabResult(response, "Error refreshing inventory (querying owned items).");
                }
            } catch (RemoteException e) {
                result = new IabResult(REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
            } catch (JSONException e) {
                // One unreadable purchase fails the whole refresh, and purchases read before it
                // stay in the inventory handed to the listener.
                result = new IabResult(BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
            }
            // Called on every path, with an empty or partial inventory on failure.
            listener.onQueryInventoryFinished(result, inventory);
        });
    }

    /**
     * The purchase flow: asks the store for the item's buy intent and starts it for requestCode.
     * A refused buy (unpaid, already owned) reaches the listener at once; otherwise the store's
     * answer comes back through handleActivityResult.
     */
    public void showRewardAd(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        try {
            Bundle buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), sku, "inapp", extraData);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            // A refused buy leaves requestCode and purchaseListener as they were and passes a null
            // purchase.
            if (response != 0) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Stored before launching, so the result finds them however soon it arrives.
            this.requestCode = requestCode;
            this.purchaseListener = listener;
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            listener.onIabPurchaseFinished(new IabResult(SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            listener.onIabPurchaseFinished(new IabResult(REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        }
    }

    /** Takes the store's answer to the purchase flow; false when the result is not the purchase's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for another request code, or with no purchase pending, are left to the caller.
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        // Cleared before any call out: each launched flow reports once, and a repeated result
        // returns false.
        purchaseListener = null;
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A missing code reads as 0, so resultCode alone then decides.
        int response = data.getIntExtra("RESPONSE_CODE", 0);
        if (resultCode != Activity.RESULT_OK || response != 0) {
            // A cancelled screen without a code of its own counts as cancelled by the user (1).
            listener.onIabPurchaseFinished(new IabResult(response != 0 ? response : 1, "Purchase not completed."), null);
            return true;
        }
        try {
            Purchase purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(BAD_RESPONSE, "Failed to parse purchase data."), null);
        }
        return true;
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        handler.post(() -> {
            IabResult result;
            try {
                int response = service.consumePurchase(3, context.getPackageName(), purchase.getToken());
                // Response 0 means the purchase is consumed, so the product can be bought again.
                result = new IabResult(response, response == 0 ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
            } catch (RemoteException e) {
                result = new IabResult(REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase);
            }
            listener.onConsumeFinished(purchase, result);
        });
    }
}
