// Stand-in for Firebase Messaging's wake lock holder: a holds the wake lock taken for wakeful intents.
package T1

import android.content.Intent
import android.os.PowerManager

object O_2 {
    const val WAKEFUL = "wakeful"

    @JvmField
    var a: PowerManager.WakeLock? = null

    // Completes a wakeful intent: removes its mark and releases the lock when it is held.
    fun b(intent: Intent) {
        if (!intent.getBooleanExtra(WAKEFUL, false)) return
        intent.removeExtra(WAKEFUL)
        a?.takeIf { it.isHeld }?.release()
    }
}
