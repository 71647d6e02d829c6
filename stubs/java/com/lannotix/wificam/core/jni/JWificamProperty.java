/*
 * Ids come from keys starting "property." and are listed in ascending order. The property, full
 * and supported lists give every id, the setting list named rows, the available list writable ones
 * and the extended list ranged ones. setPropertyValue needs a writable row and a value among the
 * options or, for a range, an integer within its inclusive bounds; it then rewrites the row and
 * queues PROPERTY_CHANGED with the id. isValueValid tests the stored value against the row's own
 * choices, and min and max are 0 without a range.
 */
package com.lannotix.wificam.core.jni;

import com.lannotix.wificam.control.type.Event;
import com.lannotix.wificam.control.type.EventType;

import java.util.Arrays;
import java.util.StringJoiner;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * Stand-in for the native library and the camera: the camera file's property table, rows
 * "property.ID=name;value;default;options a|b|c or range min..max;writable". A call that names an
 * id makes it the current property, which the argument-free getters read.
 */
public class JWificamProperty {
    private static String[] row(int handle, int id) {
        String row = JWificamSession.get(handle, "property." + id);
        return row == null ? null : row.split(";");
    }

    private static String[] select(int handle, int id) {
        JWificamSession.set(handle, "current", id);
        return row(handle, id);
    }

    private static String field(int handle, int index) {
        String[] row = row(handle, getCurrentProperty(handle));
        return row == null ? null : row[index];
    }

    private static TreeSet<Integer> ids(int handle) {
        TreeSet<Integer> ids = new TreeSet<>();
        for (String key : JWificamSession.keys(handle)) {
            if (key.startsWith("property.")) {
                ids.add(Integer.valueOf(key.substring("property.".length())));
            }
        }
        return ids;
    }

    private static String list(int handle, Predicate<String[]> filter) {
        StringJoiner ids = new StringJoiner(",");
        for (int id : ids(handle)) {
            if (filter.test(row(handle, id))) {
                ids.add(String.valueOf(id));
            }
        }
        return ids.toString();
    }

    private static boolean writable(String[] row) {
        return row != null && Boolean.parseBoolean(row[4]);
    }

    private static boolean allows(String[] row, String value) {
        String[] range = row[3].split("\\.\\.");
        if (range.length < 2) {
            return Arrays.asList(row[3].split("\\|")).contains(value);
        }
        try {
            int number = Integer.parseInt(value);
            return number >= Integer.parseInt(range[0]) && number <= Integer.parseInt(range[1]);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static String[] named(int handle, String name) {
        for (int id : ids(handle)) {
            String[] row = row(handle, id);
            if (row[0].equals(name)) {
                return row;
            }
        }
        return null;
    }

    public static String getPropertyList(int handle) {
        return list(handle, row -> true);
    }

    public static String getFullList(int handle) {
        return list(handle, row -> true);
    }

    public static String getSupportedList(int handle) {
        return list(handle, row -> true);
    }

    public static String getSettingList(int handle) {
        return list(handle, row -> !row[0].isEmpty());
    }

    public static String getAvailableList(int handle) {
        return list(handle, JWificamProperty::writable);
    }

    public static String getExtendedList(int handle) {
        return list(handle, row -> row[3].contains(".."));
    }

    public static int getPropertyCount(int handle) {
        return ids(handle).size();
    }

    public static boolean isPropertySupported(int handle, int id) {
        return select(handle, id) != null;
    }

    public static boolean isPropertyReadable(int handle, int id) {
        return select(handle, id) != null;
    }

    public static boolean isPropertyWritable(int handle, int id) {
        return writable(select(handle, id));
    }

    public static boolean isPropertyAvailable(int handle, int id) {
        return isPropertyWritable(handle, id);
    }

    public static boolean isValueValid(int handle, int id) {
        String[] row = select(handle, id);
        return row != null && allows(row, row[1]);
    }

    public static boolean isSettingSupported(int handle, String name) {
        return named(handle, name) != null;
    }

    public static boolean isSettingWritable(int handle, String name) {
        return writable(named(handle, name));
    }

    public static boolean setPropertyValue(int handle, int id, String value) {
        String[] row = select(handle, id);
        if (!writable(row) || !allows(row, value)) {
            return false;
        }
        row[1] = value;
        JWificamSession.set(handle, "property." + id, String.join(";", row));
        JWificamSession.queue(new Event(EventType.PROPERTY_CHANGED, id));
        return true;
    }

    public static int getCurrentProperty(int handle) {
        String current = JWificamSession.get(handle, "current");
        return current == null ? -1 : Integer.parseInt(current);
    }

    public static int getPropertyState(int handle) {
        String writable = field(handle, 4);
        return writable == null ? 0 : Boolean.parseBoolean(writable) ? 2 : 1; // none, read-only, writable
    }

    public static String getCurrentValue(int handle) {
        return field(handle, 1);
    }

    public static String getDefaultValue(int handle) {
        return field(handle, 2);
    }

    public static String getOptionList(int handle) {
        String choices = field(handle, 3);
        return choices == null || choices.contains("..") ? "" : choices.replace('|', ',');
    }

    public static String getRangeList(int handle) {
        String choices = field(handle, 3);
        return choices != null && choices.contains("..") ? choices.replace("..", ",") : "";
    }

    private static int bound(int handle, int index) {
        String[] range = getRangeList(handle).split(",");
        return range.length == 2 ? Integer.parseInt(range[index]) : 0;
    }

    public static int getMinValue(int handle) {
        return bound(handle, 0);
    }

    public static int getMaxValue(int handle) {
        return bound(handle, 1);
    }
}
