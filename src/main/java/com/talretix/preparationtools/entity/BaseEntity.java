package com.talretix.preparationtools.entity;

import java.util.List;

/**
 * A reply envelope with its rows under "list".
 */
public class BaseEntity<T> extends BaseInfo {

    List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
