/*
 * Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib, not served here): an entry of an indexed
 * list. Its index text (getTarget) is turned into pinyin through Android's ICU transliterator; the
 * pinyin's first letter (A-Z, else "#") is its group tag. An entry that needs no pinyin uses its
 * target as it is, for both.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

import android.icu.text.Transliterator;

import java.util.Locale;

public abstract class BaseIndexPinyinBean {
    private static Transliterator toLatin;
    private String pinyinOf;
    private String pinyin;

    /** The text the entry is indexed by. */
    public abstract String getTarget();

    /** true: the target is turned into pinyin; false: it is used directly. */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** Whether the entry's group shows a suspended title. */
    public boolean isShowSuspension() {
        return true;
    }

    /** The target in upper-case pinyin, syllables run together ("张三" gives "ZHANGSAN"). */
    public String getBaseIndexPinyin() {
        String target = getTarget() == null ? "" : getTarget();
        if (!isNeedToPinyin()) return target;
        if (!target.equals(pinyinOf)) {
            pinyin = toPinyin(target);
            pinyinOf = target;
        }
        return pinyin;
    }

    public String getSuspensionTag() {
        String pinyin = getBaseIndexPinyin();
        if (!isNeedToPinyin()) return pinyin;
        char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    private static synchronized String toPinyin(String text) {
        if (toLatin == null) toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        return toLatin.transliterate(text).replace(" ", "").toUpperCase(Locale.ROOT);
    }
}
