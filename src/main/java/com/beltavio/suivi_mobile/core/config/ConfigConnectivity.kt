/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.beltavio.suivi_mobile.core.config

object ConfigConnectivity
