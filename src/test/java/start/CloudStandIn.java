package start;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * The cloud stand-in (stubs/hosts/cloud.py) for a test class: started fresh from its data file on
 * 127.0.0.1:18080, where the app's assets point, and stopped when the JVM ends. One that already
 * listens there (stubs/start.sh) is used as it is.
 */
public final class CloudStandIn {

    private static Process process;

    private CloudStandIn() {
    }

    public static synchronized void start() throws IOException, InterruptedException {
        if (process != null || listening()) {
            return;
        }
        File log = new File("target/stubs/cloud-test.log");
        log.getParentFile().mkdirs();
        process = new ProcessBuilder("python3", "stubs/hosts/cloud.py", "--port", "18080")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        try (Socket ignored = new Socket("127.0.0.1", 18080)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
