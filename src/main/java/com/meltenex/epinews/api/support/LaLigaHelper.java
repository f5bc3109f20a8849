package com.meltenex.epinews.api.support;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LaLigaHelper {

	/**
	 * Returns the first embed URL with "&amp;" decoded. The match stops at a quote, space or '>'.
	 * Throws IllegalArgumentException when nothing matches.
	 */
	public static String extractLaLigaIframeUrl(String html) {
		Pattern p = Pattern.compile("https:\\/\\/playerclipslaliga\\.tv\\/embed\\?([^\\'\" >]+)");
		Matcher m = p.matcher(html);
		
		List<String> iframe = new ArrayList<>();
		while (m.find()) {
			iframe.add(m.group());
		}
		
		if (iframe.size() == 0) {
			throw new IllegalArgumentException();
		}
		
		return iframe.get(0).replace("&amp;", "&");
	}
}
