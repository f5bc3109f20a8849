/*
 * Plain value object for one article: title, URL, content items, section, premium flag and origin,
 * all set in the constructor with no setters.
 */
package com.meltenex.epinews.application.article;

import java.util.List;

public class Article {
	private String title;
	private String url;
	private List<ArticleItem> items;
	private int sectionId;
	private boolean isPremium;
	private int originId;

	public Article(String title, String url, List<ArticleItem> items, int sectionId, boolean isPremium, int originId) {
		this.title = title;
		this.url = url;
		// The list is stored as given, not copied, so later changes by the caller or through
		// getItems show up here.
		this.items = items;
		this.sectionId = sectionId;
		this.isPremium = isPremium;
		this.originId = originId;
	}

	public String getUrl() {
		return url;
	}

	public List<ArticleItem> getItems() {
		return items;
	}

	public String getTitle() {
		return title;
	}

	public int getSectionId() {
		return sectionId;
	}

	public boolean isPremium() {
		return isPremium;
	}

	public int getOriginId() {
		return originId;
	}
}
