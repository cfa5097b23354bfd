/*
 * Decodes percent-encoded text. Each run of %XX escapes is turned into UTF-8 characters, plus
 * signs become spaces, and all other characters are copied unchanged.
 */
package com.jaltatia.libtpp2pcommon.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class UrlDecoder {

    /**
     * Reads the first two characters as hex digits, high nibble first. 'W' is 'a' minus 10 and '7'
     * is 'A' minus 10, so "4a" gives 4*16+10 = 74. A non-hex character adds nothing but still
     * shifts, so "G1" gives 1.
     */
    private static int parseHexPair(String s) {
        int lvalue = 0;
        for (int i = 0; i < 2; i++) {
            lvalue <<= 4;

            if (((s.charAt(i)) >= '0') && ((s.charAt(i)) <= '9')) {
                lvalue += ((s.charAt(i)) - 48);
            } else {
                if (!((s.charAt(i)) >= 'A') || !((s.charAt(i)) <= 'F')) {
                    if (!((s.charAt(i)) >= 'a') || !((s.charAt(i)) <= 'f')) {
                        continue;
                    }
                    lvalue += ((s.charAt(i)) - 'W');
                    continue;
                }
                lvalue += ((s.charAt(i)) - '7');
            }

        }

        return lvalue;
    }

    public static String decode(String value) {
        char chk;
        StringBuilder retVal = new StringBuilder("");
        if (value == null)
            return null;
        int lenStr = value.length();
        int i = 0;
        while (i < lenStr) {
            chk = value.charAt(i);
            if (chk == '%') {
                // Consecutive %XX bytes are combined and decoded as UTF-8. A '%'
                // within the last two characters makes the substring too short and throws.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                while (i < lenStr && value.charAt(i) == '%') {
                    bytes.write(parseHexPair(value.substring(i + 1)));
                    i += 3;
                }
                // For example, %C3%A9 collects the bytes C3 and A9, which UTF-8 turns into one é.
                // A byte that is not valid UTF-8 becomes the replacement character.
                retVal.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                // Skips the shared i++, since the inner loop has already moved past the escapes.
                continue;
            } else if (chk == '+') {
                retVal.append(' ');
            } else {
                retVal.append(value.charAt(i));
            }
            i++;
        }
        return retVal.toString();
    }

}
