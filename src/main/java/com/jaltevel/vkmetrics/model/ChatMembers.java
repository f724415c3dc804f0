/*
 * Plain holder of member users and an owner; both start null.
 */
package com.jaltevel.vkmetrics.model;

import java.util.List;

public class ChatMembers {
    public List<User> members;
    public User owner;
}
