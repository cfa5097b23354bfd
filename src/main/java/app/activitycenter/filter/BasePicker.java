/*
 * Abstract filter picker builder base that returns the fixed error code -1002 unless a subclass
 * overrides it.
 */
package app.activitycenter.filter;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPickerBuilder;

public abstract class BasePicker implements FilterPickerBuilder {

    @Override
    public int getErrorCode() {
        return -1002;
    }
}
