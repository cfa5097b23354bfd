/*
 * Gson-mapped promotion times from the expiresOn and updatedOn keys; each stays null when its key
 * is absent.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public class KasaAppPromotionInfo {

    @SerializedName("expiresOn")
    private Long expiresOn;

    @SerializedName("updatedOn")
    private Long updatedOn;

    public Long getExpiresOn() {
        return expiresOn;
    }

    public Long getUpdatedOn() {
        return updatedOn;
    }
}
