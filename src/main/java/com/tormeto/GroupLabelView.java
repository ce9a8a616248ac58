/*
 * Draws a round label for a position: a filled circle in the back color, then either a centered
 * number or a wedge in the front color. The colors and text size come from styled attributes in
 * the two-argument constructor. setPosition stores the position and schedules a redraw.
 */
package com.tormeto;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.freebook.quran.v2.R;

public class GroupLabelView extends View
{
  public GroupLabelView(Context context)
  {
    super(context);
  }

  public GroupLabelView(Context context,AttributeSet attributeSet)
  {
    super(context,attributeSet);
    TypedArray t = getContext().obtainStyledAttributes(attributeSet, R.styleable.GroupLabelView);
    // The defaults are black back, white front, blue text, and a size of 13.
    mBack_color = t.getColor(R.styleable.GroupLabelView_back_color,0xFF000000);
    mFront_color = t.getColor(R.styleable.GroupLabelView_front_color,0xFFFFFFFF);
    mText_color = t.getColor(R.styleable.GroupLabelView_text_color,0xFF0000FF);
    // getDimension returns pixels, so the default of 13 is 13 pixels.
    mText_size = t.getDimension(R.styleable.GroupLabelView_text_size,13.0f);
    t.recycle();
    initPaint();
  }

  private Paint mBackPaint = null;
  private int mBack_color;

  private Paint mFrontPaint = null;
  private int mFront_color;

  private Paint mTextPaint = null;
  private int mText_color;
  private float mText_size;



  private void initPaint()
  {
    mBackPaint = new Paint();
    mBackPaint.setAntiAlias(true);
    mBackPaint.setColor(mBack_color);

    mFrontPaint = new Paint();
    mFrontPaint.setAntiAlias(true);
    mFrontPaint.setColor(mFront_color);

    mTextPaint = new Paint();
    mTextPaint.setAntiAlias(true);
    mTextPaint.setColor(mText_color);
    mTextPaint.setTextSize(mText_size);
    mTextPaint.setTextAlign(Paint.Align.CENTER);
  }

  private int mPosition;

  public void setPosition(int position)
  {
    mPosition = position;
    // postInvalidate schedules onDraw and may be called off the UI thread.
    postInvalidate();
  }


  @Override protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();
    canvas.drawCircle(width/2,height/2,width/2,mBackPaint);
    // 组
    int titleCount = mPosition/9 +1;
    // 一下是通过余数来判断绘制样式
    int entryPosition = mPosition - titleCount;
    // titleCount grows by one every nine positions, and entryPosition then cycles through four
    // styles. A remainder of 0 draws the number entryPosition/4 + 1, and remainders 1 to 3 draw
    // wedges. Position 10 gives the number 3. Position 0 gives -1, whose negative remainder
    // matches no case, so only the circle is drawn.
    if(entryPosition%4==0)
    {
      String number = String.valueOf(entryPosition/4+1);

      Rect bounds = new Rect();
      mTextPaint.getTextBounds(number, 0, number.length(), bounds);

      Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
      // Centers the font's box vertically: half the spare height minus top, which is negative,
      // gives the baseline.
      int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

      canvas.drawText(number, width/2, baseline, mTextPaint);
    }
    else
    {
      int remainder = entryPosition%4;
      RectF rectF = new RectF(0,0,width,height);
      switch (remainder)
      {
        case 1:
          // Angles run clockwise from three o'clock, so this fills three quarters and leaves the
          // top-right quarter empty; case 2 fills the left half and case 3 the top-left quarter.
          canvas.drawArc(rectF,0f,270f,true,mFrontPaint);
          break;
        case 2:
          canvas.drawArc(rectF,90f,180f,true,mFrontPaint);
          break;
        case 3:
          canvas.drawArc(rectF,180f,90f,true,mFrontPaint);
          break;
      }
    }
  }
}
