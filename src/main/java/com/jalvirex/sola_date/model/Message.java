/*
 * Holds the data for one chat message: id, text in info, owner, time, type, and the display hints
 * slide and position. ChatActivity sets slide and position as messages arrive. Equality is by
 * reference or by id, which lets a copy delivered again match the item already listed.
 */
package com.jalvirex.sola_date.model;

import java.io.Serializable;

public class Message implements Serializable {

    /**
     * ChatActivity groups consecutive messages from one owner: a lone message is NORMAL, and a run
     * of three becomes TOP, MID, LAST.
     */
    public enum MessagePosition{
        TOP, MID, LAST, NORMAL
    }

    /**
     * ChatActivity sets RIGHT for the local user's messages and LEFT for everyone else's.
     */
    public enum MessageSlide {
        LEFT, RIGHT
    }

    /**
     * Each type carries a fixed int code, returned by getValue.
     */
    public enum MessageType {
        TEXT(1),
        AUDIO(2),
        PHOTO(3),
        STICKER(4);

        private int value;

        MessageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private int background;
    private String id;
    private String info;
    private User owner = new User();
    private MessagePosition position;
    private int process;
    private MessageSlide slide;
    private long time;
    private MessageType type = MessageType.TEXT;

    /**
     * A new message defaults to LEFT, NORMAL and TEXT until the chat screen assigns its real
     * layout.
     */
    public Message() {
        slide = MessageSlide.LEFT;
        position = MessagePosition.NORMAL;
    }

    @Override
    public boolean equals(Object obj) {
        // Two messages are equal when they are the same object or their ids match.
        return super.equals(obj) || id.equals(((Message) obj).getId());
    }

    public int getBackground() {
        return background;
    }

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public User getOwner() {
        return owner;
    }

    public MessagePosition getPosition() {
        return position;
    }

    public int getProcess() {
        return process;
    }

    public MessageSlide getSlide() {
        return slide;
    }

    public long getTime() {
        return time;
    }

    public MessageType getType() {
        return type;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public void setPosition(MessagePosition position) {
        this.position = position;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setSlide(MessageSlide slide) {
        this.slide = slide;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(MessageType type) {
        this.type = type;
    }
}
