// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.model;

/**
 * An option that gives the picker its own display text.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
