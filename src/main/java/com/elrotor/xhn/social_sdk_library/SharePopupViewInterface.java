package com.elrotor.xhn.social_sdk_library;

import androidx.lifecycle.MutableLiveData;

import java.io.Serializable;

/**
 * The screen that opened a share panel; it travels in the panel's Bundle, so it is Serializable.
 */
public interface SharePopupViewInterface extends Serializable {
    /** Whether the shown item is a favourite; null when the screen offers no favourite. */
    default MutableLiveData<Boolean> getShoucangStatusLiveData() {
        return null;
    }

    /** The panel's favourite item was tapped. */
    default void onShoucangClick() {
    }
}
