// Stand-in for androidx DataStore's SharedPreferences view: b, the keys to migrate (null: all).
package N

import android.content.SharedPreferences

class e_2(@JvmField val a: SharedPreferences, @JvmField val b: Set<String>?)
