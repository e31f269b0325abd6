/*
 * Computes technical indicator series over a list of StockQuote bars and writes each result onto
 * the bars through their setters, returning the same list it was given. Every indicator method
 * except calcBollingerBands first calls calcMovingAveragesOfClose, so each such call also rewrites
 * every bar's closeMa. Most methods keep running window sums: a value is added when its bar is
 * reached, used once the window is full, then the oldest value is subtracted. The DMA, CR, KDJ and
 * TRIX methods read values stored on earlier bars during the same loop, so bars must be in
 * ascending order. KDJ and Bollinger use the helpers calcMinLow, calcMaxHigh and calcSignedStdDev
 * on windowed subLists.
 */
package com.talranix.kedelllibrary.stock;

import com.obverex.infinytrade.view.ValueParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; every method is static, and each calc method mutates the quotes in the list it
 * receives.
 */
public class TechnicalIndicators {

    /**
     * Bollinger Bands(26)
     */
    public static ArrayList<StockQuote> calcBollingerBands(ArrayList<StockQuote> data) {
        // The band values stay zero until the first full window at index 25, so bars 0..24 all
        // receive zero bands.
        double lowerBand = 0.0;
        double upperBand = 0.0;
        double stdDev = 0.0;
        double centerBand = 0.0;
        double sum = 0.0;
        int intPeriod = 26;
        for (int i = 0; i < data.size(); i++) {
            // sum holds the closes of bars i-25..i when the window is full. At i=25 it covers bars
            // 0..25, which is 26 closes.
            sum = sum + data.get(i).getClose();
            if (i >= (intPeriod - 1)) {
                centerBand = sum / intPeriod;
                // The subList covers bars i-25..i inclusive, which is 26 bars. It is doubled to
                // give the band offset. Example: a deviation of 2 gives an offset of 4, so center
                // 50 yields bands 46 and 54.
                stdDev = calcSignedStdDev(data.subList(i - (intPeriod - 1), i + 1), centerBand) * 2;
                // The oldest close is removed only after centerBand has been computed from it,
                // leaving 25 closes for the next bar to add to.
                sum = sum - data.get(i - (intPeriod - 1)).getClose();
                lowerBand = centerBand - stdDev;
                upperBand = centerBand + stdDev;
            }
            StockQuote.BollValues payload = new StockQuote.BollValues(upperBand, centerBand, lowerBand);
            data.get(i).setBoll(payload);
        }
        return data;
    }

    /**
     * AR/BR(26)
     */
    public static ArrayList<StockQuote> calcUpDownRatios(ArrayList<StockQuote> data) {
        // upBarsSum adds high minus open for each bar, and downBarsSum adds open minus low. Both
        // start at bar 0.
        double upBarsSum = 0.0;
        double downBarsSum = 0.0;
        double val1 = 0.0;
        double val2 = 0.0;
        // staticUp and staticDn start at bar 1 because each term needs the previous bar's close.
        double staticUp = 0.0;
        double staticDn = 0.0;
        // Windows are 26 bars wide even though shortTerm is 25. At i=25 upBarsSum already covers
        // bars 0..25 before its oldest term is removed.
        int shortTerm = 25;
        // This also sets each quote's closeMa as a side effect. The same list is returned, so
        // results are written onto the caller's quotes.
        data = calcMovingAveragesOfClose(data);
        for (int i = 0; i < data.size(); i++) {
            upBarsSum = upBarsSum + (data.get(i).getHigh() - data.get(i).getOpen());
            downBarsSum = downBarsSum + (data.get(i).getOpen() - data.get(i).getLow());
            if (i > 0) {
                double prevLow = data.get(i - 1).getClose();
                // Only the positive part of high minus the previous close is added. The downward
                // term likewise keeps only the positive part of the previous close minus the low.
                staticUp = staticUp + (data.get(i).getHigh() - prevLow > 0 ? (data.get(i).getHigh() - prevLow) : 0.0);
                staticDn = staticDn + (prevLow - data.get(i).getLow() > 0 ? (prevLow - data.get(i).getLow()) : 0.0);
                if (i >= shortTerm) {
                    // Example: open-to-high moves totalling 30 and open-to-low moves totalling 20
                    // over the window give 150.
                    val1 = upBarsSum / downBarsSum * 100;
                    upBarsSum = upBarsSum - (data.get(i - shortTerm).getHigh() - data.get(i - shortTerm).getOpen());
                    downBarsSum = downBarsSum - (data.get(i - shortTerm).getOpen() - data.get(i - shortTerm).getLow());
                    if (i >= (shortTerm + 1)) {
                        // This needs one more bar than val1 because its terms start at bar 1. At
                        // i=26 staticUp covers bars 1..26.
                        val2 = staticUp / staticDn * 100.0;
                        // The oldest term belongs to bar i-25, and it was computed against the
                        // close of bar i-26. The same pair must be used here to remove exactly the
                        // value that was added.
                        double prevEma = data.get(i - (shortTerm + 1)).getClose();
                        staticUp = staticUp - (data.get(i - shortTerm).getHigh() - prevEma > 0 ? (data.get(i - shortTerm).getHigh() - prevEma) : 0.0);
                        staticDn = staticDn - (prevEma - data.get(i - shortTerm).getLow() > 0 ? (prevEma - data.get(i - shortTerm).getLow()) : 0.0);
                    }
                }
            }
            // The close-based ratio is passed first and the open-based ratio second. Both stay
            // zero until their windows fill.
            StockQuote.BrarValues payload = new StockQuote.BrarValues(val2, val1);
            data.get(i).setBrar(payload);
        }
        return data;
    }

