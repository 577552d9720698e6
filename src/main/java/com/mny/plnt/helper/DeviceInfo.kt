package com.mny.plnt.helper

class DeviceInfo {
    companion object {
        /** The last settings reply's banner unit id and its settings string (empty text until then). */
        var bannerId: String? = null
        var interstitialId: String = ""

        /** The package that ReciverClass saw added. */
        var targetPackage: String? = null

        /** The smallest size, in MB, that an installed app must have to count. */
        var minSize: String = "1"

        /** The app's versionName and the device's ANDROID_ID, handed in by LoginActivity. */
        var appVersion: String? = null
        var deviceId: String? = null
    }
}
