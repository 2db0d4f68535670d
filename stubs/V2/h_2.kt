// Stand-in for FlutterFire's messaging plugin.
package V2

class h_2(@JvmField val i: P2.l_2)
