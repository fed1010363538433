package com.ralrono.apartment.home.library.model;

/**
 * The EventBus message between screens. The id says what happened; mess, index, type and object
 * carry its details, whichever the sender filled.
 */
public class EventBean {

    private int id;
    private String mess;
    private int index;
    private String type;
    private Object object;

    public EventBean(int id) {
        this.id = id;
    }

    public EventBean(int id, String mess) {
        this.id = id;
        this.mess = mess;
    }

    public EventBean(int id, int index) {
        this.id = id;
        this.index = index;
    }

    public EventBean(int id, Object object) {
        this.id = id;
        this.object = object;
    }

    public EventBean(int id, String type, Object object) {
        this.id = id;
        this.type = type;
        this.object = object;
    }

    public int getId() {
        return id;
    }

    public String getMess() {
        return mess;
    }

    public int getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
