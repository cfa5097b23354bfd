package app.analytics2;

public class MemoryUtil {
    public static boolean enabled;

    /**
     * @return false - 内存已用超过80%; true: 内存还充足
     */
    public static boolean hasFreeMemory() {
        // When disabled, memory is always reported as sufficient.
        if (!enabled) {
            return true;
        }
        Runtime rt = Runtime.getRuntime();
        long max = rt.maxMemory();
        long total = rt.totalMemory();
        long free = rt.freeMemory();
        // Compares heap used against 80% of the maximum heap.
        return ((float) (total - free) / max) < 0.8;
    }
}
