/*
 * Wraps a CloudLocaleModel as an IoTDevice list item and takes its id and display name from the
 * model. The enabled accessors read and write the selected flag. isOnline returns the separate
 * enabled field, which starts true and which no method here changes.
 */
package dorroto;

import app.iot.device.IoTDevice;

import com.jaltatia.hellotp.features.cloudlocalesetting.model.CloudLocaleModel;

public class CloudLocaleItem implements IoTDevice {
    private boolean selected;
    private boolean enabled = true;
    private CloudLocaleModel model;

    public CloudLocaleItem(CloudLocaleModel model) {
        this.model = model;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.selected = enabled;
    }

    @Override
    public boolean isEnabled() {
        return this.selected;
    }

    @Override
    public boolean isOnline() {
        return this.enabled;
    }

    @Override
    public String getId() {
        return this.model.getLocaleId();
    }

    @Override
    public String getName() {
        return this.model.getDisplayName();
    }

    public CloudLocaleModel getModel() {
        return this.model;
    }

}
