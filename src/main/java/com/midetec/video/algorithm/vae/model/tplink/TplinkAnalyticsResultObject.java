/*
 * Describes one detected object by a classification string and a list of integer positions, with
 * plain getters and setters.
 */
package com.midetec.video.algorithm.vae.model.tplink;

import java.util.List;

public class TplinkAnalyticsResultObject {
    private String classification;
    /**
     * Stored as given; no length or order of the integers is checked here.
     */
    private List<Integer> position;

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public List<Integer> getPosition() {
        return position;
    }

    public void setPosition(List<Integer> position) {
        this.position = position;
    }
}