    /**
     * Bias(6, 12, 24)
     */
    public static ArrayList<StockQuote> calcMomentumDeviations(ArrayList<StockQuote> data) {
        double shortterm = 0.0;
        double medterm = 0.0;
        double longterm = 0.0;
        double lowSum6 = 0.0;
        double lowSum12 = 0.0;
        double sum24 = 0.0;
        data = calcMovingAveragesOfClose(data);
        for (int i = 0; i < data.size(); i++) {
            // There are three independent running sums of closes, for windows of 6, 12 and 24
            // bars.
            lowSum6 = lowSum6 + data.get(i).getClose();
            lowSum12 = lowSum12 + data.get(i).getClose();
            sum24 = sum24 + data.get(i).getClose();
            if (i >= 5) {
                // The average is taken before the oldest close leaves the sum, so it covers bars
                // i-5..i.
                double recentLowSum6 = lowSum6 / 6.0;
                lowSum6 = lowSum6 - data.get(i - 5).getClose();
                // This is the close's percentage distance from its average. Example: an average of
                // 10 with a close of 11 gives 10; a close of 9 gives -10.
                shortterm = (data.get(i).getClose() - recentLowSum6) / recentLowSum6 * 100;
                if (i >= 11) {
                    double recentLowSum12 = lowSum12 / 12.0;
                    lowSum12 = lowSum12 - data.get(i - 11).getClose();
                    medterm = (data.get(i).getClose() - recentLowSum12) / recentLowSum12 * 100;
                    if (i >= 23) {
                        double recentLowSum24 = sum24 / 24.0;
                        sum24 = sum24 - data.get(i - 23).getClose();
                        longterm = (data.get(i).getClose() - recentLowSum24) / recentLowSum24 * 100;
                    }
                }
            }
            // Each deviation stays zero until its own window first fills, at index 5, 11 or 23.
            StockQuote.BiasValues payload = new StockQuote.BiasValues(shortterm, medterm, longterm);
            data.get(i).setBias(payload);
        }
        return data;
    }

    /**
     * DMA(10, 50) and its 10 period average
     */
    public static ArrayList<StockQuote> calcDifferenceOscillator(ArrayList<StockQuote> data) {
        // sum10 and lowSum50 both accumulate closes. sum20 accumulates ratioSum values rather than
        // closes.
        double sum10 = 0.0;
        double lowSum50 = 0.0;
        double sum20 = 0.0;
        double ratioSum = 0.0;
        double upSum = 0.0;
        data = calcMovingAveragesOfClose(data);
        for (int i = 0; i < data.size(); i++) {
            sum10 = sum10 + data.get(i).getClose();
            lowSum50 = lowSum50 + data.get(i).getClose();
            if (i >= 49) {
                // The 10-bar average minus the 50-bar average. sum10 still holds bars i-9..i here
                // because it is trimmed only further down the loop.
                ratioSum = sum10 / 10-lowSum50 / 50.0f;
                // The differences start accumulating at i=49, so at i=58 sum20 holds ten of them,
                // from bars 49..58.
                sum20 = sum20 + ratioSum;
                if (i >= 58) {
                    // upSum is the plain average of the last ten differences, including the
                    // current one.
                    upSum = sum20 / 10;
                    // This reads back the value stored on bar i-9 earlier in this loop. It leaves
                    // nine values, and the next bar adds the tenth.
                    sum20 = sum20 - data.get(i - 9).getDma().getDif();
                }
                lowSum50 = lowSum50 - data.get(i - 49).getClose();
            }
            // This trim is placed after the 50-bar block so that the difference above sees a full
            // ten closes.
            if (i >= 9) {
                sum10 = sum10 - data.get(i - 9).getClose();
            }
            StockQuote.DmaValues payload = new StockQuote.DmaValues(ratioSum, upSum);
            data.get(i).setDma(payload);
        }
        return data;
    }

