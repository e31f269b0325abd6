/*
 * Draws a scrollable, zoomable candlestick chart with two panes: an upper price pane with candles
 * and three closing-price moving averages, and a lower pane with the one technical indicator
 * chosen by IndexType. setData picks the first visible index (position) at once. It then posts
 * DataProcessor on the handler, which runs the matching TechnicalIndicators calculation and only
 * afterwards installs the result as klineData and indexType. Each onDraw recomputes the layout and
 * the visible price and indicator ranges from position and candleNum into shared fields, then
 * calls the draw methods in a fixed order that all read those fields. onTouchEvent switches
 * between drag, pinch and long-press modes that change position, candleNum or the selected candle,
 * and computeScroll carries a fling on after the finger lifts.
 */
package com.talranix.kedelllibrary.stock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.kedellibrary.app.R;
import com.obverex.infinytrade.view.ChartBorderView;
import com.obverex.infinytrade.view.ColorResolver;
import com.obverex.infinytrade.view.GestureUtil;
import com.obverex.infinytrade.view.ScreenUtil;
import com.obverex.infinytrade.view.ValueParser;

import java.util.ArrayList;

/**
 * All x and y values in this class are measured inside the inherited stroke insets (getStrokeLeft,
 * getStrokeTop, getStrokeRight, getStrokeBottom plus getStrokeWidth). Most draw methods trust the
 * layout fields from the current onDraw pass, so they give correct pictures only when called from
 * onDraw after those fields are set.
 */
public class KLineChartView extends ChartBorderView {

    /**
     * 配置
     */
    public final int defaultHorizontalGridCount = 4;// 上图横轴分份
    /**
     * Number of rows in the lower pane; it is the starting value for downGridCount, which sets
     * downRowHeight and the count of indicator axis labels.
     */
    public final int defaultDownGridCount = 2;// 下图横轴分份
    public final int defaultVerticalGridCount = 3;// 竖轴分份
    /**
     * Starting share of the usable height that onDraw gives to the upper pane; the lower pane gets
     * the rest, for example 0.75 and 0.25.
     */
    public final float defaultUpRatio = 0.75f; // 上图,占总高度比例
    /**
     * Field initializers run after the super constructor returns, so getContext() is already
     * available here for the dp-to-pixel conversion.
     */
    public final float defaultLineWidth = ScreenUtil.getInstance().dpToPx(getContext(), 1);//格子线宽
    public final float defaultTextSize = 9;
    /**
     * Same value as minCandleNum, so a fresh view starts fully zoomed in, and a pinch can then
     * only widen the window.
     */
    public final int defaultCandleNum = 54; //默认蜡烛个数

    //变量
    public int horizontalGridCount = defaultHorizontalGridCount;// 上图横轴分份
    public int downGridCount = defaultDownGridCount;// 下图横轴分份
    public int verticalGridCount = defaultVerticalGridCount;// 竖轴分份
    public float lineWidth = defaultLineWidth;//格子线宽
    public float upChartRatio = defaultUpRatio;
    public int candleNum = defaultCandleNum;
    /**
     * Upper bound checked by handlePinch before it lets a zoom-out step change candleNum;
     * setMaxCandleNum replaces it.
     */
    public int maxCandleNum = 432;//最大天数
    /**
     * Lower bound checked by handlePinch before it lets a zoom-in step change candleNum;
     * setMinCandleNum replaces it.
     */
    public int minCandleNum = 54;//最小天数

    //游标
    public boolean crosshairVisible;//游标是否可见
    //触屏模式
    public int touchMode;
    public final int modeScroll = 1;// 滑动
    public final int modeZoom = 2;// 缩放
    public final int modePress = 3;// 长按

    /**
     * Selects the axis label layout. When true, labels go to the right of the right stroke and
     * only the inner grid lines get one. When false, all labels are drawn just inside the left
     * edge. initDefaults sets it to true.
     */
    public boolean fullScreen;//横屏
    /**
     * Chooses how many trailing characters drawTimeLabels cuts from each date string: 3 when true,
     * 9 when false.
     */
    public boolean showTime;
    /**
     * Set on ACTION_UP and cleared on ACTION_DOWN; the long-press runnable checks it so that a
     * press released before the delay never enters press mode.
     */
    public boolean touchReleased; //触屏释放

    /**
     * View coordinates of the last ACTION_DOWN. Every later action in the same gesture tests downX
     * against the stroke margins, so a gesture that began outside the chart keeps going to the
     * superclass.
     */
    public float downX;
    public float downY;
    /**
     * Height of one upper-pane row, upChartHeight / horizontalGridCount; drawGrid and
     * drawPriceAxis place lines and labels at multiples of it.
     */
    public float horizontalGridStep;
    /**
     * Width of one vertical grid column: the inner width split into verticalGridCount + 1 parts by
     * onDraw.
     */
    public float columnSpacing;
    /**
     * Gap in pixels used twice by the layout: once above the upper pane and once between the
     * panes. initDefaults sets it to twice textSize, and setSpacing keeps it at 9dp or more.
     */
    public float spacing;
    public float textSize;
    /**
     * Finger displacement at which computeScroll last moved position. Zero marks "not yet set",
     * and ACTION_UP resets it before each fling.
     */
    public float lastFlingX = 0;
    public float height;
    public float width;
    /**
     * Layout fields written at the start of each onDraw. Drawing and hit-testing code reads them,
     * so they describe the last frame drawn.
     */
    public float upChartHeight;
    public float downChartHeight;
    /**
     * Y of the upper pane's bottom edge, where minPrice maps; the lower pane starts spacing pixels
     * below it.
     */
    public float upChartBottom;
    /**
     * Y of the lower pane's bottom edge, where indicatorMin maps.
     */
    public float chartBottom;
    /**
     * Price range of the visible window, set by onDraw from highs, lows and the moving averages;
     * candles and MA lines are scaled into it.
     */
    public float maxPrice;
    public float minPrice;
    /**
     * Horizontal pitch of one candle slot: the inner width divided by candleNum. For example, 540
     * px over 54 candles gives 10 px.
     */
    public float candleStep;
    /**
     * Blank space at the right of each slot, 20% of candleStep; with a 10 px step the body is 8 px
     * wide and the gap 2 px.
     */
    public float candleGap;
    /**
     * Height of one lower-pane row, downChartHeight / downGridCount.
     */
    public float downRowHeight;
    /**
     * Value range mapped onto the lower pane; onDraw sets it from the visible values of the active
     * indicator.
     */
    public float indicatorMax;
    public float indicatorMin;
    /**
     * Pixels per price unit. For example, upChartHeight 300 and a range of 10 to 20 give 30; a
     * price of 15 then sits 150 px above upChartBottom.
     */
    public float priceScale;
    /**
     * Pixels per indicator unit, downChartHeight / (indicatorMax - indicatorMin), used by every
     * lower-pane mapping.
     */
    public float indicatorScale;
    /**
     * Centre of the selected candle's body and the y of its closing price; drawCrosshair draws its
     * lines and dots here.
     */
    public float selectedX;
    public float selectedY;
    /**
     * Decimal places passed to every formatPrice call.
     */
    public int numDecimals = 2;
    /**
     * Absolute index of the leftmost visible candle; the window is [position, position +
     * candleNum), cut off at the list end.
     */
    public int position;
    /**
     * Posted 200 ms after ACTION_DOWN; built in initDefaults.
     */
    public Runnable longPressRunnable;
    public OnChartClickListener chartClickListener; // 图表点击事件
    public KLineListener kLineListener; //选中条目回调
    /**
     * Indicator that is currently drawn. Apart from initDefaults, only DataProcessor.run assigns
     * it, together with klineData, so it always matches the values that have been computed.
     */
    public IndexType indexType;
    /**
     * Candle chosen by selectCandle. drawCrosshair and drawLegend read it only while
     * crosshairVisible is true.
     */
    public StockQuote selectedBar;
    /**
     * Midpoint of the two fingers when a pinch starts; findCandleIndex maps it to pinchIndex.
     */
    public PointF pinchCenter = new PointF();
    /**
     * ACTION_DOWN point; computeScroll measures fling displacement from its x.
     */
    public PointF touchDownPoint = new PointF();
    //配置
    public DataProcessor dataProcessor = new DataProcessor();
    /**
     * True once a gesture has become a scroll, zoom or vertical drag; it stops the long-press
     * runnable from entering press mode.
     */
    public boolean scrolled;
    /**
     * Set by the long-press runnable; handleLongPressMove selects candles only while it is true.
     */
    public boolean longPressed;
    /**
     * Quotes with indicator values filled in. It stays null until the first DataProcessor.run, and
     * clearData makes it null again; the draw methods check for null.
     */
    public ArrayList<StockQuote> klineData;

    /**
     * A Handler made with no Looper argument is bound to the looper of the thread that builds the
     * view. setData and postAutoScroll post Runnables to it, so their work runs after those
     * methods return.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
        }
    };
    /**
     * Absolute index of the candle under the pinch midpoint, or -1 when the midpoint is over no
     * candle body; with -1 handlePinch leaves position unchanged.
     */
    public int pinchIndex = -1; //缩放索引
    /**
     * Value of candleNum when the second finger went down; handlePinch divides this snapshot by
     * the scale instead of changing candleNum step by step.
     */
    public int pinchStartCandleNum = 15; //起始跟新个数
    /**
     * Value of position when the pinch began; handlePinch uses it to keep the pinch candle in
     * place.
     */
    public int pinchStartPosition = 0; //起始跟新位置
    /**
     * Finger span from GestureUtil.getScaleSpan at pointer-down; the current span divided by this
     * gives the zoom factor.
     */
    public float pinchBaseScale = 1;  //缩放scale
    /**
     * Finger spacing at pointer-down; zoom mode starts only when it is above 10 px.
     */
    public float pinchDistance = 1;
    /**
     * Colour arrays last used for the MA lines and for the indicator lines. Each frame's draw
     * methods update them, and both are passed to kLineListener.
     */
    public int[] maColors;
    public int[] lineColors;
    /**
     * Fling velocity in px/s. computeScroll decays it and stops at 0; stopFling replaces it with
     * zero.
     */
    public PointF flingVelocity = new PointF();
    /**
     * Virtual finger position that computeScroll moves forward each frame.
     */
    public PointF flingPoint = new PointF();
    /**
     * Animation time of the last fling frame; the next frame moves by velocity times the time
     * since then.
     */
    public long flingTime = 0;
    public AutoScroller autoScroller = new AutoScroller();

    /**
     * Obtained lazily by trackVelocity, and recycled and set to null on ACTION_UP and on
     * ACTION_CANCEL.
     */
    public VelocityTracker velocityTracker;

    /**
     * Screen coordinates of the touch. handleDragMove moves downRawX to the current raw x each
     * time it scrolls, so the next step is measured from there.
     */
    public float downRawX;
    public float downRawY;

    /**
     * Each constructor ends in initDefaults, so text size, spacing, default index type and the
     * long-press runnable are set the same way whichever constructor inflates the view.
     */
    public KLineChartView(Context context) {
        super(context);
        initDefaults();
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public KLineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }

    /**
     * The number of decimals
     *
     * @param num a integer
     */
    public void setNum(int num) {
        // No invalidate here; the new precision shows on the next redraw.
        this.numDecimals = num;
    }

    public float getDownChartHeight() {
        return downChartHeight;
    }

    public float getUpChartBottom() {
        return upChartBottom;
    }

    public float getSpacing() {
        return spacing;
    }

