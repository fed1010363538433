package com.ralrono.apartment.home.library.model.res.handshake;

/**
 * An id and a name, shared by everything a picker lists (subway lines and stations, supported cities, filter options).
 */
public class BaseSubwayBean {

    private String name;
    private String id;

    public BaseSubwayBean() {
    }

    public BaseSubwayBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String toString() {
        return "BaseSubwayBean{" + "name='" + getName() + '\'' + ", id='" + getId() + '\'' + '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