    /**
     * Commodity Channel Index(14)
     */
    public static ArrayList<StockQuote> calcCommodityChannelIndex(ArrayList<StockQuote> data) {
        double currentDeviation = 0.0;
        double cci = 0.0;
        double sum = 0.0;
        int numSamples = 14;
        data = calcMovingAveragesOfClose(data);
        for (int i = 0; i < data.size(); i++) {
            // The typical price is (high + low + close) / 3. The oldest bar's typical price is
            // recomputed in the same way when it leaves the sum.
            double mean = ((data.get(i).getHigh() + data.get(i).getLow() + data.get(i).getClose()) / 3.0);
            sum = sum + mean;
            if (i >= (numSamples - 1)) {
                // avg is the 14-bar average typical price of bars i-13..i, taken before the oldest
                // value is removed.
                double avg = sum / (double) numSamples;
                sum = sum - ((data.get(i - (numSamples - 1)).getHigh() + data.get(i - (numSamples - 1)).getLow() + data.get(i - (numSamples - 1)).getClose()) / 3.0f);
                currentDeviation = 0.0f;
                // This is the mean absolute deviation of the same 14 typical prices from avg. It
                // is recomputed in full for every bar.
                for (int j = i - (numSamples - 1); j < i + 1; j++) {
                    currentDeviation += Math.abs(((data.get(j).getHigh() + data.get(j).getLow() + data.get(j).getClose()) / 3.0) - avg);
                }
                currentDeviation = (currentDeviation / (double) numSamples);
                // 200/3 equals 1/0.015. Example: typical price 103, average 100 and deviation 2
                // give 3 * 66.67 / 2 = 100. A zero deviation, where all 14 typical prices are
                // equal, yields 0 instead of dividing.
                if (currentDeviation != 0) {
                    cci = (mean - avg) * 200.0 / 3.0 / currentDeviation;
                } else {
                    cci = 0.0f;
                }
            }
            StockQuote.CciValue payload = new StockQuote.CciValue(cci);
            data.get(i).setCci(payload);
        }
        return data;
    }

    /**
     * CR(26) and its averages
     */
    public static ArrayList<StockQuote> calcCrIndex(ArrayList<StockQuote> data) {
        double val1 = 0.0;
        double val2 = 0.0;
        double val3 = 0.0;
        double val4 = 0.0;
        double scaledSum = 0.0;
        double stDev = 0.0;
        double prevEma = 0.0;
        double avg3 = 0.0;
        double avg5 = 0.0;
        data = calcMovingAveragesOfClose(data);
        for (int i = 0; i < data.size(); i++) {
            if (i > 0) {
                // This is the previous bar's typical price, which is the reference level for the
                // current bar's high and low.
                double closeNLow = (data.get(i - 1).getHigh() + data.get(i - 1).getLow() + data.get(i - 1).getClose()) / 3.0;
                // val1 keeps only the positive part of the high above the reference. val2 keeps
                // only the positive part of the reference above the low.
                val1 = val1 + (0 >= (data.get(i).getHigh() - closeNLow) ? 0 : data.get(i).getHigh() - closeNLow);  // positive closeChange
                val2 = val2 + (0 >= (closeNLow - data.get(i).getLow()) ? 0 : closeNLow - data.get(i).getLow()); // negative closeChange
                if (i >= 26) {
                    // At i=26 val1 and val2 cover bars 1..26, which is 26 terms. Example: 130 over
                    // 100 gives 130.
                    val3 = val1 / val2 * 100;
                    // Three sums collect every CR value from bar 26 onwards. They are trimmed at
                    // different lags to form the three shifted averages.
                    scaledSum = scaledSum + val3;
                    avg3 = avg3 + val3;
                    avg5 = avg5 + val3;
                    double closeNLow1 = (data.get(i - 26).getHigh() + data.get(i - 26).getLow() + data.get(i - 26).getClose()) / 3.0;
                    // The term removed belongs to bar i-25 and uses bar i-26's typical price,
                    // matching how it was added.
                    val1 = val1 - (0 >= (data.get(i - 25).getHigh() - closeNLow1) ? 0 : data.get(i - 25).getHigh() - closeNLow1);
                    val2 = val2 - (0 >= (closeNLow1 - data.get(i - 25).getLow()) ? 0 : closeNLow1 - data.get(i - 25).getLow());
                    if (i >= 33) {
                        // Reads back the CrValues stored on the two previous bars in this same loop,
                        // so bars must be processed in ascending order. At i=33 scaledSum holds
                        // the values from bars 26..33. Removing bars i-2, i-1 and i leaves five
                        // values (bars i-7..i-3), which are averaged.
                        val4 = (scaledSum - (data.get(i - 2).getCr().getCr() + data.get(i - 1).getCr().getCr() + val3)) / 5.0;
                        // Dropping bar i-7 leaves seven values, i-6..i, so the next bar's sum
                        // again holds eight.
                        scaledSum = scaledSum - data.get(i - 7).getCr().getCr();
                        if (i >= 40) {
                            // At i=40 avg3 holds 15 values, 26..40. Removing the five newest
                            // leaves bars i-14..i-5, so this is a 10-bar average ending five bars
                            // back. The current bar uses val3 because its CrValues are set only
                            // after this block.
                            stDev = (avg3 - (data.get(i - 4).getCr().getCr() + data.get(i - 3).getCr().getCr() + data.get(i - 2).getCr().getCr() + data.get(i - 1).getCr().getCr() + val3)) / 10.0;
                            avg3 = avg3 - data.get(i - 14).getCr().getCr();
                            if (i >= 54) {
                                // At i=54 avg5 holds 29 values. Removing the nine newest leaves
                                // 20, bars i-28..i-9, so this is a 20-bar average ending nine bars
                                // back.
                                prevEma = (avg5 - (data.get(i - 8).getCr().getCr() + data.get(i - 7).getCr().getCr() + data.get(i - 6).getCr().getCr() + data.get(i - 5).getCr().getCr() + data.get(i - 4).getCr().getCr() + data.get(i - 3).getCr().getCr() + data.get(i - 2).getCr().getCr() + data.get(i - 1).getCr().getCr() + val3)) / 20.0;
                                avg5 = avg5 - data.get(i - 28).getCr().getCr();
                            }
                        }
                    }
                }
            }
            // The four values carry forward between bars, and each stays zero until its start
            // index: 26, 33, 40 or 54.
            StockQuote.CrValues payload = new StockQuote.CrValues(val3, val4, stDev, prevEma);
            data.get(i).setCr(payload);
        }
        return data;
    }

