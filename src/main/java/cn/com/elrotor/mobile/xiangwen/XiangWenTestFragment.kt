/*
 * Fragment whose init wires two text views: one opens XiangWenComplaintTypeActivity, and the other
 * configures the single CityPickerView field and shows it. The picker's listener joins two values
 * from each chosen province, city and district bean, one line per bean, and passes the text to
 * ToastUtils.a. Its no-argument callback passes a fixed string instead.
 */
package cn.com.elrotor.mobile.xiangwen

import android.widget.TextView

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity

import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.lljjcoder.style.citypickerview.CityPickerView

import org.jetbrains.anko.startActivity

class XiangWenTestFragment : BaseMvpFragment(){

	private var cityPickerView = CityPickerView()

	override fun init() {
		// Runs once per init, before either click listener can fire.
		cityPickerView.a(mContext)
		requireView().findViewById<TextView>(R.id.toComplaint).setOnClickListener {
			mContext.startActivity<XiangWenComplaintTypeActivity>()
		}
		requireView().findViewById<TextView>(R.id.showLocationSelect).setOnClickListener {
			// A new config and listener are built on every click and handed to the same picker
			// object.
			var cityConfig: CityConfig = CityConfig.Builder()
				.i("选择城市")
				.e(5)
				.g("湖南省")
				.c("长沙市")
				.f("天心区")
				.e(true)
				.a()
			cityPickerView.a(cityConfig)
			cityPickerView.a(object : OnCityItemClickListener(){
				override fun a(province: ProvinceBean, city: CityBean, district: DistrictBean) {
					var tipProvince: String = province.c() + " " + province.b() + "\n"
					var tipCity: String = city.c() + " " + city.b() + "\n"
					// District text uses b() and a(), unlike the c() and b() used for province and
					// city.
					var tipDistrict: String = district.b() + " " + district.a() + "\n"
					ToastUtils.a(mContext, "选择的结果：\n$tipProvince$tipCity$tipDistrict")
				}

				override fun a() {
					ToastUtils.a(mContext, "已取消")
				}
			})
			cityPickerView.c()
		}
	}

	override fun setContentView(): Int {
		return R.layout.fragment_test_xiangwen
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
