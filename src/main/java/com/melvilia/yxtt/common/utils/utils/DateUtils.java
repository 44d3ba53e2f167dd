/*
 * Static helpers that turn millisecond and second timestamps into Chinese relative-age text,
 * zero-padded minute:second strings and yyyy-MM-dd dates, and that read the current year, month
 * and day from the default Calendar. Only the relative-age method uses the millisecond unit
 * constants, trying them from the largest unit down.
 */
package com.melvilia.yxtt.common.utils.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * minute;// 1小时
    private static final long day = 24 * hour;// 1天
    /**
     * A month is counted as a flat 31 days, so the month and year buckets are approximate.
     */
    private static final long month = 31 * day;// 月
    /**
     * A year here is 12 such months, or 372 days.
     */
    private static final long year = 12 * month;// 年

    /**
     * 返回文字描述的日期
     *
     * @param date
     * @return
     */
    public static String getStandardDate(int date) {

        StringBuffer sb = new StringBuffer();
        Long millSeconde = 0L;
        if (date < 1000000000000L) {
            // The argument is read as seconds since the epoch and scaled to milliseconds, and the
            // long literal makes the product a long.
            millSeconde = new Long(date * 1000L);
        }
        long time = System.currentTimeMillis() - millSeconde;
        // A zero timestamp, or one later than now, falls through to "刚刚".
        if (time > 0 && millSeconde > 0) {
            // Units are tried largest first with a strict greater-than, and the count is
            // truncated: 5,400,000 ms (90 minutes) passes hour but not day and gives "1小时前".
            if (time > year) {
                sb.append(time / year).append("年前");
            } else if (time > month) {
                sb.append(time / month).append("个月前");
            } else if (time > day) {
                sb.append(time / day).append("天前");
            } else if (time > hour) {
                sb.append(time / hour).append("小时前");
            } else if (time > minute) {
                sb.append(time / minute).append("分钟前");
            } else {
                sb.append("刚刚");
            }
        } else {
            sb.append("刚刚");
        }
        return sb.toString();
    }

    /**
     * 获取现在年
     *
     * @return
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获取现在月
     *
     * @return
     */
    public static int getMonth() {
        // Calendar.MONTH is zero-based, so January returns 1.
        return (Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    /***
     * 获取日
     *
     * @return
     */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DATE);
    }

    public static String getCurrentYYYYmm() {
        // Gives six digits, the four-digit year followed by the two-digit month, in the default
        // time zone.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMM");
        try {
            return f.format(Calendar.getInstance().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 转时间
     */
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long millis = duration % 60000;
        // The leftover milliseconds are rounded to whole seconds: 125,600 ms gives minute 2,
        // millis 5,600 and second 6, so the result is "02:06".
        long second = Math.round((float) millis / 1000);

        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";

        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }

    public static String stampToDate(String stamp) {
        // A 10-digit value is taken as seconds and padded with three zeros to milliseconds, and
        // any other length is used as milliseconds.
        if (stamp.length() == 10) {
            stamp += "000";
        }
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The string must hold only decimal digits to parse, and the date is formatted in the
        // device's default time zone.
        Date date = new Date(new Long(stamp));
        res = simpleDateFormat.format(date);
        return res;
    }
}
