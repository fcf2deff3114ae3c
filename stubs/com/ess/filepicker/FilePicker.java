/*
 * Stand-in for EssFilePicker (not served): picking media opens the stand-in picker over the
 * device's pictures or videos (EssPickerActivity); the caller hears the choice in its
 * onActivityResult, as "extra_result_selection" (EssFile list). No camera here.
 */
package com.ess.filepicker;

import android.app.Activity;
import android.content.Intent;

public class FilePicker {
    private final Activity activity;

    private FilePicker(Activity activity) {
        this.activity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    public Builder chooseMedia() {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private int maxCount = 1;
        private boolean videos;
        private int requestCode;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMaxCount(int maxCount) { this.maxCount = maxCount; return this; }
        public Builder onlyShowImages() { videos = false; return this; }
        public Builder onlyShowVideos() { videos = true; return this; }
        public Builder enabledCapture(boolean enabled) { return this; }
        public Builder setTheme(int theme) { return this; }
        public Builder requestCode(int requestCode) { this.requestCode = requestCode; return this; }

        public void start() {
            activity.startActivityForResult(new Intent(activity, EssPickerActivity.class)
                    .putExtra("videos", videos).putExtra("max", maxCount), requestCode);
        }
    }
}