    /**
     * Directional Movement Index: +DI, -DI, ADX and ADXR
     */
    public static ArrayList<StockQuote> calcDirectionalMovementIndex(ArrayList<StockQuote> data) {
        double up = 0.0;
        double dn = 0.0;
        double trueUp = 0.0;
        double trueDn = 0.0;
        double maxNeg = 0.0;
        double maxPos = 0.0;
        double avg5UpBars = 0.0;
        double avg5DnBars = 0.0;
        double pdi = 0.0;
        double mdi = 0.0;
        double adx = 0.0;
        double adxr = 0.0;
        int intPeriod = 14;
        int fivePeriod = 6;
        // The three change lists hold one entry per bar from bar 1. They are cut back to 13
        // entries after each use, so each sum spans 14 bars.
        List<Double> trueRangeList = new ArrayList<Double>();
        List<Double> upChangeList = new ArrayList<Double>();
        List<Double> dnChangeList = new ArrayList<Double>();
        List<Double> thr1List = new ArrayList<Double>();
        List<Double> smoothedList = new ArrayList<Double>();
        data = calcMovingAveragesOfClose(data);
        for (int i = 0; i < data.size(); i++) {
            if (i > 0) {
                double prevClose = data.get(i - 1).getClose();
                up = data.get(i).getHigh() - data.get(i - 1).getHigh(); // Bar-to-bar price change up
                dn = data.get(i - 1).getLow() - data.get(i).getLow();
                // trueUp is the larger of the bar's high-low range and the absolute gap from the
                // previous close to the high.
                trueUp = (data.get(i).getHigh() - data.get(i).getLow()) > Math.abs(data.get(i).getHigh() - prevClose) ? data.get(i).getHigh() - data.get(i).getLow() : Math.abs(data.get(i).getHigh() - prevClose);
                // The true range is the larger of trueUp and the absolute previous close minus the
                // low.
                trueDn = (trueUp > (Math.abs(prevClose) - data.get(i).getLow())) ? trueUp : Math.abs(prevClose) - data.get(i).getLow();  // BarrangeTRUE
                trueRangeList.add(trueDn);
                maxPos = ((up > 0) && (up > dn)) ? up : 0;  // UpperTrueHigh
                upChangeList.add(maxPos);
                maxNeg = ((dn > 0) && (dn > up)) ? dn : 0;   // LowerTrueLow
                dnChangeList.add(maxNeg);
                // At i=14 the lists hold bars 1..14, which is 14 entries. They are summed from
                // scratch each time rather than kept as running sums.
                if (i >= intPeriod) {
                    double trueRangeSum = 0.0;
                    avg5UpBars = 0.0;
                    avg5DnBars = 0.0;
                    for (int k = 0; k < trueRangeList.size(); k++) {
                        trueRangeSum = trueRangeSum + trueRangeList.get(k);
                        avg5UpBars = avg5UpBars + upChangeList.get(k);
                        avg5DnBars = avg5DnBars + dnChangeList.get(k);
                    }
                    // Removing the oldest entry after summing keeps the window at 14 once the next
                    // bar appends.
                    trueRangeList.remove(0);
                    upChangeList.remove(0);
                    dnChangeList.remove(0);
                    // Both directional values are percentages of the 14-bar true range sum.
                    // Example: up moves 6 over a range sum of 20 give 30.
                    pdi = avg5UpBars * 100 / trueRangeSum;
                    mdi = avg5DnBars * 100 / trueRangeSum;
                    // If pdi + mdi is zero, the double division gives NaN.
                    double plusMinus = Math.abs(mdi - pdi) / (mdi + pdi) * 100;
                    // Example: pdi 30 and mdi 10 give 20 / 40 * 100 = 50.
                    thr1List.add(plusMinus);
                    // At i=19 thr1List holds six values, from bars 14..19, and adx is their plain
                    // average.
                    if (i >= intPeriod + fivePeriod - 1) {
                        adx = 0.0;
                        for (int k = 0; k < thr1List.size(); k++) {
                            adx = adx + thr1List.get(k);
                        }
                        adx = adx / 6.0;
                        thr1List.remove(0);
                        smoothedList.add(adx);
                        if (i >= intPeriod + fivePeriod + fivePeriod - 1) {
                            // smoothedList holds seven ADX values, so this averages the ADX from
                            // six bars back with the current ADX. Example: 20 and 30 give 25.
                            adxr = (smoothedList.get(0) + 0.0 + smoothedList.get(smoothedList.size() - 1)) / 2.0;
                            smoothedList.remove(0);
                        }
                    }
                }
            }
            // Each value stays zero until its start index: 14, 19 or 25.
            StockQuote.DmiValues payload = new StockQuote.DmiValues(pdi, mdi, adx, adxr);
            data.get(i).setDmi(payload);
        }
        return data;
    }

