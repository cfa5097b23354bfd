/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.midetec.db.android.dao;

public abstract class DaoMarkerOne {
}
