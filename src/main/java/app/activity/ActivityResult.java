/*
 * Holds the request code, result code and returned Intent of one activity result; the fields are
 * set once in the constructor and exposed only through getters.
 */
package app.activity;

import android.content.Intent;

public class ActivityResult {

    private int requestCode;

    private int resultCode;

    private Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }


    public Intent getData() {
        return data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

}
