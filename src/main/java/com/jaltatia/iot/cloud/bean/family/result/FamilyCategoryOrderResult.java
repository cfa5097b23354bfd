package com.jaltatia.iot.cloud.bean.family.result;

import java.util.List;

/**
 * A family's device-category order as the cloud keeps it, with the time it was recorded.
 */
public class FamilyCategoryOrderResult {
    private List<String> categories;
    private Long recordTimestamp;

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public Long getRecordTimestamp() {
        return recordTimestamp;
    }

    public void setRecordTimestamp(Long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }
}
