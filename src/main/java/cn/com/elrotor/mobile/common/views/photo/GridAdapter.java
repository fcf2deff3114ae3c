/*
 * Shows a list of photo paths as a grid of square image cells. getView reuses a recycled ImageView
 * when it gets one and sizes it to R.dimen.x60 on both sides. A non-empty path is loaded from its
 * file with Glide; an empty or null path shows the add picture, which is hidden when showAdd is
 * false. setData swaps in a new list and refreshes the grid.
 */
package cn.com.elrotor.mobile.common.views.photo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.common.R;

/**
 * The picked photos of a form in a grid, one square cell each; an empty path is the add cell.
 */
public class GridAdapter extends BaseAdapter {
    private final Activity activity;
    private List<String> paths;
    /**
     * When false, the empty-path cell is GONE but still counted by getCount, so it keeps its place
     * in the list.
     */
    private final boolean showAdd;

    public GridAdapter(Activity activity, ArrayList<String> paths, boolean showAdd) {
        this.activity = activity;
        this.paths = paths;
        this.showAdd = showAdd;
    }

    public void setData(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Every path counts, the empty add entry too: three photos plus "" give four cells.
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView that is not an ImageView is not reused, and a new cell is made.
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        int size = activity.getResources().getDimensionPixelSize(R.dimen.x60);
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String path = paths.get(position);
        if (TextUtils.isEmpty(path)) {
            // Cancels any Glide load still pending on a recycled cell, so a late photo cannot
            // replace the add picture.
            Glide.with(activity).clear(cell);
            cell.setImageResource(R.drawable.photo_add);
            cell.setVisibility(showAdd ? View.VISIBLE : View.GONE);
        } else {
            // Needed because a recycled cell may have been the hidden add cell, left GONE.
            cell.setVisibility(View.VISIBLE);
            Glide.with(activity).load(new File(path)).into(cell);
        }
        return cell;
    }
}
