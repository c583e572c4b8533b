package com.bratelin.bratelin.ini;

/**
 * Turns a duration into "N unit ago", in the largest unit that fits.
 */
public class TimeAgain {
    static final long SECOND = 1000, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE, DAY = 24 * HOUR,
            WEEK = 7 * DAY, MONTH = 30 * DAY, YEAR = 365 * DAY;

    /**
     * least is the count shown for a duration under one second, in the second unit.
     */
    public static String toDuration(long duration, String year, String month, String week, String day,
                                    String hour, String minute, String second, String ago, String least) {
        long[] times = {YEAR, MONTH, WEEK, DAY, HOUR, MINUTE, SECOND};
        String[] units = {year, month, week, day, hour, minute, second};
        for (int i = 0; i < times.length; i++) {
            if (duration >= times[i]) {
                return (duration / times[i]) + " " + units[i] + " " + ago;
            }
        }
        return least + " " + second + " " + ago;
    }
}
