package cn.com.elrotor.mobile.common.views.ninegrid;

import android.widget.ImageView;

import java.util.List;

/**
 * A tap on a picture of a picture grid.
 */
public interface OnItemPictureClickListener {
    void onItemPictureClick(int itemPosition, int index, String url, List<String> urlList, ImageView imageView);
}
