/*
 * Plays one item at a time: startAudio(context, bean) first releases whatever played, then either
 * prepares a MediaPlayer on the url or creates a TextToSpeech that speaks the text once its engine
 * is ready. State goes out through playState with postValue, so the player's and the engine's
 * callback threads can set it. Completion, errors and failed setup all end in stop, which
 * releases, posts STOPPED and sends an AudioCloseEvent on RxBus. The no-arg startAudio replays the
 * kept item with the context stored by init.
 */
package cn.com.elrotor.mobile.base.autoservice.audiofloat;

import android.content.Context;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.widget.floatingview.weight.AudioCloseEvent;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The audio player: an audio (type 2) plays from its url with the system's MediaPlayer; an
 * article's text (type 1) is read aloud by the system's TextToSpeech, a stand-in for the speech
 * service the app reads articles with.
 */
@Route(path = "/audio/audioplayerservice")
public class AudioPlayerService implements IAudioPlayerService {
    private static final int STOPPED = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;

    /**
     * Starts at STOPPED, so observers read 0 before anything plays.
     */
    private final MutableLiveData<Integer> playState = new MutableLiveData<>(STOPPED);
    private Context context;
    /**
     * Kept after pause and stop, so getPlayId and the no-arg startAudio still see the last item.
     */
    private AudioFloatBean playing;
    private MediaPlayer player;
    private TextToSpeech speech;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getPlayId() {
        return playing == null || playing.id == null ? "" : playing.id;
    }

    @Override
    public LiveData<Integer> getPlayState() {
        return playState;
    }

    @Override
    public void startAudio() {
        // Only a paused MediaPlayer resumes in place; paused speech has no engine left, so it
        // falls to the second branch and starts the text over.
        if (player != null && Integer.valueOf(PAUSED).equals(playState.getValue())) {
            player.start();
            playState.postValue(PLAYING);
        } else if (playing != null) {
            startAudio(context, playing);
        }
    }

    @Override
    public void startAudio(Context context, AudioFloatBean bean) {
        // Releasing first keeps at most one player and one engine alive; a new bean cuts off the
        // old one.
        release();
        playing = bean;
        if (bean.type == AudioFloatBean.TYPE_URL) {
            player = new MediaPlayer();
            // PLAYING is posted only when prepareAsync finishes, so the state keeps its old value
            // while the url loads.
            player.setOnPreparedListener(prepared -> {
                prepared.start();
                playState.postValue(PLAYING);
            });
            player.setOnCompletionListener(done -> stop());
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            player.setOnErrorListener((failed, what, extra) -> {
                stop();
                return true;
            });
            // A url that setDataSource rejects ends in stop.
            try {
                player.setDataSource(bean.url);
                player.prepareAsync();
            } catch (Exception e) {
                stop();
            }
        } else {
            speech = new TextToSpeech(context.getApplicationContext(), status -> {
                if (status == TextToSpeech.SUCCESS && speech != null) {
                    // QUEUE_FLUSH drops anything queued before; the item's id is the utterance id.
                    speech.speak(bean.text, TextToSpeech.QUEUE_FLUSH, null, getPlayId());
                    playState.postValue(PLAYING);
                } else {
                    stop();
                }
            });
            speech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    stop();
                }

                @Override
                public void onError(String utteranceId) {
                    stop();
                }
            });
        }
    }

    @Override
    public void pause() {
        // A player that is still preparing is not playing, so pause leaves it alone.
        if (player != null && player.isPlaying()) {
            player.pause();
            playState.postValue(PAUSED);
        } else if (speech != null) {
            // Speech can't pause: it starts again from the text's beginning.
            release();
            playState.postValue(PAUSED);
        }
    }

    @Override
    public void stop() {
        release();
        playState.postValue(STOPPED);
        // Posted even when nothing was playing.
        RxBus.getInstance().post(new AudioCloseEvent());
    }

    /**
     * Leaves playing set, so the item outlives pause and stop.
     */
    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (speech != null) {
            speech.shutdown();
            speech = null;
        }
    }
}
