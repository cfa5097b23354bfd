/*
 * Single-method contract whose initialize() runs a setup step.
 */
package com.midetec.iot;

public interface DependencyInitializer {

    void initialize();

}
