package start;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Consumer;

/**
 * The cloud stand-in (stubs/hosts/cloud.py) for tests and the start command: started from its data
 * file on 127.0.0.1:18080, where the app's assets point, and stopped when the JVM ends. start() again
 * gives a fresh one, in the state of its data file. One that already listens there (stubs/start.sh)
 * is used as it is. The device stand-in (stubs/hosts/devices.py) and the camera stand-in
 * (stubs/hosts/camera.py) start and stop with it, from the same data file.
 */
public final class CloudStandIn {

    private static final File LOG = new File("target/stubs/cloud-test.log");
    private static Process process;
    private static Process devices;
    private static Process cameras;

    private CloudStandIn() {
    }

    public static synchronized void start() throws IOException, InterruptedException {
        start("stubs/hosts/cloud.json");
    }

    /**
     * Started from a copy of its data file whose "app" part has one setting changed (the minimum
     * app version, the legal documents' version).
     */
    public static synchronized void startWithAppSetting(String key, String value)
            throws IOException, InterruptedException {
        startWithCopy("cloud-" + key + "-" + value, data -> data.getAsJsonObject("app").addProperty(key, value));
    }

    /**
     * Started from a copy of its data file where the device with this id is the one on the LAN
     * (127.0.0.1:9999, the discovery broadcast) instead of the file's: a device to add (jobs 6, 7), or a
     * camera streaming over the LAN (job 19).
     */
    public static synchronized void startWithLanDevice(String id) throws IOException, InterruptedException {
        startWithCopy("cloud-lan-" + id, data -> {
            data.getAsJsonArray("devices").forEach(d -> d.getAsJsonObject()
                    .addProperty("lan", id.equals(d.getAsJsonObject().get("id").getAsString())));
            data.getAsJsonArray("cameras").forEach(c -> c.getAsJsonObject()
                    .addProperty("lan", id.equals(c.getAsJsonObject().get("id").getAsString())));
        });
    }

    /** Started from a copy of its data file whose first account has this key set to the JSON given. */
    public static synchronized void startWithAccountData(String key, String json) throws IOException, InterruptedException {
        startWithCopy("cloud-account-" + key, data -> data.getAsJsonArray("accounts").get(0).getAsJsonObject()
                .add(key, JsonParser.parseString(json)));
    }

    /**
     * Started from a copy of its data file where the device with this id also has the key, with the
     * JSON value given (job 15: a bulb's "presets").
     */
    public static synchronized void startWithDeviceKey(String id, String key, String json)
            throws IOException, InterruptedException {
        startWithCopy("cloud-" + key + "-" + id, data -> data.getAsJsonArray("devices").forEach(d -> {
            if (id.equals(d.getAsJsonObject().get("id").getAsString())) {
                d.getAsJsonObject().add(key, JsonParser.parseString(json));
            }
        }));
    }

    /** Started from a copy of its data file (target/stubs/name.json) with the change made. */
    public static void startWithCopy(String name, Consumer<JsonObject> change) throws IOException, InterruptedException {
        start(copy(name, change).getPath());
    }

    /**
     * The device stand-in alone started again, from a copy of the data file with the change made:
     * what the devices see changes while the cloud, its state and the app go on.
     */
    public static synchronized void restartDevicesWithCopy(String name, Consumer<JsonObject> change)
            throws IOException, InterruptedException {
        devices.destroy();
        devices.waitFor();
        devices = new ProcessBuilder("python3", "stubs/hosts/devices.py", "--data", copy(name, change).getPath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(LOG)).start();
        for (int i = 0; i < 100 && !listening(10443); i++) {
            Thread.sleep(100);
        }
    }

    private static File copy(String name, Consumer<JsonObject> change) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/hosts/cloud.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        File file = new File("target/stubs/" + name + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static void start(String data) throws IOException, InterruptedException {
        if (process != null) {
            process.destroy();
            devices.destroy();
            cameras.destroy();
            process.waitFor();
            devices.waitFor();
            cameras.waitFor();
            for (int i = 0; i < 50 && listening(18080); i++) {
                Thread.sleep(100);
            }
        } else if (listening(18080)) {
            return;
        } else {
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                process.destroy();
                devices.destroy();
                cameras.destroy();
            }));
        }
        LOG.getParentFile().mkdirs();
        Files.write(LOG.toPath(), new byte[0]);
        process = new ProcessBuilder("python3", "stubs/hosts/cloud.py", "--port", "18080", "--data", data)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(LOG)).start();
        devices = new ProcessBuilder("python3", "stubs/hosts/devices.py", "--data", data)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(LOG)).start();
        cameras = new ProcessBuilder("python3", "stubs/hosts/camera.py", "--data", data)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(LOG)).start();
        for (int i = 0; i < 100 && !listening(18080); i++) {
            Thread.sleep(100);
        }
    }

    /** What the stand-in started last has written to its log. */
    public static String log() throws IOException {
        return new String(Files.readAllBytes(LOG.toPath()), StandardCharsets.UTF_8);
    }

    /** Whether the stand-ins have written the line to their log. */
    public static boolean logged(String line) {
        try {
            return log().contains(line);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The link of the last mail the stand-in wrote to its log for the address, as a mail client shows it. */
    public static String lastMailLink(String email) throws IOException {
        List<String> lines = Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8);
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith("cloud: mail to " + email + ":")) {
                return lines.get(i).substring(lines.get(i).lastIndexOf(' ') + 1);
            }
        }
        return null;
    }

    private static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
