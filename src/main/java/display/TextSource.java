package display;

import android.content.Context;

/** Something that yields the text to show for a view, or null when there is none. */
public interface TextSource {
    CharSequence getText(Context context);
}
