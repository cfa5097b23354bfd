/*
 * Holds the address, optional port, credentials and MAC address for one device connection.
 */
package app.dalraria

data class TpapAccount(val ip: String, val port: Int?, val username: String, val password: String, val macAddress: String)
