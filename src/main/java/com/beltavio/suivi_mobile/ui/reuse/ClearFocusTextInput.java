/*
 * Handles the back key in onKeyPreIme, which runs before the input method acts on the key, so the
 * hook and the focus change happen even while the keyboard is shown.
 */
package com.beltavio.suivi_mobile.ui.reuse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * TextInputEditText that loses its focus when the keyboard is closed with the back key, after running
 * beforeClearFocus.
 */
public class ClearFocusTextInput extends TextInputEditText {

    private Function0<Unit> beforeClearFocus;

    public ClearFocusTextInput(Context context) {
        super(context);
    }

    public ClearFocusTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearFocusTextInput(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Down and up events are not told apart, so one back press runs the hook and clearFocus
        // twice; with no hook set only the focus is cleared.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (beforeClearFocus != null) beforeClearFocus.invoke();
            clearFocus();
        }
        // The result comes from super, so this override never consumes the key itself.
        return super.onKeyPreIme(keyCode, event);
    }
}
