package com.belvaren.tongliaozx.utils;

/**
 * Checks on text typed by users or sent by the server.
 */
public class StringUtils {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    /** Null, empty or only blanks. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Empty, or the text "null" that a missing value turns into. */
    public static boolean isNull(String str) {
        return isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isPhoneNumber(String str) {
        return str != null && str.matches("1\\d{10}");
    }

    /** A 15-digit identity card number, or an 18-character one whose last character checks. */
    public static boolean isIDCard(String str) {
        if (str == null) {
            return false;
        }
        if (str.matches("\\d{15}")) {
            return true;
        }
        if (!str.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (str.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECKS.charAt(sum % 11) == Character.toUpperCase(str.charAt(17));
    }
}