    /**
     * Sets the spacing in pixels between the upper and lower chart
     *
     * @param value the spacing to set
     */
    public void setSpacing(float value) {
        // Values below 9dp are raised to 9dp; at a density of 2 that is 18 px, so passing 10
        // stores 18. No redraw is requested.
        if (value < ScreenUtil.getInstance().dpToPx(getContext(), 9)) {
            spacing = ScreenUtil.getInstance().dpToPx(getContext(), 9);
        } else {
            spacing = value;
        }
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Sets the text size
     *
     * @param textSize the size to set
     */
    public void setTextSize(float textSize) {
        // Pixel value passed straight to TextPaint.setTextSize in onDraw; spacing, which
        // initDefaults derived from the old size, does not follow.
        this.textSize = textSize;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Sets the index of the first visible candlestick
     *
     * @param position the position of the candlestick
     */
    public void setPosition(int position) {
        // Not clamped. onDraw skips the range calculation when position is past the data, and the
        // draw loops stop at the list end.
        this.position = position;
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // After this the draw methods skip candles and indicators, and drawTimeLabels shows its
        // placeholder text.
        klineData = null;
        invalidate();
    }

    /**
     * 绘制指标刻度尺
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param axis_w 宽
     */
    public final void drawIndicatorAxis(Canvas canvas, TextPaint paint, float axis_w) {
        // Labels run from indicatorMin at chartBottom upward, one per lower row line,
        // downGridCount + 1 values in all.
        paint.setColor(getTextColor());

        float yValue = indicatorMin;
        // For example, a range of 0 to 1000 with two rows gives a step of 500 and labels 0, 500
        // and 1000.
        float yValueinterval = (indicatorMax - indicatorMin) / downGridCount;

        if (fullScreen) {
            // The locale check decides between formatWithChineseUnit and formatWithUnit for
            // volume-style labels.
            boolean cf = isChineseLocale();
            for (int i = 0; i < downGridCount + 1; i++) {
                String price;
                if (indexType == IndexType.VOL) {
                    if (cf) {
                        price = ValueParser.getInstance().formatWithChineseUnit(yValue, 2, false);
                    } else {
                        price = ValueParser.getInstance().formatWithUnit(yValue, 2, false);
                    }
                } else if (indexType == IndexType.MACD || indexType == IndexType.KDJ || indexType == IndexType.KD ||
                        indexType == IndexType.RSI || indexType == IndexType.BIAS || indexType == IndexType.BRAR
                        || indexType == IndexType.CCI || indexType == IndexType.DMI || indexType == IndexType.CR ||
                        indexType == IndexType.PSY || indexType == IndexType.DMA || indexType == IndexType.TRIX) {

                    price = ValueParser.getInstance().formatPrice(yValue, numDecimals);
                } else {
                    if (isChineseLocale()) {
                        price = ValueParser.getInstance().formatWithChineseUnit(yValue, 2, false);
                    } else {
                        price = ValueParser.getInstance().formatWithUnit(yValue, 2, false);
                    }
                }
                // The first and last values are skipped, so in full-screen mode only the inner
                // grid lines get a label; with two rows only the middle value is drawn.
                if (i != 0 && i != downGridCount) {
                    // Adding textSize / 2 to the line's y moves the text baseline down so the
                    // label sits roughly centred on its grid line.
                    canvas.drawText(price, getWidth() - getStrokeRight() + ScreenUtil.getInstance().dpToPx(getContext(), 2), chartBottom + textSize / 2 - downRowHeight * i,
                            paint);
                }
                yValue += yValueinterval;
            }

        } else {
            boolean cf = isChineseLocale();
            for (int i = 0; i < downGridCount + 1; i++) {
                String price;
                if (indexType == IndexType.VOL) {
                    if (cf) {
                        price = ValueParser.getInstance().formatWithChineseUnit(yValue, 2, false);
                    } else {
                        price = ValueParser.getInstance().formatWithUnit(yValue, 2, false);
                    }
                } else {
                    // Outside full-screen mode every non-volume indicator uses plain price
                    // formatting with numDecimals.
                    price = ValueParser.getInstance().formatPrice(yValue, numDecimals);
                }
                // The top label is moved down by a full textSize so it sits below the pane's top
                // line, the bottom label is lifted 2 px above chartBottom, and the rest are
                // centred on their lines.
                if (i == downGridCount) {
                    canvas.drawText(price, getStrokeWidth() + getStrokeLeft() + 2, chartBottom + textSize - downRowHeight * i, paint);
                } else if (i == 0) {
                    canvas.drawText(price, getStrokeWidth() + getStrokeLeft() + 2, chartBottom - downRowHeight * i - 2, paint);
                } else {
                    canvas.drawText(price, getStrokeWidth() + getStrokeLeft() + 2, chartBottom + textSize / 2 - downRowHeight * i, paint);
                }
                yValue += yValueinterval;
            }
        }
    }

    /**
     * 绘制指标指数
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawIndicator(Canvas canvas, Paint paint) {
        // Dispatches on indexType; KD and KDJ share drawKdj, which adds the J line only for KDJ.
        // With no data, nothing is drawn.
        if (klineData == null) {
            return;
        }
        if (indexType == IndexType.VOL) {
            drawVolume(canvas, paint);

        } else if (indexType == IndexType.MACD) {
            drawMacd(canvas, paint);
        } else if (indexType == IndexType.KDJ) {
            drawKdj(canvas, paint);
        } else if (indexType == IndexType.KD) { //KD是KDJ去掉J
            drawKdj(canvas, paint);
        } else if (indexType == IndexType.RSI) {
            drawRsi(canvas, paint);
        } else if (indexType == IndexType.BIAS) {
            drawBias(canvas, paint);
        } else if (indexType == IndexType.BRAR) {
            drawBrar(canvas, paint);
        } else if (indexType == IndexType.CCI) {
            drawCci(canvas, paint);
        } else if (indexType == IndexType.DMI) {
            drawDmi(canvas, paint);
        } else if (indexType == IndexType.CR) {
            drawCr(canvas, paint);
        } else if (indexType == IndexType.PSY) {
            drawPsy(canvas, paint);
        } else if (indexType == IndexType.DMA) {
            drawDma(canvas, paint);
        } else if (indexType == IndexType.TRIX) {
            drawTrix(canvas, paint);
        }

    }

    /**
     * 绘制CCI
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawCci(Canvas canvas, Paint paint) {
        // Publishing the colours through lineColors lets kLineListener colour its own legend to
        // match the lines.
        int[] colors = new int[]{getMainLineColor()};
        lineColors = colors;

        paint.setStrokeWidth(2);
        // Each step draws a segment from candle j to j + 1, so the loop stops one short of both
        // the window end and the list end to keep j + 1 in range.
        int end = candleNum + position - 1;
        for (int j = position, i = 0; j < klineData.size() - 1 && j < end; j++, i++) {
            StockQuote stock = klineData.get(j);
            // Slot left plus half the body width puts both ends of the segment over the centres of
            // the candle bodies.
            float xLeft = getStrokeLeft() + getStrokeWidth() + i * candleStep + (candleStep * 1 - candleGap) / 2;// 左边x坐标
            float xRight = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep + (candleStep * 1 - candleGap) / 2;// 右边x坐标
            // j is an absolute index, so the line starts at the 14th candle of the whole list, not
            // of the screen.
            if (j >= 13) {

                // Maps a value into the lower pane; for example, with range 0 to 100 and an 80 px
                // pane the scale is 0.8, and 50 sits 40 px above chartBottom.
                float yLeft = (float) (chartBottom - (stock.getCci().getCci() - indicatorMin) * indicatorScale);
                float yRight = (float) (chartBottom - (klineData.get(j + 1).getCci().getCci() - indicatorMin) * indicatorScale);
                paint.setColor(colors[0]);
                canvas.drawLine(xLeft, yLeft, xRight, yRight, paint);
            }
        }

    }

    /**
     * 绘制BIAS
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawBias(Canvas canvas, Paint paint) {
        // Three lines starting at absolute indices 5, 11 and 23; the nesting works because each
        // start is higher than the one before.
        int[] colors = new int[]{getMainLineColor(), getYellowColor(), getRedColor()};
        lineColors = colors;
        paint.setStrokeWidth(2);
        // Segment loop bounded as in drawCci so that index j + 1 exists and stays inside the
        // window.
        int end = candleNum + position - 1;
        for (int j = position, i = 0; j < klineData.size() - 1 && j < end; j++, i++) {
            StockQuote stock = klineData.get(j);
            float xLeft = getStrokeLeft() + getStrokeWidth() + i * candleStep + (candleStep * 1 - candleGap) / 2;// 左边x坐标
            float xRight = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep + (candleStep * 1 - candleGap) / 2;// 右边x坐标
            if (j >= 5) {
                float yLeft = (float) (chartBottom - (stock.getBias().getBias1() - indicatorMin) * indicatorScale);
                float yRight = (float) (chartBottom - (klineData.get(j + 1).getBias().getBias1() - indicatorMin) * indicatorScale);
                paint.setColor(colors[0]);
                canvas.drawLine(xLeft, yLeft, xRight, yRight, paint);

                if (j >= 11) {
                    float yLeft1 = (float) (chartBottom - (stock.getBias().getBias2() - indicatorMin) * indicatorScale);
                    float yRight1 = (float) (chartBottom - (klineData.get(j + 1).getBias().getBias2() - indicatorMin) * indicatorScale);
                    paint.setColor(colors[1]);
                    canvas.drawLine(xLeft, yLeft1, xRight, yRight1, paint);

                    if (j >= 23) {
                        float yLeft2 = (float) (chartBottom - (stock.getBias().getBias3() - indicatorMin) * indicatorScale);
                        float yRight2 = (float) (chartBottom - (klineData.get(j + 1).getBias().getBias3() - indicatorMin) * indicatorScale);
                        paint.setColor(colors[2]);
                        canvas.drawLine(xLeft, yLeft2, xRight, yRight2, paint);

                    }
                }
            }
        }

    }


    /**
     * 绘制CR
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawCr(Canvas canvas, Paint paint) {
        // Four lines: CR from index 26, then its three averages from 33, 40 and 54, each nested
        // inside the earlier check.
        int[] colors = new int[]{getMainLineColor(), getYellowColor(), getRedColor(), getGreenColor()};
        lineColors = colors;
        paint.setStrokeWidth(2);
        int end = candleNum + position - 1;
        for (int j = position, i = 0; j < klineData.size() - 1 && j < end; j++, i++) {
            StockQuote stock = klineData.get(j);
            float xLeft = getStrokeLeft() + getStrokeWidth() + i * candleStep + (candleStep * 1 - candleGap) / 2;// 左边x坐标
            float xRight = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep + (candleStep * 1 - candleGap) / 2;// 右边x坐标
            if (j >= 26) {
                float yLeft = (float) (chartBottom - (stock.getCr().getCr() - indicatorMin) * indicatorScale);
                float yRight = (float) (chartBottom - (klineData.get(j + 1).getCr().getCr() - indicatorMin) * indicatorScale);
                paint.setColor(colors[0]);
                canvas.drawLine(xLeft, yLeft, xRight, yRight, paint);

                if (j >= 33) {
                    float yLeft1 = (float) (chartBottom - (stock.getCr().getMa1() - indicatorMin) * indicatorScale);
                    float yRight1 = (float) (chartBottom - (klineData.get(j + 1).getCr().getMa1() - indicatorMin) * indicatorScale);
                    paint.setColor(colors[1]);
                    canvas.drawLine(xLeft, yLeft1, xRight, yRight1, paint);

                    if (j >= 40) {
                        float yLeft2 = (float) (chartBottom - (stock.getCr().getMa2() - indicatorMin) * indicatorScale);
                        float yRight2 = (float) (chartBottom - (klineData.get(j + 1).getCr().getMa2() - indicatorMin) * indicatorScale);
                        paint.setColor(colors[2]);
                        canvas.drawLine(xLeft, yLeft2, xRight, yRight2, paint);
                        if (j >= 54) {
                            float yLeft3 = (float) (chartBottom - (stock.getCr().getMa3() - indicatorMin) * indicatorScale);
                            float yRight3 = (float) (chartBottom - (klineData.get(j + 1).getCr().getMa3() - indicatorMin) * indicatorScale);
                            paint.setColor(colors[3]);
                            canvas.drawLine(xLeft, yLeft3, xRight, yRight3, paint);
                        }
                    }

                }
            }
        }

    }


    /**
     * 绘制DMI
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawDmi(Canvas canvas, Paint paint) {
        // PDI and MDI share the start index 14; ADX joins at 19 and ADXR at 25.
        int[] colors = new int[]{getMainLineColor(), getYellowColor(), getRedColor(), getGreenColor()};
        lineColors = colors;
        paint.setStrokeWidth(2);
        int end = candleNum + position - 1;
        for (int j = position, i = 0; j < klineData.size() - 1 && j < end; j++, i++) {
            StockQuote stock = klineData.get(j);
            float xLeft = getStrokeLeft() + getStrokeWidth() + i * candleStep + (candleStep * 1 - candleGap) / 2;// 左边x坐标
            float xRight = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep + (candleStep * 1 - candleGap) / 2;// 右边x坐标
            if (j >= 14) {
                float yLeft = (float) (chartBottom - (stock.getDmi().getPdi() - indicatorMin) * indicatorScale);
                float yRight = (float) (chartBottom - (klineData.get(j + 1).getDmi().getPdi() - indicatorMin) * indicatorScale);
                paint.setColor(colors[0]);
                canvas.drawLine(xLeft, yLeft, xRight, yRight, paint);

                float yLeft1 = (float) (chartBottom - (stock.getDmi().getMdi() - indicatorMin) * indicatorScale);
                float yRight1 = (float) (chartBottom - (klineData.get(j + 1).getDmi().getMdi() - indicatorMin) * indicatorScale);
                paint.setColor(colors[1]);
                canvas.drawLine(xLeft, yLeft1, xRight, yRight1, paint);

                if (j >= 19) {
                    float yLeft2 = (float) (chartBottom - (stock.getDmi().getAdx() - indicatorMin) * indicatorScale);
                    float yRight2 = (float) (chartBottom - (klineData.get(j + 1).getDmi().getAdx() - indicatorMin) * indicatorScale);
                    paint.setColor(colors[2]);
                    canvas.drawLine(xLeft, yLeft2, xRight, yRight2, paint);
                    if (j >= 25) {

                        float yLeft3 = (float) (chartBottom - (stock.getDmi().getAdxr() - indicatorMin) * indicatorScale);
                        float yRight3 = (float) (chartBottom - (klineData.get(j + 1).getDmi().getAdxr() - indicatorMin) * indicatorScale);
                        paint.setColor(colors[3]);
                        canvas.drawLine(xLeft, yLeft3, xRight, yRight3, paint);
                    }
                }
            }
        }

    }


    /**
     * 绘制BRAR
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawBrar(Canvas canvas, Paint paint) {
        // AR starts at index 25 and BR one candle later at 26.
        int[] colors = new int[]{getMainLineColor(), getYellowColor()};
        lineColors = colors;
        paint.setStrokeWidth(2);
        int end = candleNum + position - 1;
        for (int j = position, i = 0; j < klineData.size() - 1 && j < end; j++, i++) {
            StockQuote stock = klineData.get(j);
            float xLeft = getStrokeLeft() + getStrokeWidth() + i * candleStep + (candleStep * 1 - candleGap) / 2;// 左边x坐标
            float xRight = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep + (candleStep * 1 - candleGap) / 2;// 右边x坐标
            if (j >= 25) {
                float yLeft = (float) (chartBottom - (stock.getBrar().getAr() - indicatorMin) * indicatorScale);
                float yRight = (float) (chartBottom - (klineData.get(j + 1).getBrar().getAr() - indicatorMin) * indicatorScale);
                paint.setColor(colors[0]);
                canvas.drawLine(xLeft, yLeft, xRight, yRight, paint);

                if (j >= 26) {
                    float yLeft1 = (float) (chartBottom - (stock.getBrar().getBr() - indicatorMin) * indicatorScale);
                    float yRight1 = (float) (chartBottom - (klineData.get(j + 1).getBrar().getBr() - indicatorMin) * indicatorScale);
                    paint.setColor(colors[1]);
                    canvas.drawLine(xLeft, yLeft1, xRight, yRight1, paint);

                }
            }
        }

    }


    /**
     * 绘制DMA指数
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawDma(Canvas canvas, Paint paint) {
        // DIF starts at absolute index 49 and AMA at 58, so windows that start earlier show no
        // lower-pane line at first.
        int[] colors = new int[]{getMainLineColor(), getYellowColor()};
        lineColors = colors;
        paint.setStrokeWidth(2);
        int end = candleNum + position - 1;
        for (int j = position, i = 0; j < klineData.size() - 1 && j < end; j++, i++) {
            StockQuote stock = klineData.get(j);
            float xLeft = getStrokeLeft() + getStrokeWidth() + i * candleStep + (candleStep * 1 - candleGap) / 2;// 左边x坐标
            float xRight = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep + (candleStep * 1 - candleGap) / 2;// 右边x坐标
            if (j >= 49) {
                float yLeft = (float) (chartBottom - (stock.getDma().getDif() - indicatorMin) * indicatorScale);
                float yRight = (float) (chartBottom - (klineData.get(j + 1).getDma().getDif() - indicatorMin) * indicatorScale);
                paint.setColor(colors[0]);
                canvas.drawLine(xLeft, yLeft, xRight, yRight, paint);

                if (j >= 58) {
                    float yLeft1 = (float) (chartBottom - (stock.getDma().getAma() - indicatorMin) * indicatorScale);
                    float yRight1 = (float) (chartBottom - (klineData.get(j + 1).getDma().getAma() - indicatorMin) * indicatorScale);
                    paint.setColor(colors[1]);
                    canvas.drawLine(xLeft, yLeft1, xRight, yRight1, paint);

                }
            }
        }

    }

    /**
     * 绘制TRIX指数
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawTrix(Canvas canvas, Paint paint) {
        // TRIX starts at absolute index 33 and its average at 53.
        int[] colors = new int[]{getMainLineColor(), getYellowColor()};
        lineColors = colors;
        paint.setStrokeWidth(2);
        int end = candleNum + position - 1;
        for (int j = position, i = 0; j < klineData.size() - 1 && j < end; j++, i++) {
            StockQuote stock = klineData.get(j);
            float xLeft = getStrokeLeft() + getStrokeWidth() + i * candleStep + (candleStep * 1 - candleGap) / 2;// 左边x坐标
            float xRight = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep + (candleStep * 1 - candleGap) / 2;// 右边x坐标
            if (j >= 33) {
                float yLeft = (float) (chartBottom - (stock.getTrix().getTrix() - indicatorMin) * indicatorScale);
                float yRight = (float) (chartBottom - (klineData.get(j + 1).getTrix().getTrix() - indicatorMin) * indicatorScale);
                paint.setColor(colors[0]);
                canvas.drawLine(xLeft, yLeft, xRight, yRight, paint);

                if (j >= 53) {
                    float yLeft1 = (float) (chartBottom - (stock.getTrix().getMatrix() - indicatorMin) * indicatorScale);
                    float yRight1 = (float) (chartBottom - (klineData.get(j + 1).getTrix().getMatrix() - indicatorMin) * indicatorScale);
                    paint.setColor(colors[1]);
                    canvas.drawLine(xLeft, yLeft1, xRight, yRight1, paint);

                }
            }
        }

    }

    /**
     * 绘制PSY指数
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawPsy(Canvas canvas, Paint paint) {
        // One PSY line from absolute index 12.
        int[] colors = new int[]{getMainLineColor()};
        lineColors = colors;
        paint.setStrokeWidth(2);
        int end = candleNum + position - 1;
        for (int j = position, i = 0; j < klineData.size() - 1 && j < end; j++, i++) {
            StockQuote stock = klineData.get(j);
            float xLeft = getStrokeLeft() + getStrokeWidth() + i * candleStep + (candleStep * 1 - candleGap) / 2;// 左边x坐标
            float xRight = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep + (candleStep * 1 - candleGap) / 2;// 右边x坐标
            if (j >= 12) {
                float yLeft = (float) (chartBottom - (stock.getPsy().getPsy() - indicatorMin) * indicatorScale);
                float yRight = (float) (chartBottom - (klineData.get(j + 1).getPsy().getPsy() - indicatorMin) * indicatorScale);
                paint.setColor(colors[0]);
                canvas.drawLine(xLeft, yLeft, xRight, yRight, paint);

            }
        }

    }

    /**
     * 绘制Rsi指数
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawRsi(Canvas canvas, Paint paint) {
        // RSI6, RSI12 and RSI24 start at indices 6, 12 and 24 in nested checks.
        int[] colors = new int[]{getMainLineColor(), getYellowColor(), getRedColor()};
        lineColors = colors;
        paint.setStrokeWidth(2);
        int end = candleNum + position - 1;
        for (int j = position, i = 0; j < klineData.size() - 1 && j < end; j++, i++) {
            StockQuote stock = klineData.get(j);
            float xLeft = getStrokeLeft() + getStrokeWidth() + i * candleStep + (candleStep * 1 - candleGap) / 2;// 左边x坐标
            float xRight = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep + (candleStep * 1 - candleGap) / 2;// 右边x坐标
            if (j >= 6) {
                float yLeft = (float) (chartBottom - (stock.getRsi().getRsi6() - indicatorMin) * indicatorScale);
                float yRight = (float) (chartBottom - (klineData.get(j + 1).getRsi().getRsi6() - indicatorMin) * indicatorScale);
                paint.setColor(colors[0]);
                canvas.drawLine(xLeft, yLeft, xRight, yRight, paint);

                if (j >= 12) {
                    float yLeft1 = (float) (chartBottom - (stock.getRsi().getRsi12() - indicatorMin) * indicatorScale);
                    float yRight1 = (float) (chartBottom - (klineData.get(j + 1).getRsi().getRsi12() - indicatorMin) * indicatorScale);
                    paint.setColor(colors[1]);
                    canvas.drawLine(xLeft, yLeft1, xRight, yRight1, paint);
                    if (j >= 24) {
                        float yLeft2 = (float) (chartBottom - (stock.getRsi().getRsi24() - indicatorMin) * indicatorScale);
                        float yRight2 = (float) (chartBottom - (klineData.get(j + 1).getRsi().getRsi24() - indicatorMin) * indicatorScale);
                        paint.setColor(colors[2]);
                        canvas.drawLine(xLeft, yLeft2, xRight, yRight2, paint);
                    }
                }
            }
        }

    }

    /**
     * 绘制KDJ
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawKdj(Canvas canvas, Paint paint) {
        // K and D are drawn from index 8; J is added only when indexType is KDJ, matching onDraw,
        // which leaves J out of the KD range.
        int[] colors = new int[]{getMainLineColor(), getYellowColor(), getRedColor()};
        lineColors = colors;
        paint.setStrokeWidth(2);
        int end = candleNum + position - 1;
        for (int j = position, i = 0; j < klineData.size() - 1 && j < end; j++, i++) {
            StockQuote stock = klineData.get(j);
            float xLeft = getStrokeLeft() + getStrokeWidth() + i * candleStep + (candleStep * 1 - candleGap) / 2;// 左边x坐标
            float xRight = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep + (candleStep * 1 - candleGap) / 2;// 右边x坐标
            if (j >= 8) {
                float yLeft = (float) (chartBottom - (stock.getKdj().getK() - indicatorMin) * indicatorScale);
                float yRight = (float) (chartBottom - (klineData.get(j + 1).getKdj().getK() - indicatorMin) * indicatorScale);
                paint.setColor(colors[0]);
                canvas.drawLine(xLeft, yLeft, xRight, yRight, paint);
                float yLeft1 = (float) (chartBottom - (stock.getKdj().getD() - indicatorMin) * indicatorScale);
                float yRight1 = (float) (chartBottom - (klineData.get(j + 1).getKdj().getD() - indicatorMin) * indicatorScale);
                paint.setColor(colors[1]);
                canvas.drawLine(xLeft, yLeft1, xRight, yRight1, paint);
                if (indexType == IndexType.KDJ) {
                    float yLeft2 = (float) (chartBottom - (stock.getKdj().getJ() - indicatorMin) * indicatorScale);
                    float yRight2 = (float) (chartBottom - (klineData.get(j + 1).getKdj().getJ() - indicatorMin) * indicatorScale);
                    paint.setColor(colors[2]);
                    canvas.drawLine(xLeft, yLeft2, xRight, yRight2, paint);
                }
            }
        }

    }


    /**
     * 绘制MA均线
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawMa(Canvas canvas, Paint paint) {
        // Draws the close MA5, MA10 and MA20 in the upper pane using priceScale. They start at
        // indices 4, 9 and 19, the same limits onDraw uses when it widens the price range, so
        // every point drawn lies between minPrice and maxPrice.
        if (klineData != null && klineData.size() >= position) {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(2);
            // The same yellow, blue and pink order is used by the MA row in drawLegend.
            final int[] colors = new int[]{getYellowColor(), getBlueColor(), getPinkColor()};
            maColors = colors;
            int end = candleNum + position;
            for (int j = position, i = 0; j < klineData.size() && j < end; j++, i++) {
                StockQuote stock = klineData.get(j);

                // The loop visits every visible candle, but a segment is drawn only when j + 1 is
                // inside both the list and the window.
                if (j < klineData.size() - 1 && j < end - 1) {
                    if (j >= 4) {
                        float yLeft = upChartBottom - ((float) stock.getCloseMa().getMa5() - minPrice) * priceScale;
                        float yRight = upChartBottom - ((float) klineData.get(j + 1).getCloseMa().getMa5() - minPrice) * priceScale;
                        float xLeft = getStrokeLeft() + getStrokeWidth() + i * candleStep + (candleStep * 1 - candleGap) / 2;// 左边x坐标
                        float xRight = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep + (candleStep * 1 - candleGap) / 2;// 右边x坐标
                        paint.setColor(colors[0]);
                        canvas.drawLine(xLeft, yLeft, xRight, yRight, paint);
                        if (j >= 9) {
                            float yLeft1 = upChartBottom - ((float) stock.getCloseMa().getMa10() - minPrice) * priceScale;
                            float yRight1 = upChartBottom - ((float) klineData.get(j + 1).getCloseMa().getMa10() - minPrice) * priceScale;
                            paint.setColor(colors[1]);
                            canvas.drawLine(xLeft, yLeft1, xRight, yRight1, paint);

                            if (j >= 19) {
                                float yLeft2 = upChartBottom - ((float) stock.getCloseMa().getMa20() - minPrice) * priceScale;
                                float yRight2 = upChartBottom - ((float) klineData.get(j + 1).getCloseMa().getMa20() - minPrice) * priceScale;
                                paint.setColor(colors[2]);
                                canvas.drawLine(xLeft, yLeft2, xRight, yRight2, paint);
                            }

                        }
                    }


                }
            }
        }
    }

    /**
     * 绘制macd
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawMacd(Canvas canvas, Paint paint) {
        // Draws the histogram in a first pass and the two lines in a second, so the lines are
        // drawn over the bars.
        final int[] colors = new int[]{getMainLineColor(), getYellowColor(), getPinkColor()};// DIFF,DEA颜色
        final int[] colors2 = new int[]{getRedColor(), getGreenColor()};// MACD颜色
        lineColors = colors;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        int end = candleNum + position;
        for (int j = position, i = 0; j < klineData.size() && j < end; j++, i++) {
            StockQuote stock = klineData.get(j);

            float xLeft = getStrokeLeft() + getStrokeWidth() + i * candleStep + (candleStep * 1 - candleGap) / 2;// 左边x坐标
            // Histogram bars start at absolute index 33; each is a vertical stroke at the body
            // centre, from the zero line to the MACD value.
            if (j >= 33) {
                float yTop = (float) (chartBottom - (stock.getMacd().getMacd() - indicatorMin) * indicatorScale);// 顶部y坐标
                // Y of value 0. Since onDraw makes the MACD range symmetric, this is the middle of
                // the pane; for example, -2 to 2 in a 100 px pane puts it 50 px above chartBottom.
                float yBottom = chartBottom - (0 - indicatorMin) * indicatorScale;// 零轴y坐标
                // A smaller y means above the zero line, so positive values use the red colour and
                // the rest use green.
                if (yTop < yBottom) { // 正值
                    paint.setColor(colors2[0]);
                } else { // 负值
                    paint.setColor(colors2[1]);
                }
                canvas.drawLine(xLeft, yBottom, xLeft, yTop, paint);// macd柱状
            }
        }
        // Line pass bounded one short of the window end because each segment needs candle j + 1.
        for (int j = position, i = 0; j < klineData.size() - 1 && j < end - 1; j++, i++) {
            StockQuote stock = klineData.get(j);
            float xLeft = getStrokeLeft() + getStrokeWidth() + i * candleStep + (candleStep * 1 - candleGap) / 2;// 左边x坐标
            float xRight = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep + (candleStep * 1 - candleGap) / 2;// 右边x坐标

            // DIFF starts at index 25 and DEA at 33, in separate checks rather than nested ones.
            if (j >= 25) {
                float yLeft = (float) (chartBottom - (stock.getMacd().getDiff() - indicatorMin) * indicatorScale);
                float yRight = (float) (chartBottom - (klineData.get(j + 1).getMacd().getDiff() - indicatorMin) * indicatorScale);
                paint.setColor(colors[0]);
                canvas.drawLine(xLeft, yLeft, xRight, yRight, paint);
            }
            if (j >= 33) {
                float yLeft1 = (float) (chartBottom - (stock.getMacd().getDea() - indicatorMin) * indicatorScale);
                float yRight1 = (float) (chartBottom - (klineData.get(j + 1).getMacd().getDea() - indicatorMin) * indicatorScale);
                paint.setColor(colors[1]);
                canvas.drawLine(xLeft, yLeft1, xRight, yRight1, paint);
            }
        }
    }

    /**
     * 绘制vol
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawVolume(Canvas canvas, Paint paint) {
        // Bars share the candle bodies' slot geometry and colouring rule, so each volume bar lines
        // up under its candle.
        int[] colors = new int[]{ColorResolver.getRiseColor(getContext(), isDayTheme()), ColorResolver.getFallColor(getContext(), isDayTheme())};

        // position may equal the list size here, in which case the loop draws no bars.
        if (klineData != null && klineData.size() >= position) {
            int start = position;
            int end = candleNum + position;

            for (int j = start, i = 0; j < klineData.size() && j < end; j++, i++) {
                StockQuote stock = klineData.get(j);
                // Compares getClose() with getOpen(). At or above is drawn hollow in the rise
                // colour; below is filled in the fall colour.
                if (stock.getClose() >= stock.getOpen()) { // 上涨
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(colors[0]);
                } else { // 下跌
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(colors[1]);
                }
                float xLeft = getStrokeLeft() + getStrokeWidth() + i * candleStep;// 左边x坐标
                // Same right edge as drawCandles, leaving candleGap empty on the right of each
                // slot.
                float xRight = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep - candleGap;// 右边x坐标
                float yTop = (float) stock.getVolumeMa().getVolume(); // top
                float yBottom = 0;// 底部y坐标

                // The bar bottom maps volume 0. Because onDraw fixes indicatorMin at 0 for VOL,
                // that is exactly chartBottom.
                canvas.drawRect(xLeft, chartBottom - (yTop - indicatorMin) * indicatorScale, xRight, chartBottom - (yBottom - indicatorMin) * indicatorScale, paint);
            }

            // The averages are drawn after the bars so the lines stay visible over them.
            drawVolumeMa(canvas, paint);
        }
    }

    /**
     * 绘制vol中ma
     */
    public final void drawVolumeMa(Canvas canvas, Paint paint) {
        // ma5值，ma10值，ma20值
        final int[] colors = new int[]{getMainLineColor(), getYellowColor(), getPinkColor()};
        // Publishes the volume MA colours; drawLegend uses the same three colours for the MA
        // entries of its VOL row.
        lineColors = colors;
        // Resets the style to FILL because drawVolume may have left it at STROKE for rising bars.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        int end = candleNum + position - 1;
        for (int j = position, i = 0; j < klineData.size() - 1 && j < end; j++, i++) {
            StockQuote stock = klineData.get(j);

            float xLeft = getStrokeLeft() + getStrokeWidth() + i * candleStep + (candleStep * 1 - candleGap) / 2;// 左边x坐标
            float xRight = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep + (candleStep * 1 - candleGap) / 2;// 右边x坐标

            // MA5, MA10 and MA20 start at absolute indices 4, 9 and 19 in separate, not nested,
            // checks.
            if (j >= 4) {
                float yLeft = (float) (chartBottom - (stock.getVolumeMa().getMa5() - indicatorMin) * indicatorScale);
                float yRight = (float) (chartBottom - (klineData.get(j + 1).getVolumeMa().getMa5() - indicatorMin) * indicatorScale);
                paint.setColor(colors[0]);
                canvas.drawLine(xLeft, yLeft, xRight, yRight, paint);
            }

            if (j >= 9) {
                float yLeft1 = (float) (chartBottom - (stock.getVolumeMa().getMa10() - indicatorMin) * indicatorScale);
                float yRight1 = (float) (chartBottom - (klineData.get(j + 1).getVolumeMa().getMa10() - indicatorMin) * indicatorScale);
                paint.setColor(colors[1]);
                canvas.drawLine(xLeft, yLeft1, xRight, yRight1, paint);
            }
            if (j >= 19) {
                float yLeft2 = (float) (chartBottom - (stock.getVolumeMa().getMa20() - indicatorMin) * indicatorScale);
                float yRight2 = (float) (chartBottom - (klineData.get(j + 1).getVolumeMa().getMa20() - indicatorMin) * indicatorScale);
                paint.setColor(colors[2]);
                canvas.drawLine(xLeft, yLeft2, xRight, yRight2, paint);
            }
        }

    }

    /**
     * 绘制格子(x,y轴)
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawGrid(Canvas canvas, Paint paint) {
        // Dashes are 4 px on and 4 px off. Inner grid lines are dashed, and the upper pane's
        // bottom border is solid.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{4, 4}, 0);
        paint.setColor(getLineColor());
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // One Path is reset and reused for every dashed line; drawLine is used only for the solid
        // border.
        Path mPath = new Path();
        // 先画虚线,后画实线,以实线为主
        paint.setPathEffect(pathEffect);

        // 价格格子(横轴)
        for (int i = 1; i <= horizontalGridCount; i++) {
            // The last row line is the upper pane's bottom: horizontalGridStep times the row count
            // equals upChartHeight, so this y equals upChartBottom. It is drawn solid and out to
            // the view's full width.
            if (i == horizontalGridCount) {
                paint.setPathEffect(null);
                canvas.drawLine(getStrokeLeft(), horizontalGridStep * i + spacing + getStrokeWidth() + getStrokeTop(),
                        getWidth(), horizontalGridStep * i + spacing + getStrokeWidth() + getStrokeTop(), paint);
            } else {
                mPath.reset();
                mPath.moveTo(getStrokeLeft(), horizontalGridStep * i + spacing + getStrokeWidth() + getStrokeTop());
                mPath.lineTo(getWidth() - getStrokeRight(), horizontalGridStep * i + spacing + getStrokeWidth() + getStrokeTop());
                canvas.drawPath(mPath, paint);
            }
        }

        // 指数格子(横轴)
        for (int i = 1; i < downGridCount; i++) {
            paint.setPathEffect(pathEffect);
            mPath.reset();
            mPath.moveTo(getStrokeLeft(), getHeight() - getStrokeWidth() - getStrokeBottom() - downRowHeight * i);
            mPath.lineTo(getWidth() - getStrokeRight(), getHeight() - getStrokeWidth() - getStrokeBottom() - downRowHeight * i);
            canvas.drawPath(mPath, paint);
        }

        // shapePaint is shared with the candle and indicator drawing that follows, so the dash
        // effect has to be cleared here or those shapes would be dashed.
        paint.setPathEffect(null);
    }

    /**
     * 绘制纵向格子(日线等)
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawVerticalGrid(Canvas canvas, Paint paint) {
        paint.setColor(getLineColor());
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        for (int i = 1; i <= verticalGridCount; i++) {
            float xLeft = getStrokeLeft() + columnSpacing * i;
            float yTop = getStrokeTop() + getStrokeWidth() / 2;
            float yBottom = upChartBottom;
            canvas.drawLine(xLeft, yTop, xLeft, yBottom, paint);
            canvas.drawLine(xLeft, yBottom + spacing, xLeft, chartBottom, paint);
        }

    }

    /**
     * 绘制价格刻度
     *
     * @param canvas 画布
     * @param paint
     * @param axis_w 宽
     */
    public final void drawPriceAxis(Canvas canvas, TextPaint paint, float axis_w) {
        // Labels run down from maxPrice at the top line. For example, 20 to 10 over four rows
        // gives labels 20, 17.5, 15, 12.5 and 10.
        paint.setColor(getTextColor());
        float yValue = maxPrice;
        float yValueinterval = (maxPrice - minPrice) / horizontalGridCount;

        if (fullScreen) {
            for (int i = 0; i < horizontalGridCount + 1; i++) {
                // Full-screen mode labels only the inner lines, to the right of the right stroke,
                // with the spacing offset that drawGrid uses.
                if (i != 0 && i != horizontalGridCount) {
                    canvas.drawText(ValueParser.getInstance().formatPrice(yValue, numDecimals),
                            getWidth() - getStrokeRight() + ScreenUtil.getInstance().dpToPx(getContext(), 2),
                            getStrokeWidth() + getStrokeTop() + textSize / 2 + horizontalGridStep * i + spacing,
                            paint);
                }
                yValue -= yValueinterval;
            }

        } else {
            for (int i = 0; i < horizontalGridCount + 1; i++) {
                // The end labels print maxPrice and minPrice themselves rather than the value
                // built up step by step, so they show the exact bounds.
                if (i == 0) {
                    canvas.drawText(ValueParser.getInstance().formatPrice(maxPrice, numDecimals),
                            getStrokeWidth() + getStrokeLeft() + 2,
                            getStrokeWidth() + getStrokeTop() + textSize, paint);
                } else if (i == horizontalGridCount) {
                    canvas.drawText(ValueParser.getInstance().formatPrice(minPrice, numDecimals),
                            getStrokeWidth() + getStrokeLeft() + 2,
                            getStrokeWidth() + getStrokeTop() + horizontalGridStep * horizontalGridCount - 2, paint);
                } else {
                    canvas.drawText(ValueParser.getInstance().formatPrice(yValue, numDecimals),
                            getStrokeWidth() + getStrokeLeft() + 2,
                            getStrokeWidth() + getStrokeTop() + textSize / 2 + horizontalGridStep * i, paint);
                }
                yValue -= yValueinterval;
            }
        }
    }

    /**
     * 绘制时间(底部)
     *
     * @param canvas 画布
     * @param paint
     */
    public final void drawTimeLabels(Canvas canvas, TextPaint paint) {

        // From and to are the dates of the first and last visible candles; the left one is drawn
        // at the left edge and the right one right-aligned.
        paint.setColor(getTextColor());
        String from, to;
        // Shows the dates of the first and last visible candle at the bottom corners.
        if (klineData != null && klineData.size() > position) {
            from = klineData.get(position).getDate();
            // When the window runs past the data the last candle is used instead. For example,
            // size 100, position 60 and candleNum 54 give 114, so index 99 is taken.
            if (position + candleNum >= klineData.size()) {
                to = klineData.get(klineData.size() - 1).getDate();
            } else {
                to = klineData.get(position + candleNum - 1).getDate();
            }
            if (showTime) {
                // Trims 3 characters from each date when showTime is set, otherwise 9. Dates must
                // be at least that long or substring throws.
                from = from.substring(0, from.length() - 3);
                to = to.substring(0, to.length() - 3);
            } else {

                from = from.substring(0, from.length() - 9);
                to = to.substring(0, to.length() - 9);
            }

        } else {
            // Placeholder text when there is no data or position is past its end.
            from = "00:00";
            to = "00:00";
        }
        canvas.drawText(from, getStrokeLeft() + getStrokeWidth() + 2, getHeight() - textSize + ScreenUtil.getInstance().dpToPx(getContext(), 6), paint);
        // The width of the text is subtracted so that the label ends 2 px inside the right stroke.
        canvas.drawText(to, getWidth() - getStrokeRight() - getStrokeWidth() - paint.measureText(to) - 2,
                getHeight() - textSize + ScreenUtil.getInstance().dpToPx(getContext(), 6), paint);

    }

    /**
     * 绘制游标，价格，时间
     *
     * @param canvas Draws the indicator if necessary
     */
    public final void drawCrosshair(Canvas canvas, Paint paint, TextPaint textPaint) {

        // Only drawn while a candle is selected; selectedBar is non-null whenever this flag is
        // set.
        if (!crosshairVisible) {
            return;
        }
        // 画移动线
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getPointLineColor());
        paint.setStrokeWidth(2);
        // 画x轴线
        canvas.drawLine(getStrokeLeft() + getStrokeWidth(), selectedY,
                width - getStrokeWidth() - getStrokeRight(), selectedY, paint);
        // 画y轴交点线
        canvas.drawLine(selectedX, getStrokeTop() + getStrokeWidth(), selectedX, upChartBottom, paint);
        canvas.drawLine(selectedX, upChartBottom + spacing, selectedX, chartBottom, paint);
        //画文字
        textPaint.setColor(Color.WHITE);

        // The stroke is widened to textSize + 6 so the line and rectangles drawn next act as a
        // background band one text line tall.
        paint.setStrokeWidth(textSize + 6);
        String price;
        price = ValueParser.getInstance().formatPrice(selectedBar.getClose(), numDecimals);

        //当选中点位于上图顶部或底部时，价格标签会被挡住一半，这里修正标签的y坐标
        float newY = 0;
        //画顶部
        if (selectedY - (textSize + 6) / 2 <= getStrokeTop() + getStrokeWidth()) {
            newY = getStrokeTop() + getStrokeWidth() + (textSize + 6) / 2;//注意要多加一个线宽
        } else {
            newY = selectedY;
        }
        float newY2 = 0;
        //画底部
        if (newY + (textSize + 6) / 2 >= upChartBottom) {
            newY2 = upChartBottom - (textSize + 6) / 2;
        } else {
            newY2 = newY;
        }


        float priceTextWidth = textPaint.measureText(price);
        String timeString = selectedBar.getDate();
        float widthTime = textPaint.measureText(timeString);
        // A separate paint is used so the alpha changes do not touch the shared shape paint. Both
        // dots sit at the real selected point, not at the clamped label y.
        Paint pCircle = new Paint();
        pCircle.setColor(getBlueColor());
        pCircle.setAntiAlias(true);
        pCircle.setAlpha(150);
        //画最外层圆
        canvas.drawCircle(selectedX, selectedY, 12, pCircle);
        pCircle.setAlpha(255);
        //画最内圆
        canvas.drawCircle(selectedX, selectedY, 6, pCircle);
        // In full-screen mode the price goes into the right margin at the clamped y, and the date
        // is centred under selectedX at the bottom.
        if (fullScreen) {
            //画价格背景
            canvas.drawRect(getWidth() - getStrokeRight() + ScreenUtil.getInstance().dpToPx(getContext(), 5),
                    newY2 - ScreenUtil.getInstance().dpToPx(getContext(), 1),
                    getWidth() - getStrokeRight() + priceTextWidth,
                    newY2 + textSize / 2, paint);
            canvas.drawText(price, getWidth() - getStrokeRight() + ScreenUtil.getInstance().dpToPx(getContext(), 2), newY2 + textSize / 2, textPaint);

            //画时间x轴背景
            float timeMargin = ScreenUtil.getInstance().dpToPx(getContext(), 5);
            canvas.drawRect(selectedX - widthTime / 2, getHeight() - textSize - timeMargin,
                    selectedX + widthTime / 2, getHeight() - timeMargin - ScreenUtil.getInstance().dpToPx(getContext(), 4), paint);
            canvas.drawText(timeString, selectedX - widthTime / 2, getHeight() - textSize, textPaint);

        } else {

            // Outside full-screen mode the thick line from the left edge, priceTextWidth +
            // textSize long, is the background band for the price text.
            canvas.drawLine(getStrokeLeft() + getStrokeWidth() / 2 + priceTextWidth + textSize, newY2,
                    getStrokeLeft() + getStrokeWidth() / 2, newY2, paint);

            canvas.drawText(price, getStrokeLeft() + getStrokeWidth() / 2 + textSize / 2, newY2 + textSize / 2 - 3, textPaint);

        }

    }

    /**
     * 构造函数时，初始化
     */
    public final void initDefaults() {
        // Resets touch, layout and selection state. Text size is 9dp and spacing is twice that, so
        // setSpacing's 9dp minimum is already met.
        touchMode = 0;
        // 文字大小
        textSize = ScreenUtil.getInstance().dpToPx(getContext(), 9);
        spacing = textSize * 2;
        position = 0;
        crosshairVisible = false;
        indexType = IndexType.VOL;
        fullScreen = true;

        // Runs 200 ms after ACTION_DOWN. It enters press mode only if the gesture has not become a
        // scroll or zoom and the finger is still down. It selects nothing itself; the crosshair
        // appears on the next ACTION_MOVE through handleLongPressMove.
        longPressRunnable = new Runnable() {
            public void run() {
                if (!scrolled && !touchReleased) {
                    longPressed = true;
                    touchMode = modePress;
                }
            }
        };
    }

    /**
     * onTouchEvent calls this first for every event, so the tracker exists by the time ACTION_UP
     * reads it.
     */
    public final void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 长按屏幕状态
     *
     * @param event
     * @return
     */
    public final boolean handleLongPressMove(MotionEvent event) {
        // Always returns true so the view keeps getting the rest of the gesture, even when nothing
        // is selected.
        if (longPressed && klineData != null && klineData.size() > 0) selectCandle(event);
        return true;
    }

    /*
     *  computeScroll is indirectly called by the system when it gets a signal
     *  that the screen is to be refreshed
     * @see GestureUtil#postInvalidateOnAnimation(View)
     */
    @Override
    public void computeScroll() {
        // Each frame cuts the velocity by 10%, moves flingPoint by velocity times elapsed seconds,
        // and turns the movement since the last change into whole-candle changes of position.
        if (klineData == null) return;
        int length = klineData.size();
        // A zero velocity, set by stopFling or at the start, ends the animation without scheduling
        // another frame.
        if (flingVelocity.x == 0) return;
        long time = AnimationUtils.currentAnimationTimeMillis();
        // Decay happens per frame, not per second, so a fling ends after a set number of frames:
        // 3000 px/s falls below 1 after about 76 frames.
        flingVelocity.x *= 0.9;
        float diff = flingVelocity.x * ((time - flingTime) / 1000f);
        flingPoint.x += diff;
        // The event is built only to read x back through getX, and it is recycled on every path
        // that leaves this block.
        MotionEvent event =
                MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, flingPoint.x, flingPoint.y, 0);
        float deltaX = event.getX() - touchDownPoint.x;
        if (lastFlingX == 0) lastFlingX = deltaX;

        // Position changes only once the virtual finger has moved more than one candleStep since
        // the last change; smaller moves build up across frames.
        float xDiff = deltaX - lastFlingX;
        float xDiffAbs = Math.abs(xDiff);
        if (xDiffAbs > candleStep) {// fling候选
            lastFlingX = deltaX;
            // Moving left, with a negative xDiff, raises position and so shows later candles.
            if (xDiff < 0) { //fling向左
                scrolled = true;
                // Data shorter than one page cannot scroll. This returns before flingTime is
                // updated and before another frame is posted, so the animation stops here.
                if (length < candleNum) {
                    event.recycle();
                    return;
                }
                // The step is one less than the whole candles moved, but the post-decrement loop
                // runs step + 1 times. For example, candleStep 10 and xDiff -35 move position by
                // 3.
                int step = (int) (Math.abs(xDiff / candleStep)) - 1;
                while (step-- >= 0) {
                    position++;
                    // Clamped so that the last page ends at the newest candle: position never goes
                    // past size - candleNum.
                    if (position >= (length - candleNum)) {//滑动到最右边
                        position = length - candleNum;
                        invalidate();
                        break;
                    } else {
                        invalidate();
                    }
                }

            } else { // fling向右
                scrolled = true;

                if (length < candleNum) {
                    event.recycle();
                    return;
                }
                // Mirror of the left case: the loop runs step + 1 times, lowering position, and
                // stops at 0.
                int step = (int) (Math.abs(xDiff / candleStep)) - 1;
                for (int i = step; i >= 0; i--) {
                    position--;
                    if (position <= 0) {//滑动到头了
                        position = 0;
                        invalidate();
                        break;
                    } else {
                        invalidate();
                    }
                }
            }
        }
        event.recycle();

        // Stored so the next frame moves only by the time since this one.
        flingTime = time;

        // Frames continue while the speed is at least 1 px/s; after that the velocity is zeroed.
        if (Math.abs(flingVelocity.x) >= 1) {
            GestureUtil.postInvalidateOnAnimation(this);
        } else stopFling();
    }


