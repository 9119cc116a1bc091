/* Stand-in for ShapeOfView's RoundRectView (its Maven Central releases are AndroidX-only): a FrameLayout clipped to rounded corners. */
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundRectView extends FrameLayout {
    private final Path clip = new Path();
    private final float radius;

    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every corner gets a fixed 8 dp radius, and the corner attributes in XML are never read,
        // unlike ShapeOfView.
        radius = 8 * context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        int saved = canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
