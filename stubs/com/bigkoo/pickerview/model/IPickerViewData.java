/* Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): an option that gives its own text (others show toString()). */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
