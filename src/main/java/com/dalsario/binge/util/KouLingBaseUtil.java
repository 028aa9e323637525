/*
 * Converts non-negative ints to and from base-52 strings whose digits are a-z for 0-25 and A-Z for
 * 26-51.
 */
package com.dalsario.binge.util;

public class KouLingBaseUtil {

    private static final String BASE_STRING = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";


    private static final int BASE = BASE_STRING.length();

    /**
     * 将正整数按字母表进制编码，0及负数返回空串
     */
    public static String encode(int id) {
        StringBuilder stringBuilder = new StringBuilder();

        // Digits come out least significant first and are reversed at the end: 53 gives "b" (53 %
        // 52 = 1), then 1 gives "b", so "bb".
        while (id >= BASE) {
            int index = id % BASE;
            stringBuilder.append(BASE_STRING.charAt(index));
            id = id / BASE;
        }
        if (id > 0) {
            stringBuilder.append(BASE_STRING.charAt(id));
        }

        return stringBuilder.reverse().toString();
    }

    public static int decode(String s) {
        int retnValue = 0;
        int length = s.length();

        for (int i = 0; i < length; i++) {
            // Horner's rule: "bb" decodes to 1 × 52 + 1 = 53, inverting encode.
            retnValue = retnValue * BASE + BASE_STRING.indexOf(s.charAt(i));
        }
        return retnValue;
    }
}
