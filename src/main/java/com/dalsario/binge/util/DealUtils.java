/*
 * Mostly independent helpers behind one shared instance: converting time strings between GMT and
 * the device zone, shifting coordinates with a fixed polar formula, throttling clicks, stripping
 * symbols and whitespace, and matching letters and email addresses. The time methods fall back to
 * the pattern "yyyy-MM-dd HH:mm:ss" when a pattern is null, build a fresh SimpleDateFormat per
 * call, and on a parse failure print the stack trace and carry on. The only shared mutable state
 * is the static lastClickTime behind isFastDoubleClick.
 */
package com.dalsario.binge.util;

import android.annotation.SuppressLint;

import com.amap.api.maps2d.model.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串、时间、坐标等处理工具类
 */
public class DealUtils {

    private static DealUtils instance;

    private DealUtils() {
    }

    public static DealUtils getInstance() {
        if (instance == null) {
            synchronized (DealUtils.class) {
                if (instance == null) {
                    instance = new DealUtils();
                }
            }
        }
        return instance;
    }

    @SuppressLint("SimpleDateFormat")
    public Date getDateByTimeStr(String fromUTctimeStr, String srcFormatStr, String toFormatStr) {
        // Parses in the device's default zone; null for null or empty input or text that doesn't
        // parse.
        Date fromDate = null;
        if (fromUTctimeStr != null && !fromUTctimeStr.isEmpty()) {
            String sfs = srcFormatStr == null ? "yyyy-MM-dd HH:mm:ss" : srcFormatStr;
            SimpleDateFormat fromsimple = new SimpleDateFormat(sfs);
            try {
                fromDate = fromsimple.parse(fromUTctimeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return fromDate;

    }


    @SuppressLint("SimpleDateFormat")
    public String UTCtimetoLocalByFormat(String fromUTctimeStr, String srcFormatStr, String toFormatStr) {
        // Empty result for null or empty input.
        String retnStr = "";
        if (fromUTctimeStr != null && !fromUTctimeStr.isEmpty()) {
            //解析失败时原样返回
            retnStr = fromUTctimeStr;
            String sfs = srcFormatStr == null ? "yyyy-MM-dd HH:mm:ss" : srcFormatStr;
            String tfs = toFormatStr == null ? "yyyy-MM-dd HH:mm:ss" : toFormatStr;

            SimpleDateFormat fromsimple = new SimpleDateFormat(sfs);
            // The source is read as GMT; tosimple is never given a zone, so output uses the device
            // default. With the device at GMT+8, 10:00:00 comes out as 18:00:00.
            fromsimple.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date testDate = null;
            try {
                testDate = fromsimple.parse(fromUTctimeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (testDate != null) {
                SimpleDateFormat tosimple = new SimpleDateFormat(tfs);
                fromsimple.setTimeZone(TimeZone.getDefault());
                retnStr = tosimple.format(testDate);
            }
        }
        return retnStr;
    }


    @SuppressLint("SimpleDateFormat")
    public String toGTMTimeByFormat(String fromLocalTimeStr, String srcFormatStr, String toFormatStr) {
        // Opposite direction: the source is read in the device zone and written in GMT; empty
        // result for null or empty input.
        String retnStr = "";
        if (fromLocalTimeStr != null && !fromLocalTimeStr.isEmpty()) {
            //解析失败时原样返回
            retnStr = fromLocalTimeStr;
            String sfs = srcFormatStr == null ? "yyyy-MM-dd HH:mm:ss" : srcFormatStr;
            String tfs = toFormatStr == null ? "yyyy-MM-dd HH:mm:ss" : toFormatStr;

            SimpleDateFormat fromsimple = new SimpleDateFormat(sfs);
            Date testDate = null;
            try {
                testDate = fromsimple.parse(fromLocalTimeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (testDate != null) {
                SimpleDateFormat tosimple = new SimpleDateFormat(tfs);
                // Only the output zone is set, so with the device at GMT+8, 18:00:00 comes out as
                // 10:00:00.
                tosimple.setTimeZone(TimeZone.getTimeZone("GMT"));
                retnStr = tosimple.format(testDate);
            }


        }

        return retnStr;
    }


    /**
     * 坐标转换为GCJ-02坐标
     */
    public LatLng toGCJ02(LatLng gg) {
        double xPi = 52.35987755982988;
        // Subtracts fixed offsets, converts to polar form, nudges radius and angle by small sine
        // and cosine terms, then converts back; x is longitude and y latitude throughout.
        double x = gg.longitude - 0.0065;
        double y = gg.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);

        double lng = z * Math.cos(theta);
        double lat = z * Math.sin(theta);
        // A new LatLng is returned; the caller's object is not changed.
        gg = new LatLng(lat, lng);
        return gg;
    }

    /**
     * Static, so every caller shares one click clock.
     */
    private static long lastClickTime;

    /**
     * 防止快速点击，响应过快
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click under 1000 ms after the last accepted one is rejected without moving the clock,
        // so rapid taps can't extend the window. Example: accepted at 0, rejected at 500, accepted
        // at 1200. A gap of exactly 0 ms is accepted.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public String removeEmojiStr(String text) {
        if (text != null && text.length() != 0) {
            // \p{So} is the Unicode "other symbol" category, which covers many emoji and other
            // pictographs; null or empty input yields an empty string.
            Pattern emoji = Pattern.compile("\\p{So}+");
            Matcher emoticons = emoji.matcher(text);
            return emoticons.replaceAll("");
        } else {
            return "";
        }

    }

    public String cleanString(String str) {

        if (str != null) {
            // The \s* branch already matches tabs and line breaks, so every whitespace character
            // anywhere is removed: "a b c" becomes "abc".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            String after = m.replaceAll("");

            return after;
        } else {
            return "";
        }
    }

    public String cleanTrimString(String str) {

        if (str != null) {
            // Trims leading and trailing whitespace and drops tabs and line breaks anywhere but
            // keeps interior spaces: two spaces, "a b", a tab, "c", a space and a newline becomes
            // "a bc".
            Pattern p = Pattern.compile("(^\\s*)|(\\s*$)|\t|\r|\n");
            Matcher m = p.matcher(str);
            String after = m.replaceAll("");
            return after;
        } else {
            return "";
        }
    }


    public String cleanAddremoveEmojiStr(String text) {

        // Symbols are removed first, then all whitespace as in cleanString.
        String str = removeEmojiStr(text);
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            String after = m.replaceAll("");
            return after;
        } else {
            return "";
        }

    }

    public String cleanTrimAddremoveEmojiStr(String text) {

        // Symbols are removed first, then trimmed as in cleanTrimString.
        String str = removeEmojiStr(text);
        if (str != null) {
            Pattern p = Pattern.compile("(^\\s*)|(\\s*$)|\t|\r|\n");
            Matcher m = p.matcher(str);
            String after = m.replaceAll("");
            return after;
        } else {
            return "";
        }

    }


    /**
     * 判断是否仅由a-z A-Z组成
     */
    public boolean isLetter(String str) {
        // Needs non-null input; an empty string is false because + requires at least one letter.
        return Pattern.compile("[a-zA-Z]+").matcher(str).matches();
    }

    /**
     * 格式化小数，保留两位
     */
    public float getDistanceDemo(float initDistance) {
        // 3.14159 times 100 is 314.159, rounded to 314, then divided back to 3.14.
        float f = Math.round(initDistance * 100) / 100.0F;
        return f;
    }

    /**
     * 邮箱正则表达式校验
     */
    public boolean isEmailAddress(String strName) {
        if (strName == null) {
            return false;
        } else {
            Pattern p = Pattern.compile("\\w+(\\.\\w+)*@\\w+(\\.\\w+)+");
            Matcher m = p.matcher(strName);
            return m.matches();
        }
    }
}
