package com.lanvitor.apps.roadc.utils.other;

/**
 * Number parsing that never throws.
 */
public class NumberUtils {

    /** The whole part of the number in the text ("12.58" gives 12); 0 when it holds none. */
    public static int parseString(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException ignore) {
                return 0;
            }
        }
    }

    /** Whether the text is a whole number that fits an int. */
    public static boolean isValidInt(String value) {
        if (value == null) {
            return false;
        }
        try {
            Integer.parseInt(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
