/*
 * The wheel's rotation lives in one field, angle, which spinToIndex animates and onDraw applies.
 * setData swaps the sector list and redraws. spinToIndex computes a target angle that puts the
 * chosen sector's middle under the pointer after the set number of full turns. It then animates
 * angle toward that target, redrawing on each frame, and reports the index when the animation
 * ends. onDraw rotates the canvas by angle, draws the sectors from the top clockwise, then
 * restores the canvas so the pointer is drawn unrotated.
 */
package com.evronia.libs.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.evronia.model.LuckyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Prize wheel: one coloured sector per item with its top text, a fixed pointer at the top, and a
 * spin that stops with the chosen sector under the pointer and then reports its index.
 */
public class LuckyWheelView extends View {

    /** Told, on the main thread, which sector the wheel stopped on. */
    public interface LuckyRoundItemSelectedListener {
        void onLuckyRoundItemSelected(int index);
    }

    /**
     * Kept by reference: setData stores the caller's list itself, and onDraw and spinToIndex read
     * its current size.
     */
    private List<LuckyItem> items = new ArrayList<>();
    private int round = 1;
    /**
     * Degrees of clockwise rotation. It keeps growing across spins and is never reduced modulo
     * 360, so each spin starts from where the last one stopped.
     */
    private float angle;
    private LuckyRoundItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Path pointer = new Path();

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    /** Full turns made before the wheel stops. */
    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void spinToIndex(final int index) {
        if (items.isEmpty()) {
            return;
        }
        float sweep = 360f / items.size();
        // Sector i's middle sits at -90 + (i + 0.5) * sweep, so rotating by this offset brings it
        // to -90, under the pointer. With 4 items (sweep 90) and index 1: (360 - 135) % 360 = 225,
        // and 45 + 225 = 270, which equals -90.
        float offset = (360f - (index + 0.5f) * sweep) % 360f;
        // Drops the partial turn of angle, then adds round full turns plus the offset. For
        // example, angle 225, round 1, offset 315 gives 0 + 360 + 315 = 675, a travel of 450
        // degrees.
        float target = angle - (angle % 360f) + 360f * round + offset;
        ValueAnimator animator = ValueAnimator.ofFloat(angle, target);
        // A longer spin gets more time: round 1 lasts 1.6 s and round 3 lasts 2.8 s.
        animator.setDuration(1000L + 600L * round);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The reported index is the one requested, not one read back from angle.
                if (listener != null) {
                    listener.onLuckyRoundItemSelected(index);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Nothing is drawn before layout gives the view a size, or when there are no items.
        if (items.isEmpty() || size == 0) {
            return;
        }
        // Using 90% of half the smaller side leaves room for the pointer. Its top is at cy -
        // 1.08r, which is 0.486 of the size, still inside the view.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f * 0.9f;
        bounds.set(cx - r, cy - r, cx + r, cy + r);
        float sweep = 360f / items.size();
        canvas.save();
        // Only the sectors turn. The restore below undoes this, so the pointer stays fixed at the
        // top.
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            // Canvas angles start at 3 o'clock and run clockwise, so -90 puts sector 0's start at
            // the top under the pointer.
            float start = -90f + i * sweep;
            paint.setColor(item.color);
            canvas.drawArc(bounds, start, sweep, true, paint);
            if (item.topText != null) {
                double mid = Math.toRadians(start + sweep / 2f);
                // The text sits at 65% of the radius along the sector's middle. Subtracting half
                // of ascent plus descent (ascent is negative) centres it vertically on that point.
                canvas.drawText(item.topText, cx + (float) Math.cos(mid) * r * 0.65f,
                        cy + (float) Math.sin(mid) * r * 0.65f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            }
        }
        canvas.restore();
        float w = r * 0.08f;
        pointer.reset();
        // A triangle whose base lies w above the rim and whose tip points w into the wheel.
        pointer.moveTo(cx - w, cy - r - w);
        pointer.lineTo(cx + w, cy - r - w);
        pointer.lineTo(cx, cy - r + w);
        pointer.close();
        paint.setColor(Color.DKGRAY);
        canvas.drawPath(pointer, paint);
    }
}
