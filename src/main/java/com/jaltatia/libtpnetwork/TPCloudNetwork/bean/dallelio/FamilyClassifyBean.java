/*
 * Holds a family ID, an ordered list of category strings and a record timestamp in milliseconds.
 * Besides plain constructors and setters, it can be built from a FamilyCategoryOrderResult, whose
 * missing timestamp becomes 0; updateRecordTimestampNow stamps the current time.
 */
package com.jaltatia.libtpnetwork.TPCloudNetwork.bean.dallelio;

import com.jaltatia.iot.cloud.bean.family.result.FamilyCategoryOrderResult;

import java.util.List;

public class FamilyClassifyBean {
    private String familyId;
    private List<String> classifyList;
    private long recordTimestamp;

    public FamilyClassifyBean() {
    }

    public FamilyClassifyBean(String familyId, List<String> classifyList) {
        this.familyId = familyId;
        this.classifyList = classifyList;
    }

    public FamilyClassifyBean(String familyId, List<String> classifyList, long recordTimestamp) {
        this.familyId = familyId;
        this.classifyList = classifyList;
        this.recordTimestamp = recordTimestamp;
    }

    public FamilyClassifyBean(String familyId, FamilyCategoryOrderResult familyCategoryOrderResult) {
        this.familyId = familyId;
        // The list is stored as returned, not copied, so later changes to it show through this
        // bean.
        this.classifyList = familyCategoryOrderResult.getCategories();
        this.recordTimestamp = familyCategoryOrderResult.getRecordTimestamp() == null? 0 : familyCategoryOrderResult.getRecordTimestamp();
    }

    public List<String> getClassifyList() {
        return classifyList;
    }

    public String getFamilyId() {
        return familyId;
    }

    public long getRecordTimestamp() {
        return recordTimestamp;
    }

    public boolean isClassifyListEmpty() {
        // A null list counts as empty, the same as a list with no elements.
        return classifyList == null || classifyList.isEmpty();
    }

    public void setClassifyList(List<String> classifyList) {
        this.classifyList = classifyList;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setRecordTimestamp(long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    public void updateRecordTimestampNow() {
        this.recordTimestamp = System.currentTimeMillis();
    }
}
