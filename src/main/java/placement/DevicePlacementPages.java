package placement;

import app.tutorial.TutorialPagerAdapter;

import android.content.Context;

import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A page adapter that appends the device-specific placement pages to the base pages.
 */
public class DevicePlacementPages extends TutorialPagerAdapter {
    /**
     * Tutorial adapter whose page list is the base tutorial pages followed by the placement pages
     * for the device model.
     */
    private DeviceContext deviceContext;
    private List pages;
    private PlacementPageFactory factory;
    private boolean wallMount;

    public DevicePlacementPages(DeviceContext deviceContext, boolean wallMount) {
        this.deviceContext = deviceContext;
        this.wallMount = wallMount;
    }

    /**
     * Requires buildPages to have run first, because factory is only assigned there.
     */
    private List loadDevicePages() {
        return this.factory.getPages(deviceContext, wallMount);
    }

    @Override
    public List buildPages(Context context) {
        factory = new PlacementPageFactory(context.getResources());
        // Copied into a new ArrayList so that appending the device pages leaves the list returned
        // by super unchanged.
        pages = new ArrayList(super.buildPages(context));
        pages.addAll(loadDevicePages());
        return pages;
    }

    /**
     * Returns null until buildPages has run. After that it returns the same list that buildPages
     * built.
     */
    @Override
    public List getPages() {
        return pages;
    }
}
