/*
 * Supplies the IP and port that a NAT task reports.
 */
package app.preconnect;

interface NatProbe {

    String getIp();

    int getPort();
}
