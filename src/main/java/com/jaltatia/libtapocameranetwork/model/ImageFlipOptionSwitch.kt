/*
 * Maps image-flip switch states to their raw wire strings and back.
 */
package com.jaltatia.libtapocameranetwork.model

enum class ImageFlipOptionSwitch constructor(val raw: String) {
  ON("center"),
  OFF("off"),
  ;

  companion object {
    @JvmStatic
    fun fromString(raw: String): ImageFlipOptionSwitch? {
      // Linear scan with case-sensitive matching; an unmatched string returns null.
      for (value in ImageFlipOptionSwitch.values()) {
        if (value.raw == raw) {
          return value
        }
      }
      return null
    }
  }
}
