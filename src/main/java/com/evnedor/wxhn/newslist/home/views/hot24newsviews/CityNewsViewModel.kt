package com.evnedor.wxhn.newslist.home.views.hot24newsviews

/**
 * A city news row at the top of the city list.
 */
class CityNewsViewModel : Hot24NewsNormalViewModel()
