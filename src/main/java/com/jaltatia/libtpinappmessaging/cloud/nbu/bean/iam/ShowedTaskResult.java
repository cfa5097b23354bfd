package com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam;

/**
 * Reply to reporting a shown task: whether the task may be shown again.
 */
public class ShowedTaskResult {
    private boolean show;

    public boolean isShow() {
        return show;
    }
}
