/*
 * An EditText that shows each key event to an optional listener before the input method handles
 * it.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ChatEditText extends EditText {
    private KeyImeChange keyImeChangeListener;

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // With no listener set, events pass through unobserved.
        if (keyImeChangeListener != null)
            keyImeChangeListener.onKeyIme(keyCode, event);
        // Returning false lets the event go on to the input method, so the listener can only
        // observe it and cannot consume it.
        return false;
    }

    public void setKeyImeChangeListener(KeyImeChange listener) {
        keyImeChangeListener = listener;
    }

    public interface KeyImeChange {
        void onKeyIme(int keyCode, KeyEvent event);
    }
}
