// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): told the picked index of each wheel on submit.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** options2 and options3 are 0 when their wheel has no items; v is the submit button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
