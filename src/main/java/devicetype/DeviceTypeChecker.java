package devicetype;

/** Device type checks by model name. */
public class DeviceTypeChecker {

    public static boolean isHubCamera(String model) {
        return "KC300".equals(model) || "KC310".equals(model);
    }
}
