package com.jaltatia.hellotp.ui.nameedittext;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps emoji and other pictographs out of a scene name: typed text loses its surrogate pairs and
 * symbol characters, the rest is kept as typed.
 */
public class SceneNameInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean rejected = Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL;
            if (rejected && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!rejected && kept != null) {
                kept.append(c);
            }
        }
        // null keeps the source unchanged.
        return kept;
    }
}
