/*
 * Implemented by each step fragment; StepFlow casts to it to attach callbacks and match page tags.
 */
package app.stepflow;

public interface StepPage {
    void setCallback(StepCallback callback);

    int getPageIndex();

    public String getPageTag();
}
