/*
 * Holds either a success value or a failure Throwable, set by whichever constructor is used; the
 * other field stays null, and the no-arg constructor leaves both null.
 */
package app.result2;

public class AsyncResult2 {

    // ========== 成功结果 ==========
    private Object value;

    // ========== 失败结果 ==========
    private Throwable error;

    public AsyncResult2() {
    }

    public Object getValue(){
        return value;
    }

    public Throwable getError(){
        return error;
    }

    // 成功构造
    public AsyncResult2(Object value) {
        this.value = value;
    }

    // 失败构造
    public AsyncResult2(Throwable error) {
        this.error = error;
    }
}
