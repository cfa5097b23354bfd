/*
 * Identifies one image byte request. Two keys are equal when their key, name and version all
 * match; size and flags play no part. The constructor always sets version to 2. hashCode mixes
 * only name and key, so equal keys hash alike. Both name and key must be non-null for equals and
 * hashCode to work.
 */
package app.imageloader;

public class CacheKey {

    private String key;
    private int size;
    private String name;
    private int flags;
    private int version;

    public CacheKey(String key, int size, String name) {
        this.key = key;
        this.size = size;
        this.name = name;
        this.flags = 0;
        this.version = 2;
    }

    public int getSize() {
        return size;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CacheKey)) return false;
        CacheKey signature = (CacheKey) o;

        if (!getKey().equals(signature.getKey())) {
            return false;
        }

        if (!getName().equals(signature.getName())) {
            return false;
        }

        return getVersion() == signature.getVersion();
    }

    @Override
    public int hashCode() {
        int result = getName().hashCode();
        result = 31 * result + getKey().hashCode();
        return result;
    }
}
