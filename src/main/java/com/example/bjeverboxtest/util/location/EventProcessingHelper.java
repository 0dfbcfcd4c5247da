/*
 * Singleton over EventProcessingDbUtil that converts table rows to and from EventBean (id and
 * sjzt) and controls LocationService. A caller starts the service explicitly, and every delete
 * method stops it once no rows are left. getInstnce must run before any other use, because it sets
 * the static context that the constructor and the service intents need.
 */
package com.example.bjeverboxtest.util.location;

import android.content.Context;
import android.content.Intent;

import com.example.bjeverboxtest.bean.EventBean;
import com.example.bjeverboxtest.service.LocationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventProcessingHelper {
    private static Context context;
    private static EventProcessingHelper eventProcessingHelper;
    /**
     * Created once, bound to the application context of the first caller.
     */
    private EventProcessingDbUtil util;
    private EventProcessingHelper() {
        util = new EventProcessingDbUtil(context.getApplicationContext());
    }
    public static synchronized EventProcessingHelper getInstnce(Context activity) {
        // Each call replaces the static context, but util keeps the application context from the first call.
        // Service start and stop use the latest one.
        context=activity;
        if (eventProcessingHelper == null) {
            eventProcessingHelper = new EventProcessingHelper();
        }
        return eventProcessingHelper;
    }

    public List<EventBean> queryAll(){
        List<EventBean> eventBeans=new ArrayList<>();
        Map<String,String> map=util.queryAll();
        // The list order follows HashMap iteration, not row order.
        for (Map.Entry<String,String> entry:map.entrySet()) {
            EventBean eventBean=new EventBean();
            eventBean.setId(entry.getKey());
            eventBean.setSjzt(entry.getValue());
            eventBeans.add(eventBean);
        }
        return eventBeans;
    }

    public void updateAll(List<EventBean> eventBeans){
        // Replaces the whole table with a clear, then one insert per bean. An empty list leaves
        // the table empty, and the service is not stopped here.
        util.clear();
        for (EventBean eventBean: eventBeans) {
            util.insert(eventBean.getId(),eventBean.getSjzt());
        }
    }

    public void insertOrUpdate(EventBean eventBean){
        //如果当前id不存在则新增，否则更新
        if ("".equals(util.query(eventBean.getId()))){
            util.insert(eventBean.getId(),eventBean.getSjzt());
        }else{
            util.update(eventBean.getId(),eventBean.getSjzt());
        }
    }

    public void delete(List<EventBean> eventBeans){
        for (EventBean eventBean: eventBeans) {
            util.delete(eventBean.getId());
        }
        //如果所有事件都删除了，就停止service
        stopLocationService(util.queryAll().size()==0);
    }

    public void deleteById(List<String> ids){
        for (String id: ids) {
            util.delete(id);
        }
        //如果所有事件都删除了，就停止service
        stopLocationService(util.queryAll().size()==0);
    }

    public void delete(EventBean eventBean){
        util.delete(eventBean.getId());
        //如果所有事件都删除了，就停止service
        stopLocationService(util.queryAll().size()==0);
    }

    public void delete(String eventId){
        util.delete(eventId);
        //如果所有事件都删除了，就停止service
        stopLocationService(util.queryAll().size()==0);
    }
    private void stopLocationService(boolean needStop){
        if (needStop){
            // The intent uses whatever context the most recent getInstnce call passed in.
            Intent intent=new Intent(EventProcessingHelper.context, LocationService.class);
            EventProcessingHelper.context.stopService(intent);
        }
    }
    public void startLocationService(){
        Intent intent=new Intent(EventProcessingHelper.context, LocationService.class);
        EventProcessingHelper.context.startService(intent);
    }

}
