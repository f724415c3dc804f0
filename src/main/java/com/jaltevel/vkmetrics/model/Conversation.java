/*
 * Describes one conversation to analyse: a word limit fixed at construction, start and end dates,
 * and a target Chat and/or User set afterwards.
 */
package com.jaltevel.vkmetrics.model;

import java.io.Serializable;
import java.util.Date;

public class Conversation implements Serializable {
    private int maxWords;
    private Date startDate;
    private Date endDate;
    private Chat chat;

    private User user;

    /**
     * Leaves user, chat and both dates null.
     */
    public Conversation(int maxWords) {
        this.maxWords = maxWords;
    }

    /**
     * Builds a User with only its id, so names and photo stay null until setUser replaces it; a
     * null userId throws NullPointerException when unboxed.
     */
    public Conversation(int maxWords, Integer userId) {
        this.maxWords = maxWords;

        this.user = new User(userId);
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Chat getChat() {
        return chat;
    }

    public User getUser() {
        return user;
    }

    public int getMaxWords() {
        return maxWords;
    }
}
