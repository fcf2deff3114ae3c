/*
 * Maps this module's data-bound layouts to their binding classes for the Android data binding
 * library. A layout resource id given to getDataBinder is first turned into a small local number
 * through layoutIdsByResource, which the static initializer fills once. That number picks the
 * switch case that checks the root view's tag and builds the matching binding. getLayoutId runs
 * the other way, from a tag string to a resource id, through the InnerLayoutIdLookup map, and
 * convertBrIdToString names the three bindable property ids. Adding a layout means keeping four
 * entries in step: a constant, its buildLayouts entry, its switch case and its tag entry.
 */
package com.evnedor.wxhn.newslist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.databinding.ActivityReadHistoryBindingImpl;
import com.evnedor.wxhn.newslist.databinding.BenRebangLayoutBindingImpl;
import com.evnedor.wxhn.newslist.databinding.BenVideoDetailViewV2BindingImpl;
import com.evnedor.wxhn.newslist.databinding.CardlistRecyclerviewitemBindingImpl;
import com.evnedor.wxhn.newslist.databinding.EditorListItemBannerViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.FragmentBaseMvvmNewsListBindingImpl;
import com.evnedor.wxhn.newslist.databinding.FragmentMvpNewsListBindingImpl;
import com.evnedor.wxhn.newslist.databinding.FragmentNewsCategoryBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemAdBannerLayoutForViewpager2BindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemCityNewsBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemCompilationLayoutBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemDuanShiPinSubViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemDuanShiPinViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemEditorBannerLayoutBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemGcdtBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemHot24BigpicNewsBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemHot24NormalNewsBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemHot24VideoplayNewsBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemJingxuanSmallViewItemViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemJingxuanVerticalViewItemViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemJxPagerViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemJxPagerViewSmallPictureBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemJxPagerViewVerticalPictureBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemNewsBannerLayoutForViewpager2BindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemReWenBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemSubEditorBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemSubZhuantiPicHorViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemSubZhuantiSingleHorViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemZhuantiArticalBigpicLayoutBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemZhuantiArticleCardLayoutBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemZhuantiBigpicLayoutBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemZhuantiPicHorViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemZhuantiSingleHorViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemZhuantiTimeLineLayoutBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemZhuantiTimelineTextviewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ListItemJingxuanBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ListItemJingxuanQuickBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ListItemVideoBenBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ListItemVideoBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemAdBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemBigPictureBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemCardlistBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemCityViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemCommonBottomViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemLocalLeaderBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemMultiplePicturesBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemNoPictureBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemNormalBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemPictureViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTitleLabelBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTopHeadViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTopicSquareBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTujiBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemWitnessBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NotInterestBindingImpl;
import com.evnedor.wxhn.newslist.databinding.SubItemTextLayoutBindingImpl;
import com.evnedor.wxhn.newslist.databinding.VocVideoViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of DataBinderMapper with no instance fields. Every table is static, so all instances
 * share the same lookups and creating one costs nothing beyond the first class initialization.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 57 in alphabetical order of the layout names. They must
   * stay above 0, because getDataBinder reads a 0 from layoutIdsByResource as "not a layout of
   * this module". A number only has to be unique and match its case label, since the constants and
   * the table are private to this class.
   */
  private static final int LAYOUT_ACTIVITYREADHISTORY = 1;

  private static final int LAYOUT_BENREBANGLAYOUT = 2;

  private static final int LAYOUT_BENVIDEODETAILVIEWV2 = 3;

  private static final int LAYOUT_CARDLISTRECYCLERVIEWITEM = 4;

  private static final int LAYOUT_EDITORLISTITEMBANNERVIEW = 5;

  /**
   * The base MVVM list fragment and the MVP list fragment (next constant) are separate layouts
   * with separate numbers. A root view inflated from one, passed with the other's resource id,
   * reaches the other's case and fails its tag comparison.
   */
  private static final int LAYOUT_FRAGMENTBASEMVVMNEWSLIST = 6;

  private static final int LAYOUT_FRAGMENTMVPNEWSLIST = 7;

  private static final int LAYOUT_FRAGMENTNEWSCATEGORY = 8;

  private static final int LAYOUT_ITEMADBANNERLAYOUTFORVIEWPAGER2 = 9;

  private static final int LAYOUT_ITEMCITYNEWS = 10;

  private static final int LAYOUT_ITEMCOMPILATIONLAYOUT = 11;

  /**
   * The sub-view and full-view short video items get separate numbers, tags and binding classes.
   * Binding one layout's view under the other's id is rejected by the tag check rather than
   * silently producing the wrong binding.
   */
  private static final int LAYOUT_ITEMDUANSHIPINSUBVIEW = 12;

  private static final int LAYOUT_ITEMDUANSHIPINVIEW = 13;

  private static final int LAYOUT_ITEMEDITORBANNERLAYOUT = 14;

  private static final int LAYOUT_ITEMGCDT = 15;

  private static final int LAYOUT_ITEMHOT24BIGPICNEWS = 16;

  private static final int LAYOUT_ITEMHOT24NORMALNEWS = 17;

  private static final int LAYOUT_ITEMHOT24VIDEOPLAYNEWS = 18;

  private static final int LAYOUT_ITEMJINGXUANSMALLVIEWITEMVIEW = 19;

  private static final int LAYOUT_ITEMJINGXUANVERTICALVIEWITEMVIEW = 20;

  private static final int LAYOUT_ITEMJXPAGERVIEW = 21;

  private static final int LAYOUT_ITEMJXPAGERVIEWSMALLPICTURE = 22;

  private static final int LAYOUT_ITEMJXPAGERVIEWVERTICALPICTURE = 23;

  private static final int LAYOUT_ITEMNEWSBANNERLAYOUTFORVIEWPAGER2 = 24;

  private static final int LAYOUT_ITEMREWEN = 25;

  private static final int LAYOUT_ITEMSUBEDITOR = 26;

  /**
   * The sub_ variants here (27, 28) and the plain item_zhuanti_pic_hor_view /
   * item_zhuanti_single_hor_view (32, 33) are four distinct layouts. Each needs its own table
   * entry, case and tag, even though the names differ only by the prefix.
   */
  private static final int LAYOUT_ITEMSUBZHUANTIPICHORVIEW = 27;

  private static final int LAYOUT_ITEMSUBZHUANTISINGLEHORVIEW = 28;

  /**
   * item_zhuanti_artical_bigpic_layout and item_zhuanti_article_card_layout (next constant) are
   * spelled differently. The constant, the table entry, the tag string and the binding class each
   * follow that layout's own spelling, so renaming the layout file has to be carried into all of
   * them.
   */
  private static final int LAYOUT_ITEMZHUANTIARTICALBIGPICLAYOUT = 29;

  private static final int LAYOUT_ITEMZHUANTIARTICLECARDLAYOUT = 30;

  private static final int LAYOUT_ITEMZHUANTIBIGPICLAYOUT = 31;

  private static final int LAYOUT_ITEMZHUANTIPICHORVIEW = 32;

  private static final int LAYOUT_ITEMZHUANTISINGLEHORVIEW = 33;

  /**
   * item_zhuanti_time_line_layout and item_zhuanti_timeline_textview (next constant) split "time
   * line" differently. The tag strings below keep each spelling exactly, because equals compares
   * character by character.
   */
  private static final int LAYOUT_ITEMZHUANTITIMELINELAYOUT = 34;

  private static final int LAYOUT_ITEMZHUANTITIMELINETEXTVIEW = 35;

  private static final int LAYOUT_LISTITEMJINGXUAN = 36;

  private static final int LAYOUT_LISTITEMJINGXUANQUICK = 37;

  /**
   * list_item_video and list_item_video_ben (next constant) are ordered by name, not by how they
   * relate, which is why the longer name gets the higher number.
   */
  private static final int LAYOUT_LISTITEMVIDEO = 38;

  private static final int LAYOUT_LISTITEMVIDEOBEN = 39;

  private static final int LAYOUT_NEWSLISTITEMAD = 40;

  private static final int LAYOUT_NEWSLISTITEMBIGPICTURE = 41;

  private static final int LAYOUT_NEWSLISTITEMCARDLIST = 42;

  private static final int LAYOUT_NEWSLISTITEMCITYVIEW = 43;

  private static final int LAYOUT_NEWSLISTITEMCOMMONBOTTOMVIEW = 44;

  private static final int LAYOUT_NEWSLISTITEMLOCALLEADER = 45;

  private static final int LAYOUT_NEWSLISTITEMMULTIPLEPICTURES = 46;

  private static final int LAYOUT_NEWSLISTITEMNOPICTURE = 47;

  private static final int LAYOUT_NEWSLISTITEMNORMAL = 48;

  private static final int LAYOUT_NEWSLISTITEMPICTUREVIEW = 49;

  private static final int LAYOUT_NEWSLISTITEMTITLELABEL = 50;

  private static final int LAYOUT_NEWSLISTITEMTOPHEADVIEW = 51;

  private static final int LAYOUT_NEWSLISTITEMTOPICSQUARE = 52;

  private static final int LAYOUT_NEWSLISTITEMTUJI = 53;

  private static final int LAYOUT_NEWSLISTITEMWITNESS = 54;

  private static final int LAYOUT_NOTINTEREST = 55;

  private static final int LAYOUT_SUBITEMTEXTLAYOUT = 56;

  private static final int LAYOUT_VOCVIDEOVIEW = 57;

  /**
   * Keyed by R.layout resource id, valued by the local numbers above. The initial capacity of 57
   * equals the number of pairs buildLayouts adds, so filling it needs no growth. Lookups are by
   * int key, with no boxing.
   */
  private static final SparseIntArray layoutIdsByResource = new SparseIntArray(57);

  static {
    // Runs once during class initialization, so the table is full before any getDataBinder call on
    // any instance can read it.
    buildLayouts();
  }

  /**
   * Pairs each layout resource with its local number. Putting the same resource twice keeps only
   * the later number. A layout left out makes getDataBinder return null for it even though its
   * case exists, because the switch is reached only after a non-zero lookup.
   */
  private static void buildLayouts() {
    layoutIdsByResource.put(R.layout.activity_read_history, LAYOUT_ACTIVITYREADHISTORY);
    layoutIdsByResource.put(R.layout.ben_rebang_layout, LAYOUT_BENREBANGLAYOUT);
    layoutIdsByResource.put(R.layout.ben_video_detail_view_v2, LAYOUT_BENVIDEODETAILVIEWV2);
    layoutIdsByResource.put(R.layout.cardlist_recyclerviewitem, LAYOUT_CARDLISTRECYCLERVIEWITEM);
    layoutIdsByResource.put(R.layout.editor_list_item_banner_view, LAYOUT_EDITORLISTITEMBANNERVIEW);
    layoutIdsByResource.put(R.layout.fragment_base_mvvm_news_list, LAYOUT_FRAGMENTBASEMVVMNEWSLIST);
    layoutIdsByResource.put(R.layout.fragment_mvp_news_list, LAYOUT_FRAGMENTMVPNEWSLIST);
    layoutIdsByResource.put(R.layout.fragment_news_category, LAYOUT_FRAGMENTNEWSCATEGORY);
    layoutIdsByResource.put(R.layout.item_ad_banner_layout_for_viewpager2, LAYOUT_ITEMADBANNERLAYOUTFORVIEWPAGER2);
    layoutIdsByResource.put(R.layout.item_city_news, LAYOUT_ITEMCITYNEWS);
    layoutIdsByResource.put(R.layout.item_compilation_layout, LAYOUT_ITEMCOMPILATIONLAYOUT);
    layoutIdsByResource.put(R.layout.item_duan_shi_pin_sub_view, LAYOUT_ITEMDUANSHIPINSUBVIEW);
    layoutIdsByResource.put(R.layout.item_duan_shi_pin_view, LAYOUT_ITEMDUANSHIPINVIEW);
    layoutIdsByResource.put(R.layout.item_editor_banner_layout, LAYOUT_ITEMEDITORBANNERLAYOUT);
    layoutIdsByResource.put(R.layout.item_gcdt, LAYOUT_ITEMGCDT);
    layoutIdsByResource.put(R.layout.item_hot24_bigpic_news, LAYOUT_ITEMHOT24BIGPICNEWS);
    layoutIdsByResource.put(R.layout.item_hot24_normal_news, LAYOUT_ITEMHOT24NORMALNEWS);
    layoutIdsByResource.put(R.layout.item_hot24_videoplay_news, LAYOUT_ITEMHOT24VIDEOPLAYNEWS);
    layoutIdsByResource.put(R.layout.item_jingxuan_small_view_item_view, LAYOUT_ITEMJINGXUANSMALLVIEWITEMVIEW);
    layoutIdsByResource.put(R.layout.item_jingxuan_vertical_view_item_view, LAYOUT_ITEMJINGXUANVERTICALVIEWITEMVIEW);
    layoutIdsByResource.put(R.layout.item_jx_pager_view, LAYOUT_ITEMJXPAGERVIEW);
    layoutIdsByResource.put(R.layout.item_jx_pager_view_small_picture, LAYOUT_ITEMJXPAGERVIEWSMALLPICTURE);
    layoutIdsByResource.put(R.layout.item_jx_pager_view_vertical_picture, LAYOUT_ITEMJXPAGERVIEWVERTICALPICTURE);
    layoutIdsByResource.put(R.layout.item_news_banner_layout_for_viewpager2, LAYOUT_ITEMNEWSBANNERLAYOUTFORVIEWPAGER2);
    layoutIdsByResource.put(R.layout.item_re_wen, LAYOUT_ITEMREWEN);
    layoutIdsByResource.put(R.layout.item_sub_editor, LAYOUT_ITEMSUBEDITOR);
    layoutIdsByResource.put(R.layout.item_sub_zhuanti_pic_hor_view, LAYOUT_ITEMSUBZHUANTIPICHORVIEW);
    layoutIdsByResource.put(R.layout.item_sub_zhuanti_single_hor_view, LAYOUT_ITEMSUBZHUANTISINGLEHORVIEW);
    layoutIdsByResource.put(R.layout.item_zhuanti_artical_bigpic_layout, LAYOUT_ITEMZHUANTIARTICALBIGPICLAYOUT);
    layoutIdsByResource.put(R.layout.item_zhuanti_article_card_layout, LAYOUT_ITEMZHUANTIARTICLECARDLAYOUT);
    layoutIdsByResource.put(R.layout.item_zhuanti_bigpic_layout, LAYOUT_ITEMZHUANTIBIGPICLAYOUT);
    layoutIdsByResource.put(R.layout.item_zhuanti_pic_hor_view, LAYOUT_ITEMZHUANTIPICHORVIEW);
    layoutIdsByResource.put(R.layout.item_zhuanti_single_hor_view, LAYOUT_ITEMZHUANTISINGLEHORVIEW);
    layoutIdsByResource.put(R.layout.item_zhuanti_time_line_layout, LAYOUT_ITEMZHUANTITIMELINELAYOUT);
    layoutIdsByResource.put(R.layout.item_zhuanti_timeline_textview, LAYOUT_ITEMZHUANTITIMELINETEXTVIEW);
    layoutIdsByResource.put(R.layout.list_item_jingxuan, LAYOUT_LISTITEMJINGXUAN);
    layoutIdsByResource.put(R.layout.list_item_jingxuan_quick, LAYOUT_LISTITEMJINGXUANQUICK);
    layoutIdsByResource.put(R.layout.list_item_video, LAYOUT_LISTITEMVIDEO);
    layoutIdsByResource.put(R.layout.list_item_video_ben, LAYOUT_LISTITEMVIDEOBEN);
    layoutIdsByResource.put(R.layout.news_list_item_ad, LAYOUT_NEWSLISTITEMAD);
    layoutIdsByResource.put(R.layout.news_list_item_big_picture, LAYOUT_NEWSLISTITEMBIGPICTURE);
    layoutIdsByResource.put(R.layout.news_list_item_cardlist, LAYOUT_NEWSLISTITEMCARDLIST);
    layoutIdsByResource.put(R.layout.news_list_item_city_view, LAYOUT_NEWSLISTITEMCITYVIEW);
    layoutIdsByResource.put(R.layout.news_list_item_common_bottom_view, LAYOUT_NEWSLISTITEMCOMMONBOTTOMVIEW);
    layoutIdsByResource.put(R.layout.news_list_item_local_leader, LAYOUT_NEWSLISTITEMLOCALLEADER);
    layoutIdsByResource.put(R.layout.news_list_item_multiple_pictures, LAYOUT_NEWSLISTITEMMULTIPLEPICTURES);
    layoutIdsByResource.put(R.layout.news_list_item_no_picture, LAYOUT_NEWSLISTITEMNOPICTURE);
    layoutIdsByResource.put(R.layout.news_list_item_normal, LAYOUT_NEWSLISTITEMNORMAL);
    layoutIdsByResource.put(R.layout.news_list_item_picture_view, LAYOUT_NEWSLISTITEMPICTUREVIEW);
    layoutIdsByResource.put(R.layout.news_list_item_title_label, LAYOUT_NEWSLISTITEMTITLELABEL);
    layoutIdsByResource.put(R.layout.news_list_item_top_head_view, LAYOUT_NEWSLISTITEMTOPHEADVIEW);
    layoutIdsByResource.put(R.layout.news_list_item_topic_square, LAYOUT_NEWSLISTITEMTOPICSQUARE);
    layoutIdsByResource.put(R.layout.news_list_item_tuji, LAYOUT_NEWSLISTITEMTUJI);
    layoutIdsByResource.put(R.layout.news_list_item_witness, LAYOUT_NEWSLISTITEMWITNESS);
    layoutIdsByResource.put(R.layout.not_interest, LAYOUT_NOTINTEREST);
    layoutIdsByResource.put(R.layout.sub_item_text_layout, LAYOUT_SUBITEMTEXTLAYOUT);
    layoutIdsByResource.put(R.layout.voc_video_view, LAYOUT_VOCVIDEOVIEW);
  }

  /**
   * Resolves one inflated root view to its binding. Trace: for R.layout.item_gcdt the table yields
   * 15, case LAYOUT_ITEMGCDT compares the tag with "layout/item_gcdt_0", and on a match returns a
   * new ItemGcdtBindingImpl built from component and view. A resource id not in the table skips
   * everything and returns null. A known id with no tag throws RuntimeException, and a known id
   * with any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key. This is why the local numbers start at 1 and
    // the next line tests for greater than 0: a 0 here means the id is not one of this module's
    // layouts.
    int localizedLayoutId = layoutIdsByResource.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. The tag content, not the layoutId alone, decides whether
      // a binding is built, so a view inflated from a different layout is caught even when the
      // caller passes a known id.
      final Object tag = view.getTag();
      if(tag == null) {
        // A tag-less root cannot be compared with any expected string, so this is raised before
        // the switch, with the same message for every layout.
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the expected string constant, so a tag that is not a String, or
      // a String that differs in any character, never matches. No case falls through, because each
      // either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYREADHISTORY: {
          if ("layout/activity_read_history_0".equals(tag)) {
            return new ActivityReadHistoryBindingImpl(component, view);
          }
          // The received tag is joined into the message by string concatenation, so its toString
          // value appears in the exception text next to the layout name and makes a mismatch easy
          // to spot.
          throw new IllegalArgumentException("The tag for activity_read_history is invalid. Received: " + tag);
        }
        case  LAYOUT_BENREBANGLAYOUT: {
          if ("layout/ben_rebang_layout_0".equals(tag)) {
            return new BenRebangLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ben_rebang_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BENVIDEODETAILVIEWV2: {
          if ("layout/ben_video_detail_view_v2_0".equals(tag)) {
            return new BenVideoDetailViewV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ben_video_detail_view_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLISTRECYCLERVIEWITEM: {
          if ("layout/cardlist_recyclerviewitem_0".equals(tag)) {
            return new CardlistRecyclerviewitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cardlist_recyclerviewitem is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORLISTITEMBANNERVIEW: {
          if ("layout/editor_list_item_banner_view_0".equals(tag)) {
            return new EditorListItemBannerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editor_list_item_banner_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEMVVMNEWSLIST: {
          if ("layout/fragment_base_mvvm_news_list_0".equals(tag)) {
            return new FragmentBaseMvvmNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_mvvm_news_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMVPNEWSLIST: {
          if ("layout/fragment_mvp_news_list_0".equals(tag)) {
            return new FragmentMvpNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mvp_news_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSCATEGORY: {
          if ("layout/fragment_news_category_0".equals(tag)) {
            return new FragmentNewsCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADBANNERLAYOUTFORVIEWPAGER2: {
          if ("layout/item_ad_banner_layout_for_viewpager2_0".equals(tag)) {
            return new ItemAdBannerLayoutForViewpager2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_banner_layout_for_viewpager2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYNEWS: {
          if ("layout/item_city_news_0".equals(tag)) {
            return new ItemCityNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPILATIONLAYOUT: {
          if ("layout/item_compilation_layout_0".equals(tag)) {
            return new ItemCompilationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_compilation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDUANSHIPINSUBVIEW: {
          if ("layout/item_duan_shi_pin_sub_view_0".equals(tag)) {
            return new ItemDuanShiPinSubViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_duan_shi_pin_sub_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDUANSHIPINVIEW: {
          if ("layout/item_duan_shi_pin_view_0".equals(tag)) {
            return new ItemDuanShiPinViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_duan_shi_pin_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITORBANNERLAYOUT: {
          if ("layout/item_editor_banner_layout_0".equals(tag)) {
            return new ItemEditorBannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_editor_banner_layout is invalid. Received: " + tag);
        }
        // Worked case: a root tagged "layout/item_gcdt_0" yields ItemGcdtBindingImpl. A root
        // tagged "layout/item_gcdt_1", or one tagged for another layout, ends in the
        // IllegalArgumentException below instead.
        case  LAYOUT_ITEMGCDT: {
          if ("layout/item_gcdt_0".equals(tag)) {
            return new ItemGcdtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gcdt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOT24BIGPICNEWS: {
          if ("layout/item_hot24_bigpic_news_0".equals(tag)) {
            return new ItemHot24BigpicNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot24_bigpic_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOT24NORMALNEWS: {
          if ("layout/item_hot24_normal_news_0".equals(tag)) {
            return new ItemHot24NormalNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot24_normal_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOT24VIDEOPLAYNEWS: {
          if ("layout/item_hot24_videoplay_news_0".equals(tag)) {
            return new ItemHot24VideoplayNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot24_videoplay_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJINGXUANSMALLVIEWITEMVIEW: {
          if ("layout/item_jingxuan_small_view_item_view_0".equals(tag)) {
            return new ItemJingxuanSmallViewItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jingxuan_small_view_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJINGXUANVERTICALVIEWITEMVIEW: {
          if ("layout/item_jingxuan_vertical_view_item_view_0".equals(tag)) {
            return new ItemJingxuanVerticalViewItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jingxuan_vertical_view_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJXPAGERVIEW: {
          if ("layout/item_jx_pager_view_0".equals(tag)) {
            return new ItemJxPagerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jx_pager_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJXPAGERVIEWSMALLPICTURE: {
          if ("layout/item_jx_pager_view_small_picture_0".equals(tag)) {
            return new ItemJxPagerViewSmallPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jx_pager_view_small_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJXPAGERVIEWVERTICALPICTURE: {
          if ("layout/item_jx_pager_view_vertical_picture_0".equals(tag)) {
            return new ItemJxPagerViewVerticalPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jx_pager_view_vertical_picture is invalid. Received: " + tag);
        }
        // The news banner and the ad banner (case 9) share the for_viewpager2 suffix but not a
        // tag. Each is accepted only under its own resource id and only with its own tag string.
        case  LAYOUT_ITEMNEWSBANNERLAYOUTFORVIEWPAGER2: {
          if ("layout/item_news_banner_layout_for_viewpager2_0".equals(tag)) {
            return new ItemNewsBannerLayoutForViewpager2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_banner_layout_for_viewpager2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREWEN: {
          if ("layout/item_re_wen_0".equals(tag)) {
            return new ItemReWenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_re_wen is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBEDITOR: {
          if ("layout/item_sub_editor_0".equals(tag)) {
            return new ItemSubEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBZHUANTIPICHORVIEW: {
          if ("layout/item_sub_zhuanti_pic_hor_view_0".equals(tag)) {
            return new ItemSubZhuantiPicHorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_zhuanti_pic_hor_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBZHUANTISINGLEHORVIEW: {
          if ("layout/item_sub_zhuanti_single_hor_view_0".equals(tag)) {
            return new ItemSubZhuantiSingleHorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_zhuanti_single_hor_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZHUANTIARTICALBIGPICLAYOUT: {
          if ("layout/item_zhuanti_artical_bigpic_layout_0".equals(tag)) {
            return new ItemZhuantiArticalBigpicLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zhuanti_artical_bigpic_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZHUANTIARTICLECARDLAYOUT: {
          if ("layout/item_zhuanti_article_card_layout_0".equals(tag)) {
            return new ItemZhuantiArticleCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zhuanti_article_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZHUANTIBIGPICLAYOUT: {
          if ("layout/item_zhuanti_bigpic_layout_0".equals(tag)) {
            return new ItemZhuantiBigpicLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zhuanti_bigpic_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZHUANTIPICHORVIEW: {
          if ("layout/item_zhuanti_pic_hor_view_0".equals(tag)) {
            return new ItemZhuantiPicHorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zhuanti_pic_hor_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZHUANTISINGLEHORVIEW: {
          if ("layout/item_zhuanti_single_hor_view_0".equals(tag)) {
            return new ItemZhuantiSingleHorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zhuanti_single_hor_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZHUANTITIMELINELAYOUT: {
          if ("layout/item_zhuanti_time_line_layout_0".equals(tag)) {
            return new ItemZhuantiTimeLineLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zhuanti_time_line_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZHUANTITIMELINETEXTVIEW: {
          if ("layout/item_zhuanti_timeline_textview_0".equals(tag)) {
            return new ItemZhuantiTimelineTextviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zhuanti_timeline_textview is invalid. Received: " + tag);
        }
        // list_item_jingxuan and list_item_jingxuan_quick (next case) are separate. The shorter
        // tag is not a prefix match for the longer one, because equals requires the whole string,
        // including the trailing "_0".
        case  LAYOUT_LISTITEMJINGXUAN: {
          if ("layout/list_item_jingxuan_0".equals(tag)) {
            return new ListItemJingxuanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_jingxuan is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMJINGXUANQUICK: {
          if ("layout/list_item_jingxuan_quick_0".equals(tag)) {
            return new ListItemJingxuanQuickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_jingxuan_quick is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMVIDEO: {
          if ("layout/list_item_video_0".equals(tag)) {
            return new ListItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMVIDEOBEN: {
          if ("layout/list_item_video_ben_0".equals(tag)) {
            return new ListItemVideoBenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_video_ben is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMAD: {
          if ("layout/news_list_item_ad_0".equals(tag)) {
            return new NewsListItemAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMBIGPICTURE: {
          if ("layout/news_list_item_big_picture_0".equals(tag)) {
            return new NewsListItemBigPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_big_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMCARDLIST: {
          if ("layout/news_list_item_cardlist_0".equals(tag)) {
            return new NewsListItemCardlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_cardlist is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMCITYVIEW: {
          if ("layout/news_list_item_city_view_0".equals(tag)) {
            return new NewsListItemCityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_city_view is invalid. Received: " + tag);
        }
        // Like every case, the binding class receives the same component argument the caller
        // passed. This mapper builds bindings but does not supply or check a component.
        case  LAYOUT_NEWSLISTITEMCOMMONBOTTOMVIEW: {
          if ("layout/news_list_item_common_bottom_view_0".equals(tag)) {
            return new NewsListItemCommonBottomViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_common_bottom_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMLOCALLEADER: {
          if ("layout/news_list_item_local_leader_0".equals(tag)) {
            return new NewsListItemLocalLeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_local_leader is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMMULTIPLEPICTURES: {
          if ("layout/news_list_item_multiple_pictures_0".equals(tag)) {
            return new NewsListItemMultiplePicturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_multiple_pictures is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMNOPICTURE: {
          if ("layout/news_list_item_no_picture_0".equals(tag)) {
            return new NewsListItemNoPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_no_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMNORMAL: {
          if ("layout/news_list_item_normal_0".equals(tag)) {
            return new NewsListItemNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMPICTUREVIEW: {
          if ("layout/news_list_item_picture_view_0".equals(tag)) {
            return new NewsListItemPictureViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_picture_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMTITLELABEL: {
          if ("layout/news_list_item_title_label_0".equals(tag)) {
            return new NewsListItemTitleLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_title_label is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMTOPHEADVIEW: {
          if ("layout/news_list_item_top_head_view_0".equals(tag)) {
            return new NewsListItemTopHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_top_head_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMTOPICSQUARE: {
          if ("layout/news_list_item_topic_square_0".equals(tag)) {
            return new NewsListItemTopicSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_topic_square is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMTUJI: {
          if ("layout/news_list_item_tuji_0".equals(tag)) {
            return new NewsListItemTujiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_tuji is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMWITNESS: {
          if ("layout/news_list_item_witness_0".equals(tag)) {
            return new NewsListItemWitnessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_witness is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTINTEREST: {
          if ("layout/not_interest_0".equals(tag)) {
            return new NotInterestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for not_interest is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBITEMTEXTLAYOUT: {
          if ("layout/sub_item_text_layout_0".equals(tag)) {
            return new SubItemTextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sub_item_text_layout is invalid. Received: " + tag);
        }
        // Last case, holding the highest local number, 57. A new layout would take 58 and need its
        // own case, table entry and tag entry.
        case  LAYOUT_VOCVIDEOVIEW: {
          if ("layout/voc_video_view_0".equals(tag)) {
            return new VocVideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for voc_video_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids absent from layoutIdsByResource. The switch has no default,
    // but each of the 57 numbers the table can hold has a case that returns or throws, so control
    // never leaves the switch normally.
    return null;
  }

  /**
   * Variant for layouts bound through several root views. After guarding the array and checking
   * the first view's tag, it has no case to build, so it returns null both for unknown ids and for
   * this module's own layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below. A null or empty array yields null instead of an exception,
    // before the table is even consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant, with 0 again meaning the id is not handled here.
    int localizedLayoutId = layoutIdsByResource.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the remaining views in the array are not read. A
      // missing tag still throws, even though a tagged view also leads to null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: given "layout/item_gcdt_0", returns
   * R.layout.item_gcdt. A result of 0 means no match, both for null and for any tag missing from
   * the map, so callers cannot tell the two apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return gives 0 for a null tag without touching InnerLayoutIdLookup, so that nested
    // class is not initialized on this path.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that class's static initializer,
    // which fills all 57 entries; later calls reuse the filled map. Java's class initialization
    // rules make this first fill happen once, even when several threads arrive together.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A found Integer is unboxed. A missing key gives null, which is turned into 0 here rather
    // than being unboxed, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable property id to its name: 0 gives "_all", 1 gives "commonBottomViewModel" and 2
   * gives "viewModel". Any other id returns null, because SparseArray.get returns null for absent
   * keys, and this method passes that null straight through.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding the androidx base adapters mapper and four other
   * modules' mappers, so their layouts and ids can be resolved alongside this module's. The
   * initial capacity of 5 matches the five adds. Each call creates fresh mapper instances rather
   * than reusing earlier ones.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.video.DataBinderMapperImpl());
    result.add(new com.elrotor.xhn.social_sdk_library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name pairs for bindable properties. As a static nested class it is initialized
   * on first use by convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three entries below. Keys are small ints, so SparseArray avoids
     * boxing them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is "_all". The named properties follow from 1 in alphabetical order,
      // commonBottomViewModel before viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "commonBottomViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Keys are the exact tag strings tested in getDataBinder's cases, and values are R.layout ids.
   * Each key is the layout name with a "layout/" prefix and a "_0" suffix, which keeps getLayoutId
   * and getDataBinder consistent with each other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a requested capacity of 57 gives a 64-slot table
     * whose resize threshold is 48. Filling all 57 entries therefore resizes it once; the number
     * is a sizing hint, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      // Each entry must match its switch case: if a key here differed from the case's tag string,
      // getLayoutId would return 0 for a tag that getDataBinder accepts, or the reverse.
      sKeys.put("layout/activity_read_history_0", R.layout.activity_read_history);
      sKeys.put("layout/ben_rebang_layout_0", R.layout.ben_rebang_layout);
      sKeys.put("layout/ben_video_detail_view_v2_0", R.layout.ben_video_detail_view_v2);
      sKeys.put("layout/cardlist_recyclerviewitem_0", R.layout.cardlist_recyclerviewitem);
      sKeys.put("layout/editor_list_item_banner_view_0", R.layout.editor_list_item_banner_view);
      sKeys.put("layout/fragment_base_mvvm_news_list_0", R.layout.fragment_base_mvvm_news_list);
      sKeys.put("layout/fragment_mvp_news_list_0", R.layout.fragment_mvp_news_list);
      sKeys.put("layout/fragment_news_category_0", R.layout.fragment_news_category);
      sKeys.put("layout/item_ad_banner_layout_for_viewpager2_0", R.layout.item_ad_banner_layout_for_viewpager2);
      sKeys.put("layout/item_city_news_0", R.layout.item_city_news);
      sKeys.put("layout/item_compilation_layout_0", R.layout.item_compilation_layout);
      sKeys.put("layout/item_duan_shi_pin_sub_view_0", R.layout.item_duan_shi_pin_sub_view);
      sKeys.put("layout/item_duan_shi_pin_view_0", R.layout.item_duan_shi_pin_view);
      sKeys.put("layout/item_editor_banner_layout_0", R.layout.item_editor_banner_layout);
      sKeys.put("layout/item_gcdt_0", R.layout.item_gcdt);
      sKeys.put("layout/item_hot24_bigpic_news_0", R.layout.item_hot24_bigpic_news);
      sKeys.put("layout/item_hot24_normal_news_0", R.layout.item_hot24_normal_news);
      sKeys.put("layout/item_hot24_videoplay_news_0", R.layout.item_hot24_videoplay_news);
      sKeys.put("layout/item_jingxuan_small_view_item_view_0", R.layout.item_jingxuan_small_view_item_view);
      sKeys.put("layout/item_jingxuan_vertical_view_item_view_0", R.layout.item_jingxuan_vertical_view_item_view);
      sKeys.put("layout/item_jx_pager_view_0", R.layout.item_jx_pager_view);
      sKeys.put("layout/item_jx_pager_view_small_picture_0", R.layout.item_jx_pager_view_small_picture);
      sKeys.put("layout/item_jx_pager_view_vertical_picture_0", R.layout.item_jx_pager_view_vertical_picture);
      sKeys.put("layout/item_news_banner_layout_for_viewpager2_0", R.layout.item_news_banner_layout_for_viewpager2);
      sKeys.put("layout/item_re_wen_0", R.layout.item_re_wen);
      sKeys.put("layout/item_sub_editor_0", R.layout.item_sub_editor);
      sKeys.put("layout/item_sub_zhuanti_pic_hor_view_0", R.layout.item_sub_zhuanti_pic_hor_view);
      sKeys.put("layout/item_sub_zhuanti_single_hor_view_0", R.layout.item_sub_zhuanti_single_hor_view);
      sKeys.put("layout/item_zhuanti_artical_bigpic_layout_0", R.layout.item_zhuanti_artical_bigpic_layout);
      sKeys.put("layout/item_zhuanti_article_card_layout_0", R.layout.item_zhuanti_article_card_layout);
      sKeys.put("layout/item_zhuanti_bigpic_layout_0", R.layout.item_zhuanti_bigpic_layout);
      sKeys.put("layout/item_zhuanti_pic_hor_view_0", R.layout.item_zhuanti_pic_hor_view);
      sKeys.put("layout/item_zhuanti_single_hor_view_0", R.layout.item_zhuanti_single_hor_view);
      sKeys.put("layout/item_zhuanti_time_line_layout_0", R.layout.item_zhuanti_time_line_layout);
      sKeys.put("layout/item_zhuanti_timeline_textview_0", R.layout.item_zhuanti_timeline_textview);
      sKeys.put("layout/list_item_jingxuan_0", R.layout.list_item_jingxuan);
      sKeys.put("layout/list_item_jingxuan_quick_0", R.layout.list_item_jingxuan_quick);
      sKeys.put("layout/list_item_video_0", R.layout.list_item_video);
      sKeys.put("layout/list_item_video_ben_0", R.layout.list_item_video_ben);
      sKeys.put("layout/news_list_item_ad_0", R.layout.news_list_item_ad);
      sKeys.put("layout/news_list_item_big_picture_0", R.layout.news_list_item_big_picture);
      sKeys.put("layout/news_list_item_cardlist_0", R.layout.news_list_item_cardlist);
      sKeys.put("layout/news_list_item_city_view_0", R.layout.news_list_item_city_view);
      sKeys.put("layout/news_list_item_common_bottom_view_0", R.layout.news_list_item_common_bottom_view);
      sKeys.put("layout/news_list_item_local_leader_0", R.layout.news_list_item_local_leader);
      sKeys.put("layout/news_list_item_multiple_pictures_0", R.layout.news_list_item_multiple_pictures);
      sKeys.put("layout/news_list_item_no_picture_0", R.layout.news_list_item_no_picture);
      sKeys.put("layout/news_list_item_normal_0", R.layout.news_list_item_normal);
      sKeys.put("layout/news_list_item_picture_view_0", R.layout.news_list_item_picture_view);
      sKeys.put("layout/news_list_item_title_label_0", R.layout.news_list_item_title_label);
      sKeys.put("layout/news_list_item_top_head_view_0", R.layout.news_list_item_top_head_view);
      sKeys.put("layout/news_list_item_topic_square_0", R.layout.news_list_item_topic_square);
      sKeys.put("layout/news_list_item_tuji_0", R.layout.news_list_item_tuji);
      sKeys.put("layout/news_list_item_witness_0", R.layout.news_list_item_witness);
      sKeys.put("layout/not_interest_0", R.layout.not_interest);
      sKeys.put("layout/sub_item_text_layout_0", R.layout.sub_item_text_layout);
      // Final entry, matching the final case for local number 57. A new layout's tag entry belongs
      // in this block next to the others.
      sKeys.put("layout/voc_video_view_0", R.layout.voc_video_view);
    }
  }
}
