package cn.com.elrotor.loginutil.bean

import cn.com.elrotor.network.base.VocBaseResponse

/**
 * A page of the accounts a user follows (`v4/media/myfocus`): data.list.
 */
class PersonalFollowBeanForRmt(val data: PersonalFollowPage?) : VocBaseResponse()

class PersonalFollowPage(val list: List<PersonalFollowData>?)
