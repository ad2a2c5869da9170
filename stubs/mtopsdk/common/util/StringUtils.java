/*
 * Stand-in for the string helper of Alibaba's mtop SDK (part of the Baichuan trade SDK), which is
 * not served. Only the members the app calls.
 */
package mtopsdk.common.util;

public class StringUtils {

    /** True for null, empty or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
