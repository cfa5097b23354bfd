/*
 * Applies a color painting for a preset key from CustomEffectViewModelData, suspend-style, and
 * resumes with a device response; realExecution is passed through.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting;

import com.midetec.iot.common.Response;
import com.midetec.iot.IOTResponse;
import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData;

import app.coroutine.CoroutineResultListener;

import kotlin.coroutines.Continuation;

public interface ColorPaintingApplier extends CoroutineResultListener {

    final class TagHolder {
        static final TagHolder INSTANCE = new TagHolder();
        /**
         * The tag is the interface's simple name, ColorPaintingApplier, shared through the
         * tagHolder constant.
         */
        private static final String TAG = ColorPaintingApplier.class.getSimpleName();

        private TagHolder() {
        }

        public final String getTag() {
            return TAG;
        }
    }

    TagHolder tagHolder = TagHolder.INSTANCE;

    Object applyColorPainting(String presetKey, CustomEffectViewModelData effectState, boolean realExecution, Continuation<? super IOTResponse<? extends Response>> continuation);
}
