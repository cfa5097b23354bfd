/*
 * Abstract reindex request with an optional batch size and a stop flag; getMethod is left to
 * subclasses, and unset fields stay null.
 */
package com.midetec.iot.common.index;

import com.midetec.iot.common.Request;

public abstract class ReindexRequest extends Request
{
    private Integer bulkSize;
    private Boolean stop;

    public Integer getBulkSize()
    {
        return bulkSize;
    }

    public Boolean getStop()
    {
        return stop;
    }

    public void setBulkSize(Integer bulkSize)
    {
        this.bulkSize = bulkSize;
    }

    public void setStop(Boolean stop)
    {
        this.stop = stop;
    }
}
