/*
 * Android service whose onBind returns null, so clients cannot bind to it; serviceId is a public,
 * mutable static number.
 */
package com.drarirel.ginrummy.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BackgroundService extends Service
{
    public static int serviceId = 666;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

}
