package com.dalsario.commonlibrary.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CollectionUtil {
	
	/**
     * Convert a map to a string with following format.
     * "key1=value1&key2=value2&...&keyN=valueN"
     * 
     * @param map
     *            key-value pairs.
     * @return map in string format.
     */
    public static String mapToString(Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();

        // Keys and values are URL-encoded as UTF-8 and nulls become empty, e.g. {"a b": null}
        // gives "a+b=". Pair order follows the map's iteration order.
        for (String key : map.keySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            }
            String value = map.get(key);
            try {
                stringBuilder.append((key != null ? URLEncoder.encode(key,
                        "UTF-8") : ""));
                stringBuilder.append("=");
                stringBuilder.append(value != null ? URLEncoder.encode(value,
                        "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                return "";
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Convert a string with following format to a map. "key1=value1&key2=value2&...&keyN=valueN"
     * @param string
     *          map in string format.
     * @return map of key-value pairs.
     */
    public static Map<String, String> stringToMap(String string) {
        Map<String, String> map = new HashMap<String, String>();
        // string must not be null. A pair without "=" maps to "", e.g. "a=1&b" gives {a=1, b=""},
        // and text after a second "=" is dropped.
        String[] pairs = string.split("&");
        for (String pair : pairs) {
            String[] keyValue = pair.split("=");
            try {
                map.put(URLDecoder.decode(keyValue[0], "UTF-8"),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1],
                                "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                map = new HashMap<String, String>();
                break;
            }
        }
        
        return map;
    }
}
