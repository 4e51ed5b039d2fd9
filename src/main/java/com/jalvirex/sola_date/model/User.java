/*
 * A serializable holder of one id string; the id stays null until setId is called.
 */
package com.jalvirex.sola_date.model;

import java.io.Serializable;

/**
 * The owner of a message, known by the id it chats under (the device's ANDROID_ID).
 */
public class User implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
