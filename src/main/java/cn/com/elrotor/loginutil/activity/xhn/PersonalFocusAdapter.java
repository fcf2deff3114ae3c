/*
 * Binds rows of followed accounts for a list: each PersonalFollowData item fills the name,
 * description and avatar views of personal_focus_item_layout. Tapping a row opens that account's
 * home page through the IXinHuNanHaoService loaded by VocServiceLoader. The list given to the
 * constructor is the one the adapter displays.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.PersonalFollowData;
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService;
import cn.com.elrotor.mobile.common.utils.CommonTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PersonalFocusAdapter extends BaseQuickAdapter<PersonalFollowData, BaseViewHolder> {
    public List<PersonalFollowData> personalFollowList = new ArrayList<>();

    public PersonalFocusAdapter(@Nullable List<PersonalFollowData> data) {
        super(R.layout.personal_focus_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalFollowData item) {
        ((TextView) helper.itemView.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) helper.itemView.findViewById(R.id.tv_desc)).setText(item.getDescription());
        // The avatar uses the same head placeholder in both placeholder slots while it loads or
        // when it has no image.
        CommonTools.loadImage(mContext, item.getAvatar(), (ImageView) helper.itemView.findViewById(R.id.im_avatar)
                , R.mipmap.xhnh_head_placeholder, R.mipmap.xhnh_head_placeholder);

        // A new listener is set on every bind and replaces the one from the row's earlier item, so
        // a recycled row opens the id, name and avatar of the item it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VocServiceLoader.loadService(IXinHuNanHaoService.class).startXinHuNanHaoPersonalHome(item.getId(), item.getName(), item.getAvatar());
            }
        });
    }
}
