/* Stand-in for the zyyoona7 wheel picker (not served). */
package com.zyyoona7.picker.listener;

public interface OnPickerScrollStateChangedListener {
    void onScrollStateChanged(int scrollState);
}
