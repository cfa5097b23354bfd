package feedback;

import app.accessibility2.HighContrastUrlParams;

/**
 * Builds the FAQ page addresses the help and feedback screen opens.
 */
public class FeedbackUtils {

    private static final String FAQ_LIST_URL = "https://www.support.example/app/#/faqList2?categoryType=";

    /** The FAQ list of a product type, with the page parameters the app passes to its web pages. */
    public static String getFeedbackFaqWithProductType(String productType) {
        return FAQ_LIST_URL + productType + HighContrastUrlParams.getQueryParam();
    }
}
