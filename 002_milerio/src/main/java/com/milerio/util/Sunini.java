/*
 * Looks up a key=value setting in config.ini, opening the copy in the working directory first and
 * the classpath resource only when that file cannot be opened; every lookup reads the file again.
 */
package com.milerio.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 读取配置文件 config.ini（先找工作目录，再找classpath）中 key=value 形式的设置。
 * 文件或键不存在时返回 "0"（英文）。
 */
public final class Sunini {

	public static final String FILE_NAME = "config.ini";
	private static final String DEFAULT_VALUE = "0";

	private Sunini() {
	}

	public static String getIniKey(String key) {
		try (InputStream in = open()) {
			if (in != null) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				String line;
				while ((line = reader.readLine()) != null) {
					int eq = line.indexOf('=');
					// Comment markers count only in the first column, and the first matching line
					// wins; for example " port = 4196" gives key "port" and value "4196", while a
					// line starting with "=" is skipped because eq must be above zero.
					if (eq > 0 && !line.startsWith(";") && !line.startsWith("#")
							&& line.substring(0, eq).trim().equals(key)) {
						return line.substring(eq + 1).trim();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return DEFAULT_VALUE;
	}

	private static InputStream open() throws IOException {
		try {
			return new FileInputStream(System.getProperty("user.dir") + "/" + FILE_NAME);
		} catch (IOException e) {
			return Sunini.class.getClassLoader().getResourceAsStream(FILE_NAME);
		}
	}
}
