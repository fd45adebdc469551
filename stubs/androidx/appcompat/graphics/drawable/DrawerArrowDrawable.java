// Stand-in for AppCompat DrawerArrowDrawable (androidx.appcompat.graphics.drawable.DrawerArrowDrawable).
// Draws three bars (the drawer icon) that turn into a back arrow as the progress goes to 1.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    /** Vertical mirror: the arrow turns the other way. */
    public boolean mVerticalMirror;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float progress;

    public DrawerArrowDrawable(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.colorControlNormal});
        paint.setColor(a.getColor(0, 0xff000000));
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float p = progress;
        float bar = 18 * density;
        float gap = 5 * density;
        float shaft = 16 * density;
        float head = 8 * density * 0.7071f;
        // The arrow points right at progress 1 and is turned by 180 degrees, so it points back.
        float left = lerp(-bar / 2, -shaft / 2, p);
        float right = lerp(bar / 2, shaft / 2, p);
        canvas.save();
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        // The turn ignores layout direction, while AppCompat's default direction follows it, so in
        // right-to-left layouts its arrow points the other way.
        canvas.rotate(lerp(0, mVerticalMirror ? -180 : 180, p));
        canvas.drawLine(left, 0, right, 0, paint);
        canvas.drawLine(lerp(-bar / 2, shaft / 2 - head, p), lerp(-gap, -head, p), right, lerp(-gap, 0, p), paint);
        canvas.drawLine(lerp(-bar / 2, shaft / 2 - head, p), lerp(gap, head, p), right, lerp(gap, 0, p), paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(24 * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(24 * density);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
