/*
 * Three availability states; valueOf accepts only these exact lowercase names.
 */
package com.midetec.lanmetro.v2.model;

public enum LanmeTroStatus
{
    available,
    comingSoon,
    unavailable
}
