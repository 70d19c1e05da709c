/*
 * Carries a result and a message string, a name and a list of ShiJuanTiMuListDetail entries, each
 * set and read on its own; nothing here checks result before list is read.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An exam paper's questions.
 */
public class ShiJuanTiMuList implements Serializable {

    private static final long serialVersionUID = 1L;

    String result;
    String message;
    String name;
    /**
     * getList hands back this same list object and setList stores the one given, so edits through
     * either change this object; it stays null until set.
     */
    List<ShiJuanTiMuListDetail> list;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ShiJuanTiMuListDetail> getList() {
        return list;
    }

    public void setList(List<ShiJuanTiMuListDetail> list) {
        this.list = list;
    }
}
