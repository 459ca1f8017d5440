/*
 * Restricts text to ASCII letters, digits, underscore and the CJK range U+4E00–U+9FA5. It can
 * either clean a whole string or filter keystrokes in an Android text field.
 */
package com.lanvitor.apps.destiny.sdk.appsession.helper;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Char工具类
 */

public class CharHelper {

    /**
     * 过滤非法字符
     */
    public static String filterIllegalChar(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }

        // Tests one char at a time, so "a-b中!" becomes "ab中". A character outside the basic plane
        // is two chars, and each is rejected.
        char[] textArr = text.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (char ch : textArr) {
            if (isLegalChar(ch)) {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    public static InputFilter getIllegalCharInputFilter(final HintCallBack callBack) {
        final boolean isNeedHint = callBack != null;
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Always returns a rebuilt sequence, so the framework replaces the typed text even
                // when nothing was dropped. The callback runs once per rejected character.
                StringBuilder builder = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char ch = source.charAt(i);
                    if (isLegalChar(ch)) {
                        builder.append(ch);
                    } else if (isNeedHint) {
                        callBack.action();
                    }
                }
                return builder;
            }
        };

        return inputFilter;
    }

    public static boolean isLegalChar(char ch) {
        // The pattern is compiled on every call, that is, once per character tested.
        String patternStr = "^[a-zA-Z0-9_" + "\u4E00-\u9FA5" + "]+$";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(String.valueOf(ch));
        return matcher.matches();
    }
}
