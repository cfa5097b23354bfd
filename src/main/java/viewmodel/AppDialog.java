package viewmodel;

/** Content of an app-style dialog: texts, image, layout and size. */
public interface AppDialog {

    String getTitle();

    String getMainText();

    String getSubText();

    String getButtonText();

    int getImageResource();

    int getLayoutResource();

    int getWidth();

    int getHeight();
}
