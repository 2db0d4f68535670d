// Stand-in for androidx DataStore's view of SharedPreferences: the stored preferences and the keys to
// migrate (null: all of them).
package N

import android.content.SharedPreferences

class e_2(@JvmField val a: SharedPreferences, @JvmField val b: Set<String>?)
