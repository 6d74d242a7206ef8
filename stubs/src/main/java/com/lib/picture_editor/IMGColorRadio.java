package com.lib.picture_editor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Stand-in (the picture-editor library's own classes are not in the tree): a colour choice of IMGColorGroup. Its
 * colour is its text colour (white unless the layout sets another).
 */
public class IMGColorRadio extends RadioButton {

    public IMGColorRadio(Context context) {
        this(context, null);
    }

    public IMGColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(Color.WHITE);
        }
    }

    public int getColor() {
        return getCurrentTextColor();
    }
}
