/*
 * Empty class with no members; instances carry no information.
 */
package com.midetec.iot.authentication.model;

public class JwtRefreshToken {
}
