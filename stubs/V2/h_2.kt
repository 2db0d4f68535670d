// Stand-in for FlutterFire's messaging plugin: i is its channel to the Dart side.
package V2

class h_2(@JvmField val i: P2.l_2)
