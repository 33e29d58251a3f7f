/*
 * Holds one notice's id, title, send time, content and read flag, each filled through a setter;
 * the sender is a fixed label rather than a stored field.
 */
package com.galdalia.waitor.message;

/**
 * One announcement of the message list and detail screens.
 */
public class NoticeMessage {

    /** Announcements come from the platform; the server names no sender. */
    private static final String PLATFORM_SENDER = "系统公告";

    /**
     * MessageListAdapter.refreshItem compares this id to find the row to replace.
     */
    private long id;
    private String title;
    private String sendTime;
    private String content;
    private boolean hasRead;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the same platform label for every notice.
     */
    public String getSender() {
        return PLATFORM_SENDER;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    @Override
    public String toString() {
        // The content is not included in the string.
        return "NoticeMessage{id=" + id + ", title=" + title + ", sendTime=" + sendTime + ", hasRead=" + hasRead + "}";
    }
}
