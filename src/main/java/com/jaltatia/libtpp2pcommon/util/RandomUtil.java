package com.jaltatia.libtpp2pcommon.util;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class RandomUtil {

    private static final Random random = new Random();
    private static final Map cache = new ConcurrentHashMap();

    private static final String upperCaseLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";//大写字母
    private static final String lowerCaseLetters = "abcdefghijklmnopqrstuvwxyz";//小写字母
    private static final String digits = "0123456789";//数字
    private static final String alphanumerics = lowerCaseLetters + upperCaseLetters + digits;//字母和数字

    /**
     * The argument order is max then min. nextInt(max - min + 1) requires max >= min. Example: max=10 and min=5
     * gives nextInt(6) + 5, a value from 5 to 10.
     */
    public static int randomBetween(int max, int min) {
        return random.nextInt(max - min + 1) + min;
    }
}
