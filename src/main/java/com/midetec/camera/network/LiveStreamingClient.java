/*
 * Holds only an empty main method, so running it does nothing.
 */
package com.midetec.camera.network;

public class LiveStreamingClient
{

    public static void main(String[] args) {
    }
}