    /**
     * KDJ(9, 3, 3)
     */
    public static ArrayList<StockQuote> calcStochasticMomentum(ArrayList<StockQuote> data) {
        double k = 0.0;
        double d = 0.0;
        double j = 0.0;
        int inputInterval = 9;
        data = calcMovingAveragesOfClose(data);
        for (int i = 0; i < data.size(); i++) {
            // The window covers bars i-8..i, which is nine bars. Bars 0..7 receive zeros.
            if (i >= (inputInterval - 1)) {
                double typPrice1 = data.get(i).getClose();
                double lowestLow = calcMinLow(data.subList(i - (inputInterval - 1), i + 1));
                double max2 = calcMaxHigh(data.subList(i - (inputInterval - 1), i + 1));
                typPrice1 = typPrice1 - lowestLow;
                max2 = max2 - lowestLow;
                // A flat window, where the highest high equals the lowest low, uses 1 as the
                // divisor so there is no division by zero.
                if (max2 == 0.0f) {
                    max2 = 1.0f;
                }
                // K is a third of the raw stochastic plus two thirds of the previous K. The first
                // full window seeds the previous K with 50, and later bars read the K stored on
                // bar i-1 in this loop.
                k = typPrice1 / max2 * 100.0 * 0.3333333333333333 + (i == (inputInterval - 1) ? 50.0 : data.get(i - 1).getKdj().getK()) * 0.6666666666666666;
                // D smooths K in the same one-third way, and it is also seeded with 50.
                d = (i == (inputInterval - 1) ? 50.0 : data.get(i - 1).getKdj().getD()) * 0.6666666666666666 + 0.3333333333333333 * k;
                // Example: a raw value of 80 with previous K and D of 50 gives K = 60, D = 53.33
                // and J = 73.33.
                j = 3 * k - 2 * d;
            }
            StockQuote.KdjValues payload = new StockQuote.KdjValues(k, d, j);
            data.get(i).setKdj(payload);
        }
        return data;
    }

    /**
     * MACD(12, 26, 9)
     */
    public static ArrayList<StockQuote> calcMacdHistogram(ArrayList<StockQuote> data) {
        double shortEma = 0.0;
        double longEma = 0.0;
        double macd = 0.0;
        double sma = 0.0;
        double signal = 0.0;
        double prevSignal = 0.0;
        double prevLongEma = 0.0;
        double prevShortEma = 0.0;
        double macdSum = 0;
        double histogram = 0.0;
        data = calcMovingAveragesOfClose(data);
        for (int i = 0; i < data.size(); i++) {
            // sma is never trimmed. It is only read at i=11 and i=25, when it holds exactly 12 and
            // 26 closes.
            sma = sma + data.get(i).getClose();
            // The short EMA is seeded with the simple average of the first 12 closes.
            if (i == 11) {
                prevShortEma = sma / 12.0;
                shortEma = prevShortEma;
            } else if (i > 11) {
                // The close is weighted by 2/13 and the previous EMA by 11/13. The long EMA below
                // uses 2/27 and 25/27.
                shortEma = (data.get(i).getClose() * 2 + (prevShortEma * (12 - 1))) / (12 + 1);
                prevShortEma = shortEma;
            }

            if (i == 25) {
                prevLongEma = sma / 26.0;
                longEma = prevLongEma;
            } else if (i > 25) {
                longEma = (data.get(i).getClose() * 2 + (prevLongEma * (26 - 1))) / (26 + 1);
                prevLongEma = longEma;
            }

            // MACD
            if (i >= (26 - 1)) {
                // MACD starts at i=25, the first bar with both EMAs. macdSum is never trimmed and
                // is read once.
                macd = shortEma - longEma;
                macdSum = macdSum + macd;
                // At i=33 macdSum holds nine MACD values, from bars 25..33, which seed the signal
                // line.
                if (i == (26 + 9 - 2)) {
                    prevSignal = macdSum / 9.0;
                    histogram = 2 * (macd - prevSignal);
                    signal = prevSignal;
                } else if (i > (26 + 9 - 2)) {
                    // The signal is an EMA with weight 2/10. Example: MACD 1.0 and previous signal
                    // 0.5 give signal 0.6 and histogram 0.8.
                    signal = (macd * 2 + (prevSignal * (9 - 1))) / (9 + 1);
                    histogram = 2 * (macd - signal);
                    prevSignal = signal;
                }
            }
            // The signal and histogram stay zero until i=33, while MACD is already set from i=25.
            StockQuote.MacdValues payload = new StockQuote.MacdValues(macd, signal, histogram);
            data.get(i).setMacd(payload);
        }
        return data;
    }

