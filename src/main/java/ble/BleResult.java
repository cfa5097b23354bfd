/*
 * Result code with an optional message, null when built with one argument; only ble package code
 * can construct it.
 */
package ble;

public class BleResult {
    private int code;
    private String message;

    BleResult(int code){
        this.code=code;
    }

    BleResult(int code,String message){
        this.code=code;
        this.message=message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
