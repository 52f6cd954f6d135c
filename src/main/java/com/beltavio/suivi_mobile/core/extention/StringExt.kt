/*
 * Turns each whitespace character into one space and then removes a single leading and a single
 * trailing space.
 */
package com.beltavio.suivi_mobile.core.extention

/**
 * Runs are not merged: "\ta\n b " becomes " a  b " and then "a  b".
 */
fun String.removeExtraSpace(): String {
    return this.replace("\\s".toRegex(), " ").removePrefix(" ").removeSuffix(" ")
}