    /**
     * 普通滑动屏幕状态
     *
     * @param event
     * @return
     */
    public final boolean handleDragMove(MotionEvent event) {
        // Scrolling starts once the finger has moved half a candleStep from the last step point.
        // For example, with candleStep 10, a 27 px move left moves position by int(2.7) = 2, and
        // the leftover 7 px is dropped when downRawX is reset.
        final float deltaX = event.getRawX() - downRawX;
        if (deltaX < 0 - candleStep / 2) {//向左滑动
            downRawX = event.getRawX();
            scrolled = true;

            // With less than one page of data the window cannot move; scrolled and downRawX are
            // still updated, and false is returned.
            if (klineData.size() < candleNum) {//小于一页数据
                return false;
            }
            int step = (int) Math.abs(deltaX / candleStep);
            // A move between half and one candleStep still counts as one candle.
            if (step == 0) step = 1;
            position += step;
            // Clamped so the last page ends at the newest candle.
            if (position >= (klineData.size() - candleNum)) {//滑动到最右边
                position = klineData.size() - candleNum;
            }
            invalidate();
            return true;
        } else if (deltaX > candleStep / 2) { // 向右滑动
            downRawX = event.getRawX();
            scrolled = true;
            if (klineData.size() < candleNum) {//小于一页数据
                return false;
            }
            int step = (int) (Math.abs(deltaX / candleStep));
            if (step == 0) step = 1;
            position -= step;
            // Clamped at the oldest candle.
            if (position <= 0) {//滑动到头
                position = 0;
            }
            invalidate();
            Log.d("EEEEE", "position2: " + position);
            return true;
        }
        // Moves within half a candleStep change nothing but keep the gesture.
        return true;
    }

