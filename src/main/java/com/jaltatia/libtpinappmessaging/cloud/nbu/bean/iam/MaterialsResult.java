/*
 * Wraps the list of HitTask entries for materials; the list stays null until set.
 */
package com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam;

import java.util.List;

public class MaterialsResult {
    private List<HitTask> hitTaskList;

    public List<HitTask> getHitTaskList() {
        return hitTaskList;
    }

    public void setHitTaskList(List<HitTask> hitTaskList) {
        this.hitTaskList = hitTaskList;
    }
}
