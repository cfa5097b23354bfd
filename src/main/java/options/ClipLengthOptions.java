package options;

/**
 * The clip lengths a battery camera's clip settings picker offers, in seconds: index 0 is 20 and
 * index 100 is 120, one second apart, so a length is its index plus 20.
 */
public class ClipLengthOptions {

    public static String[] build() {
        String[] lengths = new String[101];
        for (int i = 0; i < lengths.length; i++) {
            lengths[i] = String.valueOf(i + 20);
        }
        return lengths;
    }
}