    /**
     * 双指缩放
     *
     * @return
     */
    public final boolean handlePinch(MotionEvent event) {
        // scale is the current finger span over the span at pointer-down: below 1 means the
        // fingers have closed, so more candles are shown; 1 or more means fewer candles.
        if (event.getPointerCount() >= 2) {
            if (GestureUtil.getPointerSpacing(event) > 10f) {
                float scale = GestureUtil.getScaleSpan(event) / pinchBaseScale;
                if (scale < 1.0f) {
                    // Zooming out is refused once candleNum has reached maxCandleNum, and zooming
                    // in once it has reached minCandleNum; these checks use the current candleNum.
                    if (candleNum >= maxCandleNum) {
                        return false;
                    }
                } else {
                    if (candleNum <= minCandleNum) {
                        return false;
                    }
                }
                scrolled = true;
                if (pinchIndex != -1) {
                    // Keeps the pinch candle in place. For example, start position 100, candleNum
                    // 54, pinchIndex 127 and scale 2 give position 127 - 27/2 = 113 and candleNum
                    // 27, so candle 127 stays about halfway across the screen.
                    position = (int) (pinchIndex - (pinchIndex - pinchStartPosition) / scale);
                }
                if (position < 0) {
                    position = 0;
                }
                // Computed from the snapshot taken at pointer-down, so the zoom depends only on
                // the total span change, not on how many move events came in.
                candleNum = (int) (pinchStartCandleNum / scale);
                invalidate();
            }
        }
        return true;
    }

