// Stand-in for Tika's SafeContentHandler: the served one keeps Output protected and has no a(...).
package org.apache.tika.sax

import org.xml.sax.ContentHandler

open class SafeContentHandler(private val handler: ContentHandler) {
    interface Output {
        fun write(ch: CharArray, start: Int, length: Int)
    }

    companion object {
        fun a(safeHandler: SafeContentHandler, ch: CharArray, start: Int, length: Int) =
            safeHandler.handler.characters(ch, start, length)
    }
}
