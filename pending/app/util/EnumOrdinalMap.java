/*
 * Builds a table from enum ordinal to switch case number once, when the class loads.
 */
package app.util;

import app.datastore.EnumSizes;

public abstract class EnumOrdinalMap {
    // Maps enum ordinals to the case numbers used in switch statements.
    public static final int[] ordinalMap;

    static {
        // The array length comes from EnumSizes.create(9), and every index below must be smaller
        // than it. Ordinal 6 maps to 3, and ordinals 2 through 5 move up to 4 through 7.
        int[] iArr = new int[EnumSizes.create(9).length];
        ordinalMap = iArr;
        try {
            // Each store has its own try, so a NoSuchFieldError skips only that entry and leaves 0
            // in its slot.
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinalMap[6] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinalMap[2] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ordinalMap[3] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            ordinalMap[4] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            ordinalMap[5] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            ordinalMap[7] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            ordinalMap[8] = 9;
        } catch (NoSuchFieldError unused9) {
        }
    }
}
