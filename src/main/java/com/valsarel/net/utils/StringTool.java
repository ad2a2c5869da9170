package com.valsarel.net.utils;

/**
 * Text helpers for display.
 */
public class StringTool {

    /**
     * Cuts text to its first maxLength characters and appends "..." when it was longer. Null
     * gives "".
     */
    public static String subTextAppend(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }
}
