/*
 * Marker interface with no members, typed by a ServiceContext subtype.
 */
package com.midetec.iot.authorization;

import com.midetec.iot.ServiceContext;

public interface AuthorizationChecker<S extends ServiceContext> {}
