/*
 * Builds a spelling by looking up each char in pinyin4j, with lowercase output and no tone marks.
 */
package com.obbero.contractmanagement.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Pinyin4jUtil {

    /**
     * 汉字转小写全拼（多音字取第一个读音），其他字符原样保留
     */
    public static String converterToSpell(String chines) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder spell = new StringBuilder();
        // Looks up each char on its own: for "A合", 'A' has no reading and is appended as is, and
        // '合' appends its first reading, giving "Ahe". A null input throws here.
        for (char c : chines.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Non-Chinese chars come back as null and fall through to the else branch; the same
            // happens if the format combination is rejected.
            if (pinyin != null && pinyin.length > 0) {
                spell.append(pinyin[0]);
            } else {
                spell.append(c);
            }
        }
        return spell.toString();
    }
}
