/*
 * Serves as the empty abstract base that every response class here extends.
 */
package com.midetec.devicecapability.actions.response;

public abstract class ActionResponse {

}
