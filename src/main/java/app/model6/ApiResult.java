/*
 * Holds a numeric result code, an optional name and a value; the two-argument constructor leaves
 * name null, and only value has a setter.
 */
package app.model6;

public class ApiResult {
    private int code;
    private String name;
    private Object value;

    public ApiResult(int code, Object value) {
        this.code = code;
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    public int getCode() {
        return code;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public ApiResult(int code, String name, Object value) {
        this.code = code;
        this.name = name;
        this.value = value;
    }
}
