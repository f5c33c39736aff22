package app.billing.iab.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * AdHelper's connection to the billing service; setup finishes once it is connected.
 */
class IabServiceConnection implements ServiceConnection {
    final AdHelper helper;
    final AdHelper.OnIabSetupFinishedListener listener;

    IabServiceConnection(AdHelper helper, AdHelper.OnIabSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Setup finishes here, with the bound binder and the listener given to startSetup.
        this.helper.onServiceConnected(service, this.listener);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the binder is dropped; the binding stays, so dispose still unbinds it.
        this.helper.service = null;
    }
}
