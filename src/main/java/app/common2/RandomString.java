/*
 * Builds a random string of the requested length in which each character is, with even odds, a
 * decimal digit or an ASCII letter whose case is also chosen at random.
 */
package app.common2;

import java.util.Random;

public abstract class RandomString {

    public static String randomAlphanumeric(int len) {
        Random random = new Random();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (random.nextInt(2) == 0) {
                // 65 and 97 are the codes of 'A' and 'a', so adding 0 to 25 picks one letter of
                // that case.
                int lowOrUpper = random.nextInt(2) == 0 ? 65 : 97;
                result.append(Character.toString((char)(lowOrUpper + random.nextInt(26))));
            } else {
                result.append(String.valueOf(random.nextInt(10)));
            }
        }
        return result.toString();
    }
}
