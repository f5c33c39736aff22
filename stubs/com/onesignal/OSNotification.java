// Stands in for the OneSignal push SDK's OSNotification.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
