/*
 * Treats a null Boolean as false when testing it for true.
 */
package video.stream;

public class BooleanUtils2 {

    public static boolean isTrue(Boolean value) {
        return value != null ? value.booleanValue() : false;
    }

}
