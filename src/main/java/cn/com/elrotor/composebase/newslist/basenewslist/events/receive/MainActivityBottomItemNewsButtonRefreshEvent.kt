package cn.com.elrotor.composebase.newslist.basenewslist.events.receive

/**
 * A tap on the selected News tab: the list on screen scrolls to its top and reloads.
 */
class MainActivityBottomItemNewsButtonRefreshEvent
