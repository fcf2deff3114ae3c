/*
 * Serializable data model for one comment or reply, used both as the row data for the comment list
 * view and as a carrier of the news item it belongs to. Nested replies are held in the same type
 * through the reply list. getRouter turns the news fields into a router so a tap can open that
 * article.
 */
package cn.com.elrotor.mobile.common.commonview.comment.view;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论对象
 */
@NotProguard
public class Comment extends BaseViewModel implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after fields are added; changing it makes
     * earlier serialized comments fail to deserialize.
     */
    private static final long serialVersionUID = -2580903332162922144L;

    /**
     * 新闻id 路由需要
     */
    public String NewsID = "";
    /**
     * 1 直播回复 0文章评论
     */
    public int type;
    /**
     * Only read by getRouter, where it becomes the router's classId.
     */
    public String ClassID;
    public String ID = "";
    public String UserID = "";
    public String Content = "";
    public String UserName = "";
    /**
     * 头像地址
     */
    public String avatar = "";
    /**
     * Total reply count from the server; it can be larger than reply.size(), and the item view
     * shows a "see all" row when it exceeds 2.
     */
    public int reply_num;
    /**
     * Incremented in place by the like callback after a successful like, so the bound object
     * reflects the new count on rebind.
     */
    public int upvote;
    public long AddTime;
    /**
     * 是否精华评论 0 否 1 是
     */
    public int digest;
    public String replyStr = "";//父类id
    public boolean isXW;

    public int IsAtlas;
    public String Title;  // 新闻的标题
    public String Url;  // 新闻地址

    public String showTypeTitle;//展示的类型

    public String address = "";//IP属地
    public String location = "";//经纬度
    /**
     * Nested replies of the same type; the item view inflates one row per entry.
     */
    public List<Comment> reply = new ArrayList<>();//回复的列表

    public List<String> imgs = new ArrayList<>();//评论的图片
    public String imgStr = "";//图片

    public String DID;

    /**
     * Takes a Comment, not Object, so it overloads Object.equals and is reached only by calls with
     * a Comment-typed argument. It compares content and count fields but not UserID, ClassID,
     * type, Title, Url, DID, isXW, or the imgs and reply lists. A null data, or a null compared
     * String on this object, throws NullPointerException.
     */
    public boolean equals(Comment data) {
        return this.ID.equals(data.ID)
                && this.UserName.equals(data.UserName)
                && this.AddTime == data.AddTime
                && this.avatar.equals(data.avatar)
                && this.Content.equals(data.Content)
                && this.NewsID.equals(data.NewsID)
                && this.upvote == data.upvote
                && this.reply_num == data.reply_num
                && this.replyStr.equals(data.replyStr)
                && this.digest == data.digest
                && this.address.equals(data.address)
                && this.location.equals(data.location)
                && this.imgStr.equals(data.imgStr);

    }

    /**
     * 获取路由信息
     */
    @Override
    public BaseRouter getRouter() {
        // A new router is built on each call; type is carried over as zt.
        BaseRouter router = new BaseRouter();
        router.isAtlas = IsAtlas;
        router.title = Title;
        router.newsId = NewsID;
        router.classId = ClassID;
        router.url = Url;
        router.zt = type;
        return router;
    }

}
