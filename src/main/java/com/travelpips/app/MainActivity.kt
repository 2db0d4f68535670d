package com.travelpips.app

import android.app.Activity
import android.os.Bundle

import webdialog.WebDialogChannelHandler

// The Flutter engine and its view are a host that is not rebuilt: a plain Activity stands in for
// FlutterActivity and registers the card dialog channel.
class MainActivity : Activity() {
    lateinit var channel: P2.l_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channel = P2.l_2()
        channel.handler = WebDialogChannelHandler(this)
    }
}
