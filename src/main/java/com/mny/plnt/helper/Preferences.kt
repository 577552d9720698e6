/*
 * Typed view of the private "user" preferences file. Getters read on every access, and setters
 * write with apply, whose in-memory update lets a new Preferences on the same context see the
 * value at once.
 */
package com.mny.plnt.helper

import android.content.Context

/** The signed-in user's stored values. */
class Preferences(context: Context) {
    private val prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE)

    var token: String?
        get() = prefs.getString("token", null)
        set(value) = prefs.edit().putString("token", value).apply()

    var user: String?
        get() = prefs.getString("user", null)
        set(value) = prefs.edit().putString("user", value).apply()

    var referal: String?
        get() = prefs.getString("referal", null)
        set(value) = prefs.edit().putString("referal", value).apply()

    var loggedIn: Boolean
        get() = prefs.getBoolean("loggedIn", false)
        set(value) = prefs.edit().putBoolean("loggedIn", value).apply()

    fun clear() = prefs.edit().clear().apply()

    /**
     * Unlike clear, this keeps user and referal.
     */
    fun clearSession() = prefs.edit().remove("loggedIn").remove("token").apply()
}
