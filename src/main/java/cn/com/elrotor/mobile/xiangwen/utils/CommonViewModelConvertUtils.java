/*
 * Maps a Complaint bean to a list item view model. A bean whose type equals "huati", ignoring
 * case, becomes a HuatiViewModel holding a discussion-count label and the title. Any other bean
 * becomes a ComplaintViewModel filled from the bean and its optional reply, tag and images.
 */
package cn.com.elrotor.mobile.xiangwen.utils;

import android.text.Html;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.TagUtil;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;

import java.util.Collections;

public final class CommonViewModelConvertUtils {
    /**
     * The optional isUseAllTips flag is read from its first element only; with none passed,
     * useAllTips keeps its default. complaint must be non-null on the complaint path, because its
     * fields are read without a null check once the ComplaintViewModel is built.
     */
    public static BaseViewModel convertToViewModel(Complaint complaint, boolean... isUseAllTips) {
        if (complaint != null && complaint.type != null && complaint.type.equalsIgnoreCase("huati")) {
            HuatiViewModel vm = new HuatiViewModel();
            // For example, a discussCount of 12 gives "12讨论".
            vm.discussText = complaint.discussCount + "讨论";
            vm.title = complaint.title;
            return vm;
        }
        // 系统自动给出的解析结果，回复数据中会包含 “ 回复了该提问”
        // 超粗暴地把它干掉
        if (complaint != null && complaint.reply != null && complaint.reply.content != null && complaint.reply.content.contains(" 回复了该提问")) {
            // This mutates the passed bean: a reply of "X 回复了该提问" is stored back as "X", so later
            // readers of the bean see the stripped text.
            complaint.reply.content = complaint.reply.content.replace(" 回复了该提问", "");

        }
        ComplaintViewModel vm = new ComplaintViewModel();
        // Title and content are parsed as HTML and appended to the view model's existing text
        // builders.
        vm.title.append(Html.fromHtml(complaint.title));
        vm.category = complaint.category;
        vm.type = complaint.type;
        vm.content.append(Html.fromHtml(complaint.content));
        vm.source = complaint.source;
        vm.time = complaint.time;

        if (complaint.reply != null) {
            vm.replyContent = complaint.reply.content;
            if (complaint.reply.tag != null) {
                vm.tagName = complaint.reply.tag.name;
                vm.tagColor = complaint.reply.tag.color;
                vm.tagLabels.add(complaint.reply.tag.label);
            }
        }
        if (complaint.images != null) {
            // Copies at most the first three images; a list of two fills image1 and image2 and
            // leaves image3 unset.
            if (complaint.images.size() > 0)
                vm.image1 = complaint.images.get(0);
            if (complaint.images.size() > 1)
                vm.image2 = complaint.images.get(1);
            if (complaint.images.size() > 2)
                vm.image3 = complaint.images.get(2);

        }
        // A null or empty url leaves vm.url at its default.
        if (!TextUtils.isEmpty(complaint.url))
            vm.url = complaint.url;
        // 根据有无回复设置标记
        vm.hasReply = !TextUtils.isEmpty(vm.replyContent);

        if (complaint.reply != null && complaint.reply.tag != null) {
            // TagUtil builds the tag text from the tag's name, color and single label, with an
            // empty second argument.
            vm.tagText = TagUtil.INSTANCE.buildTagText(complaint.reply.tag.name, "", complaint.reply.tag.color, Collections.singletonList(complaint.reply.tag.label));
        }
        if (complaint.reply != null) {
            vm.replyTime = complaint.reply.time;
        }
        // Any reply adds a trailing space to tagText, whether or not a tag was built above.
        if (complaint.reply != null)
            vm.tagText.append(" ");
        vm.id = complaint.id;

        vm.state = complaint.state;
        vm.reviewStatus = complaint.reviewStatus;

        if (isUseAllTips != null && isUseAllTips.length > 0) {
            vm.useAllTips = isUseAllTips[0];
        }

        return vm;
    }
}
