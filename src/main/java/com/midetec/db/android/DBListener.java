/*
 * Declares three callbacks, each passed the affected object, for add, edit and remove events.
 */
package com.midetec.db.android;

public interface DBListener {

    void onAdded(Object data);

    void onEdit(Object data);

    void onRemoved(Object data);

}
