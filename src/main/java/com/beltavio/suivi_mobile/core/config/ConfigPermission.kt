/*
 * Holds permission request codes and a mutable flag for the camera permission state.
 */
package com.beltavio.suivi_mobile.core.config

object ConfigPermission {

  const val CAMERA_PERMISSION = 1
  const val ACCESS_NETWORK_STATE_PERMISSION = 2

  var isCameraPermssionGarantie: Boolean = false

}
