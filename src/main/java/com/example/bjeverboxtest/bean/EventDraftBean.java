/*
 * Keeps an editable event draft that moves between Android components as a Parcelable and is saved
 * to a folder as Gson JSON. create first loads any saved draft of the event's high or normal kind
 * through read4File, then overwrites its basic fields from a TemEvent that TemEvent.create builds
 * from an EventDetailsBean.DataBean. save2File writes the result back under the same file name.
 * The Parcel constructor and writeToParcel share one fixed field order, and getFiles and
 * getEventDescribe turn the media lists and the description into strings.
 */
package com.example.bjeverboxtest.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.example.baselibrary.util.PreferUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 事件草稿类
 */
public class EventDraftBean implements Parcelable {

    public static final String MOCK_ID = "03c4e195b41647c39a174391541ccf1f";
    private String eventId;
    private boolean isHighEvent;
    private boolean isHelper;
    private boolean isSave;
    private long time;
    private String location;

    private String type;
    private int judgeIndex;
    private String judgeType;

    private String describe;
    /**
     * photoList and voiceList are null on a bare new EventDraftBean(); create and mock fill them
     * with empty lists, and getFiles needs both lists to be non-null.
     */
    private ArrayList<Media> photoList;
    private ArrayList<Media> voiceList;
    private boolean isVoiceDescribe;

    public EventDraftBean() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, with describe last after
     * isVoiceDescribe; changing the order on one side without the other shifts every later read.
     * Each boolean travels as one byte, and any non-zero byte reads back as true.
     */
    protected EventDraftBean(Parcel in) {
        eventId = in.readString();
        isHighEvent = in.readByte() != 0;
        isHelper = in.readByte() != 0;
        isSave = in.readByte() != 0;
        time = in.readLong();
        location = in.readString();
        type = in.readString();
        judgeIndex = in.readInt();
        judgeType = in.readString();
        photoList = in.createTypedArrayList(Media.CREATOR);
        voiceList = in.createTypedArrayList(Media.CREATOR);
        isVoiceDescribe = in.readByte() != 0;
        describe = in.readString();
    }

    public static final Creator<EventDraftBean> CREATOR = new Creator<EventDraftBean>() {
        @Override
        public EventDraftBean createFromParcel(Parcel in) {
            return new EventDraftBean(in);
        }

        @Override
        public EventDraftBean[] newArray(int size) {
            return new EventDraftBean[size];
        }
    };

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public boolean isHighEvent() {
        return isHighEvent;
    }

    public void setHighEvent(boolean highEvent) {
        isHighEvent = highEvent;
    }

    public boolean isHelper() {
        return isHelper;
    }

