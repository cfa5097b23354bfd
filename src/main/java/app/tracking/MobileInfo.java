/*
 * Device description with brand, model, resolution and dpi settable and readable, plus four more
 * fields that this class only reads in toString. Those four are never assigned here, so they print
 * with their defaults: null for cpu, physicalMemory and storageCapacity, and false for root. Every
 * string field is wrapped in single quotes, so an unset one appears as 'null'.
 */
package app.tracking;

public class MobileInfo {

    /**
     * 手机品牌
     */
    private String mobileBrandName;

    /**
     * 手机 型号
     */
    private String mobileModelName;

    /**
     * 分辨率
     */
    private String resolution;

    /**
     * 每英寸像素
     */
    private String dpi;

    /**
     * 中央处理器
     */
    private String cpu;

    /**
     * 物理内存大小
     */
    private String physicalMemory;

    /**
     * 存储容量
     */
    private String storageCapacity;

    /**
     * 是否是ROOT设备
     */
    private boolean root;

    public void setMobileBrandName(String mobileBrandName) {
        this.mobileBrandName = mobileBrandName;
    }

    public void setMobileModelName(String mobileModelName) {
        this.mobileModelName = mobileModelName;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public String getMobileBrandName() {
        return mobileBrandName;
    }

    public String getMobileModelName() {
        return mobileModelName;
    }

    public String getResolution() {
        return resolution;
    }

    public String getDpi() {
        return dpi;
    }

    /**
     * Emits all eight fields in declaration order as name=value pairs inside braces after a fixed
     * prefix.
     */
    @Override
    public String toString() {
        return "TAMobileInfo{" +
                "mobileBrandName='" + mobileBrandName + '\'' +
                ", mobileModelName='" + mobileModelName + '\'' +
                ", resolution='" + resolution + '\'' +
                ", dpi='" + dpi + '\'' +
                ", cpu='" + cpu + '\'' +
                ", physicalMemory='" + physicalMemory + '\'' +
                ", storageCapacity='" + storageCapacity + '\'' +
                ", isRoot=" + root +
                '}';
    }
}
