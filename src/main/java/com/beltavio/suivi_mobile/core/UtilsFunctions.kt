package com.beltavio.suivi_mobile.core

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.util.TypedValue
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.beltavio.suivi_mobile.ui.reuse.CustomTypefaceSpan

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Locale.getDefault
import java.util.concurrent.TimeUnit

/**
 *
 * getCurrentDateLocale(...).
 *
 * Function used for getting current date format
 * using pattern given in param, by default yyyy-MM-dd kk:mm:ss
 * @param{patternOutput} pattern use for out put date
 * returns the string current date
 *
 */
@SuppressLint("WeekBasedYear")
fun getCurrentDateLocale( patternOutput: String = "yyyy-MM-dd kk:mm:ss" ) : String {

    val calendar = Calendar.getInstance()
    // The pattern letters kk give hours 1 to 24, so with the default pattern midnight is written
    // as 24 rather than 00.
    val sdf = SimpleDateFormat( patternOutput, getDefault() )
    var curDate = ""

    try{
        curDate = sdf.format( calendar.time )

    } catch (e: ParseException) {
        Log.e ("getCurrentDateLocale", e.message)

    } finally {

        // Returning from finally discards any exception, not only ParseException, so the caller
        // gets the empty string instead.
        return curDate
    }
}

/**
 * getCurrentDay(...).
 *
 * Function used for getting current day date format
 *
 */
fun getCurrentDay() : String {
    val calendar = Calendar.getInstance()
    val sdf = SimpleDateFormat("yyyy-MM-dd", getDefault() )

    var curDate = ""

    try{
        // The time is always midnight, for example "yyyy-MM-dd 00:00:00" filled with today's date,
        // in the same layout as the default pattern.
        curDate = sdf.format( calendar.time ) + " 00:00:00"

    } catch (e: ParseException) {
        Log.e ("getCurrentDay", e.message)

    } finally {

        return curDate
    }
}

/**
 *
 * getColorId(...).
 *
 * Get attribute id in the context and for the id given in
 * parameter
 *
 * @param{context} context current activity context
 * @param{attrId}  attribute id to resolve
 * @returns the resource id of the attribute
 *
 */
fun getColorId(context: Context, attrId: Int): Int{

    val result = TypedValue()
    // With resolveRefs true, a reference is followed to its resource. resourceId stays 0 when the
    // theme lacks the attribute or holds a literal value.
    context.theme.resolveAttribute(attrId, result, true)

    return result.resourceId
}

/**
 * durationTwoDate(...).
 *
 * Function used for getting the duration between two dates
 * @param{dateDeb} date debut
 * @param{dateFin} date fin
 * @param{pattenDateDeb} pattern use for date debut
 * @param{pattenDateFin} pattern use for date fin
 * returns the string duration
 *
 */
fun durationTwoDate( dateDeb: String, dateFin: String, pattenDateDeb: String, pattenDateFin: String) : String{

    val sdf = SimpleDateFormat( pattenDateDeb, getDefault() )
    val sdf1= SimpleDateFormat( pattenDateFin, getDefault() )

    var duration : Long = 0
    var sb = ""

    try {
        val dateDebut = sdf.parse(dateDeb)

        val dateFinSDF = sdf1.parse(dateFin)

        val dateDebLong = dateDebut.time
        val dateFinLong = dateFinSDF.time

        // The absolute difference is taken, so the order of the two dates does not matter.
        duration = if (dateFinLong > dateDebLong) {
            (dateFinSDF.time - dateDebut.time) / 1000 // To Second
        } else {
            (dateDebut.time - dateFinSDF.time) / 1000 // To Second
        }

        // Worked example: 93784 s gives second 4, minute 3, hour 2 and day 1, which reads "1 j 2 h
        // 3 m 4 s ".
        val second = duration % 60

        duration = (duration - second) / 60
        val minute = duration % 60

        duration = (duration - minute) / 60
        val hour = duration % 24

        duration = (duration - hour) / 24
        val day = duration

        // Zero days, hours and seconds are left out, but minutes always appear, even "0 m ". The
        // result ends with a space.
        sb = "${if (day > 0) "$day j " else ""}${if (hour > 0) "$hour h " else ""}$minute m ${if (second > 0) "$second s " else ""}"

    } catch (e: ParseException) {
        Log.e("durationTwoDate", e.message)

    } finally {

        // The result is the empty string when either date fails to parse.
        return sb
    }
}

/**
 * durationTwoDateInSecond(...).
 *
 * Function used for getting the duration in seconds between two dates
 * @param{dateDeb} date debut
 * @param{dateFin} date fin
 * @param{pattenDateDeb} pattern use for date debut
 * @param{pattenDateFin} pattern use for date fin
 * returns the duration in seconds
 *
 */
