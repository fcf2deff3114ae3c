/*
 * List item view for a complaint entry. It binds ComplaintViewModel through data binding and, on a
 * root click, either shows a toast or asks the XiangWenService loaded by VocServiceLoader to open
 * the complaint detail. An entry whose review status is "0" is blocked from opening.
 */
package cn.com.elrotor.mobile.xiangwen.common.complaintview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.ComplaintViewBinding;

public class ComplaintView extends BaseNewsListItemView<ComplaintViewBinding, ComplaintViewModel> {

    public ComplaintView(Context context) {
        super(context);
    }
    @Override
    public void onRootClick(View view) {
        // Only the exact status "0" blocks the click. An empty, null or other status falls through
        // to opening the detail.
        if (!TextUtils.isEmpty(viewModel.reviewStatus)&& "0".equals(viewModel.reviewStatus)){
            // Returns after the toast, so no service is loaded and no navigation happens for an
            // entry under review.
            MyToast.show(getContext(),"您发布的内容因处于审核中，请您在审核通过后再查看");
            return;
        }
        XiangWenService xiangWenService = VocServiceLoader.loadService(XiangWenService.class);
        // viewModel.title must be non-null here, because toString() is called on it. id, type and
        // url are passed as they stand.
        xiangWenService.openComplaintDetail(view,viewModel.id,viewModel.type,viewModel.url,viewModel.title.toString());
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.complaint_view;
    }

    @Override
    public void setDataToView(ComplaintViewModel data) {
        dataBinding.setViewModel(data);
    }


}
