/*
 * Resolves this module's layout ids and tags for data binding and passes other layouts on through
 * the base adapters mapper returned by collectDependencies.
 */
package cn.com.elrotor.mobile.xhnsearch;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.databinding.WzListItemBaseForSearchBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's binding layout (wz_list_item_base_for_search) to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so that bindings this module does not know are looked up
    // there.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.wz_list_item_base_for_search) {
      if ("layout/wz_list_item_base_for_search_0".equals(view.getTag())) {
        return new WzListItemBaseForSearchBindingImpl(component, view);
      }
      // A view inflated from this layout must carry the tag
      // "layout/wz_list_item_base_for_search_0"; any other tag is rejected instead of binding the
      // wrong views.
      throw new IllegalArgumentException("The tag for wz_list_item_base_for_search is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No multi-root layout is mapped here, so this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any tag other than the single known one maps to 0.
    return "layout/wz_list_item_base_for_search_0".equals(tag) ? R.layout.wz_list_item_base_for_search : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 and 1 give "_all" and "viewModel"; any other id gives null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }
}