fun durationTwoDateInSecond( dateDeb: String, dateFin: String, pattenDateDeb: String, pattenDateFin: String) : Long{

    val sdf = SimpleDateFormat( pattenDateDeb, getDefault() )
    val sdf1= SimpleDateFormat( pattenDateFin, getDefault() )

    var duration : Long = 0

    try {
        val dateDebut = sdf.parse(dateDeb)

        val dateFinSDF = sdf1.parse(dateFin)

        val dateDebLong = dateDebut.time
        val dateFinLong = dateFinSDF.time

        duration = if (dateFinLong > dateDebLong) {
            (dateFinSDF.time - dateDebut.time) / 1000 // To Second
        } else {
            (dateDebut.time - dateFinSDF.time) / 1000 // To Second
        }

    } catch (e: ParseException) {
        Log.e ("durationTwoDateInSecond", e.message)

    } finally {

        // The result is 0 when parsing fails, the same value as for two equal dates.
        return duration
    }
}

/**
 * hideSystemUI(...).
 *
 * Function used for desappearing navigation bar and system
 * bar
 *
 */
fun hideSystemUI( activity: AppCompatActivity ) {
    // Set the IMMERSIVE flag.
    // Set the content to appear under the system bars so that the content
    // doesn't resize when the system bars hide and show.
    android.os.Handler().postDelayed({
        // Runs 2000 ms later on the Handler of the calling thread's Looper. Plain IMMERSIVE lets a
        // swipe bring the bars back until this is applied again.
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE)

    }, 2000)
}

/**
 * hideSystemUI(...).
 *
 * Function used for desappearing navigation bar and system
 * bar
 *
 */
fun hideSystemUI( fragmentActivity: FragmentActivity) {
    // Set the IMMERSIVE flag.
    // Set the content to appear under the system bars so that the content
    // doesn't resize when the system bars hide and show.
    android.os.Handler().postDelayed({
        fragmentActivity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE)

    }, 2000)
}

/**
 * convertDateLocale(...).
 *
 * Function used to convert date in pattern in param and
 * returns the date converted
 *
 * @param {date} date to  convert already in local
 * @param{patternInput} pattern use for input date
 * @param{patternOutput} pattern use for out put date
 * returns the string converted
 *
 */
@SuppressLint("WeekBasedYear")
fun convertDateLocale(date: String, pattenInput: String, patternOutput: String ): String {

    var sDate = ""
    try {
        val sdf = SimpleDateFormat(pattenInput, Locale.getDefault())
        val sdf1= SimpleDateFormat(patternOutput, Locale.getDefault())

        sDate = sdf1.format(sdf.parse(date) )

    } catch (e: ParseException) {
        Log.e ("convertDateLocale", e.message)

    } finally {

        return sDate
    }
}

/**
 * convertDateLocale(...).
 *
 * Function used to convert date with pattern return Pair<date, hours>
 * convert day and hours by two separate string day and hours pattern
 *
 * @param {date} date to  convert already in local
 * @param{patternInput} pattern use for input date
 * @param{patternOutputDay} pattern use for out put day
 * @param{patternOutputHours} pattern use for out put hours
 * returns the pair of strings converted
 *
 */
@SuppressLint("WeekBasedYear")
fun convertDateLocale(date: String, pattenInput: String, patternOutputDay: String, patternOutputHours: String) : Pair<String, String> {

    var sDate = ""
    var sHours = ""

    try {

        // The separator lets day and hours come from one format call on the same instant. '<', '-'
        // and '>' are not pattern letters, so they are copied as they stand.
        val s = "$patternOutputDay<->$patternOutputHours"

        val sdf = SimpleDateFormat( pattenInput , Locale.getDefault() )
        val sdf1= SimpleDateFormat( s,  Locale.getDefault() )

        // The split is only correct if neither output pattern itself produces "<->".
        val dateHours = sdf1.format( sdf.parse(date) ).split("<->")

        sDate = dateHours[0]
        // A failed parse or a short split leaves empty strings in the Pair, because the return in
        // finally discards the exception.
        sHours= dateHours[1]

    } catch (e: ParseException) {
        Log.e ("convertDateLocalePair", e.message)

    } finally {

        return Pair(sDate, sHours)
    }
}

/**
 * getCurrentDateLocaleDayHours(...).
 *
 * Function used to get current date
 * @param{patternOutputDay} pattern use for out put day
 * @param{patternOutputHours} pattern use for out put hours
 * returns the pair day, hours in locale
 *
 */
@SuppressLint("WeekBasedYear")
fun getCurrentDateLocaleDayHours(patternOutputDay: String, patternOutputHours: String) : Pair<String, String> {
    var sDate = ""
    var sHours = ""

    val calendar = Calendar.getInstance()

    val s = "$patternOutputDay<->$patternOutputHours"

    val sdf1= SimpleDateFormat( s, Locale.getDefault() )

    try {

        val dateHours = sdf1.format( calendar.time ).split("<->")
        sDate = dateHours[0]
        sHours= dateHours[1]

    } catch (e: ParseException) {
        Log.e ("getCurrentDateLocaleDH", e.message)

    } finally {

        return Pair(sDate, sHours)
    }
}

