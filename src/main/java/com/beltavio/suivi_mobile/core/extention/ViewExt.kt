/*
 * Extension functions on View that hide the soft keyboard when the user touches outside text
 * inputs, and that set a background color from a color resource. setupUI walks a view tree
 * recursively. It puts a touch listener on each view that is not a text field, which calls
 * hideKeyboard and then the optional callback.
 */
package com.beltavio.suivi_mobile.core.extention

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import com.beltavio.suivi_mobile.ui.reuse.ClearFocusEditText
import com.beltavio.suivi_mobile.ui.reuse.ClearFocusTextInput

fun View.setupUI(myFunction : (() -> Unit)? = null) {

    //Set up touch listener for non-text box views to hide keyboard.
    if (this !is EditText && this !is AppCompatEditText && this !is ClearFocusEditText && this !is ClearFocusTextInput) {
        setOnTouchListener { _,
                             _ ->
            hideKeyboard()
            myFunction?.invoke()
            // Returning false leaves the touch unconsumed, so clicks and scrolling on the view
            // still work.
            false
        }
    }

    //If a layout container, iterate over children and seed recursion.
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            val innerView = getChildAt(i)
            innerView.setupUI(myFunction)
        }
    }
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.setBackgroundColorToView(pColor : Int) {
    // The getColor overload that takes a theme exists only from API 23, so older devices use the
    // single-argument form.
    if(Build.VERSION.SDK_INT >= 23) setBackgroundColor(resources.getColor(pColor, null)) else setBackgroundColor(resources.getColor(pColor))
}
