/*
 * Abstract base that passes null for every AbstractThingRepository constructor argument.
 */
package com.jaltatia.libtapoiotapi.repository.parent;

public abstract class StripBaseQuickSetupRepository extends AbstractThingRepository {
    protected StripBaseQuickSetupRepository() {
        super(null, null, null);
    }
}
