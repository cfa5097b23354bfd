/*
 * Holds a camera's identity and address, and derives its HTTPS base URL from ip and port.
 */
package com.jaltatia.libtapocameranetwork.model

data class Camera(
    val id: String,
    val name: String,
    val ip: String,
    val port: Int
){
    val url: String = "https://$ip:$port"
}
