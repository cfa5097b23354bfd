package com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The tasks of one push type ("banner", "modal", "notification+webpage", ...) that matched the
 * account.
 */
@Getter
@Setter
public class HitTask {
    private String pushType;
    private List<Task> taskList;
}
