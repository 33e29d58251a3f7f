// Stand-in for Android-PickerView 3.x's item interface (com.bigkoo.pickerview.model.IPickerViewData).
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    /** The text the picker shows for this item. */
    String getPickerViewText();
}
