/*
 * Comparator the friends handler uses to sort users by pinyin spelling. compareByPinyin takes
 * NiCheng, or BeiZhuMing when NiCheng is null, turns each into HanziToPinyin tokens, joins the
 * tokens' targets and compares the two joined strings after uppercasing both.
 */
package com.talretix.preparationtools.activity;

import com.easemob.util.HanziToPinyin;
import com.talretix.preparationtools.entity.User;

import java.util.ArrayList;
import java.util.Comparator;

class Activity_SelectedContacts$4$1 implements Comparator {
    final Activity_SelectedContacts$4 handler;

    Activity_SelectedContacts$4$1(Activity_SelectedContacts$4 handler) {
        this.handler = handler;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The comparator is raw, so any element that isn't a User throws ClassCastException at
        // these casts.
        return compareByPinyin((User) o1, (User) o2);
    }

    public int compareByPinyin(User p1, User p2) {
        String s1 = "";
        String s2 = "";
        if (p1.getNiCheng() == null) {
            s1 = p1.getBeiZhuMing();
        } else {
            s1 = p1.getNiCheng();
        }

        if (p2.getNiCheng() == null) {
            s2 = p2.getBeiZhuMing();
        } else {
            s2 = p2.getNiCheng();
        }

        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(s1);
        String pinyin1 = "";
        for (HanziToPinyin.Token token : tokens) {
            pinyin1 += token.target;
        }

        ArrayList<HanziToPinyin.Token> allTokens = HanziToPinyin.getInstance().get(s2);
        String pinyin2 = "";
        for (HanziToPinyin.Token token : allTokens) {
            pinyin2 += token.target;
        }

        // Uppercasing both sides stops case from deciding the order: "alice" and "Bob" compare as
        // ALICE before BOB, where raw code points would put 'B' (66) ahead of 'a' (97).
        return pinyin1.toUpperCase().compareTo(pinyin2.toUpperCase());
    }
}
