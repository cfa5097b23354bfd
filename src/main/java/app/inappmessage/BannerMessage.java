/*
 * Banner in-app message holding a primary list and a fallback list of BannerMaterial, plus a
 * dismissible flag. Equality and hashing use only the two lists, so banners that differ in
 * dismissible, title or URLs still compare equal as set members or map keys.
 */
package app.inappmessage;

import com.google.android.gms.common.util.CollectionUtils;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.BannerMaterial;

import java.util.List;
import java.util.Objects;

public class BannerMessage extends InAppMessage {
    private List<BannerMaterial> materials;
    private List<BannerMaterial> fallbackMaterials;
    private boolean dismissible;

    /**
     * Sets only the description, so type stays at the inherited default of 0.
     */
    public BannerMessage() {
        description = "Banner Message";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BannerMessage message = (BannerMessage) o;
        // A null list on this side is equal only to a null list on the other side.
        if (!Objects.equals(fallbackMaterials, message.fallbackMaterials)) return false;
        return Objects.equals(materials, message.materials);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal banners always get equal
        // hashes.
        return Objects.hash(fallbackMaterials, materials);
    }

    public List<BannerMaterial> getMaterials() {
        return materials;
    }

    public List<BannerMaterial> getFallbackMaterials() {
        return fallbackMaterials;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public void setMaterials(List<BannerMaterial> materials) {
        this.materials = materials;
    }

    public void setFallbackMaterials(List<BannerMaterial> fallbackMaterials) {
        this.fallbackMaterials = fallbackMaterials;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // CollectionUtils.isEmpty is true for a null or an empty list, and either case returns the
        // bare form without the description.
        if (CollectionUtils.isEmpty(materials)) {
            return "BannerMessage{}";
        }
        // Each material's toString is appended with no separator, so materials A and B give
        // materialList=AB.
        for (BannerMaterial material : materials) {
            sb.append(material.toString());
        }
        return "BannerMessage{" +
                "materialList=" + sb.toString() +
                ", description='" + description + '\'' +
                '}';
    }
}
