/*
 * Holds one minute of the time-share chart as settable fields, several of which have no getter
 * here, and orders points by price alone.
 */
package com.obverex.infinytrade.view;

/**
 * One point of the time-share line: one minute's price and volume. Points order by price, so
 * Collections.max/min pick the highest and lowest price.
 */
public class TimeLinePoint implements Comparable<TimeLinePoint> {
    /**
     * Time as text; timeMillis below is set separately, and this class does not keep the two in
     * step.
     */
    private String time;
    private long timeMillis;
    private double price;
    private double volume;
    private double totalVolume;
    private double turnover;
    private double change;
    private double changePercent;
    private int color;
    private String volumeText;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(double totalVolume) {
        this.totalVolume = totalVolume;
    }

    public void setTurnover(double turnover) {
        this.turnover = turnover;
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public double getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(double changePercent) {
        this.changePercent = changePercent;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setVolumeText(String volumeText) {
        this.volumeText = volumeText;
    }

    /**
     * Double.compare gives 1 for 3500.0 against 3498.5 and gives 0 for equal prices, whatever the
     * times. Sorting therefore loses time order, and a sorted set would keep one point per price.
     * NaN ranks above every price.
     */
    @Override
    public int compareTo(TimeLinePoint other) {
        return Double.compare(price, other.price);
    }
}
