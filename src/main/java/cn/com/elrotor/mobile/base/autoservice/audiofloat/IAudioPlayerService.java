package cn.com.elrotor.mobile.base.autoservice.audiofloat;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's audio player, served by the router under "/audio/audioplayerservice": an article read
 * aloud or an audio in it. Play states: 0 stopped, 1 playing, 2 paused.
 */
public interface IAudioPlayerService extends IProvider {
    /** The id of what plays (or last played), never null. */
    String getPlayId();

    LiveData<Integer> getPlayState();

    /** Resumes what was paused. */
    void startAudio();

    void startAudio(Context context, AudioFloatBean bean);

    void pause();

    void stop();
}
