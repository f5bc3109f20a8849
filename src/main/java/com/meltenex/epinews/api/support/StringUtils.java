package com.meltenex.epinews.api.support;

public class StringUtils {

	// Blank entries are skipped; the last entry is always appended, trimmed.
	public static String implode(String separator, String[] data) {
		StringBuilder sb = new StringBuilder();
		
		for(int i=0; i < data.length - 1; i++) {
			// Only entries made of spaces are skipped; tabs or newlines are kept.
			if(!data[i].matches(" *")) {
				sb.append(data[i]).append(separator);
			}
		}
		
		// An empty array throws ArrayIndexOutOfBoundsException here.
		return sb.append(data[data.length-1].trim()).toString();
	}
}
