/*
 * Character search helpers. containsAny scans the sequence against each search character and
 * treats a high surrogate as matching only together with the character that follows it.
 */
package app.common.util;

/**
 * 判断是否包含某个字符,为空
 *
 */
public abstract class Strings {
    /**
     * @param sequence  待比较字符串
     * @param chars     某个字符
     * @return          是否包含其中任一字符
     */
    public static boolean containsAny(CharSequence sequence, char... chars) {
        // Returns false if the sequence is null or empty, or if the search array is null or empty.
        if (!isEmpty(sequence) && chars != null && chars.length != 0) {
            int strLen = sequence.length();
            int searchLen = chars.length;
            int strLast = strLen - 1;
            int searchLast = searchLen - 1;

            for(int i = 0; i < strLen; ++i) {
                char ch = sequence.charAt(i);

                for(int j = 0; j < searchLen; ++j) {
                    if (chars[j] == ch) {
                        // 高代理字符还需比较其后的低代理字符
                        if (Character.isHighSurrogate(ch)) {
                            if (j == searchLast) {
                                return true;
                            }

                            if (i < strLast && chars[j + 1] == sequence.charAt(i + 1)) {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }
                }
            }

            return false;
        } else {
            return false;
        }
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

}
