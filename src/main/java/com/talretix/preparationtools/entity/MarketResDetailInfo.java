/*
 * Wraps a list of MarketList details on top of BaseInfo. The setter keeps the given list by
 * reference, and the list is null until set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

/**
 * Reply of a market resource's detail.
 */
public class MarketResDetailInfo extends BaseInfo {

    public List<MarketList> list;

    public List<MarketList> getList() {
        return list;
    }

    public void setList(List<MarketList> list) {
        this.list = list;
    }
}
