/*
 * Holds the display data for one video or live item of the news list, which VideoViewBen and its
 * data binding read. The count getters fall back to a label or to a locally stored like when the
 * server gives none, and the live check combines IsAtlas with the router's news type. The
 * router-based display checks catch any exception and return false, so a null router hides the
 * class name and the badge instead of throwing. Two nested classes hold media-account data that
 * the list view uses for the avatar and name.
 */
package com.evnedor.wxhn.newslist.home.views.video;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService;
import cn.com.elrotor.mobile.base.customview.BenBaseViewModel;
import cn.com.elrotor.mobile.base.customview.NewsType;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.common.beans.LivePackage;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.io.Serializable;

@NotProguard
public class VideoViewModel extends BenBaseViewModel implements Serializable {
  public  SpannableStringBuilder title = new SpannableStringBuilder();//视频标摘
  public VideoPackage videoPackage = new VideoPackage();
  public LivePackage livePackage = new LivePackage();//直播
  public String ClassID;//栏目id
  public String news_id;//消息id
  public String ClassCn;//栏目名称
  public String pic;//缩略图
  public long publish_time;//发布时间
  public  String absContent;//描述
  public  int IsAtlas;//10为直播
  public  String url;//消息URL
  public CommonBottomViewModel commonBottomViewModel;
  public String source = ComposeBaseApplication.sAppName;
  public benMedia media;//媒体号子类
  public String channel_id;
  public String channel_name;
  public String ClassIcon;
  public  String replynumber;//评论数
  public int isreply;//是否可以评论
  public String support;//点赞数
  public boolean isRecommendedVideo = false;//是否是推荐视频
  public Topicid_media topicid_media;
  public int topicid_is_media = 0;
  public int liveStatus;//直播状态
  public boolean is_goushou = false;

  /**
   * Flags the base model as a video model when the object is constructed.
   */
  public VideoViewModel() {
    setVideoViewModel(true);
  }

  /**
   * An empty or "0" reply count shows the comment label instead of a number.
   */
  public String getCommentCount() {
    if (!TextUtils.isEmpty(replynumber) && !"0".equals(replynumber)) {
      return replynumber;
    } else {
      return "评论";
    }
  }

  /**
   * A server count that is neither empty nor "0" is shown as is. Otherwise "1" appears only when
   * this news_id was liked and stored in local preferences, and an empty string appears in every
   * other case, which the like click in VideoViewBen reads as 0.
   */
  public String getZanCount() {
    try {
      if (!TextUtils.isEmpty(support) && !"0".equals(support)) {
        return support;
      } else {
          return SharedPreferencesTools.isNewsZan(news_id) ? "1" : "";
      }
    } catch (NumberFormatException e) {
      return "";
    }
  }

  /**
   * 判断是否是直播视频：IsAtlas==10 或 newsType 为直播
   */
  public boolean isLiveVideo() {
    // When IsAtlas is 10 the check short-circuits, so the router is read only for other items.
    return IsAtlas == 10 ||
            getRouter().newsType == NewsType.LIVE_BROADCAST;
  }

    //判断频道是否显示
   public boolean isShowClassName(){
       boolean showClassName = false;
       try{
            // True only when the router has no media name and a channel name exists. A null router
            // throws inside the try and leaves the result false.
            if(TextUtils.isEmpty(router.mediaName) &&
                    !TextUtils.isEmpty(channel_name)){
                showClassName = true;
            }
       }catch (Exception e){
       }

       return showClassName;
   }

    /**
     * 是否显示新华号
     *
     */
    public boolean isShowXhnHao() {
        try {
            // Only a mediaStyle of exactly "0" shows the badge. A null style gives false, and a
            // null router gives false through the catch.
            return "0".equals(router.mediaStyle);
        }catch (Exception ex){

        }
        return false;
    }


    /**
     * 打开新华号
     */
    public void onXhnHaoClicked(){
        // Opens the media account's personal home using router.mediaId.
        VocServiceLoader.loadService(IXinHuNanHaoService.class).startXinHuNanHaoPersonalHome(router.mediaId);
    }

  /**
   * 媒体号子类
   */
  @NotProguard
  public class benMedia {
    public String avatar;//头像地址
    public String account_name;//名字
    public String desc;//简介
    public String account_id;//媒体ID
    public String bgimage;//媒体主页背景url
    public String type; //媒体身份类型
    public String supports;
    public String certificate_name;
    public String total;
  }

  /**
   * Media account of a topic. When topicid_is_media is 1, its avatar and name override benMedia's
   * in VideoViewBen.
   */
  @NotProguard
  public class Topicid_media {
    public String avatar;
    public String account_name;
    public int account_id;
  }
}
