/*
 * Draws a filled rectangle with a 2 px outline and, while an OverScroller runs, a thick stroke
 * whose alpha rises, holds, then falls. The scroller acts only as a timer: onDraw starts it
 * whenever it is finished, and computeScroll turns its current x into alpha. Both methods keep
 * invalidating, so the pulse repeats for as long as the view is drawn.
 */
package com.obverex.infinytrade.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.DensityUtil;
import androidx.annotation.Nullable;

public class BorderView extends View {
    public Paint peakingPaint;
    public Paint fillPaint;

    public BorderView(Context context) {
        super(context);
        initPaints();
    }

    public final void initPaints() {
        this.setBackgroundColor(getResources().getColor(R.color.color_main_background_night));
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        peakingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        peakingPaint.setStyle(Paint.Style.STROKE);
        peakingPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 10.0F));
        peakingPaint.setColor(getResources().getColor(R.color.color_border_peaking));

        scroller = new OverScroller(getContext());
    }

    public BorderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public BorderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public float measuredWidth, measuredHeight;
    public OverScroller scroller;


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(scroller.isFinished()) {
            //更改传入的dx值来改变滑动的范围
            scroller.startScroll(0, 0, 255*3, 0, 1200);
            invalidate();
        }
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(R.color.color_main_background_night));
        canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(2);
        fillPaint.setColor(getResources().getColor(R.color.color_main_blue_night));
        canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);

        // The 10 dp stroke is centered on the view's edges, so half of it falls outside the bounds
        // and is clipped.
        if(!scroller.isFinished()){
            peakingPaint.setAlpha(alpha);
            canvas.drawRect(0, 0, getWidth(), getHeight(), peakingPaint);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if(scroller.computeScrollOffset()) {
            // Finishing the scroller here makes the next onDraw start a new cycle.
            if(scroller.getCurrX() ==scroller.getFinalX()) {
                scroller.forceFinished(true);
                alpha = 0;
                invalidate();
            }
            //根据当前的滑动距离计算透明度
            if(scroller.getCurrX()<=255)
                alpha = scroller.getCurrX();
            else if(scroller.getCurrX()>255&&scroller.getCurrX()<=510)
                alpha = 255;
            else
                alpha = 255 - (scroller.getCurrX()-510);

            invalidate();
        }
    }
    public int alpha;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the sizes from the measure specs; drawing uses getWidth() and getHeight()
        // instead.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
    }
}
