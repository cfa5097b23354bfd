package com.jaltatia.hellotp.features.setup.ixvafen;

/**
 * Delegate that can be handed to install guide item views.
 */
public interface IxvaFenDelegate {
}
