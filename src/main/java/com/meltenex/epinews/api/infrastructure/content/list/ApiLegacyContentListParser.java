/*
 * Pulls the array of news items out of a legacy list response and parses each with
 * ApiLegacyContentParser. Any item whose parse throws is dropped, so one bad entry does not cost
 * the whole list.
 */
package com.meltenex.epinews.api.infrastructure.content.list;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.content.Content;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiLegacyContentListParser {

	public List<Content> parse(JSONObject jsonData) throws InvalidDataException {

		JSONArray jsonContents = getJsonContents(jsonData);

		List<Content> newsList = new ArrayList<>();
		for (int i = 0; i < jsonContents.length(); ++i) {
			try {
				// A new parser for each item, because the parser keeps the object it is parsing in
				// a field.
				Content news = new ApiLegacyContentParser().parse(jsonContents.getJSONObject(i));
				newsList.add(news);
			} catch (InvalidDataException | JSONException | IllegalStateException ignoredException) {
				// continue with the next news
			}
		}

		return newsList;
	}

	/**
	 * Accepts noticias either at the top level or nested under seccion; in both cases the items
	 * are under noticias.noticia. A missing level becomes InvalidDataException.
	 */
	public JSONArray getJsonContents(JSONObject jsonData) throws InvalidDataException {
		try {
			JSONObject jsonNews = jsonData.has("noticias") ? jsonData.getJSONObject("noticias")
					: jsonData.getJSONObject("seccion").getJSONObject("noticias");
			return jsonNews.getJSONArray("noticia");
		} catch (JSONException e) {
			throw new InvalidDataException("JSON Error: seccion->noticias->noticia not found");
		}
	}

}
