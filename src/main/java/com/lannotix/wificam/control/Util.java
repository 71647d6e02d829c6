/*
 * Static helpers that turn camera video-size strings into native codes or VideoSize values, one at
 * a time or over a whole list. Each list method keeps the input order and returns a new linked
 * list.
 */
package com.lannotix.wificam.control;

import android.util.Log;

import com.lannotix.wificam.control.type.VideoSize;
import com.lannotix.wificam.core.internal.convert.VideoSizeConverter;
import com.lannotix.wificam.core.jni.JWificamUtil;

import java.util.LinkedList;
import java.util.List;

public class Util {
    public static int parseVideoSizeCode(String videoSize) {
        return JWificamUtil.parseVideoSizeCode(videoSize);
    }

    /**
     * Elements must be strings; any other element type fails at the cast.
     */
    public static List toIntegerList(List videoSizeList) {
        List<Integer> videoSizeCodeList = new LinkedList<>();
        for (Object videoSize : videoSizeList) {
            videoSizeCodeList.add(parseVideoSizeCode((String) videoSize));
        }
        return videoSizeCodeList;
    }

    public static VideoSize parseVideoSize(String videoSize) {
        // Uses JWificamUtil.toVideoSizeCode, a different native call from parseVideoSizeCode,
        // before converting the code.
        int videoSizeCode = JWificamUtil.toVideoSizeCode(videoSize);
        // Logs each string with its code at error level under the videoSize tag.
        Log.e("videoSize", "videoSize " + videoSize + "--> " + videoSizeCode);
        return VideoSizeConverter.fromCode(videoSizeCode);
    }

    public static List toVideoSizeList(List videoSizeList) {
        List<VideoSize> videoSizes = new LinkedList<>();
        for (Object videoSize : videoSizeList) {
            videoSizes.add(parseVideoSize((String) videoSize));
        }
        return videoSizes;
    }
}
