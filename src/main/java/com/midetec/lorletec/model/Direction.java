package com.midetec.lorletec.model;

/**
 * Direction a lighting effect's sequence plays in.
 */
public enum Direction {
    FORWARD,
    BACKWARD,
    PINGPONG,
    RANDOM
}
