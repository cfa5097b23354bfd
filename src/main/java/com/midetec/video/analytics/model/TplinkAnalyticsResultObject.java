/*
 * A data holder pairing a classification string with an integer position list. The list is stored
 * by reference, and neither its length nor its contents are checked here.
 */
package com.midetec.video.analytics.model;

import java.util.List;

public class TplinkAnalyticsResultObject
{
    private String classification;
    private List<Integer> position;

    public String getClassification()
    {
        return classification;
    }

    public List<Integer> getPosition()
    {
        return position;
    }

    public void setClassification(String classification)
    {
        this.classification = classification;
    }

    public void setPosition(List<Integer> position)
    {
        this.position = position;
    }
}
