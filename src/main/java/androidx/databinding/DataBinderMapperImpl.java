package androidx.databinding;

/**
 * The app's root data-binding mapper, which DataBindingUtil loads by this name. It joins the
 * modules' mappers; those named by package are loaded when a layout is not found in the others,
 * and a module whose mapper is not in the build is skipped.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    addMapper("com.evnedor.wxhn.activity");
    addMapper("com.evnedor.wxhn.newslist");
    addMapper("cn.com.elrotor.mobile.xhnnews");
    addMapper("cn.com.elrotor.loginutil");
    // The settings layout, until the loginutil mapper (which names it too) is in the build.
    addMapper(new DataBinderMapper() {
      @Override
      public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View view, int layoutId) {
        return layoutId == cn.com.elrotor.loginutil.R.layout.new_setting_activity
            ? new cn.com.elrotor.loginutil.databinding.NewSettingActivityBindingImpl(component, view) : null;
      }

      @Override
      public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View[] views, int layoutId) {
        return null;
      }

      @Override
      public int getLayoutId(String tag) {
        return 0;
      }

      @Override
      public String convertBrIdToString(int id) {
        return null;
      }
    });
    addMapper("cn.com.elrotor.mobile.xhnmessage");
    addMapper("cn.com.elrotor.mobile.xhnsearch");
  }
}
