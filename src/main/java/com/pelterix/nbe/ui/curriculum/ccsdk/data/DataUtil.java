/*
 * Builds one HuodeVideoInfo per entry in videoIds, passing each id as both constructor arguments.
 * With the array as declared, getVideoList returns an empty list.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk.data;

import java.util.ArrayList;

/**
 * <p>description：一个硬编码的示例数据类<p>
 */

    public class DataUtil {
        static String[] videoIds = new String[]{

        };

        public static ArrayList<HuodeVideoInfo> getVideoList() {
            ArrayList<HuodeVideoInfo> videoInfo = new ArrayList<>();
            for (int i = 0; i < videoIds.length; i++) {
                videoInfo.add(new HuodeVideoInfo(videoIds[i], videoIds[i]));
            }
            return videoInfo;
        }
    }
