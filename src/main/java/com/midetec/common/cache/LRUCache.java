/*
 * Declares a class that implements Cache but has no fields or methods.
 */
package com.midetec.common.cache;

public class LRUCache implements Cache {
}
