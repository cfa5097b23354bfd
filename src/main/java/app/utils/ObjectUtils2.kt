/*
 * Mirrors an object or nested arrays and lists into a target ArrayList and copies most leaf
 * values. syncList walks the source with getSize and getClampedElement and recurses into nested
 * collections. It passes each leaf through unwrapValue, which keeps an Observable as is and
 * otherwise tries Copyable, Serializable and Parcelable copies, in that order.
 */
package app.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.Observable
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.ArrayList

object ObjectUtils2 {

    /**
     * Writes the object into a pooled Parcel, rewinds to position 0 and reads it back with the
     * object's own class loader to get a copy.
     */
    fun copyParcelable(obj: Parcelable): Parcelable? {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(obj, 0)
        parcel.setDataPosition(0)
        val copy = parcel.readParcelable<Parcelable>(obj.javaClass.classLoader)
        parcel.recycle()
        return copy
    }

    /**
     * Returns null if writing or reading fails, for example when a nested field cannot be
     * serialized. The exception is only printed.
     */
    fun cloneSerializable(obj: Serializable): Serializable? {
        var clone: Serializable? = null

        try {
            // serialize and read the object back as a deep copy
            val baos = ByteArrayOutputStream()
            val oos = ObjectOutputStream(baos)
            oos.writeObject(obj)
            oos.close()
            val bais = ByteArrayInputStream(baos.toByteArray())
            val ois = ObjectInputStream(bais)
            clone = ois.readObject() as Serializable
            ois.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return clone
    }

    /**
     * i must be non-negative, because only the upper end is clamped.
     */
    fun getClampedElement(o: Any?, i: Int): Any? {
        // index is clamped to the last element; empty arrays and lists give null, other objects are returned as is
        var i = i
        if (o == null) {
            return null
        } else if (o is Array<*>) {
            if (o.size == 0) return null
            if (i >= o.size) i = o.size - 1
            return o[i]
        } else if (o is List<*>) {
            if (o.size == 0) return null
            if (i >= o.size) i = o.size - 1
            return o[i]
        } else if (o.javaClass.isArray) {
            val size = java.lang.reflect.Array.getLength(o)
            if (size == 0) return null
            if (i >= size) i = size - 1
            return java.lang.reflect.Array.get(o, i)
        } else return o
    }

    /**
     * A non-collection counts as one element, which matches getClampedElement returning it for any
     * index.
     */
    fun getSize(o: Any?): Int {
        if (o == null) {
            return 0
        } else if (o is Array<*>) {
            return o.size
        } else if (o is List<*>) {
            return o.size
        } else if (o.javaClass.isArray) {
            return java.lang.reflect.Array.getLength(o)
        } else {
            return 1
        }
    }

    /**
     * The order of checks matters: an object that is both Serializable and Parcelable is cloned
     * through serialization.
     */
    fun unwrapValue(o: Any?): Any? {
        if (o is Observable) {
            return o
        } else if (o is Copyable) {
            return o.copyAsObject()
        } else if (o is Serializable) {
            return cloneSerializable(o)
        } else if (o is Parcelable) {
            return copyParcelable(o)
        } else {
            return o
        }
    }

    fun syncList(o: Any?, des: ArrayList<Any?>) {
        if (o == null) {
            des.add(null)
            return
        }

        val isList = o is List<*>
        if (isList || o is Array<*> || o.javaClass.isArray) {
            val d = getSize(o)
            // When d is 0 the range is empty, so an empty source only empties des in the trim loop
            // below.
            for (i in 0..d - 1) {
                val oi = getClampedElement(o, i)
                // A nested collection reuses an existing ArrayList entry; any other entry is
                // replaced with a new ArrayList.
                if (oi is List<*> || oi is Array<*> || oi != null && oi.javaClass.isArray) {
                    if (des.size <= i) {
                        val new_des = ArrayList<Any?>()
                        des.add(new_des)
                        syncList(oi, new_des)
                    } else if (des[i] !is ArrayList<*>) {
                        val new_des = ArrayList<Any?>()
                        des[i] = new_des
                        syncList(oi, new_des)
                    } else if (oi != des[i]) {
                        syncList(oi, des[i] as ArrayList<Any?>)
                    }
                } else if (des.size <= i) {
                    des.add(unwrapValue(oi))
                } else if (oi != des[i]) {
                    // Replacement is decided by equality, not identity, so an equal leaf keeps its
                    // earlier copy.
                    des[i] = unwrapValue(oi)
                }
            }

            // Removes surplus entries from the end. For example, a des of size 5 synced with 3
            // items loses index 4 and then index 3.
            for (i in des.size - 1 downTo d) {
                des.removeAt(i)
            }
        } else {
            // A single value sits in des[0] and is replaced only when unequal. Any later entries
            // stay as they are.
            if (des.size == 0) {
                des.add(unwrapValue(o))
            } else if (des[0] != o) {
                des[0] = unwrapValue(o)
            }
        }
    }
}
