package cn.com.elrotor.mobile.xhnmedia;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * This module's data-binding mapper: the layouts of this module with a binding class, by their
 * root's tag; every other layout is left to the mappers it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (layoutId == R.layout.witness_detail_view_v2) {
      if ("layout/witness_detail_view_v2_0".equals(tag)) {
        return new cn.com.elrotor.mobile.xhnmedia.databinding.WitnessDetailViewV2BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for witness_detail_view_v2 is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/witness_detail_view_v2_0".equals(tag)) {
      return R.layout.witness_detail_view_v2;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "media");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "witness");
    }
  }
}
