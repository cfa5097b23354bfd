/*
 * Holds logging settings: a flag that enables logs (true by default), a numeric level starting at
 * 0, and a log email address. The setters accept any value without checks.
 */
package com.jaltatia.hellotp.model;

public class AppConfig {

    private boolean enableLogs = true;
    private int logLevel = 0;

    private String logEmail = "app.logs@mail.example";

    public boolean isEnableLogs() {
        return enableLogs;
    }

    public void setEnableLogs(boolean enableLogs) {
        this.enableLogs = enableLogs;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public String getLogEmail() {
        return logEmail;
    }

    public void setLogEmail(String logEmail) {
        this.logEmail = logEmail;
    }
}
