package com.midetec.network.transport.http;

/**
 * How HttpClient hands over a response body: as text, as bytes, or as the open stream.
 */
public enum HttpResponseType {
    STRING, BYTES, STREAM
}
