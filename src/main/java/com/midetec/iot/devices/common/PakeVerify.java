/*
 * Serializable holder for an iteration count, a salt and three verifier strings, set together
 * through the single constructor and later readable or replaceable through accessors.
 * SetLocalCtrlRequest carries one of these alongside its password and token.
 */
package com.midetec.iot.devices.common;

import java.io.Serializable;

public class PakeVerify implements Serializable {

    private int iterations;
    private String salt;
    private String verifyW0;
    private String verifyL;
    private String werifyW1;

    /**
     * Arguments go in the order iterations, salt, verifyW0, verifyL, werifyW1; the strings are
     * kept as given with no checks, so null or empty values pass through.
     */
    public PakeVerify(int iterations, String salt, String verifyW0, String verifyL, String werifyW1) {
        this.iterations = iterations;
        this.salt = salt;
        this.verifyW0 = verifyW0;
        this.verifyL = verifyL;
        this.werifyW1 = werifyW1;
    }

    public int getIterations() {
        return iterations;
    }

    public String getSalt() {
        return salt;
    }

    public String getVerifyL() {
        return verifyL;
    }

    public String getVerifyW0() {
        return verifyW0;
    }

    public String getWerifyW1() {
        return werifyW1;
    }

    public void setIterations(int iterations) {
        this.iterations = iterations;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setVerifyL(String verifyL) {
        this.verifyL = verifyL;
    }

    public void setVerifyW0(String verifyW0) {
        this.verifyW0 = verifyW0;
    }

    public void setWerifyW1(String werifyW1) {
        this.werifyW1 = werifyW1;
    }
}
