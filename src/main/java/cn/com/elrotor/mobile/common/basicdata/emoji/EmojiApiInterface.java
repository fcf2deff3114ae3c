package cn.com.elrotor.mobile.common.basicdata.emoji;

import cn.com.elrotor.mobile.common.beans.EmojiConfigBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The emoji settings of the comment box (user-growth service).
 */
public interface EmojiApiInterface {

    /**
     * 表情配置: whether the built-in emoji show, and the animated emoji packages
     */
    @GET("{version}/emoji/config")
    Observable<EmojiConfigBean> getEmojiConfig(@Path("version") String version, @Query("appid") String appId);
}