    /**
     * Percentage of up days within the last 12 bars
     */
    public static ArrayList<StockQuote> calcUpDaysRatio(ArrayList<StockQuote> data) {
        double upDays = 0.0;
        double ratio = 0.0;
        int period = 12;
        data = calcMovingAveragesOfClose(data);
        for (int i = 0; i < data.size(); i++) {
            if (i > 0) {
                // Only a strictly higher close counts as up, so unchanged closes count as not up.
                double change = data.get(i).getClose() - data.get(i - 1).getClose();
                upDays = upDays + (change > 0 ? 1 : 0);
                if (i >= period) {
                    // At i=12 upDays counts the changes of bars 1..12. Example: 9 up changes give
                    // 75.
                    ratio = upDays / period * 100;
                    // drop the oldest change from the window
                    upDays = upDays - (data.get(i - 11).getClose() - data.get(i - 12).getClose() > 0 ? 1 : 0);
                }
            }
            StockQuote.UpDaysRatio payload = new StockQuote.UpDaysRatio(ratio);
            data.get(i).setPsy(payload);
        }
        return data;
    }

    /**
     * Relative Strength Index(6, 12, 24)
     */
    public static ArrayList<StockQuote> calcRelativeStrengthSmoothed(ArrayList<StockQuote> data) {
        double gains = 0.0;
        double losses = 0.0;
        double gain = 0.0;

        double power6 = 0.0;
        double power12 = 0.0;
        double power24 = 0.0;
        double powerSum6 = 0.0;
        double powerSum12 = 0.0;
        double powerSum24 = 0.0;
        double rsi6 = 0.0;
        double rsi12 = 0.0;
        double rsi24 = 0.0;
        data = calcMovingAveragesOfClose(data);
        // Bar 0 has no previous close, so it gets zeros. An empty list skips this step, and a
        // single bar returns right after it.
        if (data.size() > 0) {
            StockQuote.RsiValues payload = new StockQuote.RsiValues(0.0, 0.0, 0.0);
            data.get(0).setRsi(payload);
        }
        if (data.size() < 2) {
            return data;
        }
        for (int i = 1; i < data.size(); i++) {
            // gains collects positive changes and losses collects the others. They are never
            // trimmed, because each window reads them only once, at i=6, 12 or 24, as seeds.
            double diff = data.get(i).getClose() - data.get(i - 1).getClose();
            if (diff > 0) {
                gains = gains + diff;
            } else {
                losses = losses + diff;
            }
            gain = diff > 0 ? diff : 0;
            // lossVal is the absolute change in either direction, so the denominators smooth total
            // movement rather than only downward moves.
            double lossVal = Math.abs(diff);
            if (i >= 6) {
                if (i == 6) {
                    // At i=6 the seeds are the average gain and, after the division below, the
                    // average absolute change over changes 1..6.
                    powerSum6 = gains / 6.0f;
                    power6 = gains + Math.abs(losses);
                } else {
                    // Wilder-style smoothing: the new value gets 1/6 weight and the previous
                    // average 5/6.
                    powerSum6 = (gain + powerSum6 * 5) / 6;
                    power6 = (power6 * 5) + lossVal;
                }
                // This division applies to both branches above. The seed and the update each build
                // six times the average before it.
                power6 = (power6 / 6);
                // Example: an average gain of 0.6 against an average absolute change of 1.0 gives
                // 60.
                rsi6 = powerSum6 / power6 * 100.0f;
                if (i >= 12) {
                    if (i == 12) {
                        // The 12-bar seed uses the cumulative sums of changes 1..12. It is then
                        // smoothed with 11/12 weights.
                        power12 = (gains + Math.abs(losses)) / 12.0f;
                        powerSum12 = gains / 12.0f;
                    } else {
                        powerSum12 = (gain + powerSum12 * 11) / 12.0f;
                        power12 = (power12 * 11 + lossVal) / 12.0f;
                    }
                    rsi12 = powerSum12 / power12 * 100.0f;
                    if (i >= 24) {
                        if (i == 24) {
                            // The 24-bar seed likewise uses changes 1..24 and is smoothed with
                            // 23/24 weights.
                            power24 = (gains + Math.abs(losses)) / 24.0f;
                            powerSum24 = gains / 24.0f;
                        } else {
                            power24 = (lossVal + (power24 * 23)) / 24.0f;
                            powerSum24 = (gain + powerSum24 * 23) / 24.0f;
                        }
                        rsi24 = powerSum24 / power24 * 100.0f;
                    }
                }
            }
            StockQuote.RsiValues payload = new StockQuote.RsiValues(rsi6, rsi12, rsi24);
            data.get(i).setRsi(payload);
        }
        return data;
    }

