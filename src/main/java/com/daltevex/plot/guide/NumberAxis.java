package com.daltevex.plot.guide;

import com.daltevex.crossplatform.Factory;
import com.daltevex.format.CPFormat;
import com.daltevex.format.FormatFactory;
import com.daltevex.igraphics.IHeadless;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticks at whole multiples of a step of 1, 2 or 5 times a power of ten. Level 3k is 10^k, 3k + 1
 * is 2 * 10^k and 3k + 2 is 5 * 10^k.
 */
public class NumberAxis extends ValueAxis {
    private static final double[] MANTISSAS = {1, 2, 5};
    /**
     * Tolerance, in steps, for a tick that rounding puts just outside the range.
     */
    private static final double EPSILON = 1e-9;

    public NumberAxis(Factory factory, IHeadless headless, FormatFactory formatFactory) {
        super(factory, headless, formatFactory);
    }

    @Override
    protected int firstLevel(double minimumStep) {
        int level = 3 * (int) Math.floor(Math.log10(minimumStep));
        while (getStep(level) < minimumStep) {
            level++;
        }
        return level;
    }

    @Override
    protected double getStep(int level) {
        return MANTISSAS[Math.floorMod(level, 3)] * Math.pow(10, Math.floorDiv(level, 3));
    }

    /**
     * Without an override format, labels get as many decimals as the step needs: none for 1, one
     * for 0.5, two for 0.05.
     */
    @Override
    protected List<ValueTick> createTicks(int level) {
        CPFormat format = formatOverride;
        if (format == null) {
            int decimals = Math.max(0, -Math.floorDiv(level, 3));
            format = formatFactory.createNumberFormat(decimals > 0 ? "0." + "0".repeat(decimals) : "0");
        }
        double step = getStep(level);
        List<ValueTick> ticks = new ArrayList<>();
        for (long i = (long) Math.ceil(lower / step - EPSILON); i * step <= upper + step * EPSILON; i++) {
            ticks.add(new ValueTick(i * step, format.format(i * step)));
        }
        return ticks;
    }
}
