/*
 * Orders contact entries by their sort letters, with "@" placed first and "#" placed last.
 */
package com.belvaren.tongliaozx.wmsj;

import com.belvaren.tongliaozx.wmsj.model.ContactSortModel;

import java.util.Comparator;

/**
 * 姓名比较器
 */
public class PinyinComparator implements Comparator<ContactSortModel> {
    /**
     * Equal letters give 0. "@" on the left or "#" on the right gives -1, and the mirror cases
     * give 1; other pairs use string order. For example, "@" vs "B" is -1, "B" vs "#" is -1, and
     * "C" vs "A" is positive.
     */
    public int compare(ContactSortModel o1, ContactSortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
