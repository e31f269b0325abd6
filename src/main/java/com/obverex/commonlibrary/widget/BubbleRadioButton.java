/*
 * Draws a badge over a normal RadioButton after the base drawing is done. When showBubble and
 * drawEnabled are both true, it paints a white 7 dp circle to the right of centre, touching the
 * top padding, with count centred inside in orange. When only showBubble is true, it paints a 3 dp
 * white dot at the view's centre. The setters only store values and request no redraw, so changes
 * appear on the next onDraw.
 */
package com.obverex.commonlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.obverex.infinytrade.view.DensityUtil;

/**
 * @Description :带气泡和数字的RadioButton
 **/
public class BubbleRadioButton extends RadioButton {

    public boolean showBubble = false;
    public Context context;
    public Paint paint;
    public int count;
    //为true时绘制带数字的气泡，否则只绘制小圆点
    public boolean drawEnabled = true;

    public BubbleRadioButton(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public BubbleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public BubbleRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    /**
     * Reuses and resets an existing Paint so repeated calls leave no stale settings; it is final
     * so the constructors that call it cannot reach an overriding version.
     */
    public final void initPaint() {
        if (paint == null) {
            paint = new Paint();
        } else {
            paint.reset();
        }
        paint.setAntiAlias(true);
    }

    /**
     * 设置新的消息数量
     *
     * @param newCount 新的消息数量
     */
    public void setNewCount(int newCount) {
        count = newCount;

    }


    /**
     * 设置是否显示消息小圆点
     *
     * @param show 传入false不显示，true显示
     */
    public void setShowBubble(boolean show) {
        showBubble = show;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (drawEnabled && showBubble) {
            // Any int is printed as is, so zero shows 0 and a negative count keeps its minus sign.
            String text = count + "";
            Rect rect = new Rect();
            //设置字体大小
            paint.setTextSize(DensityUtil.dp2px(context, 9f));
            paint.getTextBounds(text, 0, text.length(), rect);
            paint.setColor(Color.WHITE);
            float radius = DensityUtil.dp2px(context, 7f);
            //从右上角开始绘制
            canvas.drawCircle(width / 2 + radius + DensityUtil.dp2px(context, 12f), radius + getPaddingTop(), radius, paint);
            //绘制文字
            paint.setColor(0xffe76302);
            //获取绘制文字时baseLine位置
            //矩形中心Y坐标加字体高度的一半
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();

            //设置画笔字体居中
            paint.setTextAlign(Paint.Align.CENTER);
            // Centres the font's top-to-bottom box inside the circle's 2 × radius band. For
            // example, radius 14, fm.top -20, fm.bottom 5 and padding 0 give (28 - 5 - 20) / 2 +
            // 20 = 21.5, so the text spans 1.5 to 26.5 around the circle centre at 14.
            float baseLineY = (radius * 2 - fm.bottom + fm.top) / 2 - fm.top + getPaddingTop();
            canvas.drawText(text, width / 2 + radius + DensityUtil.dp2px(context, 12f), baseLineY, paint);

        } else if (showBubble) {
            paint.reset();
            paint.setColor(Color.WHITE);
            canvas.drawCircle(width / 2, height / 2, DensityUtil.dp2px(context, 3f), paint);
        }
    }
}
