/*
 * Declares an empty interface with no methods, which LRUCache implements.
 */
package com.midetec.common.cache;

public interface Cache {

}
