package com.belvaren.tongliaozx.wmsj.utils;

import android.os.Build;

import java.nio.charset.Charset;

/**
 * Pinyin keys for sorting and searching Chinese names.
 */
public class PinyinUtils {

    /**
     * First GB2312 code of each initial's block in the level-1 hanzi (sorted by pinyin), with the
     * end of the block after the last; I, U and V start no syllable.
     */
    private static final int[] GB_BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] GB_INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();

    private static Object transliterator;

    /**
     * The name in lower-case toneless pinyin without spaces (北京 gives "beijing"); characters
     * that are not Chinese stay as they are, lower-cased. Below Android 10, which has no
     * transliterator, each Chinese character gives only its initial (北京 gives "bj").
     */
    public static String getPingYin(String inputString) {
        if (inputString == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (transliterator == null) {
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
            }
            String latin = ((android.icu.text.Transliterator) transliterator).transliterate(inputString);
            return latin.replaceAll("\\s+", "");
        }
        StringBuilder sb = new StringBuilder();
        for (char c : inputString.toCharArray()) {
            char initial = getFirstLetter(c);
            sb.append(initial != 0 ? initial : Character.toLowerCase(c));
        }
        return sb.toString();
    }

    /**
     * Lower-case pinyin initial of a level-1 GB2312 character, or 0 for any other character.
     */
    static char getFirstLetter(char c) {
        if (c < 0x4E00 || c > 0x9FA5) {
            return 0;
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length < 2) {
            return 0;
        }
        int code = (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
        for (int i = 0; i < GB_INITIALS.length; i++) {
            if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) {
                return GB_INITIALS[i];
            }
        }
        return 0;
    }
}
