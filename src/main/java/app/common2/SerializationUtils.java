/*
 * Deep-copies a serializable object by writing it with Java object serialization into an in-memory
 * byte array, then reading a fresh object graph back from those bytes.
 */
package app.common2;

import app.logging2.AppLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializationUtils {

    public static Serializable deepCopy(Serializable object) {
        Serializable deepcopy = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();

            ByteArrayInputStream bais = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            deepcopy = (Serializable) ois.readObject();
            ois.close();
        } catch (Exception e) {
            // Any failure, such as a field that cannot be serialized or a class that cannot be
            // found, is only logged as a warning, and the method then returns null instead of
            // throwing.
            AppLog.logWarning(e.toString());
        }
        return deepcopy;
    }
}