    /**
     * Recycling returns the tracker to the platform pool; the field is set to null so
     * trackVelocity obtains a new one next time.
     */
    public final void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 加载数据
     *
     * @param data the stick datas
     */
    public void setData(ArrayList<StockQuote> data, IndexType type) {
        // On first load the last page is shown; for example, 200 candles with candleNum 54 give
        // position 146.
        if (klineData == null) {//第一次进入，直接显示最后一屏
            if (data != null && data.size() >= candleNum) {
                position = data.size() - candleNum;
            } else {
                position = 0;
            }
        } else {// 刷新数据
            if (data != null && data.size() >= candleNum) {
                // On refresh, position is pulled back if the new list is too short for it. If the
                // list has grown, the view jumps to the last page, but only when there is more
                // than one page. Otherwise position is kept.
                if (position > (data.size() - candleNum)) {// 左边多出来了一部分
                    position = data.size() - candleNum;
                } else if (klineData.size() < data.size()) {// 追加了数据
                    if (data.size() > candleNum) {
                        position = data.size() - candleNum;
                    }
                }
            } else {
                position = 0;
            }

        }
        // position changes now, but klineData is replaced only when the posted processor runs.
        // Removing a pending post first means only the newest request is computed.
        handler.removeCallbacks(dataProcessor);
        dataProcessor.update(data, type);
        handler.post(dataProcessor);
    }

    public IndexType getIndexType() {
        return dataProcessor.getRequestedType();
    }

    /**
     * Runnable posted by setData that fills in the indicator values for the requested type and
     * then installs the list and type together, so drawing never pairs a type with values that
     * have not been computed.
     */
    public class DataProcessor implements Runnable {
        public ArrayList<StockQuote> data = null;
        public IndexType requestedType = IndexType.VOL;

        public IndexType getRequestedType() {
            return requestedType;
        }

        /**
         * Overwrites the pending request; the list is stored as given, and the calculation result
         * replaces it in run.
         */
        public void update(ArrayList<StockQuote> data, IndexType indexType) {
            this.data = data;
            this.requestedType = indexType;
        }

        @Override
        public void run() {
            // A null list leaves klineData and indexType as they were; only requestedType records
            // the new type.
            if (data == null) {
                return;
            }
            if (requestedType == IndexType.VOL) {
                // Only the chosen indicator is computed; the result's close MAs are read by onDraw
                // and drawMa for every type.
                data = TechnicalIndicators.calcMovingAveragesOfVolume(data);
            } else if (requestedType == IndexType.MACD) {
                data = TechnicalIndicators.calcMacdHistogram(data);
            } else if (requestedType == IndexType.KDJ || requestedType == IndexType.KD) { // KD是KDJ去掉J
                data = TechnicalIndicators.calcStochasticMomentum(data);
            } else if (requestedType == IndexType.RSI) {
                data = TechnicalIndicators.calcRelativeStrengthSmoothed(data);
            } else if (requestedType == IndexType.BIAS) {
                data = TechnicalIndicators.calcMomentumDeviations(data);
            } else if (requestedType == IndexType.BRAR) {
                data = TechnicalIndicators.calcUpDownRatios(data);
            } else if (requestedType == IndexType.CCI) {
                data = TechnicalIndicators.calcCommodityChannelIndex(data);
            } else if (requestedType == IndexType.DMI) {
                data = TechnicalIndicators.calcDirectionalMovementIndex(data);
            } else if (requestedType == IndexType.CR) {
                data = TechnicalIndicators.calcCrIndex(data);
            } else if (requestedType == IndexType.PSY) {
                data = TechnicalIndicators.calcUpDaysRatio(data);
            } else if (requestedType == IndexType.DMA) {
                data = TechnicalIndicators.calcDifferenceOscillator(data);
            } else if (requestedType == IndexType.TRIX) {
                data = TechnicalIndicators.calcTrixRate(data);
            }

            // Installed on the handler's thread, after setData has returned.
            klineData = data;
            indexType = requestedType;
            // During a gesture no redraw is posted; the touch handlers invalidate by themselves,
            // and the new data shows on their next frame.
            if (touchMode == 0) {
                postInvalidate();
            }
        }
    }

    /**
     * 停留在最新一屏时，新增一根K线后自动前移一根并重绘
     */
    public class AutoScroller implements Runnable {

        @Override
        public void run() {
            // Moves forward only if the view showed the last page before one candle was appended.
            // For example, after growing to 101 candles with candleNum 54 the last page starts at
            // 47, so position 46 becomes 47; any other position stays.
            if (klineData != null && position == klineData.size() - candleNum - 1) {
                position++;
            }
            if (touchMode == 0) {
                postInvalidate();
            }
        }
    }

    public void postAutoScroll() {
        // Removing a pending post first collapses several quick calls into one run.
        handler.removeCallbacks(autoScroller);
        handler.post(autoScroller);
    }

