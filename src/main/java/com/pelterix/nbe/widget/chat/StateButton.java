/*
 * Button whose alpha is 0.5 while it is disabled or pressed and 1 otherwise, recomputed each time
 * its drawable state changes.
 */
package com.pelterix.nbe.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 发送按钮: pressed or disabled it is drawn half transparent.
 */
public class StateButton extends Button {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(!isEnabled() || isPressed() ? 0.5f : 1f);
    }
}
