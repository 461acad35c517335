/*
 * Wraps Pinyin4jUtil behind a shared instance; getSelling passes its input straight through, so
 * "合同" comes back as "hetong".
 */
package com.obbero.contractmanagement.utils;

/**
 * 汉字转拼音
 */
public class CharacterParser {

    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 词组转拼音，非汉字原样保留
     */
    public String getSelling(String chs) {
        return Pinyin4jUtil.converterToSpell(chs);
    }
}
