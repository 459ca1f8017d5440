package com.lanvitor.apps.roadc.view.seek;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs that choose a range between a minimum and a maximum, with the tick
 * texts drawn under the track at their values. The listener hears every change and when a thumb is
 * touched and let go.
 */
public class DoubleSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;

    private float min = 0;
    private float max = 100;
    private float minInterval;
    private float left = 0;
    private float right = 100;
    private CharSequence[] tickMarkTexts;
    private OnSeekListener seekListener;
    private Boolean touchingLeft;

    public DoubleSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 11 * density;
        trackHeight = 3 * density;
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        rangePaint.setColor(Color.parseColor("#FF434F"));
        thumbPaint.setColor(Color.WHITE);
        thumbStrokePaint.setColor(Color.parseColor("#CCCCCC"));
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(density);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSeekListener(OnSeekListener listener) {
        this.seekListener = listener;
    }

    /**
     * The values at the two ends, and the least distance between the thumbs.
     */
    public void setRange(float min, float max, float minInterval) {
        if (max <= min) {
            return;
        }
        this.min = min;
        this.max = max;
        this.minInterval = Math.max(0, minInterval);
        setProgress(left, right);
    }

    public void setProgress(float leftValue, float rightValue) {
        setValues(leftValue, rightValue, false);
    }

    public void setTickMarkTextArray(CharSequence[] texts) {
        this.tickMarkTexts = texts;
        requestLayout();
        invalidate();
    }

    private void setValues(float leftValue, float rightValue, boolean fromUser) {
        float newLeft = clamp(Math.min(leftValue, rightValue));
        float newRight = clamp(Math.max(leftValue, rightValue));
        if (newRight - newLeft < minInterval) {
            if (Boolean.FALSE.equals(touchingLeft)) {
                newRight = clamp(newLeft + minInterval);
            } else {
                newLeft = clamp(newRight - minInterval);
            }
        }
        left = newLeft;
        right = newRight;
        invalidate();
        if (seekListener != null) {
            seekListener.onRangeChanged(this, left, right, fromUser);
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        return trackStart() + (value - min) / (max - min) * (trackEnd() - trackStart());
    }

    private float valueOf(float x) {
        float width = trackEnd() - trackStart();
        if (width <= 0) {
            return min;
        }
        return clamp(min + (x - trackStart()) / width * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textHeight = tickMarkTexts == null ? 0 : textPaint.getTextSize() * 1.8f;
        int height = (int) (getPaddingTop() + thumbRadius * 2 + textHeight + getPaddingBottom() + 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + thumbRadius;
        canvas.drawRect(trackStart(), cy - trackHeight / 2, trackEnd(), cy + trackHeight / 2, trackPaint);
        float leftX = xOf(left);
        float rightX = xOf(right);
        canvas.drawRect(leftX, cy - trackHeight / 2, rightX, cy + trackHeight / 2, rangePaint);
        if (tickMarkTexts != null && tickMarkTexts.length > 0) {
            float textY = cy + thumbRadius + textPaint.getTextSize() * 1.4f;
            for (int i = 0; i < tickMarkTexts.length; i++) {
                float x;
                try {
                    x = xOf(Float.parseFloat(tickMarkTexts[i].toString()));
                } catch (NumberFormatException e) {
                    x = tickMarkTexts.length == 1 ? trackStart()
                            : trackStart() + i * (trackEnd() - trackStart()) / (tickMarkTexts.length - 1);
                }
                canvas.drawText(tickMarkTexts[i].toString(), x, textY, textPaint);
            }
        }
        for (float x : new float[]{leftX, rightX}) {
            canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
            canvas.drawCircle(x, cy, thumbRadius, thumbStrokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb moves; on a tie the one that can move towards the touch.
                float toLeft = Math.abs(x - xOf(left));
                float toRight = Math.abs(x - xOf(right));
                touchingLeft = toLeft < toRight || (toLeft == toRight && x < xOf(left));
                getParent().requestDisallowInterceptTouchEvent(true);
                if (seekListener != null) {
                    seekListener.onStartTrackingTouch(this, touchingLeft);
                }
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchingLeft != null) {
                    moveTo(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchingLeft != null) {
                    boolean wasLeft = touchingLeft;
                    touchingLeft = null;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (seekListener != null) {
                        seekListener.onStopTrackingTouch(this, wasLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float value = valueOf(x);
        if (touchingLeft) {
            setValues(Math.min(value, right - minInterval), right, true);
        } else {
            setValues(left, Math.max(value, left + minInterval), true);
        }
    }

    public interface OnSeekListener {
        void onRangeChanged(DoubleSeekBar view, float leftValue, float rightValue, boolean isFromUser);

        void onStartTrackingTouch(DoubleSeekBar view, boolean isLeft);

        void onStopTrackingTouch(DoubleSeekBar view, boolean isLeft);
    }
}
