package app.billing.iab.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The inventory: what the user owns, by product id.
 */
public class GameResult {
    final Map<String, Purchase> purchases = new HashMap<>();

    void addPurchase(Purchase purchase) {
        // A second purchase with the same product id replaces the first.
        purchases.put(purchase.getSku(), purchase);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