/**
 * isFirstDateSupToSecondDate(...).
 *
 * Fonction called to comparate two dates and tells
 * if the first date is sup, egal or inf to second
 * date
 *
 * @param{pFirstDate}            premier date
 * @param{pSecondDate}           secondDate
 * @param{pPatternFirstDate}     pattern premiere date
 * @param{pPatternSecondDate}    pattern second date
 *
 * @return true -> si la premiere est superieure ou egale
 */
@SuppressLint("WeekBasedYear")
fun isFirstDateSupToSecondDate(pFirstDate: String, pSecondDate: String,
                               pPatternFirstDate: String = "yyyy-MM-dd kk:mm:ss",
                               pPatternSecondDate: String = "yyyy-MM-dd kk:mm:ss"): Boolean{

    val sdffirstDate = SimpleDateFormat(pPatternFirstDate, Locale.getDefault())
    val sdfSeconDate = SimpleDateFormat(pPatternSecondDate, Locale.getDefault())
    try {
        val firstDate = sdffirstDate.parse(pFirstDate)

        val secondDate = sdfSeconDate.parse(pSecondDate)

        // Equal instants count as true. Any parse failure or other Throwable yields false.
        if( secondDate.time <= firstDate.time ) return true

        return false

    } catch (e : ParseException )  {
        Log.e ("isFirstDateSupToSecDate", e.message)

        return false
    } catch (e : Throwable ) {
        return false
    }


}

/**
 * durationSecondInHoursMinutes(...).
 *
 * Fonction called to tranform second in hours (XhMM)
 *
 * @param{pSecond}               seconde
 *
 * @return la duree au format XhMM
 */
@SuppressLint("WeekBasedYear")
fun durationSecondInHoursMinutes(pSecond: Int) : String{

    // Hours are not wrapped at 24. For example, 3725 gives "1h02 " and 90000 gives "25h00 ",
    // always with a trailing space.
    var hours = pSecond/3600
    var minutes = (pSecond - hours*3600)/60
    var returnedValue = ""

    returnedValue += hours
    returnedValue += 'h'
    returnedValue += when{
        minutes < 10 -> "0$minutes"
        else -> "$minutes"
    }
    returnedValue += ' '

    return returnedValue
}

/**
 * hasToSynchroOneByDay(...).
 *
 * Fonction called to see if we must synchro again since at
 * last one day
 *
 * @param{dateLastSynch}         date last sync
 * @param{patternLastSynch}      pattern date
 *
 * @return true -> si la derniere synchro date d'au moins un jour
 */
@SuppressLint("WeekBasedYear")
fun hasToSynchroOneByDay(dateLastSynch: String, patternLastSynch: String): Boolean{

    // Only calendar days are compared, so a sync at any time yesterday already yields true.
    val lastSynch = convertDateLocale( dateLastSynch, patternLastSynch, "yyyy-MM-dd")
    val currentDate   = getCurrentDateLocale( "yyyy-MM-dd")

    val sdf = SimpleDateFormat("yyyy-MM-dd",  getDefault() )

    try{

        // An empty lastSynch from a failed conversion throws ParseException here, which yields
        // true and forces a sync.
        val afterOneDay = Date(sdf.parse(lastSynch).time + TimeUnit.DAYS.toMillis(1))
        val dateCurrent = sdf.parse(currentDate)


        if( afterOneDay.time <= dateCurrent.time ) return true

        return false

    } catch (e: ParseException) {
        Log.e ("hasToSynchroOneByDay", e.message)

        return true
    } catch (e: Throwable) {

        return false
    }
}

/**
 * formatTextWithStyles(...).
 *
 * Builds a SpannableString from the given parts, applying to each
 * part its text appearance and its typeface
 *
 */
fun formatTextWithStyles(activity: AppCompatActivity
                         , list: List<Pair<Pair<String, Int>, Pair<String, Typeface>>> ): SpannableString {

    // Maps each part index to the end offset of that part in text.
    val map  = mutableMapOf<Int, Int>()
    var text: String = ""
    var i : Int = 0

    list.forEach{ pairs ->

        text += pairs.first.first

        // Only "\n" or " " is added as a separator. Any other value adds nothing, and the
        // separator falls inside the part's span.
        when( pairs.second.first ){
            "\n"        -> text += "\n"
            " "         -> text += " "
        }

        // Example: parts "Ab" with " " and "C" with "\n" give text "Ab C\n", ends 3 and 5, and
        // spans [0,3) and [3,5).
        map[i] = text.length
        i++
    }

    val res     = SpannableString(text)

    var previousValue = 0

    list.forEachIndexed { index, pairs ->

        res.setSpan(TextAppearanceSpan(activity, getColorId(activity, pairs.first.second)), previousValue
                        , map[index]!!, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        res.setSpan(CustomTypefaceSpan("", pairs.second.second), previousValue
                        , map[index]!!, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Each span starts where the previous one ended, so the spans cover text without gaps or
        // overlap.
        previousValue = map[index]!!

    }
    return res
}
