package app.support;

import app.util2.Codec;

public abstract class TextUtils2 {

    /**
     * Returns the MD5 hex of the input; null input or a null hash gives "".
     */
    public static final String md5HexOrEmpty(String input) {
        if (input != null) {
            String MD5 = Codec.md5Hex(input);
            if (MD5 == null) {
                return "";
            }
            return MD5;
        }
        return "";
    }
}
