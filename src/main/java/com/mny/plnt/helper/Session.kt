package com.mny.plnt.helper

import android.content.Context
import java.util.UUID

/** The install's session: a random id made once, and whether the settings are loaded. */
class Session(context: Context) {
    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    val isLoaded: Boolean
        get() = prefs.getBoolean("loaded", false)

    fun setLoaded(loaded: Boolean) = prefs.edit().putBoolean("loaded", loaded).apply()

    val sessionId: String
        get() = prefs.getString("id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("id", it).apply() }
}
