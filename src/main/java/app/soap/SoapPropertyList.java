/*
 * Exposes a Vector of SoapProperty items to ksoap2's serializer through KvmSerializable, one
 * property per index with its name, type and value.
 */
package app.soap;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class SoapPropertyList implements KvmSerializable {

    /**
     * Each element must be a SoapProperty; any other type fails the casts with a
     * ClassCastException.
     */
    private Vector properties;

    public SoapPropertyList(Vector properties) {
        this.properties = properties;
    }

    @Override public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
        info.name = ((SoapProperty) properties.get(index)).getName();
        info.type = ((SoapProperty) properties.get(index)).getType();
    }

    /**
     * Replaces the value on the stored property object itself; the set call puts the same object
     * back.
     */
    @Override public void setProperty(int index, Object obj) {
        SoapProperty property = (SoapProperty) properties.get(index);
        property.setValue(obj);
        properties.set(index, property);
    }

    @Override public int getPropertyCount() {
        return properties.size();
    }

    @Override public Object getProperty(int index) {
        return ((SoapProperty) properties.get(index)).getValue();
    }

}
