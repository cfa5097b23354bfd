package com.midetec.legalese;

/**
 * Marker type with no methods. It only tags legalese service implementations.
 */
public interface Legalese {}
