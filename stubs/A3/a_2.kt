// Stand-in for the continuation used after an RPC resend.
package A3

import android.os.Bundle

object a_2 {
    val g: (Bundle?) -> h1.i_2<Bundle> = { h1.i_2(it) }
}
