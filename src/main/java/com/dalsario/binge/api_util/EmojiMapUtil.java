package com.dalsario.binge.api_util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji are sent to the gateway as cheat-sheet codes (":smile:") and shown as Unicode emoji.
 * replaceUnicodeEmojis is applied to user text before it is base64-encoded for a request,
 * replaceCheatSheetEmojis to text decoded from a reply. Codes and emoji outside the table pass
 * through unchanged.
 */
public class EmojiMapUtil {

    /**
     * Code-to-emoji direction, read by replaceCheatSheetEmojis with the whole matched code, colons
     * included, as key.
     */
    private static final Map<String, String> cheatSheetToUnicode = new HashMap<String, String>();
    /**
     * Emoji-to-code direction, read by replaceUnicodeEmojis one code point at a time, so only
     * single-code-point keys can ever match; every value in the table is one.
     */
    private static final Map<String, String> unicodeToCheatSheet = new HashMap<String, String>();
    /**
     * Lowercase letters, digits, underscore, plus and minus between colons, so ":+1:" and ":-1:"
     * are found but ":Smile:" is not.
     */
    private static final Pattern cheatSheetPattern = Pattern.compile(":[a-z0-9_+\\-]+:");

    static {
        // Each pair fills both maps; a repeated code or emoji would overwrite the earlier mapping
        // in that one direction only.
        put(":smile:", "\uD83D\uDE04");
        put(":smiley:", "\uD83D\uDE03");
        put(":grinning:", "\uD83D\uDE00");
        put(":blush:", "\uD83D\uDE0A");
        put(":relaxed:", "\u263A");
        put(":wink:", "\uD83D\uDE09");
        put(":heart_eyes:", "\uD83D\uDE0D");
        put(":kissing_heart:", "\uD83D\uDE18");
        put(":kissing_closed_eyes:", "\uD83D\uDE1A");
        put(":stuck_out_tongue:", "\uD83D\uDE1B");
        put(":stuck_out_tongue_winking_eye:", "\uD83D\uDE1C");
        put(":stuck_out_tongue_closed_eyes:", "\uD83D\uDE1D");
        put(":yum:", "\uD83D\uDE0B");
        put(":grin:", "\uD83D\uDE01");
        put(":laughing:", "\uD83D\uDE06");
        put(":sweat_smile:", "\uD83D\uDE05");
        put(":joy:", "\uD83D\uDE02");
        put(":sob:", "\uD83D\uDE2D");
        put(":cry:", "\uD83D\uDE22");
        put(":sunglasses:", "\uD83D\uDE0E");
        put(":smirk:", "\uD83D\uDE0F");
        put(":unamused:", "\uD83D\uDE12");
        put(":pensive:", "\uD83D\uDE14");
        put(":confused:", "\uD83D\uDE15");
        put(":disappointed:", "\uD83D\uDE1E");
        put(":worried:", "\uD83D\uDE1F");
        put(":angry:", "\uD83D\uDE20");
        put(":rage:", "\uD83D\uDE21");
        put(":scream:", "\uD83D\uDE31");
        put(":flushed:", "\uD83D\uDE33");
        put(":sleeping:", "\uD83D\uDE34");
        put(":mask:", "\uD83D\uDE37");
        put(":innocent:", "\uD83D\uDE07");
        put(":neutral_face:", "\uD83D\uDE10");
        put(":expressionless:", "\uD83D\uDE11");
        put(":sweat:", "\uD83D\uDE13");
        put(":tired_face:", "\uD83D\uDE2B");
        put(":weary:", "\uD83D\uDE29");
        put(":astonished:", "\uD83D\uDE32");
        put(":heart:", "\u2764");
        put(":broken_heart:", "\uD83D\uDC94");
        put(":two_hearts:", "\uD83D\uDC95");
        put(":sparkling_heart:", "\uD83D\uDC96");
        put(":star:", "\u2B50");
        put(":sparkles:", "\u2728");
        put(":fire:", "\uD83D\uDD25");
        put(":+1:", "\uD83D\uDC4D");
        put(":-1:", "\uD83D\uDC4E");
        put(":ok_hand:", "\uD83D\uDC4C");
        put(":clap:", "\uD83D\uDC4F");
        put(":pray:", "\uD83D\uDE4F");
        put(":muscle:", "\uD83D\uDCAA");
        put(":wave:", "\uD83D\uDC4B");
        put(":v:", "\u270C");
        put(":point_up:", "\u261D");
        put(":100:", "\uD83D\uDCAF");
        put(":tada:", "\uD83C\uDF89");
        put(":gift:", "\uD83C\uDF81");
        put(":birthday:", "\uD83C\uDF82");
        put(":camera:", "\uD83D\uDCF7");
        put(":coffee:", "\u2615");
        put(":tea:", "\uD83C\uDF75");
        put(":beer:", "\uD83C\uDF7A");
        put(":beers:", "\uD83C\uDF7B");
        put(":wine_glass:", "\uD83C\uDF77");
        put(":cocktail:", "\uD83C\uDF78");
        put(":pizza:", "\uD83C\uDF55");
        put(":hamburger:", "\uD83C\uDF54");
        put(":fries:", "\uD83C\uDF5F");
        put(":spaghetti:", "\uD83C\uDF5D");
        put(":ramen:", "\uD83C\uDF5C");
        put(":rice:", "\uD83C\uDF5A");
        put(":sushi:", "\uD83C\uDF63");
        put(":cake:", "\uD83C\uDF70");
        put(":icecream:", "\uD83C\uDF66");
        put(":doughnut:", "\uD83C\uDF69");
        put(":cookie:", "\uD83C\uDF6A");
        put(":chocolate_bar:", "\uD83C\uDF6B");
        put(":apple:", "\uD83C\uDF4E");
        put(":strawberry:", "\uD83C\uDF53");
        put(":watermelon:", "\uD83C\uDF49");
        put(":meat_on_bone:", "\uD83C\uDF56");
        put(":poultry_leg:", "\uD83C\uDF57");
        put(":fork_and_knife:", "\uD83C\uDF74");
        put(":sunny:", "\u2600");
        put(":cloud:", "\u2601");
        put(":umbrella:", "\u2614");
        put(":zap:", "\u26A1");
        put(":snowflake:", "\u2744");
        put(":moon:", "\uD83C\uDF19");
        put(":dog:", "\uD83D\uDC36");
        put(":cat:", "\uD83D\uDC31");
        put(":pig:", "\uD83D\uDC37");
        put(":see_no_evil:", "\uD83D\uDE48");
        put(":poop:", "\uD83D\uDCA9");
        put(":kiss:", "\uD83D\uDC8B");
        put(":rose:", "\uD83C\uDF39");
        put(":four_leaf_clover:", "\uD83C\uDF40");
        put(":moneybag:", "\uD83D\uDCB0");
        put(":trophy:", "\uD83C\uDFC6");
        put(":ok:", "\uD83C\uDD97");
        put(":cool:", "\uD83C\uDD92");
    }

