package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview;

/**
 * Posted when the try-all row is tapped: the search switches to all content and searches again.
 */
public class TryToSearchAllContentEvent {
}
