package cn.com.elrotor.composebase.newslist.basenewslist.events.receive

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel

/**
 * Takes a row out of the lists that show it (the user is not interested in it).
 */
class RemoveRecyclerviewItemEvent(val baseUUID: BaseComposableModel?)
