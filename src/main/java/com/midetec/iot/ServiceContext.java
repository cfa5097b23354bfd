/*
 * Marks service context types; extending Serializable lets implementations go through standard
 * Java serialization.
 */
package com.midetec.iot;

import java.io.Serializable;

public interface ServiceContext extends Serializable {
}
