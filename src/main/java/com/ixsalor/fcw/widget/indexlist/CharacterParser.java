package com.ixsalor.fcw.widget.indexlist;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into toneless pinyin with the platform's Han-Latin transliterator, e.g.
 * "大众" gives "dazhong"; Latin letters and digits pass through.
 */
public class CharacterParser {

	private static CharacterParser instance;

	private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

	public static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	public String toPinyin(String text) {
		return transliterator.transliterate(text).replace(" ", "");
	}
}