    private static void put(String cheatSheet, String unicode) {
        cheatSheetToUnicode.put(cheatSheet, unicode);
        unicodeToCheatSheet.put(unicode, cheatSheet);
    }

    /**
     * ":smile:" becomes the Unicode emoji; unknown codes are kept as written.
     */
    public static String replaceCheatSheetEmojis(String text) {
        // Null in, null out, so callers can pass optional fields straight through.
        if (text == null) {
            return null;
        }
        Matcher matcher = cheatSheetPattern.matcher(text);
        // appendReplacement takes a StringBuffer here, which is why a StringBuilder is not used.
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // Unknown codes get null from the map and are written back as matched, for example "hi
            // :smile: :foo:" keeps ":foo:" and swaps only ":smile:".
            String unicode = cheatSheetToUnicode.get(matcher.group());
            // quoteReplacement stops '$' and '\' in the replacement from being read as group
            // references or escapes.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(unicode != null ? unicode : matcher.group()));
        }
        // Copies the text after the last match; without it, any trailing text would be lost.
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Each Unicode emoji of the table becomes its cheat-sheet code; an emoji variation selector
     * (U+FE0F) after it is dropped with it.
     */
    public static String replaceUnicodeEmojis(String text) {
        // Null in, null out, like replaceCheatSheetEmojis.
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            // codePointAt joins a surrogate pair into one code point, so emoji outside the BMP are
            // looked up whole.
            int codePoint = text.codePointAt(i);
            int next = i + Character.charCount(codePoint);
            String cheatSheet = unicodeToCheatSheet.get(text.substring(i, next));
            if (cheatSheet != null) {
                sb.append(cheatSheet);
                if (next < text.length() && text.charAt(next) == '\uFE0F') {
                    next++;
                }
            } else {
                // Unmatched code points are copied whole, keeping surrogate pairs intact.
                sb.append(text, i, next);
            }
            i = next;
        }
        return sb.toString();
    }
}
