/*
 * A TextView that shrinks its text size to fit the available width. It binary-searches a copy of
 * its paint between a minimum of 10sp and a maximum of 18sp, or the initial text size when that
 * exceeds the minimum. Refitting runs on text changes, on width changes and during measure. When
 * the width spec is not EXACTLY, onMeasure reports the width the fitted text needs.
 */
package com.lanvitor.apps.roadc.msg.widget.textview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/***
 * 描述：文本自动根据宽度调整textsize
 * 我们要求标题字体大小统一，如果内容为一行，则字体大小为最大值。
 * 如果长度无法一行，按比例缩小字体
 * <p>
 * 注意：
 * 1.字体大小的初始默认值以sp为单位
 **/

public class AutoscaleTextView extends TextView {

  /**
   * Both limits are in sp until the constructor converts them to pixels.
   */
  private int minTextSize = 10;//最小值
  private int maxTextSize = 18;//最大值
  // 画笔，此变量用于 对字的宽度进行测量
  private Paint mTestPaint;

  public AutoscaleTextView(Context context) {
    this(context, null);
  }

  public AutoscaleTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AutoscaleTextView(Context context, AttributeSet attrs,
                           int defStyle) {
    super(context, attrs, defStyle);

    // At a scale of 2, 10sp becomes 20 px and 18sp becomes 36 px. An initial text size of 28 px is
    // above 20, so the maximum becomes 28.
    DisplayMetrics dm = getResources().getDisplayMetrics();
    //sp转px
    minTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSize, dm);
    maxTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, maxTextSize, dm);

    // A separate paint lets trial sizes be measured without changing the paint used for drawing.
    mTestPaint = new Paint();
    mTestPaint.set(this.getPaint());

    /**
     *  原文本的大小大于最小值时
     *  把最大值设置为当前文本值
     */
    int mTextSize = (int) getTextSize();
    if (mTextSize > minTextSize) {
      maxTextSize = mTextSize;
    }
  }

  /**
   * Returns the pixel width the fitted text needs, padding included and capped at textWidth. It
   * returns 0 when textWidth is not positive, as getWidth() is before the first layout.
   */
  private int refitText(String text, int textWidth) {
    if (textWidth > 0) {
      int availableWidth = textWidth - this.getPaddingLeft()
              - this.getPaddingRight();
      float trySize = maxTextSize;
      float low = minTextSize;
      float high = maxTextSize;
      mTestPaint.set(this.getPaint());

      //找到最长的一行来适应大小
      String[] lines = text.split("\n");
      // For multi-line text, the widest non-empty line, measured at the current paint size, drives
      // the search. If every line is empty, the full string is kept.
      if (lines.length != 1) {
        float max = 0;
        for (String line : lines) {
          if (line == null || line.length() <= 0) {
            continue;
          }
          float currentTextSize = mTestPaint.measureText(line);
          if (currentTextSize > max) {
            max = currentTextSize;
            text = line;
          }
        }
      }

      // 二分查找合适的字体大小
      while ((high - low) > 0.2f) {
        trySize = (high + low) / 2;
        mTestPaint.setTextSize(trySize);
        if (mTestPaint.measureText(text) >= availableWidth) {
          high = trySize;
        } else {
          low = trySize;
        }
      }

      // low is applied to the view, but the returned width is measured at high, the upper bound,
      // and then capped at textWidth.
      setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
      mTestPaint.setTextSize(high);

      int textw = (int) (mTestPaint.measureText(text) + this.getPaddingLeft()
              + this.getPaddingRight());
      int realWidth = textw <= textWidth ? textw : textWidth;
      return realWidth;
    }
    return 0;
  }

  //文本变化时重新适配
  @Override
  protected void onTextChanged(final CharSequence text, final int start,
                               final int before, final int after) {
    super.onTextChanged(text, start, before, after);
    // getWidth() is 0 until the first layout, so this refit does nothing before then.
    refitText(text.toString(), this.getWidth());
  }

  //当控件大小变化时监听
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Only width changes matter, because the fit depends on width alone.
    if (w != oldw) {
      refitText(this.getText().toString(), w);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int height = getMeasuredHeight();
    setMeasuredDimension(getMeasureWidth(widthMeasureSpec), height);
  }

  /**
   * 核心函数
   */
  private int getMeasureWidth(int widthMeasureSpec) {
    int textWidth = MeasureSpec.getSize(widthMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    // With EXACTLY the spec width is used unchanged. UNSPECIFIED refits against Integer.MAX_VALUE,
    // so the text takes the maximum size and reports its natural width. AT_MOST refits against the
    // limit and takes the smaller of the two.
    if (widthMode != MeasureSpec.EXACTLY) {
      String text = getText().toString();
      int needWidth = refitText(text, widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : textWidth);
      textWidth = (widthMode == MeasureSpec.AT_MOST) ? Math.min(needWidth, textWidth) : needWidth;
    }
    return textWidth;
  }
}