    /**
     * TRIX(12) and its 20 period average
     */
    public static ArrayList<StockQuote> calcTrixRate(ArrayList<StockQuote> data) {
        double shortEmaSum = 0.0;
        double shortEma = 0.0;
        double longEmaSum = 0.0;
        double longEma = 0.0;
        double signalEmaSum = 0.0;
        double trix = 0.0;
        double trixSum = 0.0;
        double signalEma = 0.0;
        double prevShortEma = 0.0;
        double newMacd = 0.0;
        double prevLongEma = 0.0;
        double sma = 0.0;
        data = calcMovingAveragesOfClose(data);
        for (int i = 0; i < data.size(); i++) {
            // As in MACD, the cumulative sum is read only at i=11, when it holds 12 closes.
            sma = sma + data.get(i).getClose();
            if (i == 11) {
                // The first EMA of closes starts at i=11 with the average of closes 0..11, then
                // uses 2/13 weights.
                shortEma = sma / 12.0f;
            } else if (i > 11) {
                newMacd = (data.get(i).getClose() * 2 + (prevShortEma * (12 - 1))) / (12 + 1);
                shortEma = newMacd;
            }
            // Before i=11 shortEma is still zero, so the zeros added to shortEmaSum do not change
            // the later seed.
            prevShortEma = shortEma;
            shortEmaSum = shortEmaSum + shortEma;

            if (i == 22) {
                // At i=22 shortEmaSum holds 12 non-zero values, from bars 11..22. Their average
                // seeds the second EMA.
                longEma = shortEmaSum / 12.0f;
            } else if (i > 22) {
                // The second EMA smooths the first EMA rather than the close.
                newMacd = (shortEma * 2 + (prevLongEma * (12 - 1))) / (12 + 1);
                longEma = newMacd;
            }
            prevLongEma = longEma;
            longEmaSum = longEmaSum + longEma;

            if (i == 33) {
                // At i=33 longEmaSum holds the second EMA for bars 22..33. Their average seeds the
                // third EMA.
                signalEma = longEmaSum / 12.0f;
            } else if (i > 33) {
                newMacd = (longEma * 2 + (signalEma * (12 - 1))) / (12 + 1);
                // TRIX is the percentage change of the third EMA. Example: 100 to 100.5 gives 0.5.
                trix = (newMacd - signalEma) / signalEma * 100;
                signalEmaSum = signalEmaSum + trix;
                if (i >= 53) {
                    // TRIX values accumulate from i=34, so at i=53 there are 20 of them and this
                    // is their average.
                    trixSum = signalEmaSum / 20.0f;
                    // This reads back the TRIX stored on bar i-19 earlier in the loop, leaving 19
                    // values.
                    signalEmaSum = signalEmaSum - data.get(i - 19).getTrix().getTrix();
                }
                // The third EMA is updated only after TRIX has used the previous value.
                signalEma = newMacd;
            }
            StockQuote.TrixValues payload = new StockQuote.TrixValues(trix, trixSum);
            data.get(i).setTrix(payload);
        }
        return data;
    }

    /**
     * Moving averages (5, 10, 20) of the volume
     */
    public static ArrayList<StockQuote> calcMovingAveragesOfVolume(ArrayList<StockQuote> data) {
        double val1 = 0.0;
        double val2 = 0.0;
        double val3 = 0.0;
        double val4 = 0.0;
        double sum5 = 0.0;
        double sum10 = 0.0;
        double sum20 = 0.0;
        // The returned list is the same list, so closeMa is refreshed on the caller's quotes too.
        data = calcMovingAveragesOfClose(data);
        for (int i = 0; i < data.size(); i++) {
            val1 = data.get(i).getVolume();
            sum5 = sum5 + data.get(i).getVolume();
            sum10 = sum10 + data.get(i).getVolume();
            sum20 = sum20 + data.get(i).getVolume();

            // The averages cover volume over i-4..i, i-9..i and i-19..i, and each is trimmed
            // after use. val1 is the current bar's volume.
            if (i >= 4) {
                val2 = sum5 / 5.0f;
                sum5 = sum5 - data.get(i - 4).getVolume();
                if (i >= 9) {
                    val3 = sum10 / 10.0f;
                    sum10 = (sum10 - data.get(i - 9).getVolume());
                    if (i >= 19) {
                        val4 = sum20 / 20.0f;
                        sum20 = (sum20 - data.get(i - 19).getVolume());
                    }
                }
            }
            // Each average stays zero until index 4, 9 or 19, and then carries forward.
            StockQuote.VolumeMa payload = new StockQuote.VolumeMa(val1, val2, val3, val4);
            data.get(i).setVolumeMa(payload);
        }
        return data;
    }

