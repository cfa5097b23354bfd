/*
 * Abstract class with no members besides its public no-argument constructor.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository.base;

public abstract class RepositoryMarker {

    public RepositoryMarker() {
    }

}
