// Stand-in for kotlinx.coroutines' flow abort: g is the collector that threw it.
package y3

import kotlin.coroutines.cancellation.CancellationException

class a_2(@JvmField val g: Any) : CancellationException("Flow was aborted")
