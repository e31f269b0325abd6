/*
 * Turns a product's trading sessions into rows of [start HH:mm, end HH:mm, hours] and works out
 * where bars of a given interval in milliseconds close across those sessions. getSectors builds
 * the rows from timeList, and many methods come in pairs: one takes a ProductModel and derives the
 * rows itself, the other takes rows, with dayType, directly. getIntervalOffsets carries the part
 * of each session that does not fill a whole bar into the next session. getIndexScopeFirstTime and
 * getIndexScopeLastTime use those offsets to place a session's first and last bar close, and
 * nextBarTime combines them with indexOfSector to pick the next bar time after an update. Times of
 * day are parsed as HH:mm, and isTimeInScope lets a session run past midnight.
 */
package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.ProductModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TradeTimeUtils {
    /**
     * Tag passed to every Logger3.debug call in this class.
     */
    public static final String TAG = "s81";

    /*
        将"日期 HH:mm:ss"格式的时间向上取整到整分钟(秒为00)
     */
    public static String toMinute(String dateTime) {
        // Expects "yyyy/MM/dd HH:mm:ss"; the date moves on with a time rounded past midnight.
        DateFormat format = new SimpleDateFormat(DateUtil.DATE_TIME);
        Date date = null;
        try {
            date = format.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Adding 59 s and then dropping the seconds rounds up: 10:15:01 becomes 10:16:00, while
        // 10:15:00 stays 10:15:00, and 23:59:30 becomes 00:00:00 of the next day.
        Date rounded = date != null ? new Date(date.getTime() + 59000L) : null;
        // Splitting the formatted text on ':' leaves the date and hour in the first field and the
        // minutes in the second. Rejoining those two with ':00' zeroes the seconds after the 59 s
        // push.
        String[] fields = format.format(rounded).split(":");
        return fields[0] + ":" + fields[1] + ":00";
    }

    /**
     * True only when the seconds field is '00'. The text after the first space is split on ':' and
     * its third field is compared, so a time part of 10:15:00 passes and 10:15:01 does not. A
     * string without a space or without a seconds field throws ArrayIndexOutOfBoundsException.
     */
    public static boolean isMinute(String dateTime) {
        String s = dateTime.split(" ")[1].split(":")[2];
        if ("00".equals(s)) {
            return true;
        }
        return false;
    }

    /*
        将时间转换格式转为,时分秒(HH:mm:ss)
     */
    public static String formatTime(String source) {
        // new Date(String) parses with the legacy Date.parse rules and throws
        // IllegalArgumentException on text it cannot read. Only the clock part of the result is
        // kept, in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return format.format(new Date(source));
    }

    /*
       将各时间段的开始/结束时间截为HH:mm格式, 并计算每个时间段的时长
       第一个列表为各开始时间加最后一个结束时间, 第二个列表为各时间段的时长
     */
    public static ArrayList<List<String>> formatStyleOne(ProductModel product) {
        // The result is empty when timeList is null or empty; otherwise it holds exactly two
        // lists. For sessions 09:00:00-11:30:00 and 13:30:00-15:00:00 the first list is [09:00,
        // 13:30, 15:00], so interior session ends are dropped, and the second list holds
        // hoursBetween's string for each session.
        ArrayList<List<String>> all = new ArrayList<>();
        List<ProductModel.Time> productTime = product.timeList;
        if (productTime != null && productTime.size() > 0) {
            ArrayList<String> time = new ArrayList<>();
            ArrayList<String> differHour = new ArrayList<>();
            // The single-session branch builds the same [start, end] and [hours] lists that the
            // loop below would produce for one session.
            if (productTime.size() == 1) {
                String startTime = productTime.get(0).startTime;
                // Dropping the last three characters turns HH:mm:ss into HH:mm. A value shorter
                // than three characters throws StringIndexOutOfBoundsException.
                startTime = startTime.substring(0, startTime.length() - 3);

                String endTime = productTime.get(0).endtime;
                endTime = endTime.substring(0, endTime.length() - 3);
                time.add(startTime);
                time.add(endTime);

                String hour = DateUtil.hoursBetween(startTime, endTime, "HH:mm");
                differHour.add(hour);
            } else {

                for (int i = 0; i < productTime.size(); i++) {
                    ProductModel.Time productTimeData = productTime.get(i);
                    String startTime = productTimeData.startTime;
                    startTime = startTime.substring(0, startTime.length() - 3);
                    String endTime = productTimeData.endtime;
                    endTime = endTime.substring(0, endTime.length() - 3);
                    String hour = DateUtil.hoursBetween(startTime, endTime, "HH:mm");
                    differHour.add(hour);
                    time.add(startTime);
                    if (i == productTime.size() - 1) {
                        time.add(endTime);
                    }
                }
            }
            all.add(time);
            all.add(differHour);
        }
        Logger3.debug(TAG, "formatProductStyleOne: " + all);
        return all;
    }

    /*
       将各时间段的开始/结束时间截为HH:mm格式, 并计算每个时间段的时长
       相邻时间段的上一个结束时间和下一个开始时间合并为"结束时间/开始时间"
     */
    public static ArrayList<List<String>> formatStyleTwo(ProductModel product) {
        // Same shape as formatStyleOne, except that each interior boundary becomes one merged
        // entry: the sessions in the formatStyleOne example give [09:00, 11:30/13:30, 15:00].
        ArrayList<List<String>> all = new ArrayList<>();
        List<ProductModel.Time> productTime = product.timeList;
        if (productTime != null && productTime.size() > 0) {
            ArrayList<String> time = new ArrayList<>();
            ArrayList<String> differHour = new ArrayList<>();
            if (productTime.size() == 1) {
                String startTime = productTime.get(0).startTime;
                startTime = startTime.substring(0, startTime.length() - 3);

                String endTime = productTime.get(0).endtime;
                endTime = endTime.substring(0, endTime.length() - 3);
                time.add(startTime);
                time.add(endTime);

                String hour = DateUtil.hoursBetween(startTime, endTime, "HH:mm");
                differHour.add(hour);
            } else {
                for (int i = 0; i < productTime.size(); i++) {
                    ProductModel.Time productTimeData = productTime.get(i);
                    String startTime = productTimeData.startTime;
                    startTime = startTime.substring(0, startTime.length() - 3);
                    String endTime = productTimeData.endtime;
                    endTime = endTime.substring(0, endTime.length() - 3);
                    String hour = DateUtil.hoursBetween(startTime, endTime, "HH:mm");
                    differHour.add(hour);
                    if (i == 0) {
                        time.add(startTime);
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        // The previous session's end is re-read from timeList and trimmed here,
                        // since the loop only holds the current session's values.
                        String endTimeLast = productTime.get(i - 1).endtime;
                        endTimeLast = endTimeLast.substring(0, endTimeLast.length() - 3) + "/";
                        stringBuilder.append(endTimeLast).append(startTime);
                        time.add(stringBuilder.toString());
                        stringBuilder.delete(0, stringBuilder.length());
                    }
                    if (i == productTime.size() - 1) {
                        time.add(endTime);
                    }
                }
            }
            all.add(time);
            all.add(differHour);
        }
        Logger3.debug(TAG, "formatProductStyleTwo: " + all);
        return all;
    }

    /*
        将日期(yyyyMMdd)和时间拼接为"yyyy/MM/dd 时间"
     */
    public static String joinDateTime(String day, String time) {
        // day must be yyyyMMdd. The first insert puts '/' after the year, and index 7 for the
        // second insert already counts that slash, so the second '/' lands after the month. An
        // HH:mm:ss time then gives yyyy/MM/dd HH:mm:ss.
        StringBuilder params = new StringBuilder(day + " " + time);
        params.insert(4, "/");
        params.insert(7, "/");
        return params.toString();
    }

    //获取结束时间 格式为 21:00:00
    public static String getEndTime(ProductModel product, int currentScope) {
        // An index outside the scopes, including -1 from indexOfSector, yields "00:00:00" instead
        // of throwing.
        String endTime = "00:00:00";
        ArrayList<List<String>> scope = getSectors(product);
        if (currentScope <= scope.size() - 1 && currentScope > -1) {
            endTime = scope.get(currentScope).get(1);
        }
        endTime = endTime + ":00";
        return endTime;
    }

    /**
     * Takes rows already in getSectors form. Index 1 of a row is the session end as HH:mm, and
     * appending ':00' turns it into HH:mm:ss.
     */
    public static String getEndTime(List<List<String>> scope, int currentScope) {
        String endTime = "00:00:00";
        if (currentScope <= scope.size() - 1 && currentScope > -1) {
            endTime = scope.get(currentScope).get(1);
        }
        endTime = endTime + ":00";
        return endTime;
    }

    /**
     * Gives the close time of a session's first bar as HH:mm:ss. The session start is moved back
     * by the previous session's offset, so the part of a bar left over from that session counts
     * first, and then one interval is added. Take dayType 2, hourly bars, and rows 09:00-11:30 and
     * 13:30-15:00 whose hours fields read 2.5 and 1.5. The offsets are [30 min, 0], so session 0
     * gives 10:00:00 and session 1 gives 13:30 - 30 min + 60 min = 14:00:00.
     */
    public static String getIndexScopeFirstTime(ProductModel product, int currentScope, long standardInterval) throws ParseException {
        String startOfTime = null;
        // HH:mm parses to a moment on a single day in the default zone and is formatted back the
        // same way. The millisecond arithmetic therefore yields a clock time that wraps past
        // midnight: 23:30 plus 60 minutes formats as 00:30.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        ArrayList<List<String>> scope = getSectors(product);
        int size = scope.size();
        ArrayList<Long> timeOffset = getIntervalOffsets(product, standardInterval);
        if (currentScope <= size - 1 && currentScope != -1) {
            final int lastIndex = size - 1;
            long intervalMillis = standardInterval;
            long minutes = 60;//1小时 60分钟
            long minuteToMills = 1000 * 60;//一分钟的毫秒数
            if (product.dayType == 2) {
                long startTime = 0;
                Date date = format.parse(scope.get(currentScope).get(0));
                startTime = date.getTime();
                if (currentScope != 0) {
                    startTime = startTime - timeOffset.get(currentScope - 1);
                }
                date = new Date(startTime + intervalMillis);
                startOfTime = format.format(date);
            } else {
                // Outside dayType 2, session 0 is pushed forward by min = 60 min - (last session
                // length % interval), the same min that getIntervalOffsets subtracts from session
                // 0. For the rows above with hourly bars, min is 30 min, so session 0's first
                // close is 09:00 + 30 + 60 = 10:30:00. The offsets are then [0, 30 min], so
                // session 1 gives 13:30 + 60 = 14:30:00.
                long maxTime = (long) (Double.valueOf(scope.get(lastIndex).get(2)) * minutes * minutes * 1000);
                long min = minutes * minuteToMills - (maxTime % intervalMillis);
                Date date = format.parse(scope.get(currentScope).get(0));
                long startTime = date.getTime();
                if (currentScope == 0) {
                    startTime = startTime + min;//首个时间段加上偏移量
                } else {
                    startTime = startTime - timeOffset.get(currentScope - 1);//之后的时间段,需减去上一个时间段的偏移量
                }
                date = new Date(startTime + intervalMillis);
                startOfTime = format.format(date);
            }
        }
        Logger3.debug(TAG, "getIndexScopeFirstTime-- index:" + currentScope + " startTime:" + startOfTime + ":00 intervalTime:" + standardInterval / 1000 / 60);
        startOfTime = startOfTime + ":00";
        return startOfTime;
    }

    /**
     * Same computation as the ProductModel form, on rows already built and with dayType passed in.
     */
    public static String getIndexScopeFirstTime(List<List<String>> scope, int currentScope, int dayType, long standardInterval) throws ParseException {
        String startOfTime = null;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        int size = scope.size();
        ArrayList<Long> timeOffset = getIntervalOffsets(scope, dayType, standardInterval);
        if (currentScope <= size - 1 && currentScope != -1) {
            final int lastIndex = size - 1;
            long intervalMillis = standardInterval;
            long minutes = 60;//1小时 60分钟
            long minuteToMills = 1000 * 60;//一分钟的毫秒数
            if (dayType == 2) {
                long startTime = 0;
                Date date = format.parse(scope.get(currentScope).get(0));
                startTime = date.getTime();
                if (currentScope != 0) {
                    startTime = startTime - timeOffset.get(currentScope - 1);
                }
                date = new Date(startTime + intervalMillis);
                startOfTime = format.format(date);
            } else {
                long maxTime = (long) (Double.valueOf(scope.get(lastIndex).get(2)) * minutes * minutes * 1000);
                long min = minutes * minuteToMills - (maxTime % intervalMillis);
                Date date = format.parse(scope.get(currentScope).get(0));
                long startTime = date.getTime();
                if (currentScope == 0) {
                    startTime = startTime + min;//首个时间段加上偏移量
                } else {
                    startTime = startTime - timeOffset.get(currentScope - 1);//之后的时间段,需减去上一个时间段的偏移量
                }
                date = new Date(startTime + intervalMillis);
                startOfTime = format.format(date);
            }
        }
        Logger3.debug(TAG, "getIndexScopeFirstTime-- index:" + currentScope + " startTime:" + startOfTime + ":00 intervalTime:" + standardInterval / 1000 / 60);
        startOfTime = startOfTime + ":00";
        return startOfTime;
    }


    /**
     * Gives the last bar close inside a session: the session end minus that session's own offset,
     * or 00:00:00 outside the rows. With the dayType 2 example above, session 0 gives 11:30 - 30
     * min = 11:00:00, and session 1 gives 15:00:00 because its offset is 0.
     */
    public static String getIndexScopeLastTime(ProductModel product, int currentScope, long standardInterval) throws ParseException {
        String endOfTime;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        ArrayList<List<String>> scope = getSectors(product);
        if (currentScope <= scope.size() - 1 && currentScope != -1) {
            ArrayList<Long> timeOffset = getIntervalOffsets(product, standardInterval);
            Date date = format.parse(scope.get(currentScope).get(1));
            // DateFormat.format accepts a Number and reads it as epoch milliseconds, so the long
            // difference can be passed directly.
            endOfTime = format.format(date.getTime() - timeOffset.get(currentScope));
            Logger3.debug(TAG, "getIndexScopeLastTime-- index:" + currentScope + " lastTime:" + endOfTime + " intervalTime:" + standardInterval / 1000 / 60);
        } else {
            endOfTime = "00:00";
        }
        endOfTime = endOfTime + ":00";
        return endOfTime;
    }

    /**
     * 获取ProductScope的结束时间
     *
     * @param scope     格式化好的ProductScope
     * @param currentScope 当前索引
     * @param standardInterval 当前k线所需的间隔时间
     * @return 返回ProductScope的结束时间 格式为00:00:00
     * @throws ParseException 往调用接口 添加 try-catch
     */
    public static String getIndexScopeLastTime(List<List<String>> scope, int currentScope, int dayType, long standardInterval) throws ParseException {
        String endOfTime;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        if (currentScope <= scope.size() - 1 && currentScope != -1) {
            ArrayList<Long> timeOffset = getIntervalOffsets(scope, dayType, standardInterval);
            Date date = format.parse(scope.get(currentScope).get(1));
            endOfTime = format.format(date.getTime() - timeOffset.get(currentScope));
            Logger3.debug(TAG, "getIndexScopeLastTime-- index:" + currentScope + " lastTime:" + endOfTime + " intervalTime:" + standardInterval / 1000 / 60);
        } else {
            endOfTime = "00:00";
        }
        endOfTime = endOfTime + ":00";
        return endOfTime;
    }

    /**
     * Times here are HH:mm(:ss). An empty tradeDate falls back to today as yyyyMMdd. Returns the
     * next bar close as "yyyy/MM/dd HH:mm:ss" and defaults to the last bar plus one interval.
     */
    public static String nextBarTime(ArrayList<List<String>> productScope, int dayType, String tradeDate, String lastKlineTimeString, String currentTimeString, long standardInterval) {
        String endTime = "00:00:00";
        Logger3.debug(TAG, "getNextMinuteTimeString-- scope:" + productScope + "dayType:" + dayType + " seconds:" + standardInterval / 1000 / 60 + " lastKlineUpdateTime:" + lastKlineTimeString + " currentUpdateTime:" + currentTimeString);

        String nextMinute;
        String date = DateUtil.getCurrentTime("yyyyMMdd");
        if (StringUtils.isEmpty(tradeDate)) {
            tradeDate = date;
        }
        // indexOfSector returns -1 for a time outside every session. The branches below compare
        // these two indexes to tell whether the update is still in the last bar's session.
        int indexOfLastUpdate = indexOfSector(productScope, lastKlineTimeString);
        int indexOfCurrentUpdate = indexOfSector(productScope, currentTimeString);
        nextMinute = DateUtil.getNextTime(joinDateTime(tradeDate, lastKlineTimeString), standardInterval);
        // Within the same session, the default stands unless less than one interval is left before
        // the session end.
        if (indexOfLastUpdate == indexOfCurrentUpdate) {
            double currentTail = Double.valueOf(DateUtil.hoursBetween(currentTimeString, TradeTimeUtils.getEndTime(productScope, indexOfCurrentUpdate), "HH:mm"));
            long residueMills = (long) (currentTail * 60 * 60 * 1000);
            // residueMills / standardInterval is long division and already truncates, so
            // mathResult < 1 exactly when less than one full interval remains. For example, 10
            // minutes left with 15-minute bars gives 600000 / 900000 = 0. An interval of 0 throws
            // ArithmeticException here.
            double mathResult = Math.floor(residueMills / standardInterval);
            //当前时间段剩余时间不足一个间隔时间
            if (mathResult < 1) {
                int scopeSize = productScope.size();
                String endTimeOfBasics = "00:00:00";
                try {
                    // endTimeOfBasics is the session's last bar close from getIndexScopeLastTime,
                    // and endTime is the time part of DateUtil.addInterval applied to it. If
                    // getIndexScopeLastTime throws, both keep 00:00:00.
                    endTimeOfBasics = getIndexScopeLastTime(productScope, indexOfCurrentUpdate, dayType, standardInterval);
                    String startTimeOfBasics = DateUtil.combineDateTime(tradeDate, endTimeOfBasics);
                    String nextTimeOfBasics = DateUtil.addInterval(startTimeOfBasics, standardInterval);
                    endTime = nextTimeOfBasics.split(" ")[1];
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // isTimeInScope receives endTime as the lower bound and endTimeOfBasics as the
                // upper bound. When endTime is the later of the two, its wrap-around branch
                // applies, so the flag is true when the current time is at or before
                // endTimeOfBasics or at or after endTime.
                boolean isInCurrentIndex = TradeTimeUtils.isTimeInScope(currentTimeString, endTime, endTimeOfBasics);
                // In the last session the result is the last bar close while the flag holds, and
                // otherwise the session end. In an earlier session it is the last bar close or the
                // next session's first close.
                if (indexOfCurrentUpdate == scopeSize - 1) {//跟新数据时index为交易时间段最大值
                    if (isInCurrentIndex) {
                        //当前时间的index没有变,说明还在最大值范围内
                        nextMinute = joinDateTime(tradeDate, endTimeOfBasics);
                    } else {
                        //当前时间的index没有变,则不在最大值范围内
                        String endTimeOfIndex = TradeTimeUtils.getEndTime(productScope, indexOfCurrentUpdate);
                        nextMinute = joinDateTime(tradeDate, endTimeOfIndex);
                    }
                } else {
                    if (isInCurrentIndex) {
                        nextMinute = joinDateTime(tradeDate, endTimeOfBasics);
                    } else {
                        try {
                            nextMinute = joinDateTime(tradeDate, getIndexScopeFirstTime(productScope, indexOfCurrentUpdate + 1, dayType, standardInterval));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            try {
                // A current index below the last one includes -1, meaning the current time lies
                // outside every session; the +1 then lands on session 0. Otherwise the current
                // session's first close is used.
                if (indexOfCurrentUpdate < indexOfLastUpdate) {//下一个交易时段
                    nextMinute = joinDateTime(tradeDate, getIndexScopeFirstTime(productScope, indexOfCurrentUpdate + 1, dayType, standardInterval));
                } else {
                    nextMinute = joinDateTime(tradeDate, getIndexScopeFirstTime(productScope, indexOfCurrentUpdate, dayType, standardInterval));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Logger3.debug(TAG, "getNextMinuteTimeString-- nextMinute:" + nextMinute);
        return nextMinute;
    }

    /**
     * Variant taking full yyyy/MM/dd HH:mm:ss strings for the last bar and the current update.
     * Sessions are matched on their time parts, and the day in every result comes from the current
     * update.
     */
    public static String nextBarTime(List<List<String>> scope, int dayType, String lastKlineTimeString, String currentTimeString, long standardInterval) {
        String endTime = "00:00:00";
        Logger3.debug(TAG, "getNextMinuteTimeString-- scope:" + scope + "dayType:" + dayType + " seconds:" + standardInterval / 1000 / 60 + " lastKlineTimeString:" + lastKlineTimeString + " currentTimeString:" + currentTimeString);

        String nextMinute;
        String lastTimeOfDay = lastKlineTimeString.split(" ")[1];
        String currentTimeOfDay = currentTimeString.split(" ")[1];
        // Removing the slashes gives yyyyMMdd, the form joinDateTime expects before it inserts
        // them again.
        String day = currentTimeString.split(" ")[0].replace("/", "");
        int indexOfLastUpdate = indexOfSector(scope, lastTimeOfDay);
        int indexOfCurrentUpdate = indexOfSector(scope, currentTimeOfDay);
        // 86,400,000 ms is one day. Daily bars return the current day with the last bar's time of
        // day and skip all session logic.
        if (standardInterval == 86400000L) {//日K特殊处理
            return joinDateTime(day, lastTimeOfDay);
        }
        nextMinute = DateUtil.getNextTime(joinDateTime(day, lastTimeOfDay), standardInterval);
        double elapsedHours = Double.valueOf(DateUtil.hoursBetween(lastKlineTimeString, currentTimeString, "yy/MM/dd HH:mm:ss"));
        final int lastScopeIndex = scope.size() - 1;
        double totalHours = 0;
        // Summing the hours field of every row gives one day's trading hours, for example 2.5 +
        // 1.5 = 4.0 for the rows above.
        for (int i = 0; i <= lastScopeIndex; i++) {
            totalHours += Double.valueOf(scope.get(i).get(2));
        }
        // A gap of at least a full day's trading hours skips the default and snaps to the current
        // session's first close, when the current time lies inside a session.
        if (elapsedHours >= totalHours && indexOfCurrentUpdate != -1) {//超出交易时间段
            try {
                return joinDateTime(day, getIndexScopeFirstTime(scope, indexOfCurrentUpdate, dayType, standardInterval));
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                //其他异常时返回默认值
            }
            return nextMinute;
        }
        // From here the logic matches the tradeDate variant, with day in place of tradeDate.
        if (indexOfLastUpdate == indexOfCurrentUpdate) {

            double currentTail = Double.valueOf(DateUtil.hoursBetween(currentTimeOfDay, TradeTimeUtils.getEndTime(scope, indexOfCurrentUpdate), "HH:mm"));
            long residueMills = (long) (currentTail * 60 * 60 * 1000);
            double mathResult = Math.floor(residueMills / standardInterval);
            //当前时间段剩余时间不足一个间隔时间
            if (mathResult < 1) {
                int scopeSizes = scope.size();
                String endTimeOfBasics = "00:00:00";
                try {
                    endTimeOfBasics = getIndexScopeLastTime(scope, indexOfCurrentUpdate, dayType, standardInterval);
                    String startTimeOfBasics = DateUtil.combineDateTime(day, endTimeOfBasics);
                    String nextTimeOfBasics = DateUtil.addInterval(startTimeOfBasics, standardInterval);
                    endTime = nextTimeOfBasics.split(" ")[1];
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                boolean isInCurrentIndex = TradeTimeUtils.isTimeInScope(currentTimeOfDay, endTime, endTimeOfBasics);
                if (indexOfCurrentUpdate == scopeSizes - 1) {//跟新数据时index为交易时间段最大值
                    if (isInCurrentIndex) {
                        //当前时间的index没有变,说明还在最大值范围内
                        nextMinute = joinDateTime(day, endTimeOfBasics);
                    } else {
                        //当前时间的index没有变,则不在最大值范围内
                        String endTimeOfIndex = TradeTimeUtils.getEndTime(scope, indexOfCurrentUpdate);
                        nextMinute = joinDateTime(day, endTimeOfIndex);
                    }
                } else {
                    if (isInCurrentIndex) {
                        nextMinute = joinDateTime(day, endTimeOfBasics);
                    } else {
                        try {
                            nextMinute = joinDateTime(day, getIndexScopeFirstTime(scope, indexOfCurrentUpdate + 1, dayType, standardInterval));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            try {
                String time;
                if (indexOfCurrentUpdate < indexOfLastUpdate) {//下一个交易时段
                    time = getIndexScopeFirstTime(scope, indexOfCurrentUpdate + 1, dayType, standardInterval);
                } else {
                    time = getIndexScopeFirstTime(scope, indexOfCurrentUpdate, dayType, standardInterval);
                }
                nextMinute = joinDateTime(day, time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Logger3.debug(TAG, "getNextMinuteTimeString-- nextMinute:" + nextMinute);
        return nextMinute;
    }

    /**
     * 获取给定时间减去一个间隔后的时间
     *
     * @param currentTime 当前时间 格式 yyyy/MM/dd HH:mm:ss
     * @return 返回结果为 yyyy/MM/dd HH:mm:01
     */
    public static String getPreviousMinute(String currentTime, long standardInterval/*单位为 毫秒*/) {
        // Parses currentTime with new Date(String), steps back one interval and rewrites the
        // seconds as 01. A time of 10:15:30 with 60000 ms becomes 10:14:01, on whatever date the
        // subtraction lands.
        final String format = "yyyy/MM/dd HH:mm:ss";
        long currentTimeMills = 0;
        currentTimeMills = new Date(currentTime).getTime();
        long previousTimeMills = currentTimeMills - standardInterval;
        Date date = new Date(previousTimeMills);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String previousMinute = simpleDateFormat.format(date);
        previousMinute = previousMinute.substring(0, previousMinute.length() - 3) + ":01";
        return previousMinute;
    }

    /**
     * 获取给定时间加上一个间隔后的时间
     *
     * @param currentTime 当前时间 格式 yyyy/MM/dd HH:mm:ss
     * @return 返回结果为 yyyy/MM/dd HH:mm:00
     */
    public static String getNextMinute(String currentTime, long standardInterval) {
        // Steps forward one interval and zeroes the seconds, so 10:15:30 with 60000 ms becomes
        // 10:16:00. Both this method and getPreviousMinute keep the minutes of the shifted time,
        // so input seconds are dropped rather than rounded.
        final String format = "yyyy/MM/dd HH:mm:ss";
        long currentTimeMills = 0;
        currentTimeMills = new Date(currentTime).getTime();
        long nextTimeMills = currentTimeMills + standardInterval;
        Date date = new Date(nextTimeMills);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String nextMinute = simpleDateFormat.format(date);
        nextMinute = nextMinute.substring(0, nextMinute.length() - 3) + ":00";
        return nextMinute;
    }

    /**
     * @return 获取当前品种的每个时间段毫秒数
     */
    public static ArrayList<Long> getSectorDurations(ArrayList<List<String>> productScope) {
        // Each row's hours string becomes milliseconds, truncated to a long, so 2.5 gives 9000000.
        // A third field that does not parse makes Double.valueOf throw NumberFormatException.
        ArrayList<Long> mills = new ArrayList<>();
        for (List<String> scope : productScope) {
            mills.add((long) (Double.valueOf(scope.get(2)) * 60 * 60 * 1000));
        }
        return mills;
    }

    /**
     * @param product 品种对象
     * @return 分割后的品种时间段 每个时间段为[开始时间, 结束时间, 时长(小时)]
     */
    public static ArrayList<List<String>> getSectors(ProductModel product) {
        // This is the row layout used throughout the class: index 0 is the start and index 1 the
        // end, both HH:mm with the :ss cut off, and index 2 is the hoursBetween string. A null or
        // empty timeList gives an empty list.
        ArrayList<List<String>> all = new ArrayList<>();
        List<ProductModel.Time> productTime = product.timeList;
        if (productTime != null && productTime.size() > 0) {
            for (int i = 0; i < productTime.size(); i++) {
                ArrayList<String> totalHour = new ArrayList<>();
                ProductModel.Time productTimeData = productTime.get(i);
                String startTime = productTimeData.startTime;
                startTime = startTime.substring(0, startTime.length() - 3);
                String endTime = productTimeData.endtime;
                endTime = endTime.substring(0, endTime.length() - 3);
                totalHour.add(startTime);
                totalHour.add(endTime);
                String hour = DateUtil.hoursBetween(startTime, endTime, "HH:mm");
                totalHour.add(hour);
                all.add(totalHour);
            }
        }
        return all;
    }

    /**
     * The sessions as the time chart draws them: one row [start HH:mm, end HH:mm] per session.
     */
    public static ArrayList<List<String>> buildTimeRows(ProductModel product) {
        ArrayList<List<String>> rows = new ArrayList<>();
        for (List<String> sector : getSectors(product)) {
            // subList(0, 2) is a view of a row that getSectors has just built, holding start and
            // end without the hours field.
            rows.add(sector.subList(0, 2));
        }
        return rows;
    }

    /**
     * @return 返回交易品种的时间段数量
     */
    public static int getScopeCount(ProductModel product) {
        // Equals the number of timeList entries, or 0 when timeList is null.
        return getSectors(product).size();
    }

    /**
     * @param product          品种
     * @param standardInterval 基准时间(间隔的毫秒数)
     * @return 给定品种和基准时间, 计算每个时间段(第一个为开盘时间),距离标准间隔整点时间的偏移值(毫秒)
     */
    public static ArrayList<Long> getIntervalOffsets(ProductModel product, long standardInterval) {
        // offset[i] = (session i length in ms + offset[i-1]) % interval, which is the part of the
        // running session time that does not fill a whole bar and is carried into the next
        // session. An interval of 0 returns an empty list before any % by zero. With dayType 2,
        // hourly bars, and sessions of 2.5 h and 1.5 h, session 0 leaves 9000000 % 3600000 =
        // 1800000 and session 1 leaves (5400000 + 1800000) % 3600000 = 0.
        ArrayList<Long> intervalOffset = new ArrayList<>();
        if (standardInterval == 0) {
            return intervalOffset;
        }
        ArrayList<List<String>> scope = getSectors(product);
        int size = scope.size();
        final int lastIndex = size - 1;

        final int HOUR = 60;//1小时 60分钟
        // 60 * 60 * 1000 = 3,600,000 is computed in int and fits.
        long MILS_OF_ONE_HOUR = HOUR * HOUR * 1000;//一小时的毫秒数
        long currentOffset = 0;
        if (product.dayType == 2) {
            for (int i = 0; i < size; i++) {
                long currentTimeFramMills = (long) (Double.valueOf(scope.get(i).get(2)) * HOUR * HOUR * 1000);
                if (i == 0) {
                    currentOffset = currentTimeFramMills;
                } else {
                    currentOffset = currentTimeFramMills + intervalOffset.get(i - 1);
                }
                intervalOffset.add(currentOffset % standardInterval);
            }
        } else {
            // Outside dayType 2, only session 0 differs: its length is reduced by min before the
            // remainder is taken. For the same sessions, min = 3600000 - 5400000 % 3600000 =
            // 1800000, so the offsets become [0, 1800000].
            long maxTime = (long) (Double.valueOf(scope.get(lastIndex).get(2)) * HOUR * HOUR * 1000);//最后一个时间段的时长(毫秒)
            long min = MILS_OF_ONE_HOUR - maxTime % standardInterval;//最后一个差值,加上最后一个时间点后,要取余的一个差值
            for (int i = 0; i < size; i++) {
                long currentTimeFramMills = (long) (Double.valueOf(scope.get(i).get(2)) * HOUR * HOUR * 1000);
                if (i == 0) {
                    currentOffset = currentTimeFramMills - min;
                } else {
                    currentOffset = currentTimeFramMills + intervalOffset.get(i - 1);
                }
                intervalOffset.add(currentOffset % standardInterval);
            }
        }
        return intervalOffset;
    }

    /**
     * Same computation as the ProductModel form, on rows already built and with dayType passed in.
     */
    public static ArrayList<Long> getIntervalOffsets(List<List<String>> scope, int dayType, long standardInterval) {
        ArrayList<Long> intervalOffset = new ArrayList<>();
        if (standardInterval == 0) {
            return intervalOffset;
        }
        int size = scope.size();
        final int lastIndex = size - 1;

        final int HOUR = 60;//1小时 60分钟
        long MILS_OF_ONE_HOUR = HOUR * HOUR * 1000;//一小时的毫秒数
        long currentOffset = 0;
        if (dayType == 2) {
            for (int i = 0; i < size; i++) {
                long currentTimeFramMills = (long) (Double.valueOf(scope.get(i).get(2)) * HOUR * HOUR * 1000);
                if (i == 0) {
                    currentOffset = currentTimeFramMills;
                } else {
                    currentOffset = currentTimeFramMills + intervalOffset.get(i - 1);
                }
                intervalOffset.add(currentOffset % standardInterval);
            }
        } else {
            long maxTime = (long) (Double.valueOf(scope.get(lastIndex).get(2)) * HOUR * HOUR * 1000);//最后一个时间段的时长(毫秒)
            long min = MILS_OF_ONE_HOUR - maxTime % standardInterval;//最后一个差值,加上最后一个时间点后,要取余的一个差值
            for (int i = 0; i < size; i++) {
                long currentTimeFramMills = (long) (Double.valueOf(scope.get(i).get(2)) * HOUR * HOUR * 1000);
                if (i == 0) {
                    currentOffset = currentTimeFramMills - min;
                } else {
                    currentOffset = currentTimeFramMills + intervalOffset.get(i - 1);
                }
                intervalOffset.add(currentOffset % standardInterval);
            }
        }
        return intervalOffset;
    }

    /**
     * @return 返回该时间属于的时间段索引 没有则返回-1    .
     */
    public static int indexOfSector(String time, ProductModel product) {
        // Rebuilds the rows from the product and returns the first session that contains time.
        // Bounds are inclusive, so a time equal to one session's end and to the next session's
        // start gets the earlier index.
        ArrayList<List<String>> scope = getSectors(product);
        for (int i = 0; i < scope.size(); i++) {
            if (TradeTimeUtils.isTimeInScope(time, scope.get(i).get(0), scope.get(i).get(1))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param time  时间 为 HH:mm 格式
     * @param scope 分割好的品种时间段 每个时间段为[开始时间, 结束时间, 时长(小时)] 时间为 HH:mm 格式
     * @return 返回该时间属于的时间段索引 没有则返回-1    .
     */
    public static int indexOfSector(List<List<String>> scope, String time) {
        // Same search on rows already built; the argument order is (rows, time) here and (time,
        // product) in the other form.
        for (int i = 0; i < scope.size(); i++) {
            if (TradeTimeUtils.isTimeInScope(time, scope.get(i).get(0), scope.get(i).get(1))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param time     HH:mm 格式
     * @param minTime  HH:mm 格式
     * @param maxTime  HH:mm
     * @return 判断是否处于边界时间内
     */
    public static boolean isTimeInScope(String time, String minTime, String maxTime) {
        Date dateMin = null;
        Date dateMax = null;
        Date date = null;
        try {
            // parse(String) stops once HH:mm is read and ignores the rest, so HH:mm:ss inputs are
            // accepted with the seconds dropped. All three values parse onto the same day.
            date = new SimpleDateFormat("HH:mm").parse(time);
            dateMin = new SimpleDateFormat("HH:mm").parse(minTime);
            dateMax = new SimpleDateFormat("HH:mm").parse(maxTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A bound that fails to parse makes the result false.
        if (dateMax == null || dateMin == null) return false;
        if (dateMax.getTime() - dateMin.getTime() > 0) {//最小值小于最大值的情况:例如 9:30:00-11:00:00
            if (date.getTime() - dateMin.getTime() >= 0 && date.getTime() - dateMax.getTime() <= 0) {
                return true;
            }
        } else {//最小值大于最大值的情况,例如:11:00:00-3:45:00
            // Adding one day to max makes the second test hold for any parsed time, so this branch
            // reduces to time >= min. For a session of 21:00-02:30, 23:15 matches here, 01:00
            // matches the check below, and 12:00 matches neither. Equal min and max also take this
            // branch and match every time.
            if (date.getTime() - dateMin.getTime() >= 0 && date.getTime() - (dateMax.getTime() + 86400000L) <= 0) {
                return true;//处理开始时间到24:00之间的时间
            } else {
                if (date.getTime() - dateMax.getTime() <= 0) {
                    return true;    //处理00:00到结束时间之间的时间
                }
            }
        }
        return false;
    }
}
