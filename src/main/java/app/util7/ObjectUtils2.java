/*
 * Returns its argument unchanged; the getClass() call throws NullPointerException for null.
 */
package app.util7;

public class ObjectUtils2 {

    public static Object requireNonNull(Object object) {
        object.getClass();
        return object;
    }

}
