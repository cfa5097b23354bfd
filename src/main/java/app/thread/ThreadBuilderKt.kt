/*
 * Creates a Thread that runs block. Daemon, priority, name and class loader are applied only when
 * they differ from their defaults, and the thread is started unless start is false.
 */
package app.thread

import app.functions.Action2

fun startThread(start: Boolean = true, daemon: Boolean = false, contextClassLoader: ClassLoader? = null, name: String? = null, priority: Int = -1, block: Action2): Thread {
	val thread = object : Thread() {
		override fun run() {
			block.invoke()
		}
	}
	if (daemon) {
		thread.isDaemon = true
	}
	// The default of -1 keeps the inherited priority; a value above Thread.MAX_PRIORITY makes the
	// setter throw IllegalArgumentException.
	if (priority > 0) {
		thread.priority = priority
	}
	if (name != null) {
		thread.name = name
	}
	contextClassLoader?.let { thread.contextClassLoader = it }
	if (start) {
		thread.start()
	}
	return thread
}
