package app.robot.model;

/**
 * Holds either a value or an error; the unused field stays null.
 */
public class Result2 {

    private Object value;
    private Throwable error;

    public Result2() {
    }

    public Object getValue() {
        return value;
    }

    public Throwable getError() {
        return error;
    }

    public Result2(Object value) {
        this.value = value;
    }

    public Result2(Throwable error) {
        this.error = error;
    }

}