    /**
     * 画图表
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Recomputes the layout, the visible value ranges and the scales, then draws everything
        // from those fields.
        super.onDraw(canvas);
        height = getHeight();
        width = getWidth();
        // Height left after the strokes and the two spacing gaps, split by upChartRatio. For
        // example, height 400, no strokes and spacing 20 leave 360: 270 for the upper pane and 90
        // for the lower.
        upChartHeight = (height - getStrokeWidth() * 2 - getStrokeTop() - getStrokeBottom() - spacing * 2) * upChartRatio;

        // Includes one spacing above the upper pane. With the numbers above, upChartBottom is 290,
        // the lower pane runs from 310 to 400, and 400 is chartBottom.
        upChartBottom = upChartHeight + getStrokeWidth() + getStrokeTop() + spacing;

        columnSpacing = (width - (getStrokeWidth() * 2 + getStrokeLeft() + getStrokeRight())) / (verticalGridCount + 1);// 竖向格子的间距

        horizontalGridStep = (upChartHeight) / horizontalGridCount;

        downChartHeight = (height - getStrokeWidth() * 2 - getStrokeTop() - getStrokeBottom() - spacing * 2) * (1 - upChartRatio);

        chartBottom = height - getStrokeWidth() - getStrokeBottom();

        downRowHeight = downChartHeight / downGridCount;

        // Inner width divided by the candle count; candleGap is then 20% of this slot.
        candleStep = (width - getStrokeWidth() * 2 - getStrokeLeft() - getStrokeRight()) / candleNum;
        candleGap = candleStep * 0.2f;

        // With no visible data the ranges stay at zero.
        maxPrice = 0;
        minPrice = 0;
        indicatorMax = 0;
        // 获取最大最小价格
        if (klineData != null && klineData.size() > 0 && position < klineData.size()) {
            // The price range starts from the first visible candle. It is widened by every visible
            // getHigh() (upper side), every getLow() (lower side) and the MA values
            // that exist at that index.
            maxPrice = (float) klineData.get(position).getHigh();
            minPrice = (float) klineData.get(position).getLow();
            int end = candleNum + position;

            for (int i = position; i < klineData.size() && i < end; i++) {
                maxPrice = maxPrice < (float) klineData.get(i).getHigh() ? (float) klineData.get(i).getHigh() : maxPrice;
                minPrice = minPrice < klineData.get(i).getLow() ? minPrice : (float) klineData.get(i).getLow();
                // MA5、MA10、MA20分别从第5、10、20根K线开始有值
                if (i >= 4) {
                    maxPrice = maxPrice < klineData.get(i).getCloseMa().getMa5() ? (float) klineData.get(i).getCloseMa().getMa5()
                            : maxPrice;
                    minPrice = minPrice < klineData.get(i).getCloseMa().getMa5() ? minPrice
                            : (float) klineData.get(i).getCloseMa().getMa5();

                    if (i >= 9) {
                        maxPrice = maxPrice < klineData.get(i).getCloseMa().getMa10() ? (float) klineData.get(i).getCloseMa().getMa10()
                                : maxPrice;
                        minPrice = minPrice < klineData.get(i).getCloseMa().getMa10() ? minPrice
                                : (float) klineData.get(i).getCloseMa().getMa10();

                        if (i >= 19) {
                            maxPrice = maxPrice < klineData.get(i).getCloseMa().getMa20() ? (float) klineData.get(i).getCloseMa().getMa20()
                                    : maxPrice;
                            minPrice = minPrice < klineData.get(i).getCloseMa().getMa20() ? minPrice
                                    : (float) klineData.get(i).getCloseMa().getMa20();

                        }
                    }


                }
            }

            // 获取指数最大最小值
            if (indexType == IndexType.VOL) {
                // Volume range runs from 0 to the largest volume or volume MA in the window, so
                // bars grow from chartBottom.
                indicatorMax = (float) klineData.get(position).getVolumeMa().getVolume();
                indicatorMin = 0;
                for (int i = position; i < klineData.size() && i < candleNum + position; i++) {
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getVolumeMa().getVolume() ? klineData.get(i).getVolumeMa().getVolume() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getVolumeMa().getMa5() ? klineData.get(i).getVolumeMa().getMa5() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getVolumeMa().getMa10() ? klineData.get(i).getVolumeMa().getMa10() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getVolumeMa().getMa20() ? klineData.get(i).getVolumeMa().getMa20() : indicatorMax);
                }
            } else if (indexType == IndexType.MACD) {
                // The range is first built from DIFF, DEA and the histogram, then made symmetric
                // about zero.
                indicatorMin = indicatorMax = (float) klineData.get(position).getMacd().getDiff();
                for (int i = position; i < klineData.size() && i < candleNum + position; i++) {
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getMacd().getDiff() ? klineData.get(i).getMacd().getDiff() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getMacd().getDea() ? klineData.get(i).getMacd().getDea() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getMacd().getMacd() ? klineData.get(i).getMacd().getMacd() : indicatorMax);

                    indicatorMin = (float) (indicatorMin > klineData.get(i).getMacd().getDiff() ? klineData.get(i).getMacd().getDiff() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getMacd().getDea() ? klineData.get(i).getMacd().getDea() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getMacd().getMacd() ? klineData.get(i).getMacd().getMacd() : indicatorMin);

                    // After each candle the smaller side is widened to match the larger: 3 and -1
                    // become 3 and -3. If both bounds are positive, min becomes -max; if max is
                    // negative, max becomes -min.
                    if (indicatorMax >= 0 && indicatorMin <= 0) {
                        if (indicatorMax - 0 >= 0 - indicatorMin) {
                            indicatorMin = 0 - (indicatorMax - 0);
                        } else {
                            indicatorMax = 0 - indicatorMin + 0;
                        }
                    } else if (indicatorMax >= 0 && indicatorMin >= 0) {
                        indicatorMin = 0 - (indicatorMax - 0);
                    } else {
                        indicatorMax = 0 - indicatorMin + 0;
                    }
                }

                // A final pass applies the same rule, so zero always sits in the middle of the
                // lower pane and drawMacd's zero line is at mid-height.
                float A1 = Math.abs(indicatorMax - 0);
                float A2 = Math.abs(indicatorMin - 0);
                if (A1 > A2) {
                    indicatorMin = 0 - A1;
                } else {
                    indicatorMax = A2 + 0;
                }
            } else if (indexType == IndexType.KDJ || indexType == IndexType.KD) {
                // J is included only for KDJ, matching the J line that drawKdj adds.
                indicatorMin = indicatorMax = (float) klineData.get(position).getKdj().getK();
                for (int i = position; i < klineData.size() && i < candleNum + position; i++) {

                    indicatorMax = (float) (indicatorMax < klineData.get(i).getKdj().getK() ? klineData.get(i).getKdj().getK() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getKdj().getD() ? klineData.get(i).getKdj().getD() : indicatorMax);

                    indicatorMin = (float) (indicatorMin > klineData.get(i).getKdj().getK() ? klineData.get(i).getKdj().getK() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getKdj().getD() ? klineData.get(i).getKdj().getD() : indicatorMin);

                    if (indexType != IndexType.KD) {//这种情况说明是KDJ
                        indicatorMax = (float) (indicatorMax < klineData.get(i).getKdj().getJ() ? klineData.get(i).getKdj().getJ() : indicatorMax);
                        indicatorMin = (float) (indicatorMin > klineData.get(i).getKdj().getJ() ? klineData.get(i).getKdj().getJ() : indicatorMin);
                    }

                }

            } else if (indexType == IndexType.RSI) {

                // The range starts from the first visible RSI6 and grows with all three RSI lines.
                indicatorMin = indicatorMax = (float) klineData.get(position).getRsi().getRsi6();
                for (int i = position; i < klineData.size() && i < candleNum + position; i++) {

                    indicatorMax = (float) (indicatorMax < klineData.get(i).getRsi().getRsi6() ? klineData.get(i).getRsi().getRsi6() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getRsi().getRsi12() ? klineData.get(i).getRsi().getRsi12() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getRsi().getRsi24() ? klineData.get(i).getRsi().getRsi24() : indicatorMax);

                    indicatorMin = (float) (indicatorMin > klineData.get(i).getRsi().getRsi6() ? klineData.get(i).getRsi().getRsi6() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getRsi().getRsi12() ? klineData.get(i).getRsi().getRsi12() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getRsi().getRsi24() ? klineData.get(i).getRsi().getRsi24() : indicatorMin);
                }
            } else if (indexType == IndexType.BIAS) {

                // The range covers all three BIAS lines of the window.
                indicatorMin = indicatorMax = (float) klineData.get(position).getBias().getBias1();
                for (int i = position; i < klineData.size() && i < candleNum + position; i++) {

                    indicatorMax = (float) (indicatorMax < klineData.get(i).getBias().getBias1() ? klineData.get(i).getBias().getBias1() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getBias().getBias2() ? klineData.get(i).getBias().getBias2() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getBias().getBias3() ? klineData.get(i).getBias().getBias3() : indicatorMax);

                    indicatorMin = (float) (indicatorMin > klineData.get(i).getBias().getBias1() ? klineData.get(i).getBias().getBias1() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getBias().getBias2() ? klineData.get(i).getBias().getBias2() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getBias().getBias3() ? klineData.get(i).getBias().getBias3() : indicatorMin);
                }
            } else if (indexType == IndexType.BRAR) {

                // The range is seeded from BR and covers both BR and AR.
                indicatorMin = indicatorMax = (float) klineData.get(position).getBrar().getBr();
                for (int i = position; i < klineData.size() && i < candleNum + position; i++) {

                    indicatorMax = (float) (indicatorMax < klineData.get(i).getBrar().getBr() ? klineData.get(i).getBrar().getBr() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getBrar().getAr() ? klineData.get(i).getBrar().getAr() : indicatorMax);


                    indicatorMin = (float) (indicatorMin > klineData.get(i).getBrar().getBr() ? klineData.get(i).getBrar().getBr() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getBrar().getAr() ? klineData.get(i).getBrar().getAr() : indicatorMin);

                }
            } else if (indexType == IndexType.CCI) {

                // CCI has a single value per candle, so the range is its min and max over the
                // window.
                indicatorMin = indicatorMax = (float) klineData.get(position).getCci().getCci();
                for (int i = position; i < klineData.size() && i < candleNum + position; i++) {

                    indicatorMax = (float) (indicatorMax < klineData.get(i).getCci().getCci() ? klineData.get(i).getCci().getCci() : indicatorMax);


                    indicatorMin = (float) (indicatorMin > klineData.get(i).getCci().getCci() ? klineData.get(i).getCci().getCci() : indicatorMin);


                }
            } else if (indexType == IndexType.DMI) {

                // The range covers all four DMI values.
                indicatorMin = indicatorMax = (float) klineData.get(position).getDmi().getPdi();
                for (int i = position; i < klineData.size() && i < candleNum + position; i++) {

                    indicatorMax = (float) (indicatorMax < klineData.get(i).getDmi().getPdi() ? klineData.get(i).getDmi().getPdi() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getDmi().getMdi() ? klineData.get(i).getDmi().getMdi() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getDmi().getAdx() ? klineData.get(i).getDmi().getAdx() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getDmi().getAdxr() ? klineData.get(i).getDmi().getAdxr() : indicatorMax);


                    indicatorMin = (float) (indicatorMin > klineData.get(i).getDmi().getPdi() ? klineData.get(i).getDmi().getPdi() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getDmi().getMdi() ? klineData.get(i).getDmi().getMdi() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getDmi().getAdx() ? klineData.get(i).getDmi().getAdx() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getDmi().getAdxr() ? klineData.get(i).getDmi().getAdxr() : indicatorMin);
                }
            } else if (indexType == IndexType.CR) {

                // The range covers CR and its three averages.
                indicatorMin = indicatorMax = (float) klineData.get(position).getCr().getCr();
                for (int i = position; i < klineData.size() && i < candleNum + position; i++) {

                    indicatorMax = (float) (indicatorMax < klineData.get(i).getCr().getCr() ? klineData.get(i).getCr().getCr() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getCr().getMa1() ? klineData.get(i).getCr().getMa1() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getCr().getMa2() ? klineData.get(i).getCr().getMa2() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getCr().getMa3() ? klineData.get(i).getCr().getMa3() : indicatorMax);


                    indicatorMin = (float) (indicatorMin > klineData.get(i).getCr().getCr() ? klineData.get(i).getCr().getCr() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getCr().getMa1() ? klineData.get(i).getCr().getMa1() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getCr().getMa2() ? klineData.get(i).getCr().getMa2() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getCr().getMa3() ? klineData.get(i).getCr().getMa3() : indicatorMin);
                }
            } else if (indexType == IndexType.PSY) {

                // Single-valued range for PSY.
                indicatorMin = indicatorMax = (float) klineData.get(position).getPsy().getPsy();
                for (int i = position; i < klineData.size() && i < candleNum + position; i++) {

                    indicatorMax = (float) (indicatorMax < klineData.get(i).getPsy().getPsy() ? klineData.get(i).getPsy().getPsy() : indicatorMax);

                    indicatorMin = (float) (indicatorMin > klineData.get(i).getPsy().getPsy() ? klineData.get(i).getPsy().getPsy() : indicatorMin);

                }
            } else if (indexType == IndexType.DMA) {

                // The range covers DIF and AMA.
                indicatorMin = indicatorMax = (float) klineData.get(position).getDma().getDif();
                for (int i = position; i < klineData.size() && i < candleNum + position; i++) {

                    indicatorMax = (float) (indicatorMax < klineData.get(i).getDma().getDif() ? klineData.get(i).getDma().getDif() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getDma().getAma() ? klineData.get(i).getDma().getAma() : indicatorMax);


                    indicatorMin = (float) (indicatorMin > klineData.get(i).getDma().getDif() ? klineData.get(i).getDma().getDif() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getDma().getAma() ? klineData.get(i).getDma().getAma() : indicatorMin);

                }
            } else if (indexType == IndexType.TRIX) {

                // The range covers TRIX and its average.
                indicatorMin = indicatorMax = (float) klineData.get(position).getTrix().getTrix();
                for (int i = position; i < klineData.size() && i < candleNum + position; i++) {

                    indicatorMax = (float) (indicatorMax < klineData.get(i).getTrix().getTrix() ? klineData.get(i).getTrix().getTrix() : indicatorMax);
                    indicatorMax = (float) (indicatorMax < klineData.get(i).getTrix().getMatrix() ? klineData.get(i).getTrix().getMatrix() : indicatorMax);


                    indicatorMin = (float) (indicatorMin > klineData.get(i).getTrix().getTrix() ? klineData.get(i).getTrix().getTrix() : indicatorMin);
                    indicatorMin = (float) (indicatorMin > klineData.get(i).getTrix().getMatrix() ? klineData.get(i).getTrix().getMatrix() : indicatorMin);

                }
            }
        }

        // 行坐标(时间)bound
        final TextPaint paint = new TextPaint();
        // A new text paint is built each frame from the current textSize, in bold, and is shared
        // by every text-drawing call below.
        paint.setTextSize(textSize);

        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        // Width of an eight-digit sample string, passed to the axis methods.
        float axis_w = paint.measureText("19990909");


        // Float division, so an empty range such as 0 to 0 gives infinity or NaN rather than an
        // exception.
        priceScale = (upChartHeight) / (maxPrice - minPrice);// 每单位价格对应的y轴距离,用来定位y坐标

        indicatorScale = (downChartHeight) / (indicatorMax - indicatorMin);

        // One shape paint is shared by all shape drawing, so each method sets the style, width and
        // colour it needs; drawGrid clears its dash effect for the methods after it.
        final Paint shapePaint = new Paint();
        shapePaint.setAntiAlias(true);

        // Grid first so everything else covers it; crosshair and legend last so they sit on top.
        drawGrid(canvas, shapePaint);
        drawTimeLabels(canvas, paint);
        drawCandles(canvas, shapePaint, paint);
        drawMa(canvas, shapePaint);
        drawIndicator(canvas, shapePaint);
        drawPriceAxis(canvas, paint, axis_w);
        drawIndicatorAxis(canvas, paint, axis_w);
        drawCrosshair(canvas, shapePaint, paint);
        drawLegend(canvas, paint);
    }

    /**
     * 绘制选中条目的数值
     *
     * @param canvas
     * @param paint  画笔
     */
    public final void drawLegend(Canvas canvas, TextPaint paint) {
        // Three text rows: open, close, high and low at the top; the close MAs below them; and the
        // active indicator's values lower down.
        if (!crosshairVisible) // 未选中条目
            return;
        int[] color = new int[]{getYellowColor(), getBlueColor(), getPinkColor()};
        int[] colorIndicator = null;
        String titleIndicator[] = null;

        // 10dp is both the left start and the gap between entries, and the first baseline sits one
        // textSize below a 5dp top margin.
        float startX = ScreenUtil.getInstance().dpToPx(getContext(), 10);
        float startY = ScreenUtil.getInstance().dpToPx(getContext(), 5);
        startY += textSize;
        // 文字间的间距
        float textMargin = startX;

        String titles[] = {
                getContext().getString(R.string.chart_open_price) +
                        ValueParser.getInstance().formatPrice(selectedBar.getOpen(), numDecimals),
                getContext().getString(R.string.chart_close_price) + ValueParser.getInstance().formatPrice(
                        selectedBar.getClose(), numDecimals),
                getContext().getString(R.string.chart_highest_price) + ValueParser.getInstance().formatPrice(
                        selectedBar.getHigh(), numDecimals),
                getContext().getString(R.string.chart_lowest_price) + ValueParser.getInstance().formatPrice(
                        selectedBar.getLow(), numDecimals)

        };
        float left = startX;
        for (int index = 0; index < titles.length; index++) {
            String s = titles[index];
            paint.setColor(getMainLineColor());
            canvas.drawText(s, left, startY, paint);

            // Each entry starts after the measured width of the one before it plus textMargin.
            left += paint.measureText(s) + textMargin;
        }
        String emas[] = {
                "MA5：" + ValueParser.getInstance().formatPrice(selectedBar.getCloseMa().getMa5(), numDecimals),
                "MA10：" + ValueParser.getInstance().formatPrice(selectedBar.getCloseMa().getMa10(), numDecimals),
                "MA20：" + ValueParser.getInstance().formatPrice(selectedBar.getCloseMa().getMa20(), numDecimals)
        };
        // The MA row sits one text line plus 3dp below the first row and uses drawMa's colour
        // order.
        float maY = textSize + startY + ScreenUtil.getInstance().dpToPx(getContext(), 3);
        left = startX;
        for (int index = 0; index < emas.length; index++) {
            String s = emas[index];
            paint.setColor(color[index]);
            canvas.drawText(s, left, maY, paint);
            left += paint.measureText(s) + textMargin;
        }
        // Each case builds one colour per title, in the same order as the lines drawn for that
        // indicator, so the loop below can index both arrays together.
        switch (indexType) {
            case VOL:
                // VOLUME and MA5 both use the main line colour, and MA10 and MA20 follow
                // drawVolumeMa's yellow and pink.
                colorIndicator = new int[]{
                        getMainLineColor(),
                        getMainLineColor(),
                        getYellowColor(), getPinkColor()
                };
                titleIndicator = new String[]{
                        "VOLUME：" + ValueParser.getInstance().formatNumber(selectedBar.getVolumeMa().getVolume(), 0),
                        "MA5：" + ValueParser.getInstance().formatNumber(selectedBar.getVolumeMa().getMa5(), 0),
                        "MA10：" + ValueParser.getInstance().formatNumber(selectedBar.getVolumeMa().getMa10(), 0),
                        "MA20：" + ValueParser.getInstance().formatNumber(selectedBar.getVolumeMa().getMa20(), 0)
                };
                break;
            case MACD:
                // MACD and DIFF share the main colour and DEA is yellow, matching drawMacd's DIFF
                // and DEA lines.
                colorIndicator = new int[]{
                        getMainLineColor(),
                        getMainLineColor(),
                        getYellowColor()
                };
                titleIndicator = new String[]{
                        "MACD：" + ValueParser.getInstance().formatPrice(selectedBar.getMacd().getMacd(), numDecimals),
                        "DIFF：" + ValueParser.getInstance().formatPrice(selectedBar.getMacd().getDiff(), numDecimals),
                        "DEA：" + ValueParser.getInstance().formatPrice(selectedBar.getMacd().getDea(), numDecimals),
                };
                break;
            case KDJ:
                colorIndicator = new int[]{
                        getMainLineColor(),
                        getYellowColor(),
                        getRedColor()
                };
                titleIndicator = new String[]{
                        "K：" + ValueParser.getInstance().formatPrice(selectedBar.getKdj().getK(), numDecimals),
                        "D：" + ValueParser.getInstance().formatPrice(selectedBar.getKdj().getD(), numDecimals),
                        "J：" + ValueParser.getInstance().formatPrice(selectedBar.getKdj().getJ(), numDecimals),
                };
                break;
            case KD:
                colorIndicator = new int[]{
                        getMainLineColor(),
                        getYellowColor()
                };
                titleIndicator = new String[]{
                        "K：" + ValueParser.getInstance().formatPrice(selectedBar.getKdj().getK(), numDecimals),
                        "D：" + ValueParser.getInstance().formatPrice(selectedBar.getKdj().getD(), numDecimals),
                };
                break;
            case RSI:
                colorIndicator = new int[]{
                        getMainLineColor(),
                        getYellowColor(),
                        getRedColor()
                };
                titleIndicator = new String[]{
                        "RSI6：" + ValueParser.getInstance().formatPrice(selectedBar.getRsi().getRsi6(), numDecimals),
                        "RSI12：" + ValueParser.getInstance().formatPrice(selectedBar.getRsi().getRsi12(), numDecimals),
                        "RSI24：" + ValueParser.getInstance().formatPrice(selectedBar.getRsi().getRsi24(), numDecimals),
                };
                break;
            case BIAS:
                colorIndicator = new int[]{
                        getMainLineColor(),
                        getYellowColor(),
                        getRedColor()
                };
                titleIndicator = new String[]{
                        "BIAS1：" + ValueParser.getInstance().formatPrice(selectedBar.getBias().getBias1(), numDecimals),
                        "BIAS2：" + ValueParser.getInstance().formatPrice(selectedBar.getBias().getBias2(), numDecimals),
                        "BIAS3：" + ValueParser.getInstance().formatPrice(selectedBar.getBias().getBias3(), numDecimals),
                };
                break;
            case BRAR:
                colorIndicator = new int[]{
                        getMainLineColor(),
                        getYellowColor(),
                };
                titleIndicator = new String[]{
                        "AR：" + ValueParser.getInstance().formatPrice(selectedBar.getBrar().getAr(), numDecimals),
                        "BR：" + ValueParser.getInstance().formatPrice(selectedBar.getBrar().getBr(), numDecimals),
                };
                break;
            case CCI:
                colorIndicator = new int[]{
                        getMainLineColor(),
                };
                titleIndicator = new String[]{
                        "CCI：" + ValueParser.getInstance().formatPrice(selectedBar.getCci().getCci(), numDecimals),
                };
                break;
            case DMI:
                colorIndicator = new int[]{
                        getMainLineColor(),
                        getYellowColor(),
                        getRedColor(),
                        getGreenColor()
                };
                titleIndicator = new String[]{
                        "PDI：" + ValueParser.getInstance().formatPrice(selectedBar.getDmi().getPdi(), numDecimals),
                        "MDI：" + ValueParser.getInstance().formatPrice(selectedBar.getDmi().getMdi(), numDecimals),
                        "ADX：" + ValueParser.getInstance().formatPrice(selectedBar.getDmi().getAdx(), numDecimals),
                        "ADXR：" + ValueParser.getInstance().formatPrice(selectedBar.getDmi().getAdxr(), numDecimals),
                };
                break;
            case CR:
                colorIndicator = new int[]{
                        getMainLineColor(),
                        getYellowColor(),
                        getRedColor(),
                        getGreenColor()
                };
                titleIndicator = new String[]{
                        "CR：" + ValueParser.getInstance().formatPrice(selectedBar.getCr().getCr(), numDecimals),
                        "MA1：" + ValueParser.getInstance().formatPrice(selectedBar.getCr().getMa1(), numDecimals),
                        "MA2：" + ValueParser.getInstance().formatPrice(selectedBar.getCr().getMa2(), numDecimals),
                        "MA3：" + ValueParser.getInstance().formatPrice(selectedBar.getCr().getMa3(), numDecimals),
                };
                break;
            case PSY:
                colorIndicator = new int[]{
                        getMainLineColor(),
                };
                titleIndicator = new String[]{
                        "PSY：" + ValueParser.getInstance().formatPrice(selectedBar.getPsy().getPsy(), numDecimals),
                };
                break;
            case DMA:
                colorIndicator = new int[]{
                        getMainLineColor(),
                        getYellowColor(),
                };
                titleIndicator = new String[]{
                        "DIF：" + ValueParser.getInstance().formatPrice(selectedBar.getDma().getDif(), numDecimals),
                        "AMA：" + ValueParser.getInstance().formatPrice(selectedBar.getDma().getAma(), numDecimals),
                };
                break;
            case TRIX:
                colorIndicator = new int[]{
                        getMainLineColor(),
                        getYellowColor(),
                };
                titleIndicator = new String[]{
                        "TRIX：" + ValueParser.getInstance().formatPrice(selectedBar.getTrix().getTrix(), numDecimals),
                        "MATRIX：" + ValueParser.getInstance().formatPrice(selectedBar.getTrix().getMatrix(), numDecimals),
                };
                break;
        }
        // Moves the indicator row down by the upper pane's height plus one spacing from the first
        // row.
        startY = startY + upChartHeight + spacing;

        left = startX;
        for (int index = 0; index < titleIndicator.length; index++) {
            paint.setColor(colorIndicator[index]);
            String s = titleIndicator[index];
            canvas.drawText(s, left, startY, paint);
            left += paint.measureText(s) + textMargin;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every event is fed to the velocity tracker before it is handled. ACTION_CANCEL has no
        // case of its own, so after the tracker is released it goes to the superclass.
        trackVelocity(event);
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            releaseVelocityTracker();
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // A touch stops any running fling at once.
                if (klineData != null) stopFling();

                downX = event.getX();
                downY = event.getY();
                // Touches that begin in the left or right margin go to the superclass, and since
                // downX keeps that value, so does the rest of the gesture.
                if (downX < getStrokeLeft() || (downX > getWidth() - getStrokeRight())) {//unhandled area
                    return super.onTouchEvent(event);
                }
                downRawX = event.getRawX();
                downRawY = event.getRawY();


                touchDownPoint.set(event.getX(), event.getY());
                // Resets the gesture state. The parent is asked not to intercept until a vertical
                // drag or ACTION_UP hands it back.
                touchMode = 0;
                scrolled = false;
                touchReleased = false;
                longPressed = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (longPressRunnable != null) {
                    removeCallbacks(longPressRunnable);
                    // Any earlier long-press check is removed before the new 200 ms one is posted.
                    postDelayed(longPressRunnable, 200);
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (downX < getStrokeLeft() || (downX > getWidth() - getStrokeRight())) {//unhandled area
                    return super.onTouchEvent(event);
                }
                // Zooming needs data, because findCandleIndex walks klineData.
                if (klineData == null) return false;
                if (event.getPointerCount() >= 2) {
                    pinchBaseScale = GestureUtil.getScaleSpan(event);
                    pinchDistance = GestureUtil.getPointerSpacing(event);
                    // Fingers 10 px apart or closer do not start zoom mode, but the snapshot below
                    // is still taken.
                    if (pinchDistance > 10f) {
                        scrolled = true;
                        touchMode = modeZoom;
                    }

                    GestureUtil.getMidPoint(pinchCenter, event);
                    // The candle under the finger midpoint and the current window are saved for
                    // handlePinch.
                    pinchIndex = findCandleIndex(pinchCenter);
                    pinchStartCandleNum = candleNum;
                    pinchStartPosition = position;


                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (downX < getStrokeLeft() || (downX > getWidth() - getStrokeRight())) {//unhandled area
                    return super.onTouchEvent(event);
                }
                final VelocityTracker velocityTracker = this.velocityTracker;
                final int pointerId = event.getPointerId(0);
                // Velocity in px/s, capped at GestureUtil's maximum.
                velocityTracker.computeCurrentVelocity(1000, GestureUtil.getMaxFlingVelocity());
                final float velocityY = velocityTracker.getYVelocity(pointerId);
                final float velocityX = velocityTracker.getXVelocity(pointerId);

                lastFlingX = 0;
                // A fling starts only from scroll mode, and only above the minimum fling speed;
                // computeScroll takes over on the next frame.
                if (Math.abs(velocityX) > GestureUtil.getMinFlingVelocity() && touchMode == modeScroll) {
                    flingTime = AnimationUtils.currentAnimationTimeMillis();
                    flingPoint = new PointF(event.getX(), event.getY());
                    flingVelocity = new PointF(velocityX, velocityY);
                    GestureUtil.postInvalidateOnAnimation(this);
                }


                // A tap is an idle-mode gesture that moved less than 30 px on both axes; long
                // presses, scrolls and zooms have left idle mode and so are not taps.
                if (touchMode == 0) {//itemclick
                    if (Math.abs(downX - event.getX()) < 30 && Math.abs(downY - event.getY()) < 30) { //轻点
                        if (chartClickListener != null)
                            chartClickListener.onClick(this);

                    }
                }
                touchMode = 0;
                getParent().requestDisallowInterceptTouchEvent(false);

                touchReleased = true;
                // Lifting the finger always hides the crosshair.
                crosshairVisible = false;
                // The index passed is position + candleNum, clamped to the last index; on the last
                // page that is the newest candle.
                if (kLineListener != null && klineData != null)
                    kLineListener.onKLineSelected(this, false, selectedX, maColors, lineColors, klineData, (position + candleNum) >= klineData.size() ? klineData.size() - 1 : position + candleNum, indexType);
                invalidate();
                releaseVelocityTracker();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                if (downX < getStrokeLeft() || (downX > getWidth() - getStrokeRight())) {//unhandled area
                    return super.onTouchEvent(event);
                }
                // Lifting one finger ends zoom mode, so a finger that stays down does not scroll
                // until it moves far enough to start a new drag.
                touchMode = 0;
                GestureUtil.handlePointerUp(event, velocityTracker);
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                if (downX < getStrokeLeft() || (downX > getWidth() - getStrokeRight())) {//unhandled area
                    return super.onTouchEvent(event);
                }
                // A mostly vertical move (over 50 px vertically, under 150 px horizontally, while
                // idle) is handed back to the parent and marked as scrolled, so the long-press
                // check will not start press mode.
                if (Math.abs(event.getRawY() - downRawY) > 50 &&
                        Math.abs(event.getRawX() - downRawX) < 150 && touchMode == 0) {
                    scrolled = true;
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                if (klineData == null) return false;
                // Zoom is handled first, so a pinch never turns into a scroll.
                if (touchMode == modeZoom) {//the touch moving event was zoom mode
                    return handlePinch(event);
                }


                // A horizontal move of over 50 px with under 150 px vertical, while idle, enters
                // scroll mode.
                if (Math.abs(Math.abs(event.getX()) - Math.abs(downX)) > 50 &&
                        Math.abs(Math.abs(event.getY()) - Math.abs(downY)) < 150 && touchMode == 0) {
                    scrolled = true;
                    touchMode = modeScroll;
                }
                if (touchMode == modeScroll) {//the touch moving event was scroll mode
                    return handleDragMove(event);
                }
                // Press mode is entered only by the long-press runnable; moves then keep selecting
                // the candle under the finger.
                if (touchMode == modePress) {//the touch moving event was press mode
                    return handleLongPressMove(event);
                }

                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    public void stopFling() {
        // A zero velocity makes computeScroll return at its first velocity check.
        flingVelocity = new PointF(0, 0);
    }

    public void setIndexType(IndexType indexType) {
        // Runs setData again on the current list. With no data yet, the processor returns early,
        // so only getIndexType shows the new type.
        setData(klineData, indexType);
    }

    public void setCandleNum(int candleNum) {
        // Jumps to the last page of the new window size, or to 0 if the data is shorter than that;
        // no redraw is requested.
        this.candleNum = candleNum;
        if (klineData != null && klineData.size() >= candleNum) {

            this.position = klineData.size() - candleNum;
        } else {
            position = 0;
        }
    }

    /**
     * Hit-tests the touch x against each visible candle body; the candleGap strip is not a hit, so
     * a touch there keeps the previous selection. For example, with step 10 and gap 2, x 9 hits
     * nothing and x 13 hits the second slot.
     */
    public final void selectCandle(MotionEvent event) {
        float xLeft = getStrokeLeft() + getStrokeWidth();// 左边x坐标;
        for (int j = position, i = 0; j < klineData.size() && j < candleNum + position; j++, i += 1) {
            StockQuote stock = klineData.get(j);
            float yTop = upChartBottom - ((float) stock.getOpen() - minPrice) * priceScale;// 开盘价y坐标
            float yBottom = upChartBottom - ((float) stock.getClose() - minPrice) * priceScale;// 收盘价y坐标
            float xRight = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep - candleGap;// 右边x坐标
            if (event.getX() > xLeft && event.getX() < xRight) {
                crosshairVisible = true;
                // The crosshair x is the centre of the body, (xLeft + xRight) / 2.
                selectedX = xLeft + (xRight - xLeft) / 2;
                // Every branch ends on the getClose() y, since yTop equals yBottom in the last case.
                if (yTop < yBottom) { // 下跌
                    selectedY = yBottom;
                } else if (yTop > yBottom) { // 上涨
                    selectedY = yBottom;
                } else {
                    selectedY = yTop;
                }
                // The listener gets the absolute index j, not the screen slot.
                selectedBar = stock;
                // 条目选中回调
                if (kLineListener != null)
                    kLineListener.onKLineSelected(this, true, selectedX, maColors, lineColors, klineData, j, indexType);
                invalidate();
                break;
            }
            xLeft = getStrokeLeft() + getStrokeWidth() + (i + 1) * candleStep;// 左边x坐标
        }
    }

    /**
     * 选中蜡烛索引
     * @param downPoint
     * @return
     */
    public final int findCandleIndex(PointF downPoint) {
        // Uses the same body hit-test as selectCandle and returns the absolute index of the candle
        // body under the point, or -1 when the point is in a gap or past the data.
        int i = -1;
        float xLeft = getStrokeLeft() + getStrokeWidth();// 左边x坐标;
        for (int j = position, k = 0; j < klineData.size() && j < candleNum + position; j++, k += 1) {
            StockQuote stock = klineData.get(j);
            float xRight = getStrokeLeft() + getStrokeWidth() + (k + 1) * candleStep - candleGap;// 右边x坐标
            if (downPoint.x > xLeft && downPoint.x < xRight)
                return j;
            xLeft = getStrokeLeft() + getStrokeWidth() + (k + 1) * candleStep;// 左边x坐标
        }
        return i;
    }

    /**
     * 绘制KLine
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public final void drawCandles(Canvas canvas, Paint paint, TextPaint second) {
        // A candle's body spans getOpen() to getClose(), and its wick spans getHigh() to
        // getLow(). Bodies are left-aligned in their candleStep slot, with candleGap
        // empty on the right.
        if (klineData == null) {
            return;
        }
        paint.setStrokeWidth(2);
        float xLeft = getStrokeLeft() + getStrokeWidth();// 左边x坐标;
        int end = candleNum + position;

        for (int i = position, l = 0; i < klineData.size() && i < end; i++, l++) {
            StockQuote stock = klineData.get(i);
            // Prices map to y through minPrice and priceScale from onDraw, so a higher price gives
            // a smaller y.
            float yTop = upChartBottom - (float) (stock.getOpen() - minPrice) * priceScale;// 开盘价y坐标
            float yBottom = upChartBottom - (float) (stock.getClose() - minPrice) * priceScale;// 收盘价y坐标
            float yTop2 = upChartBottom - (float) (stock.getHigh() - minPrice) * priceScale;// 最高价y坐标
            float yBottom2 = upChartBottom - (float) (stock.getLow() - minPrice) * priceScale;// 最低价y坐标
            float xRight = getStrokeLeft() + getStrokeWidth() + (l + 1) * candleStep - candleGap;// 右边x坐标
            // When the body top is above its bottom on screen (getOpen() greater than getClose()),
            // the body is filled in the fall colour with one wick through it.
            if (yTop < yBottom) { // 下跌
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(ColorResolver.getFallColor(getContext(), isDayTheme()));
                canvas.drawRect(xLeft, yTop, xRight, yBottom, paint);
                // The wick is a single line through the body's centre from high to low; the filled
                // body covers it.
                canvas.drawLine((xRight - xLeft) / 2 + xLeft, yTop2, (xRight - xLeft) / 2 + xLeft, yBottom2, paint);
            } else if (yTop > yBottom) { // 上涨
                // A rising candle is an outline. Its wick is drawn in two pieces, from the high
                // down to the body top (close) and from the low up to the body bottom (open), so
                // the hollow inside stays empty.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(ColorResolver.getRiseColor(getContext(), isDayTheme()));
                canvas.drawRect(xLeft, yBottom, xRight, yTop, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawLine((xRight - xLeft) / 2 + xLeft, yTop2, (xRight - xLeft) / 2 + xLeft, yBottom, paint);
                canvas.drawLine((xRight - xLeft) / 2 + xLeft, yBottom2, (xRight - xLeft) / 2 + xLeft, yTop, paint);
            } else {
                // When open equals close, the body is a flat line in the rise colour with the full
                // high-to-low wick through its centre.
                paint.setColor(ColorResolver.getRiseColor(getContext(), isDayTheme()));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawLine(xLeft, yTop, xRight, yTop, paint);

                canvas.drawLine((xRight - xLeft) / 2 + xLeft, yTop2, (xRight - xLeft) / 2 + xLeft, yBottom2, paint);
            }
            // The next candle's left edge is the next slot start, so the gap after each body is
            // left empty.
            xLeft = getStrokeLeft() + getStrokeWidth() + (l + 1) * candleStep;// 左边x坐标
        }

    }

    /**
     * 设置事件监听
     *
     * @param listener the {@link KLineChartView.KLineListener}
     * @see KLineChartView.KLineListener
     */
    public void setKLineListener(KLineListener listener) {
        // This listener gets calls with longPress true from selectCandle and false on ACTION_UP.
        kLineListener = listener;
    }

    /**
     * 设置图表点击事件监听
     */
    public void setOnKLineChartClickListener(OnChartClickListener chartClickListener) {
        // Called on ACTION_UP only for a short tap in idle mode.
        this.chartClickListener = chartClickListener;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /**
     * Used only as the zoom-out limit in handlePinch; a candleNum already above it is not reduced
     * here.
     */
    public void setMaxCandleNum(int maxCandleNum) {
        this.maxCandleNum = maxCandleNum;
    }

    /**
     * Used only as the zoom-in limit in handlePinch.
     */
    public void setMinCandleNum(int minCandleNum) {
        this.minCandleNum = minCandleNum;
    }

    /**
     * In full-screen mode the axis labels and crosshair price are drawn in the right margin, so
     * the margins given here need room for them.
     */
    public void setFullScreen(boolean fullScreen, float leftMargin, float rightMargin) {
        this.fullScreen = fullScreen;
        setStrokeLeft(leftMargin);
        setStrokeRight(rightMargin);
        invalidate();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    // 指标类型
    public enum IndexType {
        /**
         * The constants are shared by the whole process, so the mutable label and selected fields
         * set through one view are seen everywhere this enum is used.
         */
        VOL("VOL"),
        MACD("MACD"),
        KDJ("KDJ"),
        KD("KD"),
        RSI("RSI"),
        BIAS("BIAS"),
        BRAR("BRAR"),
        CCI("CCI"),
        DMI("DMI"),
        CR("CR"),
        PSY("PSY"),
        DMA("DMA"),
        TRIX("TRIX");

        public String label;
        public boolean selected = false;

        IndexType(String label) {
            this.label = label;
        }

        /**
         * 获取指标列表
         *
         * @return 指标列表
         */
        public static IndexType[] getAll() {
            // Returns a new array in declaration order, so callers can change it without affecting
            // others.
            return new IndexType[]{VOL, MACD,
                    KDJ,
                    KD,
                    RSI,
                    BIAS,
                    BRAR,
                    CCI,
                    DMI,
                    CR,
                    PSY,
                    DMA,
                    TRIX};
        }

        /**
         * 获取指标名称
         *
         * @return 指标
         */
        public String getLabel() {
            return label;
        }

        /**
         * 是否选中
         *
         * @return 选中状态
         */
        public boolean isSelected() {
            return selected;
        }

        /**
         * Sets the selected status
         *
         * @param selected true
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * K线图点击事件监听
     */
    public interface OnChartClickListener {
        /**
         * Gets this chart view as its argument when a tap is detected.
         */
        void onClick(View view);//点击传递
    }

    /**
     * K线图事件回调
     */
    public interface KLineListener {
        /**
         * longPress is true while a candle is being selected and false when the finger lifts.
         * position is an absolute index into klineData, and the colour arrays are the ones from
         * the last frame drawn.
         */
        void onKLineSelected(View view, boolean longPress, float x, int[] maColors, int[] indicatorColor, ArrayList<StockQuote> klineData, int position, IndexType indexType);
    }
}
