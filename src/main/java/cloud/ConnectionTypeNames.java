/*
 * Maps numeric connection-type codes to display labels; any code not listed yields an empty
 * string.
 */
package cloud;

public class ConnectionTypeNames {

  public static String getConnectionTypeName(int connectionType) {
    if (connectionType == 256) {
      return "Local";
    }
    if (connectionType == 16) {
      return "P2P";
    }
    if (connectionType == 17) {
      return "Upnp";
    }
    if (connectionType == 0) {
      return "Relay";
    }
    return "";
  }

}
