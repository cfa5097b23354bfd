/*
 * Supplies user contexts by username and region, or all at once.
 */
package com.midetec.discovery;

import com.midetec.iot.UserContext;

import java.util.List;

public interface UserContextProvider {

	UserContext getUserContext(String username, String regionName);

	List getUserContexts();
}
