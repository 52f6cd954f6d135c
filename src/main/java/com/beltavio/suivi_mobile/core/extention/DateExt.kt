/*
 * Extensions that parse and format dates with SimpleDateFormat in the device's default locale, and
 * that return null or an empty string when this fails.
 */
package com.beltavio.suivi_mobile.core.extention

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Both bounds are inclusive: a date equal to startDate or endDate gives true, and a startDate
 * after endDate gives false for every date.
 */
fun Date.isBetween(startDate: Date, endDate: Date): Boolean {
    return this.coerceAtLeast(startDate) == this && this.coerceAtMost(endDate) == this
}

fun String.toDate(patternOutput: String): Date? {
    // The default locale decides how month and day names in the text are read.
    val formatter = SimpleDateFormat(patternOutput, Locale.getDefault())
    return try {
        formatter.parse(this)
    } catch (e: ParseException) {
        Log.e("isFirstDateSupToSecDate", e.message)
        null
    } catch (t: Throwable){
        null
    }
}

fun Date.toString(patternOutput: String): String? {
    return try {
        val format = SimpleDateFormat(patternOutput, Locale.getDefault())
        format.format(this)
    }catch (e: Error){
        Log.e("convertDateLocale", e.message)
        null
    } catch (t:Throwable){
        null
    }
}

/**
 * Returns an empty string when parsing fails, and logs a date that does not match the pattern.
 */
fun convertDateLocale(date: String, pattenInput: String, patternOutput: String): String {
    val inputFormate = SimpleDateFormat(pattenInput, Locale.getDefault())
    val outputFormat = SimpleDateFormat(patternOutput, Locale.getDefault())
    try {
        return outputFormat.format(inputFormate.parse(date)!!)
    } catch (e: ParseException) {
        Log.e("convertDateLocale", e.message)
        return ""
    } catch (t:Throwable){
        return ""
    }
}
