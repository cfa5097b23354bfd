/*
 * Holds the executors and item callback used for diffing. When no background executor is set,
 * Builder lazily creates one fixed pool of two threads in its companion. It hands that same pool
 * to every DiffConfig it builds this way. The main-thread executor may remain null.
 */
package app.paging

import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class DiffConfig(
    val mainThreadExecutor: Executor?,
    val backgroundThreadExecutor: Executor,
    val diffCallback: DiffUtil.ItemCallback<Any>
) {
    class Builder(
        private val mDiffCallback: DiffUtil.ItemCallback<Any>,
    ) {
        private var mainThreadExecutor: Executor? = null
        private var backgroundThreadExecutor: Executor? = null

        fun build(): DiffConfig {
            if (backgroundThreadExecutor == null) {
                // The null check under the lock ensures at most one pool is ever created, even
                // when several threads build at once.
                synchronized(lock) {
                    if (sharedExecutor == null) {
                        sharedExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                // Reuses the shared pool, so configs built this way never own or shut down their
                // own executor.
                backgroundThreadExecutor = sharedExecutor
            }
            return DiffConfig(mainThreadExecutor, backgroundThreadExecutor!!, mDiffCallback)
        }

        companion object {
            private var sharedExecutor: Executor? = null
            private val lock = Any()
        }

    }
}
