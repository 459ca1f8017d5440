/*
 * A numeric EditText limited to size (4) digits and drawn as a row of rounded boxes, each showing
 * one centred digit. The native background, cursor, long-press and selection are turned off, and
 * the caret is always held at the end. onSizeChanged works out the box spacing from the view
 * width. onDraw draws the digits, then the boxes with the next empty one in the focus colour, and
 * a custom cursor that a self-reposting runnable blinks every 500 ms. onDraw also calls
 * OnStateChangeListener when the text length reaches or leaves size.
 */
package com.lanvitor.apps.roadc.newlogin.ui.segment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanvitor.apps.destiny.utils.DensityUtil;
import com.lanvitor.apps.roadc.R;

/**
 * function: 验证码输入框
 */
public class VerifyCodeEditText extends AppCompatEditText {
    private int borderColor = 0xFFC4C5CC;
    private int borderFocusColor = 0xFFF01D24;
    private int cursorColor = 0xFFF01D24;

    /**
     * Box count and maximum length; spacing divides by size - 1, so it must be at least 2.
     */
    private int size = 4;
    /**
     * Pixel gap between boxes, set in onSizeChanged and 0 until the first non-empty layout.
     */
    private int spacing;
    private int borderSize;
    private int borderWidth;
    private int borderHeight;
    private int radius;
    private int cursorRadius;
    private int cursorWidth;
    private int cursorHeight;

    /**
     * Last completion state reported, so each listener callback fires only on a change.
     */
    private boolean complete = false;

    private Paint textPaint, borderPaint, borderFocusPaint, linePaint;
    private float textHeight;
    private int textOffsetY;
    private RectF rectF;
    private RectF cursorRectF;

    /**
     * Flipped by the blink runnable; onDraw paints the cursor only while this is true.
     */
    private boolean needShowCursor = true;

    private OnStateChangeListener onStateChangeListener;

    public OnStateChangeListener getOnStateChangeListener() {
        return onStateChangeListener;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 去除EditText背景
        setBackground(null);
        // 禁用原始光标
        setCursorVisible(false);
        // 设置数字输入
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // 设置输入长度
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(size)});

        borderSize = DensityUtil.dip2px(getContext(), 1f);
        borderWidth = DensityUtil.dip2px(getContext(), 52f);
        radius = DensityUtil.dip2px(getContext(), 4f);
        cursorRadius = DensityUtil.dip2px(getContext(), 2f);
        cursorWidth = DensityUtil.dip2px(getContext(), 2f);
        cursorHeight = DensityUtil.dip2px(getContext(), 32f);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // Colour and size are copied once here, so the digits use the values the style or XML gave
        // at construction.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics textFontMetrics = textPaint.getFontMetrics();
        // Text block height from the font metrics, rounded up. textOffsetY is the baseline
        // distance from the block top; for ascent -30 and descent 8, the height is 38 and the
        // offset is 30.
        textHeight = (int) Math.ceil(textFontMetrics.descent - textFontMetrics.ascent);

        textOffsetY = (int) (textHeight - textFontMetrics.descent);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderSize);
        borderPaint.setStyle(Paint.Style.STROKE);

        borderFocusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderFocusPaint.setColor(borderFocusColor);
        borderFocusPaint.setStrokeWidth(borderSize);
        borderFocusPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(cursorColor);
        linePaint.setStrokeWidth(cursorWidth);
        rectF = new RectF();
        cursorRectF = new RectF();

        // 禁止输入框长按事件
        setLongClickable(false);

        //利用view的postDelayed方法实现光标闪烁
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the cursor's last rectangle is redrawn, then the visibility flips and the
                // runnable reposts itself every 500 ms.
                invalidate((int) cursorRectF.left,
                        (int) cursorRectF.top,
                        (int) cursorRectF.right,
                        (int) cursorRectF.bottom);
                needShowCursor = !needShowCursor;
                postDelayed(this, 500);
            }
        }, 500);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Any selection change is overridden by putting the caret at the end, so digits can only
        // be added or removed at the end.
        super.onSelectionChanged(selStart, selEnd);
        // 禁用EditText选择功能
        setSelection(length());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero sizes are ignored. With borderSize 2, borderWidth 104 and w 500, spacing is (500 -
        // 2 - 416) / 3 = 27 in integer math. borderHeight leaves half a stroke at the top and
        // bottom.
        if (w <= 0 || h <= 0) {
            return;
        }
        // 求出方框之间的间距
        spacing = (w - borderSize - borderWidth * size) / (size - 1);
        borderHeight = h - borderSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 获取用户的输入内容
        String str = String.valueOf(getText());

        final int length = str.length();

        // The listener is called from onDraw, so it runs on the next draw after the length crosses
        // size. With no listener set, complete stays unchanged.
        if (length == size && !complete && onStateChangeListener != null) {
            complete = true;
            onStateChangeListener.onComplete(this);
        } else if (length != size && complete && onStateChangeListener != null) {
            complete = false;
            onStateChangeListener.onUnComplete(this);
        }

        for (int i = 0; i < length; i++) {
            char c = str.charAt(i);

            float textWidth = textPaint.measureText(String.valueOf(c));
            // Box i's left edge plus half a box width, minus half the glyph width. For i=1,
            // spacing 27, borderWidth 104, borderSize 2 and a glyph 20 px wide: 131 + 1 + 52 - 10
            // = 174.
            int startX = (int) (i * (spacing + borderWidth) + borderSize / 2f
                    + borderWidth / 2f - textWidth / 2);
            // Centres the text block inside the box, then adds textOffsetY to move from the
            // block's top to its baseline.
            int startY = (int) (
                    borderSize / 2f +
                            (borderHeight - textHeight) / 2
                            + textOffsetY);
            canvas.drawText(String.valueOf(c), startX, startY, textPaint);
        }

        for (int i = 0; i < size; i++) {
            // borderSize / 2 uses integer division, so a 1 px stroke gives an inset of 0.
            int left = i * (this.spacing + this.borderWidth) + borderSize / 2;
            int top = borderSize / 2;
            int right = left + borderWidth;
            int bottom = top + borderHeight;
            rectF.left = left;
            rectF.top = top;
            rectF.right = right;
            rectF.bottom = bottom;

            // The box at index length is the next empty slot; when all boxes are filled, none of
            // them is highlighted and no cursor is drawn.
            canvas.drawRoundRect(
                    rectF,
                    radius, radius,
                    // 如果当前未输入,设置焦点颜色
                    i == length ? borderFocusPaint : borderPaint);

            if (i == length) {
                int cursorLeft = left + borderWidth / 2 - cursorWidth / 2;
                cursorRectF.left = cursorLeft;
                // The cursor starts half a cursor height below the box top; with cursorHeight 64
                // and borderSize 2 it spans 33 to 97.
                cursorRectF.top = borderSize / 2 + cursorHeight / 2;
                cursorRectF.right = cursorLeft + cursorWidth;
                cursorRectF.bottom = borderSize / 2 + cursorHeight / 2 + cursorHeight;

                // The rectangle is updated even while the cursor is hidden, so the blink runnable
                // invalidates the right area.
                if (needShowCursor) {
                    canvas.drawRoundRect(cursorRectF, cursorRadius, cursorRadius, linePaint);
                }
            }

        }


    }


    /**
     * onComplete fires when the length reaches size, and onUnComplete fires when it later drops
     * below size.
     */
    public interface OnStateChangeListener {
        void onComplete(View v);

        void onUnComplete(View v);
    }
}
