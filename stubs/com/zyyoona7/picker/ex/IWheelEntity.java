/* Stand-in for the zyyoona7 wheel picker (not served): an item that a wheel shows by its text. */
package com.zyyoona7.picker.ex;

public interface IWheelEntity {
    String getWheelText();
}
