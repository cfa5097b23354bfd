/*
 * Light view that can also display an image for the device.
 */
package app.dordero;

import android.graphics.drawable.Drawable;

public interface DrawableLightView extends LightView {

    void showDeviceImage(Drawable imageResource);
}
