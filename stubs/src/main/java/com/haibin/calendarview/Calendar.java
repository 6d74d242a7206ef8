// Stand-in for CalendarView (com.haibin:calendarview): one day of the calendar grid, with its marks (schemes).
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Calendar implements Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private boolean weekend;
    private String lunar = "";
    private String festival = "";
    private String scheme;
    private List<Scheme> schemes;

    /** One mark on a day: a colour and a short text. */
    public static final class Scheme {
        private final int color;
        private final String text;

        public Scheme(int color, String text) {
            this.color = color;
            this.text = text;
        }

        public String getScheme() {
            return text;
        }
    }

    public Calendar() {
    }

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }

    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }

    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }

    /** Whether the day belongs to the month the grid shows (and not to a neighbouring one). */
    public boolean isCurrentMonth() { return currentMonth; }
    void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }

    /** Whether the day is today. */
    public boolean isCurrentDay() { return currentDay; }
    void setCurrentDay(boolean currentDay) { this.currentDay = currentDay; }

    public boolean isWeekend() { return weekend; }
    void setWeekend(boolean weekend) { this.weekend = weekend; }

    /** The text under the day number (the lunar date, or what the app puts there). */
    public String getLunar() { return lunar; }
    public void setLunar(String lunar) { this.lunar = lunar == null ? "" : lunar; }

    public void setFestival(String festival) { this.festival = festival == null ? "" : festival; }

    /** The day's mark text, such as a holiday flag; null when the day has none. */
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }

    /** The day's coloured marks; null when none was added. */
    public List<Scheme> getSchemes() { return schemes; }

    public void addScheme(int color, String text) {
        if (schemes == null) schemes = new ArrayList<>();
        schemes.add(new Scheme(color, text));
    }

    boolean hasScheme() {
        return (scheme != null && !scheme.isEmpty()) || (schemes != null && !schemes.isEmpty());
    }

    /** Copies the marks of the same day from another Calendar (the one the app handed in). */
    void copySchemes(Calendar other) {
        lunar = other.lunar.isEmpty() ? lunar : other.lunar;
        festival = other.festival;
        scheme = other.scheme;
        schemes = other.schemes;
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public int compareTo(Calendar o) {
        return Integer.compare(key(), o.key());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).key() == key();
    }

    @Override
    public int hashCode() {
        return key();
    }

    /** "yyyyMMdd": the key of the day in setSchemeDate's map. */
    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
