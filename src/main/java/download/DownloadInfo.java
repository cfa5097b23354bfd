/*
 * Describes one downloadable file by device id hash, format, path name, offset, size and flags,
 * plus a file URI that is set later through setFileUri. Equality and hashing use only the device
 * id hash, offset, size and flags. Two instances with different path names, formats or URIs
 * therefore count as the same download.
 */
package download;

import java.util.Objects;

public class DownloadInfo {
    private String deviceIdMd5;
    private int format;
    private String pathName;
    private long offset;
    private long size;
    private int flags;
    private String fileUri;

        public DownloadInfo(String deviceIdMd5, int format, String pathName, long offset, long fileSize, int flags) {
            this.deviceIdMd5 = deviceIdMd5;
            this.format = format;
            this.pathName = pathName;
            this.offset = offset;
            this.size = fileSize;
            this.flags = flags;
        }

    public String getDeviceIdMd5() {
        return deviceIdMd5;
    }

    public String getFileUri() {
        return fileUri;
    }

    public long getSize() {
        return size;
    }

    public String getPathName() {
        return pathName;
    }

    public long getOffset() {
        return offset;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DownloadInfo that = (DownloadInfo) o;
        // The device id hash is dereferenced directly, so it must be non-null on this instance or
        // equals throws NullPointerException. hashCode hashes the same four fields, so equal
        // instances hash alike.
        return this.offset == that.offset && this.size == that.size &&
                this.flags == that.flags && deviceIdMd5.equals(that.deviceIdMd5);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceIdMd5, offset, size, flags);
    }

    public int getFlags() {
        return flags;
    }

    public int getFormat() {
        return format;
    }

    public void setFileUri(String fileUri){
        this.fileUri = fileUri;
    }
}
