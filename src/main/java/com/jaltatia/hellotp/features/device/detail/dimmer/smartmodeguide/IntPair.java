/*
 * Holds two immutable-by-interface int values, set once in the constructor and exposed through
 * getters.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide;

public class IntPair
{
    private int first;
    private int second;

    public IntPair(int first, int second)
    {
        this.first = first;
        this.second = second;
    }

    public int getFirst()
    {
        return first;
    }

    public int getSecond()
    {
        return second;
    }

}
