// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): collects the look of an options picker and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String titleText = "";
    private int titleBgColor = 0xFFF5F5F5;
    private int textColorCenter = 0xFF2A2A2A;
    private int cancelColor = 0xFF057DFF;
    private int submitColor = 0xFF057DFF;
    private int dividerColor = 0xFFD5D5D5;
    private int contentTextSize = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    /** Colour of the item texts. */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        // In Android-PickerView this colours only the centre item. Here it colours every item (on
        // Android 10 and later) and also the title text, which has no colour setting of its own.
        textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    /** Colour of the line between the title bar and the wheels. */
    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    /** Item text size in sp. */
    public OptionsPickerBuilder setContentTextSize(int sizeSp) {
        contentTextSize = sizeSp;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(context, listener, titleText, titleBgColor, textColorCenter, cancelColor, submitColor,
                dividerColor, contentTextSize);
    }
}
