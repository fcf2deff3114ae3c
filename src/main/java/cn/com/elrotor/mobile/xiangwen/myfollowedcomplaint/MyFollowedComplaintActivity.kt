package cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint

import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintActivity

/**
 * 我的关注 (message tag 4): the complaints the signed-in user follows.
 */
class MyFollowedComplaintActivity : MyComplaintActivity() {
    override val followed = true

    override val screenTitle = "我的关注"
}
