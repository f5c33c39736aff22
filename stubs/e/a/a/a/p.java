// Stands in for a tooltip library (not served): a popup showing its text beside its anchor view.
// Builder p.a_2: a(View) anchor, a(CharSequence) text, a(int) gravity (START, END, TOP, else
// below), a(boolean) dismiss on outside touch, d(boolean) dismiss on touching the tooltip,
// e(boolean) animated; a() builds. o() shows, m() dismisses.
package e.a.a.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class p {
    final View anchor;
    final int gravity;
    final TextView content;
    final PopupWindow popup;
    final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    p(a_2 builder) {
        anchor = builder.anchor;
        gravity = builder.gravity;
        content = new TextView(builder.context);
        content.setText(builder.text);
        content.setTextColor(Color.WHITE);
        content.setPadding(16, 8, 16, 8);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        if (builder.dismissOnInsideTouch) {
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup.dismiss();
                }
            });
        }
        if (builder.animated) {
            popup.setAnimationStyle(android.R.style.Animation_Dialog);
        }
    }

    /**
     * Shows the tooltip; an anchor not yet in a window gets it once it is attached.
     */
    public void o() {
        if (anchor.getWindowToken() == null) {
            anchor.post(showRunnable);
        } else {
            show();
        }
    }

    public void m() {
        anchor.removeCallbacks(showRunnable);
        popup.dismiss();
    }

    void show() {
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + (anchor.getWidth() - width) / 2;
        int y = location[1] + anchor.getHeight();
        if (gravity == Gravity.START) {
            x = location[0] - width;
            y = location[1] + (anchor.getHeight() - height) / 2;
        } else if (gravity == Gravity.END) {
            x = location[0] + anchor.getWidth();
            y = location[1] + (anchor.getHeight() - height) / 2;
        } else if (gravity == Gravity.TOP) {
            y = location[1] - height;
        }
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public static class a_2 {
        final Context context;
        View anchor;
        CharSequence text;
        int gravity = Gravity.BOTTOM;
        boolean dismissOnOutsideTouch;
        boolean dismissOnInsideTouch;
        boolean animated;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public a_2 a(CharSequence text) {
            this.text = text;
            return this;
        }

        public a_2 a(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public a_2 a(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public a_2 d(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        public a_2 e(boolean animated) {
            this.animated = animated;
            return this;
        }

        public p a() {
            return new p(this);
        }
    }
}
