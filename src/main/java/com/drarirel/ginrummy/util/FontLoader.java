/*
 * Loads the bold Roboto font from the app's assets into a static Typeface shared by all instances;
 * a constructor loads it only while it is null, so a failed load is tried again on the next
 * construction.
 */
package com.drarirel.ginrummy.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontLoader {
    public static Typeface typeface;

    public FontLoader(Context context) {
        AssetManager am = context.getApplicationContext().getAssets();

        if(typeface==null) {
            try {
                typeface= Typeface.createFromAsset(am, "Roboto-Bold.ttf");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
