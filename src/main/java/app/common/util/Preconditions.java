/*
 * Static argument and state checks that throw standard exceptions when a condition fails. Each
 * message is turned into text with String.valueOf, so a null message becomes "null". checkState
 * builds its message through format, which fills "%s" placeholders in order and appends any
 * leftover arguments in brackets.
 */
package app.common.util;

import java.util.Collection;

/**
 * 输入参数校验
 *
 */
public abstract class Preconditions {

    /**
     * @param expression    检验的表达式
     * @param errorMessage  不通过时候的错误信息
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * @param reference     待校验对象
     * @param errorMessage  不通过时候的错误信息
     * @return              该对象
     */
    public static Object checkNotNull(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * @param reference     待校验列表
     * @param errorMessage  不通过时候的错误信息
     * @return              该列表
     */
    public static Collection checkNotEmpty(Collection reference, Object errorMessage) {
        // A null collection throws NullPointerException, while an empty one throws
        // IllegalArgumentException, so callers can tell the two cases apart.
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        if (reference.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * 检验状态
     *
     * @param expression 需要检查的表达式
     * @param errorMessageTemplate 错误信息模板
     * @param errorMessageArgs 模板参数
     */
    public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(format(errorMessageTemplate, errorMessageArgs));
        }
    }

    private static String format(String template, Object... args) {
        template = String.valueOf(template);
        // The initial capacity allows about 16 characters per argument as a sizing guess; the
        // builder grows beyond that if needed.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i;
        for(i = 0; i < args.length; ++i) {
            // Only "%s" is treated as a placeholder; other format specifiers stay in the text as
            // written.
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template.substring(templateStart, placeholderStart));
            builder.append(args[i]);
            // Skips the two characters of "%s" so the next search starts after it.
            templateStart = placeholderStart + 2;
        }

        // When the loop ends, i is the first argument that had no placeholder. Example: "a %s b"
        // with arguments 1 and 2 gives "a 1 b", then " [2]", for "a 1 b [2]".
        builder.append(template.substring(templateStart));
        // 多余的参数追加在末尾的方括号中
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);

            while(i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }

}
