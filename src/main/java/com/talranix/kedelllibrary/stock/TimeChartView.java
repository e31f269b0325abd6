package com.talranix.kedelllibrary.stock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.obverex.infinytrade.view.ChartBorderView;
import com.obverex.infinytrade.view.TimeLinePoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Time-share chart: one point a minute across the trading sessions, the price line over the
 * upper part, measured against the pre-settlement price, and the minute volumes as bars below.
 * A held position adds a line at its average price.
 */
public class TimeChartView extends ChartBorderView {
    public ArrayList<TimeLinePoint> data = new ArrayList<>();
    /**
     * Trading sessions, each row a start and an end time "HH:mm"; they set the minutes along x.
     */
    public ArrayList<List<String>> timeRows = new ArrayList<>();
    public int gridRows = 4;
    public float highPrice;
    public float lowPrice;
    public float openPrice;
    public float preSettlePrice;
    public boolean isOnPause;
    public boolean isPosition;
    public double positionAveragePrice;
    public String direction;
    public int numDecimals = 2;
    public float textSize;

    public TimeChartView(Context context) {
        this(context, null);
    }

    public TimeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 10 * getResources().getDisplayMetrics().scaledDensity;
    }

    public TimeChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textSize = 10 * getResources().getDisplayMetrics().scaledDensity;
    }

    public ArrayList<TimeLinePoint> getData() {
        return data;
    }

    /**
     * The decimals prices are shown with.
     */
    public void setNum(int num) {
        this.numDecimals = num;
    }

    /**
     * @param gridRows number of rows the price part is divided into
     * @param rows     trading sessions, each a start and an end time
     */
    public void setLineData(int gridRows, ArrayList<List<String>> rows) {
        this.gridRows = gridRows;
        this.timeRows = rows;
        postInvalidate();
    }

    public void setPositionAveragePrice(double averagePrice) {
        this.positionAveragePrice = averagePrice;
        postInvalidate();
    }

    @Override
    public void setThemeName(String theme) {
        super.setThemeName(theme);
        postInvalidate();
    }

    public void setTimeData(ArrayList<TimeLinePoint> data, float highPrice, float lowPrice, float openPrice,
                            float preSettlePrice, boolean isOnPause, boolean isPosition,
                            double averagePrice, String direction) {
        this.data = data != null ? data : new ArrayList<TimeLinePoint>();
        this.highPrice = highPrice;
        this.lowPrice = lowPrice;
        this.openPrice = openPrice;
        this.preSettlePrice = preSettlePrice;
        this.isOnPause = isOnPause;
        this.isPosition = isPosition;
        this.positionAveragePrice = averagePrice;
        this.direction = direction;
        postInvalidate();
    }

    /**
     * Minutes of the whole trading day: the sum of the sessions, or the points held when no
     * sessions are known.
     */
    public int getTotalMinutes() {
        int total = 0;
        for (List<String> row : timeRows) {
            if (row == null || row.size() < 2) continue;
            int start = toMinutes(row.get(0));
            int end = toMinutes(row.get(row.size() - 1));
            // A session past midnight, e.g. 21:00 to 02:30.
            if (end < start) end += 24 * 60;
            total += end - start;
        }
        return Math.max(total, Math.max(data.size(), 1));
    }

    public static int toMinutes(String time) {
        String[] parts = time.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    public String formatPrice(double price) {
        return String.format(Locale.US, "%." + numDecimals + "f", price);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getStrokeLeft();
        float right = getWidth() - getStrokeRight();
        float top = getStrokeTop() + textSize;
        float bottom = getHeight() - getStrokeBottom();
        float width = right - left;
        if (width <= 0 || bottom <= top) return;
        float priceBottom = top + (bottom - top) * 0.7f;
        float volumeTop = priceBottom + textSize;

        // The price range is symmetric around the pre-settlement price, so its line sits in the
        // middle and the percentages on both edges are equal.
        float base = preSettlePrice != 0 ? preSettlePrice : (data.size() > 0 ? (float) data.get(0).getPrice() : 0);
        float maxDiff = Math.max(Math.abs(highPrice - base), Math.abs(lowPrice - base));
        for (TimeLinePoint point : data) {
            maxDiff = Math.max(maxDiff, Math.abs((float) point.getPrice() - base));
        }
        if (maxDiff == 0) maxDiff = base != 0 ? Math.abs(base) * 0.01f : 1;
        float maxPrice = base + maxDiff;
        float minPrice = base - maxDiff;
        float priceScale = (priceBottom - top) / (maxPrice - minPrice);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);

        // Grid rows over the price part.
        paint.setColor(getLineColor());
        paint.setStrokeWidth(1);
        int rows = Math.max(gridRows, 1);
        for (int i = 0; i <= rows; i++) {
            float y = top + (priceBottom - top) * i / rows;
            canvas.drawLine(left, y, right, y, paint);
        }
        canvas.drawLine(left, volumeTop, right, volumeTop, paint);

        // Session borders and their time labels along the bottom.
        int totalMinutes = getTotalMinutes();
        float step = width / totalMinutes;
        textPaint.setColor(getTextColor());
        int passed = 0;
        for (int i = 0; i < timeRows.size(); i++) {
            List<String> row = timeRows.get(i);
            if (row == null || row.size() < 2) continue;
            float x = left + passed * step;
            canvas.drawLine(x, top, x, bottom, paint);
            canvas.drawText(row.get(0), Math.min(x + 2, right - textPaint.measureText(row.get(0))), getHeight() - 2, textPaint);
            int start = toMinutes(row.get(0));
            int end = toMinutes(row.get(row.size() - 1));
            if (end < start) end += 24 * 60;
            passed += end - start;
        }

        // Pre-settlement line, dashed.
        Paint dash = new Paint(Paint.ANTI_ALIAS_FLAG);
        dash.setStyle(Paint.Style.STROKE);
        dash.setColor(getGrayColor());
        dash.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));
        float baseY = priceBottom - (base - minPrice) * priceScale;
        Path basePath = new Path();
        basePath.moveTo(left, baseY);
        basePath.lineTo(right, baseY);
        canvas.drawPath(basePath, dash);

        // Price and percentage labels at the top and bottom of the price part.
        textPaint.setColor(getRedColor());
        canvas.drawText(formatPrice(maxPrice), right + 2, top + textSize, textPaint);
        textPaint.setColor(getGreenColor());
        canvas.drawText(formatPrice(minPrice), right + 2, priceBottom, textPaint);
        if (base != 0) {
            String percent = String.format(Locale.US, "%.2f%%", maxDiff / Math.abs(base) * 100);
            textPaint.setColor(getRedColor());
            canvas.drawText(percent, left + 2, top + textSize, textPaint);
            textPaint.setColor(getGreenColor());
            canvas.drawText("-" + percent, left + 2, priceBottom - 2, textPaint);
        }

        if (data.size() > 0) {
            // Price line.
            Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(2);
            linePaint.setColor(blueColor);
            Path path = new Path();
            double maxVolume = 0;
            for (int i = 0; i < data.size(); i++) {
                float x = left + (i + 0.5f) * step;
                float y = priceBottom - ((float) data.get(i).getPrice() - minPrice) * priceScale;
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
                maxVolume = Math.max(maxVolume, data.get(i).getVolume());
            }
            canvas.drawPath(path, linePaint);

            // Volume bars, red when the price rose over the minute before, green when it fell.
            if (maxVolume > 0) {
                float volumeScale = (float) ((bottom - volumeTop) / maxVolume);
                Paint bar = new Paint();
                bar.setStrokeWidth(Math.max(step * 0.6f, 1));
                for (int i = 0; i < data.size(); i++) {
                    double previous = i > 0 ? data.get(i - 1).getPrice() : base;
                    bar.setColor(data.get(i).getPrice() >= previous ? getRedColor() : getGreenColor());
                    float x = left + (i + 0.5f) * step;
                    canvas.drawLine(x, bottom, x, bottom - (float) data.get(i).getVolume() * volumeScale, bar);
                }
                textPaint.setColor(getTextColor());
                canvas.drawText(String.valueOf((long) maxVolume), right + 2, volumeTop + textSize, textPaint);
            }
        }

        // The held position's average price, labelled with its direction.
        if (isPosition && positionAveragePrice > minPrice && positionAveragePrice < maxPrice) {
            float y = priceBottom - ((float) positionAveragePrice - minPrice) * priceScale;
            Paint avg = new Paint(Paint.ANTI_ALIAS_FLAG);
            avg.setColor(getYellowColor());
            canvas.drawLine(left, y, right, y, avg);
            textPaint.setColor(getYellowColor());
            String label = (direction != null ? direction + " " : "") + formatPrice(positionAveragePrice);
            canvas.drawText(label, left + 2, y - 2, textPaint);
        }
    }
}
