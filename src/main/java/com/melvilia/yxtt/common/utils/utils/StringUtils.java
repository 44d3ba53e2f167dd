package com.melvilia.yxtt.common.utils.utils;

import android.text.Html;

public class StringUtils {

    /**
     * True for a non-empty string.
     */
    public static boolean IsString(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * The text with its HTML markup rendered (null as empty).
     */
    public static CharSequence html(String s) {
        return Html.fromHtml(s == null ? "" : s);
    }

    /**
     * The number, or 0 when s is missing or not a number.
     */
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
