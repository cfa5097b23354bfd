/*
 * Base for talk repositories that only passes the context up; subclasses must still implement
 * onCleared and loadCacheData.
 */
package com.jaltatia.libtpmediamanager.talk;

import com.jaltatia.libtpappcommonmedia.bean.TPMediaDeviceContext;
import com.jaltatia.libtpmediamanager.base.DeviceRepository;

public abstract class TalkMediaBaseRepository extends DeviceRepository {

    public TalkMediaBaseRepository(TPMediaDeviceContext tpDeviceContext) {
        super(tpDeviceContext);
    }
}
