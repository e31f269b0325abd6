/*
 * Holds one chart bar as plain mutable data: the bar's time as text, its four prices and three
 * volume figures, then one slot per indicator. Each indicator slot points to a small static nested
 * holder that is built in one constructor call with its values in a fixed order. Every field is
 * public, and the accessors only read or write it, so any class can fill or change a bar. Nothing
 * here computes, checks or links any of the values.
 */
package com.talranix.kedelllibrary.stock;

/**
 * One K-line bar: its time, open, high, low, close and volumes, plus the indicator values that
 * {@link TechnicalIndicators} stores on it for {@link KLineChartView} to draw.
 */
public class StockQuote {
    /**
     * Kept as the raw string it was given, with no parsing or format check, so sorting or
     * labelling by time depends on what callers store.
     */
    public String date;
    public double open;
    public double high;
    public double low;
    public double close;
    /**
     * The three volume figures are set independently and nothing here keeps them consistent, e.g.
     * dayVolume may be set without touching volume.
     */
    public double volume;
    public double totalVolume;
    public double dayVolume;

    /**
     * Every indicator slot starts null and stays null until its setter or a direct assignment
     * runs, so a fresh StockQuote returns null from getMacd() and the other getters. Readers must
     * check for null before use.
     */
    public CloseMa closeMa;
    public VolumeMa volumeMa;
    public MacdValues macd;
    public BiasValues bias;
    public BollValues boll;
    public KdjValues kdj;
    public RsiValues rsi;
    public BrarValues brar;
    public DmaValues dma;
    public TrixValues trix;
    public CrValues cr;
    public DmiValues dmi;
    public CciValue cci;
    public UpDaysRatio psy;

    /**
     * Each getter and setter here only reads or writes its public field, so assigning the field
     * directly has the same effect as calling the setter.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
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

    public double getDayVolume() {
        return dayVolume;
    }

    public void setDayVolume(double dayVolume) {
        this.dayVolume = dayVolume;
    }

    public CloseMa getCloseMa() {
        return closeMa;
    }

    public void setCloseMa(CloseMa closeMa) {
        this.closeMa = closeMa;
    }

    public VolumeMa getVolumeMa() {
        return volumeMa;
    }

    public void setVolumeMa(VolumeMa volumeMa) {
        this.volumeMa = volumeMa;
    }

    public MacdValues getMacd() {
        return macd;
    }

    public void setMacd(MacdValues macd) {
        this.macd = macd;
    }

    public BiasValues getBias() {
        return bias;
    }

    public void setBias(BiasValues bias) {
        this.bias = bias;
    }

    public void setBoll(BollValues boll) {
        this.boll = boll;
    }

    public KdjValues getKdj() {
        return kdj;
    }

    public void setKdj(KdjValues kdj) {
        this.kdj = kdj;
    }

    public RsiValues getRsi() {
        return rsi;
    }

    public void setRsi(RsiValues rsi) {
        this.rsi = rsi;
    }

    public BrarValues getBrar() {
        return brar;
    }

    public void setBrar(BrarValues brar) {
        this.brar = brar;
    }

    public DmaValues getDma() {
        return dma;
    }

    public void setDma(DmaValues dma) {
        this.dma = dma;
    }

    public TrixValues getTrix() {
        return trix;
    }

    public void setTrix(TrixValues trix) {
        this.trix = trix;
    }

    public CrValues getCr() {
        return cr;
    }

    public void setCr(CrValues cr) {
        this.cr = cr;
    }

    public DmiValues getDmi() {
        return dmi;
    }

    public void setDmi(DmiValues dmi) {
        this.dmi = dmi;
    }

    public CciValue getCci() {
        return cci;
    }

    public void setCci(CciValue cci) {
        this.cci = cci;
    }

    public UpDaysRatio getPsy() {
        return psy;
    }

    public void setPsy(UpDaysRatio psy) {
        this.psy = psy;
    }

    /** Close MA(5, 10, 20). */
    public static class CloseMa {
        public double ma5;
        public double ma10;
        public double ma20;

        /**
         * All three arguments are doubles, so a swapped pair compiles silently. The order must
         * stay ma5, ma10, ma20.
         */
        public CloseMa(double ma5, double ma10, double ma20) {
            this.ma5 = ma5;
            this.ma10 = ma10;
            this.ma20 = ma20;
        }

        public double getMa5() {
            return ma5;
        }

        public double getMa10() {
            return ma10;
        }

        public double getMa20() {
            return ma20;
        }
    }

    /** Volume and its MA(5, 10, 20). */
    public static class VolumeMa {
        /**
         * This holder keeps its own volume value, separate from the outer volume field, and
         * nothing ties the two together.
         */
        public double volume;
        public double ma5;
        public double ma10;
        public double ma20;

        /**
         * Volume comes first, then the three averages from shortest to longest, e.g. new
         * VolumeMa(900, 850, 800, 760) makes getMa10() return 800.
         */
        public VolumeMa(double volume, double ma5, double ma10, double ma20) {
            this.volume = volume;
            this.ma5 = ma5;
            this.ma10 = ma10;
            this.ma20 = ma20;
        }

        public double getVolume() {
            return volume;
        }

        public double getMa5() {
            return ma5;
        }

        public double getMa10() {
            return ma10;
        }

        public double getMa20() {
            return ma20;
        }
    }

    /** MACD: diff, dea and the histogram. */
    public static class MacdValues {
        public double diff;
        public double dea;
        public double macd;

        /**
         * All three values are stored as given, so the histogram is not derived from diff and dea
         * here and can disagree with them.
         */
        public MacdValues(double diff, double dea, double macd) {
            this.diff = diff;
            this.dea = dea;
            this.macd = macd;
        }

