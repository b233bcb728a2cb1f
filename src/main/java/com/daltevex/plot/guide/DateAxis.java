package com.daltevex.plot.guide;

import com.daltevex.crossplatform.CalendarFactory;
import com.daltevex.crossplatform.Factory;
import com.daltevex.crossplatform.LocaleFactory;
import com.daltevex.crossplatform.TimeZoneFactory;
import com.daltevex.format.CPFormat;
import com.daltevex.format.FormatFactory;
import com.daltevex.igraphics.IHeadless;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date ticks over a range of epoch milliseconds, stepped through a calendar in UTC, the time zone
 * of the date guide's night bands. The steps run from one second to years; each tick is aligned on
 * its calendar unit, and its label has a pattern that suits the step.
 */
public class DateAxis extends ValueAxis {
    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long YEAR = 365 * DAY;

    /**
     * Calendar fields from the smallest up; a tick's fields below its unit are set to their
     * minimum.
     */
    private static final int[] FIELDS = {Calendar.MILLISECOND, Calendar.SECOND, Calendar.MINUTE,
            Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR};

    /**
     * The calendar units of the steps, with their length in milliseconds (a month counted as 30
     * days, a year as 365) and the label pattern that suits them.
     */
    private static final int[] UNIT_FIELDS = {Calendar.SECOND, Calendar.MINUTE, Calendar.HOUR_OF_DAY,
            Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR};
    private static final long[] UNIT_LENGTHS = {SECOND, MINUTE, HOUR, DAY, 30 * DAY, YEAR};
    private static final String[] UNIT_PATTERNS = {"HH:mm:ss", "HH:mm", "HH:mm", "d MMM", "MMM yyyy", "yyyy"};

    /**
     * The unit and count of each level below the years. Past them, the levels step through 1, 2
     * and 5 times a power of ten years.
     */
    private static final int[] LEVEL_UNITS = {0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 3, 3, 3, 4, 4, 4};
    private static final int[] LEVEL_COUNTS = {1, 2, 5, 10, 15, 30, 1, 2, 5, 10, 15, 30, 1, 2, 3, 6, 12, 1, 2, 7, 1, 3, 6};
    private static final int[] YEAR_COUNTS = {1, 2, 5};

    private final CalendarFactory calendarFactory;
    private final TimeZone timeZone;
    private final Locale locale;

    public DateAxis(Factory factory, IHeadless headless, FormatFactory formatFactory, TimeZoneFactory timeZoneFactory,
                    LocaleFactory localeFactory, CalendarFactory calendarFactory) {
        super(factory, headless, formatFactory);
        this.calendarFactory = calendarFactory;
        this.timeZone = timeZoneFactory.getTimeZone("UTC");
        this.locale = localeFactory.getDefault();
    }

    @Override
    protected int firstLevel(double minimumStep) {
        int level = 0;
        while (getStep(level) < minimumStep) {
            level++;
        }
        return level;
    }

    @Override
    protected double getStep(int level) {
        return getCount(level) * (double) UNIT_LENGTHS[getUnit(level)];
    }

    @Override
    protected List<ValueTick> createTicks(int level) {
        final int field = UNIT_FIELDS[getUnit(level)];
        final int count = getCount(level);
        CPFormat format = formatOverride;
        if (format == null) {
            format = formatFactory.createDateFormat(UNIT_PATTERNS[getUnit(level)], timeZone);
        }

        // Starts at the lower end, cut down to a whole count of the unit: 10:37 becomes 10:30
        // for a step of 15 minutes. Days count from the first of the month.
        Calendar calendar = calendarFactory.getInstance(timeZone, locale);
        calendar.setTimeInMillis((long) Math.floor(lower));
        for (int i = 0; FIELDS[i] != field; i++) {
            calendar.set(FIELDS[i], calendar.getActualMinimum(FIELDS[i]));
        }
        int base = field == Calendar.DAY_OF_MONTH ? 1 : 0;
        calendar.set(field, calendar.get(field) - (calendar.get(field) - base) % count);

        List<ValueTick> ticks = new ArrayList<>();
        for (; calendar.getTimeInMillis() <= upper; calendar.add(field, count)) {
            long time = calendar.getTimeInMillis();
            if (time >= lower) {
                ticks.add(new DateTick(time, format.format(time)));
            }
        }
        return ticks;
    }

    private static int getUnit(int level) {
        return level < LEVEL_UNITS.length ? LEVEL_UNITS[level] : UNIT_FIELDS.length - 1;
    }

    private static int getCount(int level) {
        if (level < LEVEL_COUNTS.length) {
            return LEVEL_COUNTS[level];
        }
        int yearLevel = level - LEVEL_COUNTS.length;
        return YEAR_COUNTS[yearLevel % 3] * (int) Math.pow(10, yearLevel / 3);
    }
}
