/*
 * Adds nothing to AsyncHttpClient; it behaves exactly like its parent.
 */
package com.midetec.network.transport.http;

public class AsyncJSONHttpClient extends AsyncHttpClient
{

}
