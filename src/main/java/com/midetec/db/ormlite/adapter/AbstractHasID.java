/*
 * Combines AbstractDBObject with the HasID interface and declares no members of its own.
 */
package com.midetec.db.ormlite.adapter;

import com.midetec.common.db.HasID;

public abstract class AbstractHasID extends AbstractDBObject implements HasID {
}
