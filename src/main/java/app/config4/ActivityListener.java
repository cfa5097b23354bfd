/*
 * Mutable holder for a listener's name, label, URL and port, with no validation in the setters.
 * Until they are set, the strings read as null and the port reads as 0.
 */
package app.config4;

public class ActivityListener {
    private String name;
    private String label;
    private String url;
    private int port;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getPort() {
        return port;
    }

    public String getLabel() {
        return label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
