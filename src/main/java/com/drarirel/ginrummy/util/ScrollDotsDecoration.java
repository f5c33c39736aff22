/*
 * RecyclerView decoration that draws a centered row of page dots beneath the items, with a
 * selected dot that slides as the first visible item scrolls. getItemOffsets reserves 16dp below
 * each item. onDrawOver draws every inactive dot, then draws the selected dot, shifted by the
 * interpolated scroll fraction. The parent must have an adapter and a LinearLayoutManager, and
 * progress is read from the child's left edge, so only horizontal scrolling moves the dot.
 */
package com.drarirel.ginrummy.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollDotsDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

    private final Paint paint;
    private final float strokeWidth, dotSize, dotSpacing;
    private final Interpolator interpolator;
    private final int bottomPadding;
    private int selectedColor, unselectedColor;

    /**
     * System display density, for example 3.0, which turns 16dp of padding into 48px.
     */
    private static final float density = Resources.getSystem().getDisplayMetrics().density;

    public ScrollDotsDecoration() {
        // All sizes are in dp scaled to pixels here, once, when the decoration is constructed.
        bottomPadding = (int) (16f * density);
        strokeWidth = 4f * density;
        dotSize = 4f * density;
        dotSpacing = 8f * density;
        interpolator = new AccelerateDecelerateInterpolator();
        selectedColor=Color.parseColor("#B25C24");
        unselectedColor=Color.parseColor("#FAFAFA");
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        // Stroked circles of radius dotSize/2 with a stroke width equal to dotSize draw as solid
        // discs about twice dotSize across.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    private void drawInactiveDots(Canvas c, float xStart, float yStart, int itemCount) {
        paint.setColor(unselectedColor);

        // Center-to-center step between dots; at density 1 this is 4 + 8 = 12px.
        final float itemWidth = dotSize + dotSpacing;

        float start = xStart;
        for (int i = 0; i < itemCount; i++) {
            c.drawCircle(start, yStart, dotSize / 2f, paint);
            start += itemWidth;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int itemCount = parent.getAdapter().getItemCount();

        final float totalLength = dotSize * itemCount;
        // Math.max keeps the spacing at 0 when the adapter is empty, so the width cannot go
        // negative.
        final float paddingBetweenItems = Math.max(0, itemCount - 1) * dotSpacing;
        final float indicatorTotalWidth = totalLength + paddingBetweenItems;
        // At density 1, 5 items span 5·4 + 4·8 = 52px, so on a 360px-wide parent the first dot's
        // center is at x = 154.
        final float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2f;
        // Halfway into the reserved bottom band; for example, a 640px-tall parent at density 1
        // gives y = 632.
        final float indicatorPosY = parent.getHeight() - bottomPadding / 2f;

        drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount);

        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        int activePosition = layoutManager.findFirstVisibleItemPosition();
        // No position when no child is laid out, so only the inactive dots are shown.
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        final View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();

        activeChild.getRight();
        // A child scrolled 180px off the left of a 360px-wide item gives a progress of 0.5.
        float progress = (float) (left * -1) / width;

        // AccelerateDecelerate maps 0.5 to 0.5 but eases near the ends, so the dot moves slowly at
        // the start and end of a swipe.
        float interpolated=interpolator.getInterpolation(progress);

             drawSelectedDot(c, indicatorStartX, indicatorPosY, activePosition, interpolated);

    }

    private void drawSelectedDot(Canvas c, float indicatorStartX, float indicatorPosY,
                                 int highlightPosition, float progress) {

        paint.setColor(selectedColor);

        final float itemWidth = dotSize + dotSpacing;

        if (progress == 0f) {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawCircle(highlightStart, indicatorPosY, dotSize / 2f, paint);
        } else {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;

            // Equal to progress times the dot step, so a progress of 1 lands exactly on the next
            // dot's center.
            float partialLength = dotSize * progress + dotSpacing * progress;

            // Draw the selected dot (or section of dot - depending on progress)
            c.drawCircle(highlightStart + partialLength, indicatorPosY, dotSize / 2f, paint);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this offset, which keeps room for the dots below it.
        outRect.bottom = bottomPadding;
    }

}
