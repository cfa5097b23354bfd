/*
 * Read-only holder pairing a result value with an optional error; each field stays null unless a
 * constructor sets it.
 */
package firmware.update;

public class AsyncResult2 {

    private Object value;
    private Throwable error;

    public AsyncResult2(){

    }
    public AsyncResult2(Object value){
        this.value = value;
    }
    public AsyncResult2(Object value, Throwable error){
        this.value = value;
        this.error = error;
    }

    public Object getValue() {
        return value;
    }

    public Throwable getError() {
        return error;
    }
}
