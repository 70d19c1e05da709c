/*
 * Comparator the group handler uses to order entries by the pinyin of MingCheng alone. It joins
 * each HanziToPinyin token's target and compares the uppercased strings, so case does not decide
 * the order.
 */
package com.talretix.preparationtools.activity;

import com.easemob.util.HanziToPinyin;
import com.talretix.preparationtools.entity.User;

import java.util.ArrayList;
import java.util.Comparator;

class Activity_SelectedContacts$5$1 implements Comparator {
    final Activity_SelectedContacts$5 handler;

    Activity_SelectedContacts$5$1(Activity_SelectedContacts$5 handler) {
        this.handler = handler;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByPinyin((User) o1, (User) o2);
    }

    public int compareByPinyin(User p1, User p2) {
        // Unlike the friends comparator there is no fallback name: MingCheng goes to HanziToPinyin
        // as it is.
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(p1.getMingCheng());
        String pinyin1 = "";
        for (HanziToPinyin.Token token : tokens) {
            pinyin1 += token.target;
        }

        ArrayList<HanziToPinyin.Token> allTokens = HanziToPinyin.getInstance().get(p2.getMingCheng());
        String pinyin2 = "";
        for (HanziToPinyin.Token token : allTokens) {
            pinyin2 += token.target;
        }

        return pinyin1.toUpperCase().compareTo(pinyin2.toUpperCase());
    }
}
