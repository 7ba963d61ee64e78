/*
 * Holds a name, an id and a check flag, all set once in the constructor; only name and id have
 * getters.
 */
package com.velvolor.bean;

public class User {
    private String name;
    private String id;
    private boolean check;

    public User(String name, String id, boolean check) {
        this.name = name;
        this.id = id;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
