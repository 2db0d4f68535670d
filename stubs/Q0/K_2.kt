// Stand-in for a Google Play services owner type; no member is called.
package Q0

class K_2
