/*
 * Runs a lighting effect suspend-style and takes a running flag that callers set. A shared
 * TagHolder singleton supplies a log tag. ExecuteDefaults lets callers omit realExecution, which
 * then falls back to false.
 */
package com.jaltatia.hellotp.domain.lorletec;

import app.coroutine.CoroutineResultListener;

import kotlin.coroutines.Continuation;

public interface LorleTecRepository extends CoroutineResultListener {
    final class TagHolder {
        static final TagHolder INSTANCE = new TagHolder();
        /**
         * getSimpleName yields "LorleTecRepository", computed once when TagHolder is loaded and
         * returned by getTag; the interface field tagHolder is implicitly public static final.
         */
        private static final String TAG = LorleTecRepository.class.getSimpleName();

        private TagHolder() {
        }

        public final String getTag() {
            return TAG;
        }
    }

    TagHolder tagHolder = TagHolder.INSTANCE;

    void setRunning(boolean isRunning);

    Object executeLightingEffect(boolean realExecution, Continuation continuation);

    // Applies the default argument (realExecution = false) when bit 1 of the mask is set.
    abstract class ExecuteDefaults {
        public static Object executeWithDefaults(LorleTecRepository lorleTecRepository,boolean realExecution, final Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
            }
            // Bit 1 clears realExecution: i = 1 forces false even when true was passed, while i =
            // 0 keeps the caller's value.
            if ((i & 1) != 0) {
                realExecution = false;
            }
            return lorleTecRepository.executeLightingEffect(realExecution, continuation);
        }
    }
}
