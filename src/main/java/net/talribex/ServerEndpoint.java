/*
 * Holds the connection settings for one server (host, user, token, path and port), set once in the
 * constructor and exposed only through getters, with no setters and no checks on any value.
 */
package net.talribex;

public class ServerEndpoint {
    private String host;
    private String user;
    private String token;
    private String path;
    private int port;

    public ServerEndpoint(String host, String user, String token, String path, int port) {
        this.host = host;
        this.user = user;
        this.token = token;
        this.path = path;
        this.port = port;
    }

    public String getToken() {
        return token;
    }

    public String getUser() {
        return user;
    }

    public int getPort() {
        return port;
    }

    public String getPath() {
        return path;
    }

    public String getHost() {
        return host;
    }
}
