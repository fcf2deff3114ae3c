/*
 * Stand-in for GalleryFinal (not served): picking pictures opens the stand-in picker over the
 * device's pictures (MediaPickerActivity); its choice reaches the callback. No camera here: taking a
 * photo answers a failure.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) { coreConfig = config; }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (coreConfig == null) {
            callback.onHanlderFailure(requestCode, "请先初始化");
            return;
        }
        Context context = coreConfig.context;
        MediaPickerActivity.open(context, false, config.maxSize, paths -> {
            List<PhotoInfo> photos = new ArrayList<>();
            for (String path : paths) {
                PhotoInfo photo = new PhotoInfo();
                photo.setPhotoPath(path);
                photos.add(photo);
            }
            callback.onHanlderSuccess(requestCode, photos);
        });
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        callback.onHanlderFailure(requestCode, "相机不可用");
    }
}
