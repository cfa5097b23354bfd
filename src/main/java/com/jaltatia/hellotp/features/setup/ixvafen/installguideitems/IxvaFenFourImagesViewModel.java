/*
 * Holds, unchanged after construction, the resource ids of a four-image install guide page. The
 * base class keeps the title, description, button and first image ids. This class keeps the other
 * three images, the caption of each of the four images and the sub text, each read back by its
 * getter.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

/**
 * Model of a guide page with four images, each with its caption, and a sub text; the first image
 * is the common image of the page.
 */
public class IxvaFenFourImagesViewModel extends BaseIxvaFenViewModel {

    /**
     * Only images two to four are kept here, since image one's id lives in the base class; image
     * one's caption, imageOneDescResId, is still kept here.
     */
    private final int imageTwoResId;
    private final int imageThreeResId;
    private final int imageFourResId;
    private final int imageOneDescResId;
    private final int imageTwoDescResId;
    private final int imageThreeDescResId;
    private final int imageFourDescResId;
    private final int subTextResId;

    public IxvaFenFourImagesViewModel(int titleId, int descriptionId, int imageOneId, int imageTwoId,
                                      int imageThreeId, int imageFourId, int buttonId,
                                      int imageOneDescId, int imageTwoDescId, int imageThreeDescId,
                                      int imageFourDescId, int subTextId) {
        // The base constructor takes the button id before the image id, so the order differs from
        // this constructor's: imageOneId is passed last.
        super(titleId, descriptionId, buttonId, imageOneId);
        this.imageTwoResId = imageTwoId;
        this.imageThreeResId = imageThreeId;
        this.imageFourResId = imageFourId;
        this.imageOneDescResId = imageOneDescId;
        this.imageTwoDescResId = imageTwoDescId;
        this.imageThreeDescResId = imageThreeDescId;
        this.imageFourDescResId = imageFourDescId;
        this.subTextResId = subTextId;
    }

    public int getImageTwoResId() {
        return imageTwoResId;
    }

    public int getImageThreeResId() {
        return imageThreeResId;
    }

    public int getImageFourResId() {
        return imageFourResId;
    }

    public int getImageOneDescResId() {
        return imageOneDescResId;
    }

    public int getImageTwoDescResId() {
        return imageTwoDescResId;
    }

    public int getImageThreeDescResId() {
        return imageThreeDescResId;
    }

    public int getImageFourDescResId() {
        return imageFourDescResId;
    }

    public int getSubTextResId() {
        return subTextResId;
    }
}
