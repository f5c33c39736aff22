// Stands in for Firebase's FirebaseApp: initialisation keeps the one default app.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    static FirebaseApp defaultApp;
    final Context applicationContext;

    FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }
}
