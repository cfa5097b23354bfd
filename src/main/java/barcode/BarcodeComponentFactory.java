/*
 * Firebase component factory that builds an f_2 from the i_2 instance it asks the component
 * container for.
 */
package barcode;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.i_2;
import com.google.mlkit.vision.barcode.internal.f_2;

public final class BarcodeComponentFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new f_2(componentContainer.get(i_2.class));
    }
}
