package com.talnovel.defender.pay.mm;

import android.content.Context;

import com.kk.util.StreamUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取assets中的文本配置: key=value格式的配置文件 (如mm.info中的价格), 以及游戏数据的非空行
 */
public class TxtConfigurationUtil {

	public static Map<String, String> readTxtConfiguration(Context pContext, String pFileName) {
		Map<String, String> map = new HashMap<String, String>();
		for (String line : readLines(pContext, pFileName)) {
			int index = line.indexOf('=');
			// 跳过注释和没有key的行
			if (!line.startsWith("#") && index > 0) {
				// Only the first '=' splits the line, so a value may contain '='. A later
				// duplicate key overwrites an earlier one.
				map.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
			}
		}
		return map;
	}

	/**
	 * assets中文本文件的非空行 (去掉首尾空白)
	 */
	public static List<String> readLines(Context pContext, String pFileName) {
		List<String> lines = new ArrayList<String>();
		try {
			// Lines are split on '\n' only; trimming also removes a trailing '\r'.
			for (String line : StreamUtils.readFully(pContext.getAssets().open(pFileName)).split("\n")) {
				if (line.trim().length() > 0) {
					lines.add(line.trim());
				}
			}
		} catch (IOException e) {
			// A missing or unreadable asset becomes an unchecked exception, not an empty result.
			throw new IllegalStateException("cannot read asset " + pFileName, e);
		}
		return lines;
	}
}
