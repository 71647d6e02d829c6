package com.lannotix.wificam.core.internal.convert;

import com.lannotix.wificam.control.type.VideoSize;

public class VideoSizeConverter {
    /**
     * Null for a code that names no size.
     */
    public static VideoSize fromCode(int code) {
        VideoSize[] sizes = VideoSize.values();
        // Code 2 gives FULL_HD, while 4 or -1 give null.
        return code >= 0 && code < sizes.length ? sizes[code] : null;
    }
}
