/*
 * Full-screen scratch card view. A display-sized ARGB bitmap holds a centered scratch image. Touch
 * drags build a path that is stroked into the bitmap with a zero-alpha DST_IN paint, which turns
 * those pixels transparent. Each onDraw samples the bitmap on a 10-pixel grid and takes the first
 * draw's opaque count as the baseline. It calls DashBoard.onScratchCleared on every draw where
 * fewer than half of those samples remain opaque. Touches are ignored while
 * ScreenScaler.scratchEnabled is false.
 */
package com.drarirel.ginrummy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.activity.DashBoard;

public class ScratchView extends View {
    Canvas scratchCanvas = new Canvas();
    Paint scratchPaint = new Paint();
    Path scratchPath = new Path();
    private   String logTag=">>>SC ";
    private Bitmap scratchBitmap;
    Context context;
    int screenWidth=0;
    int screenHeight=0;
    /**
     * Per-draw tallies, reset to zero at the end of each onDraw.
     */
    int pixelCount=0;
    int opaquePixels=0;
    int clearedPixels=0;
    /**
     * Opaque sample count from the first draw, before any scratching; it covers only the image
     * area.
     */
    int initialOpaquePixels=0;
    boolean firstDraw=true;
    public ScratchView (Context context) {
        super(context);
        this.context=context;

        firstDraw=true;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        Logger.log(logTag + " width = " + screenWidth+" height = "+screenHeight);

        Bitmap imageBitmap = BitmapFactory.decodeResource(  context.getResources(), R.drawable.back_scratch);

        // Sized to the display rather than the view; pixels outside the drawn image stay fully
        // transparent and are counted as cleared.
        scratchBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        scratchCanvas.setBitmap(scratchBitmap);
        Logger.log(logTag +" canvas width= "+scratchCanvas.getWidth()+" height= "+scratchCanvas.getHeight()+" bitmap = "+imageBitmap.getWidth()+" h= "+imageBitmap.getHeight());
        // Centered on the bitmap; for example, a 1080-wide screen and an 800-wide image give an x
        // offset of 140.
        scratchCanvas.drawBitmap(imageBitmap, (scratchCanvas.getWidth() - imageBitmap.getWidth())/2,  (scratchCanvas.getHeight() - imageBitmap.getHeight())/2, null);

        // DST_IN multiplies the bitmap by the paint's alpha, so alpha 0 makes each stroked pixel
        // fully transparent.
        scratchPaint.setAlpha(0);
        scratchPaint.setAntiAlias(true);
        scratchPaint.setStyle(Paint.Style.STROKE);
        scratchPaint.setStrokeJoin(Paint.Join.ROUND);
        scratchPaint.setStrokeCap(Paint.Cap.ROUND);
        scratchPaint.setStrokeWidth(50);
        scratchPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is never reset, so the whole stroke history is drawn again on each frame;
        // re-clearing pixels that are already clear changes nothing.
        scratchCanvas.drawPath(scratchPath, scratchPaint);

        // Drawn at the view's origin, so the touch points stroked into the bitmap lie under the
        // finger.
        canvas.drawBitmap(scratchBitmap, 0, 0, null);



      Logger.log(logTag + " width " + scratchBitmap.getWidth() + " height "+ scratchBitmap.getHeight() );
      // Sample every 10th pixel in both directions
      for (int i = 0; i < scratchBitmap.getWidth(); i += 10) {
          // On a 1080 by 1920 bitmap this samples 108 × 192 = 20,736 points per draw.
          for (int j = 0; j < scratchBitmap.getHeight(); j += 10) {

              pixelCount++;

              // Only a fully transparent pixel reads as 0, so the partly transparent anti-aliased
              // edges of a stroke still count as opaque.
              if (scratchBitmap.getPixel(i, j) == 0) {
                  clearedPixels++;
              } else {
                  opaquePixels++;
              }
          }
      }

       // Runs before any touch has been handled, so the baseline is the unscratched image.
       if(firstDraw)
       {
           firstDraw=false;
           initialOpaquePixels=opaquePixels;

       }

      // Integer halving: with a baseline of 9,001 opaque samples, fewer than 4,500 must remain
      // opaque.
      if(opaquePixels<initialOpaquePixels/2)
      {

          DashBoard.onScratchCleared();

      }

       Logger.log(logTag + " counter " + pixelCount+" false "+opaquePixels+" true "+clearedPixels );
       // The reset is needed because the counters are fields; without it the totals would keep
       // growing across draws.
       clearedPixels = 0;
       opaquePixels = 0;
       pixelCount=0;


        super.onDraw(canvas);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(!ScreenScaler.scratchEnabled )
            return false;


        float       x = event.getX();
        float       y = event.getY();

        // Only down and move extend the path; every other action returns false without redrawing.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                scratchPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                scratchPath.lineTo(x, y);

                break;

            default:
                return false;
        }
        invalidate();



        return true;
    }


}
