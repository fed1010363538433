// Stand-in for RangeSeekBar 2.0 (com.jaygoo.widget): a seek bar over [min, max] with one thumb (mode
// single) or two (mode range), set in the layout with rsb_mode / rsb_min / rsb_max (stubs/res) or with
// setRange. Dragging a thumb changes its value and tells the OnRangeChangedListener (start of drag, each
// change, end of drag); setValue moves the thumbs from code. getRangeSeekBarState gives the thumbs' values.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelravex.app.R;

public class RangeSeekBar extends View {

    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private int seekBarMode;
    private float minValue;
    private float maxValue;
    private float leftValue;
    private float rightValue;
    private OnRangeChangedListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;
    private boolean draggingLeft;
    private boolean dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        // Only rsb_mode, rsb_min and rsb_max are read here; the library's other attributes, such
        // as progress colours, thumb drawables, steps and indicator settings, have no effect, so
        // the colours and sizes drawn below are fixed.
        seekBarMode = a.getInt(R.styleable.RangeSeekBar_rsb_mode, SEEKBAR_MODE_RANGE);
        minValue = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0f);
        maxValue = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100f);
        a.recycle();
        leftValue = minValue;
        rightValue = maxValue;
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        trackHeight = 3 * density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * There is no check here that max is above min, while RangeSeekBar throws
     * IllegalArgumentException when it is not.
     */
    public void setRange(float min, float max) {
        minValue = min;
        maxValue = max;
        setValue(leftValue, rightValue);
    }

    /** Moves the left (or only) thumb. */
    public void setValue(float value) {
        setValue(value, rightValue);
    }

    public void setValue(float leftValue, float rightValue) {
        float left = clamp(leftValue);
        float right = seekBarMode == SEEKBAR_MODE_RANGE ? Math.max(left, clamp(rightValue)) : maxValue;
        this.leftValue = left;
        this.rightValue = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
        }
    }

    /** The left (or only) thumb's state first, then the right thumb's in range mode. */
    public SeekBarState[] getRangeSeekBarState() {
        // In single mode this gives a one-element array, while RangeSeekBar always returns two
        // states and leaves the second unused in single mode.
        SeekBarState left = state(leftValue);
        if (seekBarMode != SEEKBAR_MODE_RANGE) {
            return new SeekBarState[]{left};
        }
        return new SeekBarState[]{left, state(rightValue)};
    }

    private SeekBarState state(float value) {
        SeekBarState state = new SeekBarState();
        state.value = value;
        state.indicatorText = String.valueOf(value);
        state.isMin = value <= minValue;
        state.isMax = value >= maxValue;
        return state;
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        float span = maxValue - minValue;
        float fraction = span == 0 ? 0 : (value - minValue) / span;
        return trackStart() + fraction * (trackEnd() - trackStart());
    }

    private float valueAt(float x) {
        float width = trackEnd() - trackStart();
        float fraction = width <= 0 ? 0 : (x - trackStart()) / width;
        return clamp(minValue + fraction * (maxValue - minValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(trackHeight);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFD7D7D7);
        canvas.drawLine(trackStart(), cy, trackEnd(), cy, paint);
        float from = seekBarMode == SEEKBAR_MODE_RANGE ? xOf(leftValue) : trackStart();
        float to = seekBarMode == SEEKBAR_MODE_RANGE ? xOf(rightValue) : xOf(leftValue);
        paint.setColor(0xFF1FB5A6);
        canvas.drawLine(from, cy, to, cy, paint);
        drawThumb(canvas, xOf(leftValue), cy);
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            drawThumb(canvas, xOf(rightValue), cy);
        }
    }

    private void drawThumb(Canvas canvas, float cx, float cy) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, thumbRadius - 1, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(0xFFB0B0B0);
        canvas.drawCircle(cx, cy, thumbRadius - 1, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = seekBarMode != SEEKBAR_MODE_RANGE
                        || Math.abs(x - xOf(leftValue)) <= Math.abs(x - xOf(rightValue));
                dragging = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) listener.onStopTrackingTouch(this, draggingLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = valueAt(x);
        if (draggingLeft) {
            leftValue = seekBarMode == SEEKBAR_MODE_RANGE ? Math.min(value, rightValue) : value;
        } else {
            rightValue = Math.max(value, leftValue);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }
}
