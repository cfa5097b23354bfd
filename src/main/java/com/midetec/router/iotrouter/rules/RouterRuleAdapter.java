/*
 * Empty interface with no members; AbstractRouterRuleAdapter implements it.
 */
package com.midetec.router.iotrouter.rules;

public interface RouterRuleAdapter {

}
