// Stands in for the OneSignal push SDK's OSNotificationAction.
package com.onesignal;

public class OSNotificationAction {
    public ActionType type;

    public enum ActionType {
        Opened
    }
}
