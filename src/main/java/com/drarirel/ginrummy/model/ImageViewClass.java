package com.drarirel.ginrummy.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A card image that remembers which meld group it belongs to; -1 is no group.
 */
public class ImageViewClass extends ImageView {
    int grpInd = -1;

    public ImageViewClass(Context context) {
        super(context);
    }

    public ImageViewClass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getGrpInd() {
        return grpInd;
    }

    public void setGrpInd(int grpInd) {
        this.grpInd = grpInd;
    }
}
