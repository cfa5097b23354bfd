/*
 * Lists the lamp types with the string each carries in value.
 */
package com.jaltatia.libtapocameranetwork.model

enum class InfLampType constructor(val value: String) {
  FAR("far"),
  NEAR("near"),
}
