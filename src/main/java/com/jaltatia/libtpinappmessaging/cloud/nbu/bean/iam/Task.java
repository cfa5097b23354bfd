package com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One in-app message task: its material (or banner materials), the pages it shows on, its time
 * window (0 and 0 mean always) and whether it may still be shown.
 */
@Getter
@Setter
public class Task {
    private String taskId;
    private String businessType;
    private String materialId;
    private Material material;
    private List<BannerMaterial> materialList;
    private List<String> pageList;
    private long startTime;
    private long endTime;
    private boolean show;
}
