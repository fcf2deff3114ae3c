/*
 * Registers this model with AutoService as a MainComposableFactory implementation, taking all its
 * behavior from XhnCloudMainPageComposableModel.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.MainComposableFactory
import cn.com.elrotor.splash.mainpage.XhnCloudMainPageComposableModel
import com.google.auto.service.AutoService

@AutoService(MainComposableFactory::class)
class MainPageComposableModel : XhnCloudMainPageComposableModel()
