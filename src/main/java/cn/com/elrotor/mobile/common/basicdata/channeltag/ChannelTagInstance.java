package cn.com.elrotor.mobile.common.basicdata.channeltag;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.common.api.CgiNewsListApiInterface;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The news channels of the server (v4/app/get_sub_class): the top-level ones are kept as
 * Dingyue_list rows, their sub-channels in memory by the parent's classid.
 */
public class ChannelTagInstance {
    private static volatile ChannelTagInstance instance;

    private final Map<String, List<ChannelTagListBean.Clas>> classesById = new HashMap<>();

    private ChannelTagInstance() {
    }

    public static ChannelTagInstance getInstance() {
        if (instance == null) {
            synchronized (ChannelTagInstance.class) {
                if (instance == null) {
                    instance = new ChannelTagInstance();
                }
            }
        }
        return instance;
    }

    /**
     * The sub-channels of a channel, or null when it has none.
     */
    public synchronized List<ChannelTagListBean.Clas> getClasses(String classId) {
        List<ChannelTagListBean.Clas> classes = classesById.get(classId);
        return classes == null || classes.isEmpty() ? null : classes;
    }

    /**
     * Fetches the channels, stores them and hands them on in the server's order. When the request
     * fails, onFailure gets the channels stored last time.
     */
    public void loadChannels(BaseCallbackInterface<List<Dingyue_list>> callback) {
        CgiApi.createService(CgiNewsListApiInterface.class).getSubClasses(BaseNetworkApi.getAppId())
                .subscribe(new NetworkObserver<ChannelTagListBean>(this) {
                    @Override
                    public void onSuccess(ChannelTagListBean bean) {
                        if (bean.statecode == 1 && bean.dataList != null) {
                            callback.onSuccess(saveChannels(bean.dataList));
                        } else {
                            callback.onFailure(getCachedChannels());
                        }
                        callback.onFinish();
                    }

                    @Override
                    public void onFailure(BaseBean errorBean) {
                        callback.onFailure(getCachedChannels());
                        callback.onFinish();
                    }
                });
    }

    private synchronized List<Dingyue_list> saveChannels(List<ChannelTagListBean.Datum> data) {
        RuntimeExceptionDao<Dingyue_list, Integer> dao = NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(Dingyue_list.class);
        // A channel's place among "my channels" (99 = moved out on the panel) outlives the reload.
        Map<String, Integer> dingyueOrders = new HashMap<>();
        for (Dingyue_list stored : dao.queryForAll()) {
            dingyueOrders.put(stored.getClassid(), stored.getDingyueOrders());
        }
        dao.delete(dao.queryForAll());
        classesById.clear();
        List<Dingyue_list> channels = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ChannelTagListBean.Datum datum = data.get(i);
            Dingyue_list channel = new Dingyue_list();
            channel.setClassid(datum.classId);
            channel.setTitle(datum.title);
            channel.setClassType(datum.classType);
            channel.setOrders(i);
            Integer dingyueOrder = dingyueOrders.get(datum.classId);
            channel.setDingyueOrders(dingyueOrder == null ? i : dingyueOrder);
            dao.createOrUpdate(channel);
            channels.add(channel);
            classesById.put(datum.classId, datum.classes);
        }
        return channels;
    }

    /**
     * The channels stored last time, in the server's order.
     */
    public List<Dingyue_list> getCachedChannels() {
        RuntimeExceptionDao<Dingyue_list, Integer> dao = NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(Dingyue_list.class);
        List<Dingyue_list> channels = new ArrayList<>(dao.queryForAll());
        channels.sort((a, b) -> Integer.compare(a.getOrders(), b.getOrders()));
        return channels;
    }
}
