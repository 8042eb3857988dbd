package com.dalvodex.smart.car.utils;

import java.util.regex.Pattern;

public class RegEx {

    /**
     * True when the whole input matches the regex.
     */
    public static boolean check(String regex, String input) {
        return Pattern.matches(regex, input);
    }
}
