/*
 * Emoji configuration parsed into mutable nested beans: DataBean holds a has_emoji integer and a
 * list of emoji packages, and each package holds its gif items. Field defaults of 0, empty strings
 * and empty lists apply to any value parsing does not set; only data starts as null.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard
import java.io.Serializable

@StabilityInferred(parameters = 0)
@NotProguard
class EmojiConfigBean : BaseBean() {
    var data: DataBean? = null

    @StabilityInferred(parameters = 0)
    @NotProguard
    class DataBean {
        var has_emoji = 0
        var animoji = ArrayList<EmojiListBean>()
    }

    @StabilityInferred(parameters = 0)
    @NotProguard
    class EmojiListBean :Serializable{
        var name = ""
        var icon = ""
        var package_id = ""
        var gif_list = ArrayList<EmojiDataBean>()
    }

    @StabilityInferred(parameters = 0)
    @NotProguard
    class EmojiDataBean :Serializable{
        var text = ""
        var small_pic = ""
        var gif = ""
    }
}
