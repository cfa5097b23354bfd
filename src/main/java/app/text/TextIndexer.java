package app.text;

/**
 * Subclasses decide what position is returned and what value stands for "not found".
 */
public abstract class TextIndexer {

    /**
     * @param token 要查询的令牌(文本/pattern)
     * @return token所在的位置
     */
    public abstract int indexOf(CharSequence token);
}
