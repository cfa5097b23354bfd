/*
 * Feature switch consulted by PowerStripDataUtil; isRemodelEnabled returns a constant true.
 */
package sh0;

// 改造方案开关
public class RemodelConfig {

    public static boolean isRemodelEnabled() {
        return true;
    }
}
