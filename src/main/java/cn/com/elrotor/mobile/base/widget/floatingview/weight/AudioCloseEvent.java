package cn.com.elrotor.mobile.base.widget.floatingview.weight;

/**
 * Posted when the audio player stops: its indicators go back to rest.
 */
public class AudioCloseEvent {
}
