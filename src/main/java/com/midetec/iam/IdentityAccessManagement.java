/*
 * Marker interface for identity and access management implementations.
 */
package com.midetec.iam;

public interface IdentityAccessManagement {

}
