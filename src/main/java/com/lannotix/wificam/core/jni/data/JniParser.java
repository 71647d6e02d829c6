package com.lannotix.wificam.core.jni.data;

import java.util.LinkedList;
import java.util.List;

/**
 * Decodes the strings the native side answers with: lists are items joined by ",", and "" or
 * null is an empty list; a frame is "dataSize,presentationTimeUs".
 */
public class JniParser {
    public static List<String> toStringList(String value) {
        List<String> list = new LinkedList<>();
        if (value != null && !value.isEmpty()) {
            // The limit -1 keeps trailing empty items, so "a,b," gives three items. Items are not
            // trimmed.
            for (String item : value.split(",", -1)) {
                list.add(item);
            }
        }
        return list;
    }

    public static List<Integer> toIntList(String value) {
        List<Integer> list = new LinkedList<>();
        for (String item : toStringList(value)) {
            // Items are trimmed, so "1, 2" parses, but an empty item throws NumberFormatException.
            list.add(Integer.valueOf(item.trim()));
        }
        return list;
    }

    public static FrameInfo toFrameInfo(String value) {
        List<String> items = toStringList(value);
        // Anything but exactly two items gives null, including "". Non-numeric or space-padded
        // parts throw NumberFormatException.
        if (items.size() != 2) {
            return null;
        }
        return new FrameInfo(Integer.parseInt(items.get(0)), Long.parseLong(items.get(1)));
    }
}
