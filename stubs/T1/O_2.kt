// Stand-in for Firebase Messaging's wake lock holder.
package T1

import android.content.Intent
import android.os.PowerManager

object O_2 {
    const val WAKEFUL = "wakeful"

    @JvmField
    var a: PowerManager.WakeLock? = null

    fun b(intent: Intent) {
        if (!intent.getBooleanExtra(WAKEFUL, false)) return
        intent.removeExtra(WAKEFUL)
        // Unlike Firebase's, this release isn't synchronized.
        a?.takeIf { it.isHeld }?.release()
    }
}
