/*
 * Callback the interstitial code runs after its ad closes or is skipped.
 */
package app.ads;

public interface CloseCallback {
    void onClose();
}
