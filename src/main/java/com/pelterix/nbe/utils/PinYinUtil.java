package com.pelterix.nbe.utils;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * 汉字拼音首字母工具（城市/省份索引用）
 * The first letter is read from the GB2312 area/position code of the first character: level-1
 * hanzi are ordered by pinyin there, so each letter owns one range of codes.
 */
public class PinYinUtil {

    /** 各字母在GB2312一级汉字区的起始区位码 (a b c d e f g h j k l m n o p q r s t w x y z) */
    private static final int[] SEC_POS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O',
            'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    private PinYinUtil() {
    }

    /**
     * 获取首字母（大写）. A Latin first letter is returned upper-cased; anything that has no letter
     * (digits, symbols, rare hanzi, empty input) gives "#".
     * 例: "北京市" -> "B", "广东省" -> "G"
     */
    public static String getFirstCode(String str) {
        if (str == null || str.trim().length() == 0) {
            return "#";
        }
        char c = str.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c).toUpperCase(Locale.ROOT);
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            if (bytes.length < 2) {
                return "#";
            }
            int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
            for (int i = 0; i < LETTERS.length; i++) {
                if (code >= SEC_POS[i] && code < SEC_POS[i + 1]) {
                    return String.valueOf(LETTERS[i]);
                }
            }
        } catch (Exception e) {
            LogUtil.e("PinYinUtil", e);
        }
        return "#";
    }
}
