/*
 * Writes info and error lines to the Android log, under a fixed default tag or one the caller
 * passes; the one-argument forms delegate to the two-argument ones.
 */
package com.zentero.mobile.connect.utils

import android.util.Log

object Logger {

    private const val TAG = "ZenteroConnect"

    @JvmStatic
    fun info(message: String) = info(TAG, message)

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun error(message: String) = error(TAG, message)

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
