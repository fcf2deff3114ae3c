package cn.com.elrotor.mobile.common.loading

import android.os.Bundle
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.rxbusevent.CloseLoadingActivityEvent
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The loading page shown while a request of its owner (extra hashCode) runs; it closes on the
 * owner's CloseLoadingActivityEvent.
 */
@Route(path = "/common/loadingactivity")
class LoadingActivity : BaseSlideBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        bindRxBus()
    }

    @Subscribe
    fun onClose(event: CloseLoadingActivityEvent) {
        if (event.ownerHash == intent.getIntExtra("hashCode", 0)) {
            finish()
        }
    }

    override fun onDestroy() {
        unBindRxBus()
        super.onDestroy()
    }
}
