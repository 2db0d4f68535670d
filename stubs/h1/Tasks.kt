// Stand-ins for Google Play services' tasks (a device service): i_2, a finished task.
package h1

import java.util.concurrent.Executor

class i_2<T>(private val result: T?, private val exception: Exception? = null) {
    fun k() = exception == null

    /**
     * Gives null for a failed task, where the real getResult throws.
     */
    fun g(): T? = result

    fun <R> l(executor: Executor, continuation: (T?) -> i_2<R>): i_2<R> {
        if (exception != null) return i_2(null, exception)
        var next: i_2<R>? = null
        executor.execute { next = continuation(result) }
        return next!!
    }
}

interface a_2<T, R> {
    fun d(task: i_2<T>): R
}

interface d_2<T> {
    fun a(task: i_2<T>)
}
