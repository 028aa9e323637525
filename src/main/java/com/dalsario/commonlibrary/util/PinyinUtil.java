/*
 * Converts characters to pinyin. Each CJK ideograph is looked up in the file from
 * PinyinSource.getFile, where its six-byte entry sits at offset 6 × (code − 19968) and is trimmed
 * after reading. ASCII letters are lowercased without touching the file, and 〇 maps to "ling". The
 * string overload opens the file once for the whole loop and separates syllables with spaces, and
 * I/O errors are swallowed.
 */
package com.dalsario.commonlibrary.util;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class PinyinUtil {
	/**
	 * 单个字符转化为拼音,英文字母转为小写
	 */
	public static String toPinyin(Context context, final char hanzi) {
		String pinyin = null;
		if (hanzi >= 'A' && hanzi <= 'Z') { // 大写
			// Adding 32 maps 'A' (65) to 'a' (97).
			pinyin = String.valueOf((char) (hanzi + 32));
		} else if (hanzi >= 'a' && hanzi <= 'z') { // 小写
			pinyin = String.valueOf(hanzi);
		} else if (hanzi == 12295) { //〇。
			pinyin = "ling";
		} else if (hanzi >= 4 && hanzi <= 40869) {
			RandomAccessFile in = null;
			try {
				in = new RandomAccessFile(PinyinSource.getFile(context), "r");
				// 每个汉字在拼音文件中占6个字节
				in.seek(6 * (hanzi - 19968));
				byte[] bytes = new byte[6];
				in.read(bytes);
				pinyin = new String(bytes).trim();
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
		}
		// Stays null when no branch matches or the file cannot be opened.
		return pinyin;
	}

	/**
	 * 将字符串转化为拼音,各汉字拼音以空格分隔,英文字母转为小写。
	 */
	public static String toPinyin(Context context, String hanzi) {
		StringBuffer pinyin = new StringBuffer("");
		RandomAccessFile in = null;
		try {
			in = new RandomAccessFile(PinyinSource.getFile(context), "r");
			for (int i = 0; i < hanzi.length(); i++) {
				int code = hanzi.charAt(i);
				if (code >= 65 && code <= 90) { // 大写
					pinyin.append((char) (code + 32));
				} else if (code >= 97 && code <= 122) { // 小写
					pinyin.append((char) code);
				} else if (code == 12295) { // 〇。
					pinyin.append("ling").append(' ');
				} else if (code >= 19968 && code <= 40869) {
					in.seek(6 * (code - 19968));
					byte[] bytes = new byte[6];
					in.read(bytes);
					// Letters get no separator, so "AB中" gives "ab" followed directly by the
					// syllable.
					pinyin.append(new String(bytes).trim()).append(' ');
				}
			}
		} catch (IOException e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		// trim drops the trailing space; after an IOException, the syllables gathered so far are
		// returned.
		return pinyin.toString().trim();
	}
}
