/*
 * Holds a text value with a count, starting as empty text and zero.
 */
package cn.com.elrotor.mobile.common.commonview.comment.bean

class CommentNewsInfo {
    var text: String = ""

    var count: Int = 0
}
