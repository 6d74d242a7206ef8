// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): an item that gives the picker the text it shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
