/*
 * Names the kinds of JWT token this authentication code distinguishes.
 */
package com.midetec.iot.authentication.jwt;

public enum JwtTokenCategory
{
    admin,
    device,
    deviceRefresh,
    newsletterSubscriber,
    videoSharing
}
