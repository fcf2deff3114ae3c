package com.elrotor.xhn.social_sdk_library;

import java.io.Serializable;

/**
 * The screen that opened a share panel; it travels in the panel's Bundle, so it is Serializable.
 */
public interface SharePopupViewInterface extends Serializable {
}
