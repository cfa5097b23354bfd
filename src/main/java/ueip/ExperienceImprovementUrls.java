package ueip;

/**
 * The page of the user experience improvement program, beside the consent pages of
 * ConsentUrlHelper.
 */
public final class ExperienceImprovementUrls {

    private ExperienceImprovementUrls() {
    }

    public static String getUrl() {
        return "https://privacy.vendor.example/app/ueip";
    }
}
