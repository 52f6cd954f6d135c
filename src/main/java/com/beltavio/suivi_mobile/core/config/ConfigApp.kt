/*
 * Holds app-wide settings in one object: API identifiers and endpoints, version and device labels,
 * and a network check that goes through the App instance's ConnectivityManager. Each `by lazy`
 * value is computed once, on first access, and then cached for the process.
 */
package com.beltavio.suivi_mobile.core.config

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import com.beltavio.suivi_mobile.App
import java.text.SimpleDateFormat
import java.util.Locale

object ConfigApp {

  const val API_PRODUIT_ID = "243"
  var API_ENDPOINT = "https://api.vendor.example/api/"

  private const val ENV = "prod"
  var SMARTMOOV_API_ENDPOINT = "https://api.partner.example/"
  val SMARTMOOV_VIDEO_ENDPOINT by lazy { "https://partner.example/video/" }

  val VERSION_NAME by lazy { "v4.8.0" }
  val isDatePatternCharXExist by lazy { isPatternCharXExist() }

  /**
   * The model alone is used when it already starts with the manufacturer, so the brand is not
   * doubled. For example, "samsung" with "samsung SM-X" gives "Samsung SM-X", while "Google" with
   * "Pixel 7" gives "Google Pixel 7".
   */
  val DEVICE_NAME: String by lazy {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    if (model.startsWith(manufacturer)) {
      model.capitalize()
    } else {
      "$manufacturer $model".capitalize()
    }
  }

  val OS_VERSION_NAME by lazy { "Android API ${Build.VERSION.SDK_INT}" }

  /**
   * Returns false when the service is not a ConnectivityManager or when there is no active
   * network.
   */
  fun isNetworkAvailable(): Boolean {
    val cm = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE)
    var isNetWorkAvailable = false
    if (cm is ConnectivityManager) {
      val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
      isNetWorkAvailable =
        activeNetwork?.isConnected == true

    }
    return isNetWorkAvailable
  }

  // Some platform versions reject the "X" pattern letter
  private fun isPatternCharXExist(): Boolean {
    return try {
      SimpleDateFormat("X", Locale.getDefault())
      true
    } catch (e: Exception) {
      false
    }
  }

}
