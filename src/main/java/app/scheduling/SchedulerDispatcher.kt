/*
 * Runs coroutines on a CoroutineScheduler thread pool built from the constructor's core and max
 * pool sizes, idle keep-alive and name. Every dispatch path hands the block straight to that one
 * scheduler, and close shuts the same scheduler down.
 */
package app.scheduling

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler
import kotlinx.coroutines.scheduling.TaskContext

open class SchedulerDispatcher(
    private val corePoolSize: Int = SchedulerDefaults.CORE_POOL_SIZE,
    private val maxPoolSize: Int = SchedulerDefaults.MAX_POOL_SIZE,
    private val idleWorkerKeepAliveNs: Long = SchedulerDefaults.IDLE_WORKER_KEEP_ALIVE_NS,
    private val schedulerName: String = "CoroutineScheduler"
) : ExecutorCoroutineDispatcher() {
    private var scheduler = createScheduler()

    private fun createScheduler() =
        CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    override fun close() = scheduler.close()

    override fun dispatch(context: CoroutineContext, block: Runnable) = scheduler.dispatch(block)

    /**
     * Differs from plain dispatch only in passing tailDispatch = true to the scheduler.
     */
    override fun dispatchYield(context: CoroutineContext, block: Runnable) = scheduler.dispatch(block, tailDispatch = true)

    /**
     * Passes the caller's TaskContext and mode flag through to the scheduler unchanged.
     */
    fun dispatchTask(block: Runnable, taskContext: TaskContext, mode: Boolean) = scheduler.dispatch(block, taskContext, mode)
}