        public double getDiff() {
            return diff;
        }

        public double getDea() {
            return dea;
        }

        public double getMacd() {
            return macd;
        }
    }

    /** BIAS(6, 12, 24). */
    public static class BiasValues {
        public double bias1;
        public double bias2;
        public double bias3;

        /**
         * The fields are numbered by position only; which period each one carries depends on
         * callers passing them in the documented order.
         */
        public BiasValues(double bias1, double bias2, double bias3) {
            this.bias1 = bias1;
            this.bias2 = bias2;
            this.bias3 = bias3;
        }

        public double getBias1() {
            return bias1;
        }

        public double getBias2() {
            return bias2;
        }

        public double getBias3() {
            return bias3;
        }
    }

    /** Bollinger bands: upper, middle and lower. */
    public static class BollValues {
        public double upper;
        public double mid;
        public double lower;

        /**
         * Stored in the order upper, mid, lower with no check that lower is at most mid and mid at
         * most upper. This holder has no getters, so its values are read through the public
         * fields.
         */
        public BollValues(double upper, double mid, double lower) {
            this.upper = upper;
            this.mid = mid;
            this.lower = lower;
        }
    }

    /** KDJ. */
    public static class KdjValues {
        public double k;
        public double d;
        public double j;

        /**
         * K, D and J are stored as given, with no clamping, so values outside any usual band pass
         * through unchanged.
         */
        public KdjValues(double k, double d, double j) {
            this.k = k;
            this.d = d;
            this.j = j;
        }

        public double getK() {
            return k;
        }

        public double getD() {
            return d;
        }

        public double getJ() {
            return j;
        }
    }

    /** RSI(6, 12, 24). */
    public static class RsiValues {
        public double rsi6;
        public double rsi12;
        public double rsi24;

        /**
         * The arguments go from the shortest period to the longest, matching the field names rsi6,
         * rsi12 and rsi24.
         */
        public RsiValues(double rsi6, double rsi12, double rsi24) {
            this.rsi6 = rsi6;
            this.rsi12 = rsi12;
            this.rsi24 = rsi24;
        }

        public double getRsi6() {
            return rsi6;
        }

        public double getRsi12() {
            return rsi12;
        }

        public double getRsi24() {
            return rsi24;
        }
    }

    /** BR and AR, in that order. */
    public static class BrarValues {
        public double br;
        public double ar;

        /**
         * The first argument goes to br and the second to ar, e.g. new BrarValues(120, 95) makes
         * getBr() return 120 and getAr() return 95.
         */
        public BrarValues(double br, double ar) {
            this.br = br;
            this.ar = ar;
        }

        public double getBr() {
            return br;
        }

        public double getAr() {
            return ar;
        }
    }

    /** DMA: dif and its average. */
    public static class DmaValues {
        public double dif;
        public double ama;

        /**
         * dif comes first and its average second. Both are doubles, so reversing them is not
         * caught at compile time.
         */
        public DmaValues(double dif, double ama) {
            this.dif = dif;
            this.ama = ama;
        }

        public double getDif() {
            return dif;
        }

        public double getAma() {
            return ama;
        }
    }

    /** TRIX and its average. */
    public static class TrixValues {
        public double trix;
        public double matrix;

        /**
         * The indicator value comes first and its average second, each stored unchanged.
         */
        public TrixValues(double trix, double matrix) {
            this.trix = trix;
            this.matrix = matrix;
        }

        public double getTrix() {
            return trix;
        }

        public double getMatrix() {
            return matrix;
        }
    }

    /** CR and its three averages. */
    public static class CrValues {
        public double cr;
        public double ma1;
        public double ma2;
        public double ma3;

        /**
         * cr comes first, then its averages in ma1, ma2, ma3 order. The constructor implies no
         * period for any of them, so their meaning rests on the caller's order.
         */
        public CrValues(double cr, double ma1, double ma2, double ma3) {
            this.cr = cr;
            this.ma1 = ma1;
            this.ma2 = ma2;
            this.ma3 = ma3;
        }

        public double getCr() {
            return cr;
        }

        public double getMa1() {
            return ma1;
        }

        public double getMa2() {
            return ma2;
        }

        public double getMa3() {
            return ma3;
        }
    }

    /** DMI: +DI, -DI, ADX and ADXR. */
    public static class DmiValues {
        public double pdi;
        public double mdi;
        public double adx;
        public double adxr;

        /**
         * The order is pdi, mdi, adx, adxr. Four doubles in a row make a misplaced argument easy
         * to miss.
         */
        public DmiValues(double pdi, double mdi, double adx, double adxr) {
            this.pdi = pdi;
            this.mdi = mdi;
            this.adx = adx;
            this.adxr = adxr;
        }

        public double getPdi() {
            return pdi;
        }

        public double getMdi() {
            return mdi;
        }

        public double getAdx() {
            return adx;
        }

        public double getAdxr() {
            return adxr;
        }
    }

    /** CCI(14). */
    public static class CciValue {
        public double cci;

        /**
         * Holds a single value with no range check, so negative and large readings are kept
         * unchanged.
         */
        public CciValue(double cci) {
            this.cci = cci;
        }

        public double getCci() {
            return cci;
        }
    }

    /** PSY(12): share of up bars. */
    public static class UpDaysRatio {
        public double psy;

        /**
         * Stored as given, so whether it is a fraction or a percentage depends on the caller that
         * builds it.
         */
        public UpDaysRatio(double psy) {
            this.psy = psy;
        }

        public double getPsy() {
            return psy;
        }
    }
}