    public void setHelper(boolean helper) {
        isHelper = helper;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJudgeType() {
        return judgeType;
    }

    public void setJudgeType(String judgeType) {
        this.judgeType = judgeType;
    }

    public ArrayList<Media> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(ArrayList<Media> photoList) {
        this.photoList = photoList;
    }

    public ArrayList<Media> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(ArrayList<Media> voiceList) {
        this.voiceList = voiceList;
    }

    public boolean isVoiceDescribe() {
        return isVoiceDescribe;
    }

    public void setVoiceDescribe(boolean voiceDescribe) {
        isVoiceDescribe = voiceDescribe;
    }

    public int getJudgeIndex() {
        return judgeIndex;
    }

    public void setJudgeIndex(int judgeIndex) {
        this.judgeIndex = judgeIndex;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public boolean isSave() {
        return isSave;
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeByte((byte) (isHighEvent ? 1 : 0));
        dest.writeByte((byte) (isHelper ? 1 : 0));
        dest.writeByte((byte) (isSave ? 1 : 0));
        dest.writeLong(time);
        dest.writeString(location);
        dest.writeString(type);
        dest.writeInt(judgeIndex);
        dest.writeString(judgeType);
        dest.writeTypedList(photoList);
        dest.writeTypedList(voiceList);
        dest.writeByte((byte) (isVoiceDescribe ? 1 : 0));
        dest.writeString(describe);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static EventDraftBean create(TemEvent event, File file) throws Exception {
        // The nested class's private isHighEvent field is read directly, which Java allows inside
        // the enclosing class, and it picks info.json or info_normal.json. A null event throws
        // NullPointerException here, and read errors propagate to the caller.
        EventDraftBean eventDraft = read4File(file, event.isHighEvent);
        // No file, or a file that Gson reads as null, leads to a fresh draft with empty media
        // lists. A loaded draft keeps its own judge, description and media values, because only
        // the basic fields below are overwritten.
        if (eventDraft == null) {
            eventDraft = new EventDraftBean();
            eventDraft.setPhotoList(new ArrayList<>());
            eventDraft.setVoiceList(new ArrayList<>());
        }
        eventDraft.setEventId(event.getEventId());
        eventDraft.setSave(event.isSave());
        eventDraft.setTime(event.getTime());
        eventDraft.setType(event.getType());
        eventDraft.setLocation(event.getLocation());
        eventDraft.setHighEvent(event.isHighEvent());
        eventDraft.setHelper(event.isHelper());
        return eventDraft;
    }

    /**
     * 模拟数据
     *
     * @return 模拟事件
     */
    private static EventDraftBean mock() {
        // Stores "100000" as the JYBH preference, which is the value TemEvent.create compares each
        // event's jybh against.
        PreferUtils.put("JYBH", "100000");
        // 基本信息
        EventDraftBean eventDraft = new EventDraftBean();
        eventDraft.setEventId(MOCK_ID);
        eventDraft.setTime(1569056323651L);
        eventDraft.setType("交通事故");
        eventDraft.setLocation("示例路测试街路口 西300米");
        eventDraft.setHighEvent(true);
        eventDraft.setPhotoList(new ArrayList<>());
        eventDraft.setVoiceList(new ArrayList<>());

        return eventDraft;
    }

    /**
     * 写入草稿到本机
     *
     * @param saveFolderDir 草稿目录文件
     */
    public void save2File(File saveFolderDir) throws Exception {
        BufferedWriter bufferedWriter = null;
        Exception ex = null;
        try {
            // The file name is chosen the same way as in read4File, so a high draft and a normal
            // draft can sit side by side in one folder. The folder must already exist, or creating
            // the file throws IOException.
            File saveFile = new File(saveFolderDir.getAbsolutePath(), isHighEvent ? "info.json" : "info_normal.json");
            if(!saveFile.exists())
                saveFile.createNewFile();
            // FileWriter opens the file for overwrite, so each save replaces the whole previous
            // JSON instead of appending to it.
            bufferedWriter = new BufferedWriter(new FileWriter(saveFile));
            Gson gson = new GsonBuilder().create();
            // Gson writes the instance fields by reflection, skips static ones such as CREATOR and
            // MOCK_ID, and by default leaves out null fields.
            bufferedWriter.write(gson.toJson(this));
        } catch (Exception error) {
            ex = error;
        } finally {
            // Closing flushes the BufferedWriter, and without it the JSON could stay in the
            // buffer. A caught error is rethrown only after the close, but an exception thrown by
            // close itself propagates in its place.
            if (null != bufferedWriter)
                bufferedWriter.close();
            if (null != ex)
                throw ex;
        }
    }


    public static EventDraftBean read4File(File folderDir, boolean isHighEvent) throws Exception {
        File saveFile = new File(folderDir.getAbsolutePath(), isHighEvent ? "info.json" : "info_normal.json");
        // A missing file yields null, which create treats as no saved draft.
        if (!saveFile.exists())
            return null;

        BufferedReader bufferedReader = null;
        EventDraftBean eventDraftBean = null;
        Exception ex = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(saveFile));
            Gson gson = new GsonBuilder().create();
            // Gson sets fields directly without calling the setters, so lists that are absent from
            // the JSON stay null, because the no-argument constructor leaves them unset.
            eventDraftBean = gson.fromJson(bufferedReader, EventDraftBean.class);
        } catch (Exception error) {
            ex = error;
        } finally {
            if (null != bufferedReader)
                bufferedReader.close();
            if (null != ex)
                throw ex;
        }
        return eventDraftBean;
    }

    /**
     * Serializable carrier of the basic event fields, which create copies over a loaded or new
     * draft.
     */
    public static class TemEvent implements Serializable {
        private String eventId;
        private boolean isHighEvent;
        private boolean isHelper;
        private boolean isSave;
        private long time;
        private String location;
        private String type;

        public static TemEvent create(EventDetailsBean.DataBean data, boolean isHighEvent) {
            // Returns null when either the data or its event info is missing, so callers must
            // check the result before passing it to EventDraftBean.create.
            if (null == data || null == data.getEventInfo())
                return null;
            EventBean eventBean = data.getEventInfo();
            TemEvent tem = new TemEvent();
            tem.setEventId(eventBean.getId());
            // 事件状态为"2"时标记为已保存
            tem.setSave("2".equals(eventBean.getSjzt()));
            // TextUtils.equals accepts nulls: a jybh of "100000" with "100000" stored gives helper
            // false, while a null jybh never equals the "" default or any stored value, so it
            // gives helper true.
            tem.setHelper(!TextUtils.equals(eventBean.getJybh(), PreferUtils.getString("JYBH", "")));
            tem.setHighEvent(isHighEvent);
            tem.setTime(eventBean.getSfsj());
            tem.setLocation(eventBean.getSfdd());
            tem.setType(eventBean.getSjlx());
            return tem;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public boolean isHighEvent() {
            return isHighEvent;
        }

        public void setHighEvent(boolean highEvent) {
            isHighEvent = highEvent;
        }

        public boolean isHelper() {
            return isHelper;
        }

        public void setHelper(boolean helper) {
            isHelper = helper;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isSave() {
            return isSave;
        }

        public void setSave(boolean save) {
            isSave = save;
        }
    }

    public String getEventDescribe() {
        // When isVoiceDescribe is set, the text is reported as "" even if describe holds
        // something; otherwise describe is returned as it is and may be null.
        return isVoiceDescribe ? "" : describe;
    }

    public String getFiles() {
        // Collects media ids, photos first and then voices, skips empty ids and "0", keeps
        // duplicates, and returns the result as a JSON string array. For example, photo ids "a"
        // and "0" with voice ids "" and "b" give ["a","b"], and two empty lists give "[]".
        List<String> list = new ArrayList<>();
        List<Media> photoList = getPhotoList();
        List<Media> voiceList = getVoiceList();
        for (Media media : photoList) {
            if (!TextUtils.isEmpty(media.getId()) && !"0".equals(media.getId())) {
                list.add(media.getId());
            }
        }
        for (Media media : voiceList) {
            if (!TextUtils.isEmpty(media.getId()) && !"0".equals(media.getId())) {
                list.add(media.getId());
            }
        }
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
