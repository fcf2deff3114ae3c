package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

/**
 * The departments of gov_ids to choose one from, for the complaint form (extra dept returned).
 */
class SelectGovDeptActivity : GovDeptActivity()
