package com.obverex.infinytrade.widget.tradenumkeyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * On-screen number pad of the trade screens. It shows the keyboard that NumericKeyboardHelper
 * gives it (res/xml/keyboard_number) and passes key presses to that helper's listener.
 */
public class NumKeyBoardView extends KeyboardView {

    public NumKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
