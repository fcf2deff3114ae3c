/*
 * Event for the news button on the bottom bar. One constructor sets refresh-button visibility,
 * red-dot visibility and a source label; the other sets only onlyStopAnimation, leaving the flags
 * false and eventFrom "unknown". The fields are plain JVM fields for Java callers.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class MainActivityBottomItemNewsButtonUpdateEvent {

    @JvmField
    var redDotVisible = false
    @JvmField
    var refreshButtonVisible = false
    @JvmField
    var onlyStopAnimation = false
    @JvmField
    var eventFrom = "unknown"//unknown source

    /**
     * The refresh-button flag comes before the red-dot flag here, the reverse of the field order
     * above.
     */
    constructor(refreshButtonVisible:Boolean,
                redDotVisible:Boolean,
                eventFrom:String){
        this.eventFrom=eventFrom
        this.redDotVisible = redDotVisible
        this.refreshButtonVisible = refreshButtonVisible
    }
    constructor(onlyStopAnimation:Boolean){
        this.onlyStopAnimation = onlyStopAnimation
    }
}
