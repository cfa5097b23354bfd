/*
 * Pairs a task id with an account id; both are plain, unchecked strings that stay null until set.
 */
package com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam;

public class ShowedTaskParams {
    private String taskId;
    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
