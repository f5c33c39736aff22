package app.billing.iab.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    Activity activity;
    AdHelper helper;
    IabResult setupResult;
    IabResult purchaseResult;
    Purchase purchase;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = new AdHelper(activity);
        helper.startSetup(result -> setupResult = result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        IInAppBillingService.Stub.setPaidForTest(false);
    }

    private void buy(String sku) {
        purchaseResult = null;
        purchase = null;
        helper.showRewardAd(activity, sku, 2200, (result, info) -> {
            purchaseResult = result;
            purchase = info;
        }, "");
    }

    @Test
    public void unpaidStoreCancelsThePurchase() {
        assertTrue(setupResult.isSuccess());
        buy("chips_pack_1");
        assertTrue(purchaseResult.isFailure());
        assertEquals(1, purchaseResult.getResponse());
        assertNull(purchase);
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void paidPurchaseComesBackFromTheStoreAndIsOwnedUntilConsumed() {
        IInAppBillingService.Stub.setPaidForTest(true);
        buy("remove_ads");
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(2200, request.requestCode);
        request.send();
        Intent storeAnswer = shadowOf(activity.getApplication()).getNextStartedActivity();

        assertTrue(helper.handleActivityResult(2200, Activity.RESULT_OK, storeAnswer));
        assertTrue(purchaseResult.isSuccess());
        assertEquals("remove_ads", purchase.getSku());
        Purchase bought = purchase;

        buy("remove_ads");
        assertEquals(7, purchaseResult.getResponse());

        IabResult[] consumed = new IabResult[1];
        helper.consumeAsync(bought, (item, result) -> consumed[0] = result);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(consumed[0].isSuccess());
        buy("remove_ads");
        assertNull(purchaseResult);
    }

    @Test
    public void storeScreenClosedWithoutPayingIsAFailure() {
        IInAppBillingService.Stub.setPaidForTest(true);
        buy("chips_pack_2");
        assertTrue(helper.handleActivityResult(2200, Activity.RESULT_CANCELED, new Intent()));
        assertTrue(purchaseResult.isFailure());
        assertNull(purchase);
        // Another request's result is not the purchase's.
        assertFalse(helper.handleActivityResult(1002, Activity.RESULT_OK, new Intent()));
    }
}
