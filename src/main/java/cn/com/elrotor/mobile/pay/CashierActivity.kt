package cn.com.elrotor.mobile.pay

import android.os.Bundle
import android.widget.TextView
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.R
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Stand-in for the payment SDK's cashier (not available here): it shows the order (extras
 * siteId, orderId); paying always answers 未支付.
 */
@Route(path = "/pay/cashier")
class CashierActivity : BaseSlideBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cashier)
        initCommonTitleBar(getString(R.string.pay_cashier_title)) { finish() }
        findViewById<TextView>(R.id.tv_order)!!.text =
            getString(R.string.pay_cashier_order, intent.getStringExtra("siteId"), intent.getStringExtra("orderId"))
        findViewById<TextView>(R.id.btn_pay)!!.setOnClickListener { MyToast.show(this, getString(R.string.pay_unpaid)) }
    }
}
