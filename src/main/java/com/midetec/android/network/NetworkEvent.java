/*
 * Declares an empty class with no fields or methods.
 */
package com.midetec.android.network;

public class NetworkEvent {
}
