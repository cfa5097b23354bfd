/*
 * Holds a hub's load and memory figures as plain ints, together with the load level string it
 * reports. A static helper turns that string into a rank so levels can be compared.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result;

/**
 * A hub's sub-device load: current and maximum load, memory, and the load level it reports.
 */
public class LoadInfoBean {

    private int curLoadNum;
    private int maxLoadNum;
    private int usedMemory;
    private int totalMemory;
    /**
     * Kept as the raw reported string; pass it to getLoadLevelInt to compare levels.
     */
    private String loadLevel;

    /**
     * Orders the reported levels: "low" 1, "middle" 2, "high" 3; anything else 0.
     */
    public static int getLoadLevelInt(String loadLevel) {
        if ("high".equals(loadLevel)) {
            return 3;
        }
        if ("middle".equals(loadLevel)) {
            return 2;
        }
        if ("low".equals(loadLevel)) {
            return 1;
        }
        return 0;
    }

    public int getCurLoadNum() {
        return curLoadNum;
    }

    public void setCurLoadNum(int curLoadNum) {
        this.curLoadNum = curLoadNum;
    }

    public int getMaxLoadNum() {
        return maxLoadNum;
    }

    public void setMaxLoadNum(int maxLoadNum) {
        this.maxLoadNum = maxLoadNum;
    }

    public int getUsedMemory() {
        return usedMemory;
    }

    public void setUsedMemory(int usedMemory) {
        this.usedMemory = usedMemory;
    }

    public int getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(int totalMemory) {
        this.totalMemory = totalMemory;
    }

    public String getLoadLevel() {
        return loadLevel;
    }

    public void setLoadLevel(String loadLevel) {
        this.loadLevel = loadLevel;
    }
}
