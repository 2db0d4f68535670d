// Stand-ins for Google Play services' messaging RPC (a device service) and its direct executor.
package N0

import android.os.Bundle
import java.util.concurrent.Executor

class g_2 {
    /**
     * Completes at once with a copy of the request, while the real Rpc waits for the device
     * service's reply.
     */
    fun b(request: Bundle): h1.i_2<Bundle> = h1.i_2(Bundle(request))
}

object k_2 {
    val h = Executor { it.run() }
}
