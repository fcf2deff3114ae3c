package cn.com.elrotor.splash.mainpage.utils

/**
 * 底部导航栏的 tab：id 为应用配置中 tab 的 id，route 为图标等资源的键
 */
enum class XhnCloudTabId(val id: String, val route: String) {
    News("1", "news"),
    WenZheng("2", "wenzheng"),
    ShiTing("3", "shiting"),
    ZhengWu("4", "zhengwu"),
    Service("5", "service"),
    My("6", "my");

    companion object {
        /**
         * 按配置中的 id 查找；未知的 id（只出现在 H5 tab）按问政 tab 处理
         */
        fun from(id: String?): XhnCloudTabId = values().firstOrNull { it.id == id } ?: WenZheng
    }
}
