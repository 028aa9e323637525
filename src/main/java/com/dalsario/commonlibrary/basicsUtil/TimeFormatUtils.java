/*
 * Converts time text between patterns and time zones with SimpleDateFormat, building new
 * formatters on every call. UTCtimetoLocalByFormat reads text as GMT and writes it in the default
 * zone. toGTMTimeByFormat reads text in the default zone and writes it as GMT. getDateFormattime
 * only reshapes the pattern in the default zone, and getGMTtimeByMillis formats an epoch value in
 * GMT. A parse failure is printed, then gives back either the input or null, depending on the
 * method.
 */
package com.dalsario.commonlibrary.basicsUtil;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeFormatUtils {
    private static TimeFormatUtils instance;

    private TimeFormatUtils(){

    }

    public static TimeFormatUtils getInstance(){
        if (instance == null) {
            synchronized (TimeFormatUtils.class) {
                if (instance == null) {
                    instance = new TimeFormatUtils();
                }
            }
        }
        return instance;
    }

    @SuppressLint("SimpleDateFormat")
    public String UTCtimetoLocalByFormat(String time, String srcFormatStr, String distFormatStr) {
        String strings = "";
        // Null or empty input returns "" without any parsing.
        if(time == null || time.isEmpty()){
            return strings;
        }
        if(srcFormatStr == null){
            srcFormatStr = "yyyy-MM-dd HH:mm:ss";
        }

        if(distFormatStr == null){
            distFormatStr = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat srcSimpleDateFormat = new SimpleDateFormat(srcFormatStr);
        // The text is taken as a GMT wall-clock time, so on a device eight hours ahead, 10:00
        // comes out as 18:00.
        srcSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = null;

        try {
            date = srcSimpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date != null){
            SimpleDateFormat distSimpleDateFormat = new SimpleDateFormat(distFormatStr);
            srcSimpleDateFormat.setTimeZone(TimeZone.getDefault());
            strings = distSimpleDateFormat.format(date);
        }
        else {
            // Text that fails to parse is returned unchanged rather than as "".
            strings = time;
        }


        return strings;
    }

    @SuppressLint("SimpleDateFormat")
    public String getDateFormattime(String time, String srcFormatStr, String distFormatStr){
        // Unlike the other converters, null input or a parse failure returns null here.
        String strings = null;
        if(time != null){
            if(srcFormatStr == null){
                srcFormatStr = "yyyy-MM-dd HH:mm";
            }
            if(distFormatStr == null){
                distFormatStr = "yyyy-MM-dd HH:mm";
            }
            SimpleDateFormat srcSimpleDateFormat = new SimpleDateFormat(srcFormatStr);
            // No zone is set on either formatter, so only the layout changes: "2021-3-5 9:07" in
            // the default pattern becomes "2021-03-05 09:07".
            Date date = null;
            try {
                date = srcSimpleDateFormat.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat distSimpleDateFormat = new SimpleDateFormat(distFormatStr);
            if(date != null){
                strings = distSimpleDateFormat.format(date);
            }
        }
        return strings;
    }

    @SuppressLint("SimpleDateFormat")
    public String getGMTtimeByMillis(long time, boolean forLog, String format) {
        if(forLog){
            // forLog ignores the format argument and uses an underscore-separated pattern.
            format = "yyyy_MM_dd_HH_mm_ss";
        }else{
            if(format == null){
                format = "yyyy-MM-dd HH:mm:ss";
            }
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // Formatting in GMT makes the result independent of the device zone; 0 millis gives
        // midnight of the epoch day.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String str = simpleDateFormat.format(new Date(time));
        return str;
    }

    @SuppressLint("SimpleDateFormat")
    public String toGTMTimeByFormat(String time, String srcFormatStr, String distFormatStr) {
        String strings = "";
        if(time == null || time.isEmpty()){
            return strings;
        }
        if(srcFormatStr == null){
            srcFormatStr = "yyyy-MM-dd HH:mm:ss";
        }

        if(distFormatStr == null){
            distFormatStr = "yyyy-MM-dd HH:mm:ss";
        }
        // Parsed in the default zone, so on a device eight hours ahead, 18:00 is written as 10:00
        // GMT.
        SimpleDateFormat srcSimpleDateFormat = new SimpleDateFormat(srcFormatStr);
        Date date = null;

        try {
            date = srcSimpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date != null){
            SimpleDateFormat distSimpleDateFormat = new SimpleDateFormat(distFormatStr);
            distSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            strings = distSimpleDateFormat.format(date);
        }
        else {
            strings = time;
        }


        return strings;
    }
}
