package com.example.ui;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats a byte count for display: B below 1024, then KB, MB, GB and TB, with two decimals.
 */
public class DataSize {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String getFormatSize(double size) {
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size = size / 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString() + UNITS[unit];
    }
}
