package com.talnovel.defender.pay.mm;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取assets中key=value格式的配置文件 (如mm.info中的价格)
 */
public class TxtConfigurationUtil {

	public static Map<String, String> readTxtConfiguration(Context pContext, String pFileName) {
		Map<String, String> map = new HashMap<String, String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				pContext.getAssets().open(pFileName), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				int index = line.indexOf('=');
				// 跳过空行, 注释和没有key的行
				if (line.startsWith("#") || index <= 0) {
					continue;
				}
				map.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read asset " + pFileName, e);
		}
		return map;
	}
}
