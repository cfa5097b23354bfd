/*
 * Plain holder for indexing progress: how many items were indexed and whether indexing is still
 * running; both stay null until set.
 */
package com.midetec.iot.common.index;

public class IndexStats
{
    private Long totalIndexed;
    private Boolean isRunning;

    public Boolean getRunning()
    {
        return isRunning;
    }

    public Long getTotalIndexed()
    {
        return totalIndexed;
    }

    public void setRunning(Boolean running)
    {
        isRunning = running;
    }

    public void setTotalIndexed(Long totalIndexed)
    {
        this.totalIndexed = totalIndexed;
    }
}
