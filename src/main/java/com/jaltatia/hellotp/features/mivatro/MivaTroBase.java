/*
 * An empty abstract class that declares no members of its own.
 */
package com.jaltatia.hellotp.features.mivatro;

public abstract class MivaTroBase {
}
