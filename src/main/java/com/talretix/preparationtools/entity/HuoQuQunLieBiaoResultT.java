/*
 * Unlike the BaseEntity replies, which keep one list, this keeps two separate lists next to code
 * and message. Either list may be null, and nothing here checks the two for overlap.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

/**
 * Reply of the user's groups: those created and those joined.
 */
public class HuoQuQunLieBiaoResultT extends BaseInfo {

    List<GroupInfo> cJianList;
    List<GroupInfo> jRuList;

    public List<GroupInfo> getcJianList() {
        return cJianList;
    }

    public void setcJianList(List<GroupInfo> cJianList) {
        this.cJianList = cJianList;
    }

    public List<GroupInfo> getjRuList() {
        return jRuList;
    }

    public void setjRuList(List<GroupInfo> jRuList) {
        this.jRuList = jRuList;
    }
}
