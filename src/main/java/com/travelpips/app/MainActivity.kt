/*
 * onCreate builds channel and installs a WebDialogChannelHandler bound to this activity, so calls
 * on channel reach that handler; reading channel before onCreate throws, since it is lateinit.
 */
package com.travelpips.app

import android.app.Activity
import android.os.Bundle

import webdialog.WebDialogChannelHandler

// A plain Activity stands in for FlutterActivity (the Flutter engine is a host that is not rebuilt).
class MainActivity : Activity() {
    lateinit var channel: P2.l_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channel = P2.l_2()
        channel.handler = WebDialogChannelHandler(this)
    }
}
