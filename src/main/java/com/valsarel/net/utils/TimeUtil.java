/*
 * Static helpers that turn epoch milliseconds, second counts and date strings into display text,
 * and compare dates by calendar day or week. Almost all calendar work uses the device's default
 * time zone and locale through Calendar.getInstance and SimpleDateFormat; only the two
 * Beijing-time methods set the Asia/Shanghai zone. Relative day labels come two ways:
 * getLiveSpikeDate formats a timestamp to text and hands it to getDateDetail, which reparses the
 * date part and maps the day gap through showDateDetail. getTimeShowString and getTimeShowString2
 * instead compare against midnight boundaries and fall back to getWeekOfDate, isSameWeekDates and
 * getTodayTimeBucket. Nothing is shared between calls; each method builds its own formatters and
 * calendars.
 */
package com.valsarel.net.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static int currentTimeSecond() {
        // Integer division truncates the milliseconds to whole epoch seconds before the narrowing
        // cast.
        return (int) (currentTimeMillis() / 1000);
    }

    /**
     * 北京标准时间年月日时分秒
     */
    public static String getBeijingNowTime(String dataFormat) {

        String time;

        // The zone is set only on the formatter, so the pattern's fields show Beijing wall-clock
        // time whatever the device zone is.
        TimeZone datetimeZone = TimeZone.getTimeZone("Asia/Shanghai");

        long timestamp = currentTimeMillis();

        Date curDate = new Date(timestamp);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dataFormat, Locale.getDefault());

        simpleDateFormat.setTimeZone(datetimeZone);

        time = simpleDateFormat.format(curDate);

        return time;
    }

    public static String getBeijingNowTimeString(String dataFormat) {

        String time;

        TimeZone datetimeZone = TimeZone.getTimeZone("Asia/Shanghai");

        long timestamp = currentTimeMillis();

        Date curDate = new Date(timestamp);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dataFormat, Locale.getDefault());

        simpleDateFormat.setTimeZone(datetimeZone);

        // AM_PM is read from a separate calendar set to the Shanghai zone, where 0 means before
        // noon, so the prefix follows Beijing's half of the day; this calendar reads its own clock
        // a moment after timestamp was taken.
        GregorianCalendar ca = new GregorianCalendar();
        ca.setTimeZone(datetimeZone);

        String isFr = (ca.get(GregorianCalendar.AM_PM) == 0) ? "上午" : "下午";

        time = isFr + simpleDateFormat.format(curDate);

        return time;
    }

    /**
     * 转化成倒计时
     *
     * @param time 总时间（秒）
     */
    public static String getCutDownTime(Long time) {
        // Splits the second count into whole days and then remainders: 90061 gives day 1, hour 1,
        // minute 1, second 1, and because only three units are shown that input prints days, hours
        // and minutes without seconds; 3725 gives 1 hour 2 minutes 5 seconds.
        int day = (int) (time / (24 * 3600));
        int hour = (int) (time / 3600 % 24);
        int minute = (int) (time / 60 % 60);
        int second = (int) (time % 60);
        if (day != 0) {
            return String.format(Locale.getDefault(), "%d天%d小时%d分钟", day, hour, minute);
        } else if (hour != 0) {
            return String.format(Locale.getDefault(), "%d小时%d分钟%d秒", hour, minute, second);
        } else if (minute != 0) {
            return String.format(Locale.getDefault(), "%d分钟%d秒", minute, second);
        } else if (second != 0) {
            return String.format(Locale.getDefault(), "%d秒", second);
        }
        // Reached only for a total of zero; a negative total such as -5 has a nonzero part and
        // prints through a branch above as -5 seconds.
        return "0秒";
    }

    /**
     * 属于哪一天
     *
     * @param publishTime
     * @return -2:前天;-1:昨天;0:今天;1:明天;2:后天;3:其他时间
     */
    public static int getDateDetail(String publishTime) {
        // Both calendars are filled from strings parsed with only the yyyy-MM-dd pattern, and
        // SimpleDateFormat.parse(String) stops once the pattern is matched, so a trailing time
        // part is ignored and each value lands on local midnight.
        Calendar nowtime = Calendar.getInstance();
        Calendar pdtime = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            //获取当前时间
            nowtime.setTime(sdf.parse(getNowDatetime()));
            //清空时分秒
            nowtime.set(Calendar.HOUR, 0);
            nowtime.set(Calendar.MINUTE, 0);
            nowtime.set(Calendar.SECOND, 0);

            //转换得到的字符串时间
            pdtime.setTime(sdf.parse(publishTime));
            //清空时分秒
            pdtime.set(Calendar.HOUR, 0);
            pdtime.set(Calendar.MINUTE, 0);
            pdtime.set(Calendar.SECOND, 0);

            // Dividing the millisecond gap by one day and truncating gives the day offset: a
            // publish date two days ahead gives 2, yesterday gives -1.
            return showDateDetail((int) ((pdtime.getTimeInMillis() - nowtime.getTimeInMillis()) / (1000 * 60 * 60 * 24)));
        } catch (ParseException e) {
            e.printStackTrace();
            // A string whose start doesn't match yyyy-MM-dd gets the same code as any day outside
            // the two-day window.
            return 3;
        }
    }

    /**
     * 描述：获取日期的样式.
     *
     * @param result 两个日期差的值
     * @return 前天;昨天;今天;明天;后天
     */
    private static int showDateDetail(int result) {
        // Passes -2 through 2 unchanged and folds every other offset into 3, the codes listed for
        // getDateDetail.
        switch (result) {
            case -2:
                return -2;
            case -1:
                return -1;
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return 3;
    }


    public static Date getDateFromFormatString(String dateStr) {
        // Uses the default zone and locale; returns null when the start of the string isn't a
        // yyyy-MM-dd date, so callers have to check the result.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取格式化日期
     *
     * @param times
     */
    public static String getDateString(long times) {
        // A 24-hour clock time only, such as 14:05:09, in the default zone.
        return getDateTimeString(times, "HH:mm:ss");
    }

    /**
     * 获取自定义格式日期
     *
     * @param times
     * @param format
     */
    public static String getDateTimeString(long times, String format) {
        java.util.Date date = new Date(times);
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 获取用时
     *
     * @param mseconds
     */

    public static String getElapseTimeForShow(long mseconds) {
        // Joins hours, minutes, seconds and hundredths with '&'; zero fields print as 00 but
        // nonzero ones are not padded, so 3723450 ms gives 1&2&3&45.
        StringBuilder stringBuilder = new StringBuilder();
        long seconds = mseconds / 1000;
        // Durations under one second are raised to one second, so 500 ms gives s = 1 and ms = 500
        // - 1000 = -500, which prints as 00: the output is 00&00&1&00.
        if (seconds < 1)
            seconds = 1;
        long h = 0;
        long m = 0;
        long s = 0;
        h = seconds / 3600;
        if (h > 0) {
            stringBuilder.append(h);
            stringBuilder.append("&");
        } else {
            stringBuilder.append("00");
            stringBuilder.append("&");
        }
        m = (seconds - h * 3600) / 60;
        if (m > 0) {
            stringBuilder.append(m);
            stringBuilder.append("&");
        } else {
            stringBuilder.append("00");
            stringBuilder.append("&");
        }
        s = seconds - h * 3600 - m * 60;
        if (s > 0) {
            stringBuilder.append(s);
            stringBuilder.append("&");
        } else {
            stringBuilder.append("00");
            stringBuilder.append("&");
        }
        long ms = mseconds - (h * 3600 + m * 60 + s) * 1000;
        // Integer division turns the leftover milliseconds into truncated hundredths: 459 becomes
        // 45.
        ms = ms / 10;
        if (ms > 0) {
            stringBuilder.append(ms);
        } else {
            stringBuilder.append("00");
        }
        return stringBuilder.toString();
    }

    /**
     * 收藏时间显示
     *
     * @param timelong
     */
    public static String getFavoriteCollectTime(long timelong) {
        Date now = new Date();
        Date time = new Date(timelong);
        // The deprecated Date(year, month, day) constructor takes years since 1900, the same form
        // getYear returns, so this is local midnight on the first day of the current year.
        Date firstday = new Date(now.getYear(), 0, 1);
        // Times from that moment on, future ones included, show month and day only; earlier times
        // keep the year.
        if (!time.before(firstday)) {
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(time);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
    }

    /**
     * 根据获取格式化日期
     *
     * @param year
     * @param mon
     * @param day
     */
    @SuppressWarnings("SimpleDateFormat")
    public static String getFormatDatetime(int year, int mon, int day) {
        SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd");
        // GregorianCalendar months are zero-based, so mon 0 prints as month 01; the calendar is
        // lenient, so day 32 of month 0 rolls over to 02-01.
        GregorianCalendar gc = new GregorianCalendar(year, mon, day);
        return datetimeFormat.format(gc.getTime());
    }

    /**
     * 描述：直播时间的格式化.
     *
     * @param date
     * @return 格式化后的时间
     */
    public static String getLiveSpikeDate(long date) {
        Date now = new Date(date);
        String time = "";
        // The millis are formatted in the default zone and getDateDetail reparses the date part,
        // giving an offset code from -2 to 3.
        int distant = getDateDetail(getDateTimeString(date, "yyyy-MM-dd HH:mm:ss"));
        // Only yesterday, today and tomorrow get a word prefix before HH:mm; the day before
        // yesterday, the day after tomorrow and every other day show month-day and time. Each
        // branch logs its bucket through GLog.e.
        switch (distant) {
            case -2:
                GLog.e("前天");
                time += new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(now);
                break;
            case -1:
                GLog.e("昨天");
                time += "昨天" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now);
                break;
            case 0:
                GLog.e("今天");
                time += "今天" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now);
                break;
            case 1:
                GLog.e("明天");
                time += "明天" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now);
                break;
            case 2:
                GLog.e("后天");
                time += new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(now);
                break;
            default:
                GLog.e("其他时间");
                time += new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(now);
                break;
        }
        return time;

    }

    /**
     * 获取Unix时间戳
     */
    public static int getNow() {
        // Same value as currentTimeSecond: epoch seconds truncated and narrowed to int.
        java.util.Date now = new Date();
        return (int) (now.getTime() / 1000);

    }

    /**
     * 获取自定义格式时间
     *
     * @param format
     */
    public static String getNowDateTime(String format) {
        java.util.Date date = new Date();
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 时间格式化
     */
    public static String getNowDatetime() {
        // This full timestamp string is what getDateDetail reparses to find today's date.
        return getDateTimeString(currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 毫秒转成秒
     */
    public static long getSecondsByMilliseconds(long milliseconds) {
        // Rounds half up instead of truncating: 1500 ms gives 2 and 1499 gives 1. The division is
        // done in float before BigDecimal sees it, and intValue narrows the result before it
        // widens back to long.
        return new BigDecimal(milliseconds / 1000f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }


    /**
     * 获取截取时间
     *
     * @param timelong
     * @param isShowSecond
     */
    public static String getTimeShowString(long timelong, boolean isShowSecond) {
        Date time = new Date(timelong);
        Date now = new Date();
        // Calendar.getInstance starts at now in the default zone, and clearing the time fields
        // leaves today's local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date todayFirstday = calendar.getTime();
        // firstday is 24 hours before that midnight (the start of yesterday) and previous is 48
        // hours before; these are fixed 86400000 ms steps, not calendar days.
        Date firstday = new Date(todayFirstday.getTime() - 86400000);
        Date previous = new Date(firstday.getTime() - 86400000);
        String allTime = "";
        // Any time at or after today's midnight, future ones included, counts as today. Yesterday
        // and the day before print the full date and time; older times in the same week as now
        // print only the weekday name, and the rest the full timestamp.
        if (!time.before(todayFirstday)) {
            allTime += "今天";
        } else if (!time.before(firstday)) {
            allTime += new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(time);
        } else if (!time.before(previous)) {
            allTime += new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(time);
        } else {
            if (isSameWeekDates(time, now)) {
                allTime += getWeekOfDate(time);
            } else {
                allTime += new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(time);
            }
        }

        // With isShowSecond set, today's times become a period-of-day word plus clock from
        // getTodayTimeBucket, and other times return the label built above unchanged.
        if (isShowSecond) {
            if (!time.before(todayFirstday)) {
                return getTodayTimeBucket(time);
            } else {
                return allTime;
            }
        }

        // Otherwise a clock suffix is added only where the label has no time yet: today, and the
        // weekday-name case.
        if (!time.before(todayFirstday) || (time.before(previous) && isSameWeekDates(time, now))) {
            allTime += " " + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(time);
        }

        return allTime;
    }

    /**
     * 根据截取时间显示
     *
     * @param timelong
     * @param isShowSecond
     */
    public static String getTimeShowString2(long timelong, boolean isShowSecond) {
        Date time = new Date(timelong);
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date todayFirstday = calendar.getTime();
        Date firstday = new Date(todayFirstday.getTime() - 86400000);
        Date previous = new Date(firstday.getTime() - 86400000);
        Date tomorrow = new Date(now.getTime() - 86400000);
        Date afterTomorrow = new Date(tomorrow.getTime() - 86400000);
        String allTime = "";
        // Unlike getTimeShowString, yesterday gets a word label and dated labels use MM-dd
        // HH:mm:ss without the year.
        if (!time.before(todayFirstday)) {
            allTime += "今天";
        } else if (!time.before(firstday)) {
            allTime += "昨天";
        } else if (!time.before(previous)) {
            allTime += new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(time);
        } else {
            if (isSameWeekDates(time, now)) {
                allTime += getWeekOfDate(time);
            } else {
                allTime += new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(time);
            }
        }

        if (isShowSecond) {
            if (!time.before(todayFirstday)) {
                return getTodayTimeBucket(time);
            } else {
                return allTime;
            }
        }

        // This test uses firstday, so yesterday's word label also gets HH:mm:ss, as do today and
        // the weekday case.
        if (!time.before(firstday) || (time.before(previous) && isSameWeekDates(time, now))) {
            allTime += " " + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(time);
        }

        return allTime;
    }

    /**
     * 获取时分秒
     *
     * @param times
     */
    public static String getTimeString(long times) {
        // No separators, so 14:05:09 prints as 140509.
        return getDateTimeString(times, "HHmmss");
    }

    /**
     * Picks a period-of-day word from the 24-hour hour and appends a 12-hour clock. Hours 0 to 11
     * use KK, which counts 0 to 11, and hours 12 to 23 use hh, which counts 1 to 12: 00:15 prints
     * 00:15, 12:05 prints 12:05 and 14:30 prints 02:30.
     */
    public static String getTodayTimeBucket(Date date) {
        Calendar calender = Calendar.getInstance();
        calender.setTime(date);

        // 上午、下午
        SimpleDateFormat simpleDateFormat12 = new SimpleDateFormat("KK:mm", Locale.getDefault());
        SimpleDateFormat simpleDateFormat24 = new SimpleDateFormat("hh:mm", Locale.getDefault());

        int hour = calender.get(Calendar.HOUR_OF_DAY);
        String resultTime = "";
        // The four ranges cover every hour 0 to 23 that HOUR_OF_DAY returns, so the result is
        // never empty.
        if (hour >= 0 && hour < 5) {
            resultTime += "凌晨 " + simpleDateFormat12.format(date);
        } else if (hour >= 5 && hour < 12) {
            resultTime += "上午 " + simpleDateFormat12.format(date);
        } else if (hour >= 12 && hour < 18) {
            resultTime += "下午 " + simpleDateFormat24.format(date);
        } else if (hour >= 18 && hour < 24) {
            resultTime += "晚上 " + simpleDateFormat24.format(date);
        }

        return resultTime;
    }

    /**
     * 转化成倒计时提示
     *
     * @param time 总时间（秒）
     */
    public static String getTryCutDownTime(Long time) {
        // Shows only the largest unit: 90000 s gives 1 day and 7200 gives 2 hours. Minutes are
        // used only from 3 up; below that the whole total is printed in seconds, so 150 gives 150
        // seconds rather than 2 minutes.
        int day = (int) (time / (24 * 3600));
        int hour = (int) (time / 3600 % 24);
        int minute = (int) (time / 60 % 60);
        long second = time % 60;
        if (day != 0) {
            return String.format(Locale.getDefault(), "%d天后", day);
        } else if (hour != 0) {
            return String.format(Locale.getDefault(), "%d小时后", hour);
        } else if (minute != 0 && minute >= 3) {
            return String.format(Locale.getDefault(), "%d分钟后", minute);
        } else if (time != 0) {
            return String.format(Locale.getDefault(), "%d秒后", time);
        }
        // Reached only for a total of zero.
        return "0秒";
    }

    /**
     * 获取时间戳
     *
     * @return [0] 当前时间戳（秒），[1] 当天零点时间戳（秒）
     */
    public static long[] getTsTimes() {
        // Index 0 is now in epoch seconds and index 1 today's local midnight; the millisecond
        // field is left as it is, but dividing by 1000 drops it.
        long[] result = new long[2];
        Calendar calendar = Calendar.getInstance();
        long todayUnix = calendar.getTimeInMillis() / 1000;
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long stampUnix = calendar.getTimeInMillis() / 1000;
        result[0] = todayUnix;
        result[1] = stampUnix;
        return result;
    }

    public static String getWeekOfDate(Date date) {
        String[] weekDaysName = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // Sunday-first array.
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDaysName[intWeek];
    }

    /**
     * 判断时间
     *
     * @param days
     * @param time
     */
    public static boolean isEarly(int days, long time) {
        // True once more than the given number of 24-hour days has passed since time; future times
        // give false. The 24L literal makes the product long, since 30 days is 2592000000 ms,
        // beyond int range.
        return currentTimeMillis() - time > days * 24L * 3600 * 1000;
    }

    /**
     * @param d1:需要转换的时间
     * @param d2：需要转换的时间
     */
    public static boolean isSameDay(long d1, long d2) {
        // Compares calendar day and year in the default zone, not a 24-hour gap: 23:59 and 00:01
        // on the next day differ.
        return isSameDay(new Date(d1), new Date(d2));
    }

    /**
     * @param date        :需要转换的时间
     * @param anotherDate ：需要转换的时间
     */
    public static boolean isSameWeekDates(Date date, Date anotherDate) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date);
        cal2.setTime(anotherDate);
        // Two dates match when they share a WEEK_OF_YEAR (in the same year, also less than seven
        // days apart), including a December date paired with one in the following year. Week
        // numbering follows the default locale's first day of the
        // week.
        int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
        if (0 == subYear) {
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR)
                    && Math.abs(cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR)) < 7)
                return true;
        } else if (1 == subYear && 11 == cal2.get(Calendar.MONTH)) {
            // 如果12月的最后一周横跨来年第一周的话则最后一周即算做来年的第一周
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
                return true;
        } else if (-1 == subYear && 11 == cal1.get(Calendar.MONTH)) {
            // Mirror case, with date in December and anotherDate in the next year; only the week
            // numbers are compared, with no day-distance check.
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
                return true;
        }
        return false;
    }

    /**
     * Formats seconds as mm:ss under one hour and as hh:mm:ss from there: 125 gives 02:05 and 3725
     * gives 01:02:05. Zero or negative input gives 00:00, and 100 hours or more shows as 99:59:59.
     */
    public static String secToTime(int time) {
        String timeStr = "00:00";
        int hour = 0;
        int minute = 0;
        if (time <= 0)
            return timeStr;
        else {
            minute = time / 60;
            if (minute < 60) {
                int second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99) {
                    timeStr = "99:59:59";
                    return timeStr;
                }
                minute = minute % 60;
                int second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits; 10 and above, and negatives, are printed as they are.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


    /**
     * @param d1:需要转换的时间
     * @param d2：需要转换的时间
     */
    public static boolean isSameDay(Date d1, Date d2) {
        // Matches when the year and the day of the year agree in the default zone.
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(d1);
        cal2.setTime(d2);
        if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2
                .get(Calendar.DAY_OF_YEAR)) {

            return true;
        }
        return false;
    }

}
