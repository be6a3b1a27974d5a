/*
 * Formats a byte count with two decimals in B, KB, MB or GB, dividing by 1024 at each step.
 */
package top.soldafen.discount.utils;

import java.util.Locale;

public class FileSizeUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * 把字节数换算成B、KB、MB或GB
     */
    public static String format(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double value = size;
        int unit = 0;
        // Example: 1536 gives 1.50KB; past GB the value stays in GB, so 2^40 shows 1024.00GB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
    }
}
