package com.daltevex.math.stat;

/**
 * The counts of values in equal bins between a minimum and a maximum. A value equal to the
 * maximum falls in the last bin; values outside the range are not counted.
 */
public class Histogram {
    private final int[] counts;

    public Histogram(double minimum, double maximum, int binCount, double[] values) {
        this.counts = new int[binCount];
        for (double value : values) {
            if (value >= minimum && value <= maximum) {
                int bin = (int) ((value - minimum) / (maximum - minimum) * binCount);
                counts[Math.min(bin, binCount - 1)]++;
            }
        }
    }

    public int getBinCount() {
        return counts.length;
    }

    public int getCount(int bin) {
        return counts[bin];
    }

    public int getMaxCount() {
        int max = 0;
        for (int count : counts) {
            max = Math.max(max, count);
        }
        return max;
    }
}
