package com.drarirel.ginrummy.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view the lobby's counters and selectors use.
 */
public class MagicTextView extends TextView {
    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
