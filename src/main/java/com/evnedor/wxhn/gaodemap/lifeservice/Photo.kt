package com.evnedor.wxhn.gaodemap.lifeservice

/**
 * A picture of a place: its caption and address.
 */
data class Photo(val name: String, val url: String)
