/*
 * Empty class, distinct from com.midetec.iam.model.Service despite the shared name.
 */
package com.midetec.iot;

public class Service {
}
