/*
 * Lists the three alert choices: SOUND, LIGHT and BOTH.
 */
package com.jaltatia.libtapocameranetwork.business.model;

public enum AlertOption {
   SOUND, LIGHT, BOTH
}
