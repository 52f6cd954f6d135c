/*
 * Catches the back key in onKeyPreIme, which the view receives before the input method handles the
 * key, so a back press while the keyboard is open still reaches this code.
 */
package com.beltavio.suivi_mobile.ui.reuse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * EditText that loses its focus when the keyboard is closed with the back key, after running
 * beforeClearFocus.
 */
public class ClearFocusEditText extends AppCompatEditText {

    private Function0<Unit> beforeClearFocus;

    public ClearFocusEditText(Context context) {
        super(context);
    }

    public ClearFocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearFocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Function0<Unit> getBeforeClearFocus() {
        return beforeClearFocus;
    }

    public void setBeforeClearFocus(Function0<Unit> beforeClearFocus) {
        this.beforeClearFocus = beforeClearFocus;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The key action is not checked, so the press and the release of one back key both run the
        // hook and clear focus; a null hook only clears focus.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (beforeClearFocus != null) beforeClearFocus.invoke();
            clearFocus();
        }
        // The event still goes to super and its result is returned, so this override consumes
        // nothing by itself.
        return super.onKeyPreIme(keyCode, event);
    }
}