    /**
     * Compute the low moving averages:
     * sets property closeMa of StockQuote
     * <p>
     * maPeriod1 = 5
     * maPeriod2 = 10
     * maPeriod3 = 20
     */
    public static ArrayList<StockQuote> calcMovingAveragesOfClose
    (ArrayList<StockQuote> sourceData) {
        // There are three running sums for 5, 10 and 20 closes. Each average is read before that
        // window's oldest close is removed.
        double sum5 = 0.0f;
        double sum10 = 0.0f;
        double sum20 = 0.0f;
        double avgOfClose1 = 0.0f;
        double avgOfClose2 = 0.0f;
        double avgOfClose3 = 0.0f;
        double dataPoint = 0.0f;
        for (int i = 0; i < sourceData.size(); i++) {
            dataPoint = sourceData.get(i).getClose();
            sum5 += dataPoint;
            sum10 += dataPoint;
            sum20 += dataPoint;
            if (i >= 4) {
                avgOfClose1 = sum5 / 5.0f;
                sum5 -= ValueParser.getInstance().normalize(sourceData.get(i - 4).getClose());
                if (i >= 9) {
                    avgOfClose2 = sum10 / 10.0f;
                    sum10 -= ValueParser.getInstance().normalize(sourceData.get(i - 9).getClose());
                    if (i >= 19) {
                        avgOfClose3 = sum20 / 20.0f;
                        sum20 -= ValueParser.getInstance().normalize(sourceData.get(i - 19).getClose());
                    }
                }
            }
            // A bar before index 4, 9 or 19 receives zero for the averages not yet filled.
            StockQuote.CloseMa closeMa = new StockQuote.CloseMa(avgOfClose1, avgOfClose2, avgOfClose3);
            sourceData.get(i).setCloseMa(closeMa);
        }
        return sourceData;
    }

    /**
     * Returns the maximum close value in a list
     */
    public static double calcMaxHigh(List<StockQuote> data) {
        // Returns the largest high in the list, or 0 for a null or empty list. KDJ calls it on a
        // nine-bar subList.
        double maxHigh = 0.0f;
        if (data != null && data.size() > 0) {
            int size = data.size();
            maxHigh = data.get(0).getHigh();
            for (int i = 1; i < size; i++) {
                if (maxHigh < data.get(i).getHigh()) {
                    maxHigh = data.get(i).getHigh();
                }
            }
        }
        return maxHigh;
    }

    /**
     * Returns the minimum previous close value in a list
     */
    public static double calcMinLow(List<StockQuote> data) {
        // Returns the smallest low in the list, or 0 for a null or empty list.
        double minLow = 0.0f;
        if (data != null && data.size() > 0) {
            int size = data.size();
            minLow = data.get(0).getLow();
            for (int i = 1; i < size; i++) {
                if (minLow > data.get(i).getLow()) {
                    minLow = data.get(i).getLow();
                }
            }
        }
        return minLow;
    }

    /**
     * Standard deviation over 26 samples, negated when the squared sum is not positive.
     */
    public static double calcSignedStdDev(List<StockQuote> data, double movingAverage) {
        boolean isPositiveResult = false;
        double stdDev = 0.0f;
        double sumOfDiff = 0;
        for (int i = 0; i < data.size(); i++) {
            // Sums the squared distances of each close from the given average.
            sumOfDiff = sumOfDiff + (data.get(i).getClose() - movingAverage) * (data.get(i).getClose() - movingAverage);
        }
        isPositiveResult = (sumOfDiff > 0);

        // The divisor is fixed at 26 whatever the list's size. Example: 26 closes each 2 away from
        // the average give 104 / 26 = 4, so the result is 2.
        sumOfDiff = Math.abs(sumOfDiff) / 26.0f;
        stdDev = Math.sqrt(sumOfDiff);

        // With finite closes the squared sum cannot be negative, so this negation only turns a
        // zero result into negative zero.
        if (!isPositiveResult) {
            stdDev = stdDev * -1;
        }

        return stdDev;
    }

    /**
     * Calculates the max value between two values
     */
    public static double maxOf(double val1, double val2) {
        // When the values are equal, val2 is returned.
        return val1 > val2 ? val1 : val2;
    }

    /**
     * Calculates the total decline of a list of values.
     */
    public static double calcTotalDecline(List<StockQuote> data) {
        double delta = 0.0f;

        if (data != null && data.size() > 0) {
            double sum = 0.0f;
            int size = data.size();
            double currentChange = 0.0f;

            // Starts at index 1 because each change needs the previous close. Example: closes 10,
            // 8, 9, 7 give drops of 2 and 2, for a total of 4.
            for (int i = 1; i < size; i++) {
                currentChange = data.get(i).getClose() - data.get(i - 1).getClose();
                currentChange = (currentChange < 0) ? Math.abs(currentChange) : 0.0f;
                sum = sum + currentChange;
            }
            delta = sum;
        }
        return delta;
    }

    /**
     * Calculates the total gain of a list of values.
     *
     * @return double total gain.
     */
    public static double calcTotalGain(List<StockQuote> data) {
        double delta = 0.0f;

        if (data != null && data.size() > 0) {
            double sum = 0.0f;
            int size = data.size();
            double currentChange = 0.0f;

            // Only rises are summed, so closes 10, 8, 9, 7 give a total of 1. A single element,
            // null or empty list gives 0.
            for (int i = 1; i < size; i++) {
                currentChange = data.get(i).getClose() - data.get(i - 1).getClose();
                currentChange = (currentChange > 0) ? currentChange : 0.0f;
                sum = sum + currentChange;
            }
            delta = sum;
        }
        return delta;
    }

}
