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
    addMapper(new cn.com.elrotor.loginutil.DataBinderMapperImpl());
    addMapper("cn.com.elrotor.mobile.xhnmessage");
    addMapper("cn.com.elrotor.mobile.xhnsearch");
  }
}
