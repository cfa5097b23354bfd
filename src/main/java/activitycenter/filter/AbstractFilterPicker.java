/*
 * Gives filter builders a default error code, -1002, which the registry's validate returns when a
 * builder is invalid.
 */
package activitycenter.filter;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterBuilder;

public abstract class AbstractFilterPicker implements FilterBuilder {
    @Override
    public int getErrorCode() {
        return -1002;
    }
}
