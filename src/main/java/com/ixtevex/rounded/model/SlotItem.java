/*
 * Pairs a symbol number with its picture and with what one matched line of it pays. Both come from
 * the number alone: numbers 10 to 15 map to fixed drawables and to payouts rising from 80 to 8000.
 * Any other number gets the slot_1 picture and a payout of 999. getImageRes looks only at the
 * number.
 */
package com.ixtevex.rounded.model;

import com.ixtevex.rounded.R;

/**
 * This class represent generic slot item
 */

public class SlotItem {
    private int number;
    private int imgRes;

    public SlotItem(int number, int imgRes) {
        this.number = number;
        this.imgRes = imgRes;
    }

    public int getNumber() {
        return number;
    }

    public int getImageRes() {
        int r = R.drawable.slot_1;
        if (number == 10)
            return r;
        if (number == 11)
            return R.drawable.slot_6;
        if (number == 12)
            return R.drawable.slot_2;
        if (number == 13)
            return R.drawable.slot_5;
        if (number == 14)
            return R.drawable.slot_3;
        if (number == 15)
            return R.drawable.slot_4;
        return r;
    }

    public int getPayout() {
        if (number == 15)
            return 8000;
        if (number == 14)
            return 3000;
        if (number == 13)
            return 1200;
        if (number == 12)
            return 500;
        if (number == 11)
            return 200;
        if (number == 10)
            return 80;
        return 999;
    }
}
