/*
 * Abstract lookup that turns a service context of type S into a value of type U.
 */
package com.midetec.iot.profile;

import com.midetec.iot.ServiceContext;

public abstract class ProfileManager<U, S extends ServiceContext> {

  public abstract U get(S serviceContext );

}
