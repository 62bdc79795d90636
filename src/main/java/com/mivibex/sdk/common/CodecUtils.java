/*
 * Walks the regular codec list in the order the platform gives, skips decoders and types other
 * than video/avc (compared ignoring case), and inside each AVC encoder takes the first listed
 * colour format that is one of five YUV 4:2:0 layouts. The encoder's own listing order decides the
 * choice, and formats such as COLOR_FormatSurface are passed over.
 */
package com.mivibex.sdk.common;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Looks up what the device's H.264 encoder accepts.
 */
public class CodecUtils {
    private static final String MIME_AVC = "video/avc";

    /**
     * The first YUV 4:2:0 colour format that a video/avc encoder takes, or 0 when there is none.
     */
    public static int findColorFormat() {
        MediaCodecInfo[] infos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        for (MediaCodecInfo info : infos) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(MIME_AVC)) {
                    continue;
                }
                int[] colorFormats = info.getCapabilitiesForType(MIME_AVC).colorFormats;
                for (int colorFormat : colorFormats) {
                    switch (colorFormat) {
                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                        case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar:
                            // Example: a list of COLOR_FormatSurface then
                            // COLOR_FormatYUV420SemiPlanar returns COLOR_FormatYUV420SemiPlanar.
                            return colorFormat;
                        default:
                            // break leaves only the switch, so the scan moves on to the next
                            // format.
                            break;
                    }
                }
            }
        }
        return 0;
    }
}
