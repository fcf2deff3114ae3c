/*
 * Renders one search-result row for a complaint item from a ZWItemViewModel into a data-binding
 * layout. setDataToView binds the model, fills up to three image slots, hides empty content,
 * styles the status badge by check state and joins time and type into one line. When a keyword was
 * given, onDataUpdated recolors the first match of it in the title the view already shows. A tap
 * on the row opens the item's detail_url through the ARouter web route.
 */
package cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.WzListItemBaseForSearchBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

@SuppressLint("ViewConstructor")
public class ZWItemView extends BaseNewsListItemView<WzListItemBaseForSearchBinding, ZWItemViewModel> {
    private Context context;
    private String keyword;

    /**
     * Leaves keyword null, so onDataUpdated never highlights rows built this way.
     */
    public ZWItemView(Context context, boolean isShare) {
        super(context, isShare);
        this.context = context;
    }

    public ZWItemView(Context context, boolean isShare, String keyword) {
        super(context, isShare);
        this.context = context;
        this.keyword = keyword;
    }

    /**
     * 将文本中首次出现的关键词标红显示，未出现时按普通颜色显示
     */
    private void highlightText(TextView textView, String orginText) {
        // Callers reach this only with a non-empty keyword, because onDataUpdated checks it first;
        // an empty title returns with nothing changed.
        if ("".equals(orginText) || textView == null)
            return;
        // The search is case-sensitive and starts at index 0, so only the first match is colored
        // and later matches stay gray.
        int start = orginText.indexOf(keyword, 0);
        if (start >= 0) {
            // For title "ab关键c" and keyword "关键", start is 2 and end is 4, which gives the pieces
            // "ab", "关键" and "c".
            int end = start + keyword.length();
            // Each piece is HTML-escaped before it is wrapped, so characters such as < or & in the
            // title show as text rather than markup. The font tags carry the colors, so no text
            // color is set on this branch.
            textView.setText(Html.fromHtml("<font color=\"#5a5a5a\">"
                    + TextUtils.htmlEncode(orginText.substring(0, start)) + "</font>" + "<font color=\"#e70012\">"
                    + TextUtils.htmlEncode(orginText.substring(start, end)) + "</font>"
                    + "<font color=\"#5a5a5a\">"
                    + TextUtils.htmlEncode(orginText.substring(end, orginText.length())) + "</font>"));
        } else {
            textView.setText(orginText);
            textView.setTextColor(context.getResources().getColor(R.color.text_normal));
        }
    }

    @Override
    public void onDataUpdated() {
        if (!TextUtils.isEmpty(keyword)) {
            // Reads the text the title view holds at this moment, not the model, so it can only
            // highlight what binding has already put there.
            highlightText(dataBinding.tvTitle, dataBinding.tvTitle.getText().toString());
        }

    }

    @Override
    public void onRootClick(View rootView) {
        ARouter.getInstance().build("/social_sdk_library/web").withString("url", viewModel.detail_url).navigation();
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.wz_list_item_base_for_search;
    }

    @Override
    public void setDataToView(ZWItemViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // With no pictures, the row and every slot become GONE and take no space.
        if (viewModel.pics == null || viewModel.pics.isEmpty()) {
            dataBinding.llImages.setVisibility(View.GONE);
            dataBinding.imageLayout1.setVisibility(View.GONE);
            dataBinding.imageLayout2.setVisibility(View.GONE);
            dataBinding.imageLayout3.setVisibility(View.GONE);
        } else {
            dataBinding.llImages.setVisibility(View.VISIBLE);
            // Every slot is reset to INVISIBLE before the loop, so a slot shown for an earlier
            // item does not stay on when the view is bound again. INVISIBLE keeps the slot's
            // space, so with two pictures the third slot still holds its width.
            dataBinding.imageLayout1.setVisibility(View.INVISIBLE);
            dataBinding.imageLayout2.setVisibility(View.INVISIBLE);
            dataBinding.imageLayout3.setVisibility(View.INVISIBLE);
            // Only indexes 0 to 2 reach a slot; any picture past the third is skipped.
            for (int i = 0; i < viewModel.pics.size(); i++) {
                if (i == 0) {
                    dataBinding.imageLayout1.setVisibility(View.VISIBLE);
                    Glide.with(this).load(viewModel.pics.get(i).url).apply(new RequestOptions()).into(dataBinding.ivImage1);
                } else if (i == 1) {
                    dataBinding.imageLayout2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(viewModel.pics.get(i).url).apply(new RequestOptions()).into(dataBinding.ivImage2);
                } else if (i == 2) {
                    dataBinding.imageLayout3.setVisibility(View.VISIBLE);
                    Glide.with(this).load(viewModel.pics.get(i).url).apply(new RequestOptions()).into(dataBinding.ivImage3);
                }
            }
        }
        if (null == viewModel.getContent() || viewModel.getContent().isEmpty()) {
            dataBinding.tvContent.setVisibility(View.GONE);
        } else {
            dataBinding.tvContent.setVisibility(View.VISIBLE);
        }

        // Check states "1" and "2" share the gray replied style, and every other value gets white
        // text on the unreplied background.
        if (viewModel.getCheck_state().equals("1") || viewModel.getCheck_state().equals("2")) {
            dataBinding.tvStatus.setTextColor(context.getResources().getColor(R.color.text_gray1));
            dataBinding.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.wz_status_replyed));
        } else {
            dataBinding.tvStatus.setTextColor(context.getResources().getColor(R.color.white));
            dataBinding.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.wz_status_unreply));
        }
        dataBinding.tvStatus.setText(viewModel.getCheck_info());
        dataBinding.tvTime.setText(viewModel.getCreate_time() + " · " + viewModel.getType_title());
    }
}
