/*
 * Shows the full list for one topic. onCreate sets the layout and status bar, then init reads the
 * intent extras, fills the title bar and adds a news-list fragment from the routed service, with
 * parameters built from those extras. The left title-bar button calls finish, which adds a
 * slide-out animation.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType;
import cn.com.elrotor.mobile.xhnnews.R;

/**
 * 查看更多专题列表Activity
 */
public class ZhuantiMoreActivity extends BaseSlideBackActivity implements View.OnClickListener {
	public FontTextView titleView;
	/**
	 * init replaces these defaults with the intent's extras, and getStringExtra yields null for
	 * any extra that is absent.
	 */
	private String zhuantiId = "", newsId = "", fromSource = "0";
	public ImageButton leftButton, rightButton;

	private void init() {
		String title = getIntent().getStringExtra("title");
		zhuantiId = getIntent().getStringExtra("zhuanti_id");
		newsId = getIntent().getStringExtra("id");
		fromSource = getIntent().getStringExtra("from");
		// initTitleBar must run before the next line, because it is what assigns leftButton.
		initTitleBar(title);
		leftButton.setOnClickListener(this);
		NewsListParams newsListParams = new NewsListParams();
		newsListParams.title = title;
		newsListParams.type = NewsListStringType.LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST.getValue();
		newsListParams.newsId = newsId;
		// The same id string fills both newsId and classId.
		newsListParams.classId = newsId;
		newsListParams.zhuantiId = zhuantiId;
		newsListParams.from = fromSource;
		Fragment lstFragment = RouteServiceManager.provide(INewsListFragmentService.class, "/newslist/news_list_fragment_service")
				.getNewsListFragment(newsListParams);
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.news_list_fragment_id, lstFragment)
				.commit();
	}

	/**
	 * 初始化标题栏
	 */
	public void initTitleBar(String title) {
		leftButton = (ImageButton) findViewById(R.id.common_left);
		rightButton = (ImageButton) findViewById(R.id.common_right);
		titleView = (FontTextView) findViewById(R.id.common_center);
		titleView.setText(title);
	}

	/**
	 * 关闭Activity，添加关闭动画
	 */
	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the closing transition uses these two animations instead of
		// the default.
		overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.common_left) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commonest_list_activity);
		// Runs after setContentView because it looks up activity_contentview in the layout; init
		// comes last for the same reason, as it finds the title-bar views.
		ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_contentview));
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
