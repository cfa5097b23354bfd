/*
 * Two fixed, distinct integer request codes kept as shared named constants.
 */
package app.resources4;

public class RequestCodes {
    public static final int REQUEST_CODE_FIRST = 151;
    public static final int REQUEST_CODE_SECOND = 153;
}
