package cn.com.elrotor.mobile.common.router.gaodemapservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * The nearby place search (/gaodemap/gaodemapsearch): places by keyword around the device's
 * location, a page at a time, and distances between two points.
 */
public interface IGaodeMapService extends IProvider {
    void search(String keyword, IBaseModelListener<List<BaseViewModel>> listener);

    void loadMore();

    String formatDistance(double sourceLongitude, double sourceLatitude, double destinationLongitude, double destinationLatitude);
}
