/*
 * Maps one legacy news JSON object onto a Content. Most fields come from the
 * componentes.componente array. Each entry there is identified by its idTipo code, and the getters
 * scan the array in order and take the first entry that matches. parse stores the object in a
 * field that every getter reads, so one instance must not parse two items at once. Failures from
 * the getters called first, title through section id, reach the caller. The later getters are each
 * wrapped, so a failure there leaves that builder field unset.
 */
package com.meltenex.epinews.api.infrastructure.content.list;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.content.Body;
import com.meltenex.epinews.api.domain.content.Content;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class ApiLegacyContentParser {

    /**
     * idTipo codes compared as strings, because getIdTipo turns numeric codes into text.
     */
    private final static String COMPONENT_TITLE = "1";
    private final static String COMPONENT_BODY = "2";
    private final static String COMPONENT_IMAGEURL = "3";
    private final static String COMPONENT_VIDEO = "7";
    private final static String COMPONENT_AUX_SIGNATURE = "2";
    private final static String COMPONENT_SUBTITLE = "9";
    private final static String COMPONENT_EPIGRAPH = "10";
    private final static String COMPONENT_SIGNATURE = "17";

    /**
     * Item being parsed, set at the start of parse and read by every private getter.
     */
    private JSONObject json;

    public Content parse(JSONObject jsonContent) throws InvalidDataException {
	this.json = jsonContent;
	Content.Builder contentBuilder = new Content.Builder();
	contentBuilder.setTitle(getTitle());
	contentBuilder.setId(getId());
	contentBuilder.setLink(getLink());
	contentBuilder.setBody(getBody());
	contentBuilder.setOriginId(getOriginId());
	contentBuilder.setDate(getDate());
	contentBuilder.setPremium(isPremium());
	contentBuilder.setSectionId(getSectionId());

	try {
	    JSONObject jsonSection = jsonContent.getJSONObject("seccion");
	    contentBuilder.setSectionName(jsonSection.getString("content"));
	} catch (Exception ignored) {
	}

	try {
	    contentBuilder.setEpigraph(getEpigraph());
	} catch (Exception ignored) {

	}
	try {
	    contentBuilder.setSubtitle(getSubTitle());
	} catch (Exception ignored) {

	}
	try {
	    contentBuilder.hasVideo(hasVideo());
	} catch (Exception ignored) {
		}
	try {	
	    contentBuilder.setSignature(getSignature());
	} catch (Exception ignored) {

	}

	try {
	    contentBuilder.setImageUrl(getImageUrl());
	} catch (Exception ignored) {

	}
	
	return contentBuilder.build();
    }

    private int getSectionId() {
	try {
	    JSONObject jsonSection = json.getJSONObject("seccion");
	    return jsonSection.getInt("idSeccion");
	} catch (JSONException e) {
	    throw new IllegalStateException("Section not found");
	}
    }

    /**
     * Returns true at the first component with the video code. Entries that are not objects or
     * lack idTipo are skipped.
     */
    private boolean hasVideo() {
	JSONArray jsonComponents = getComponents(this.json);
	for (int i = 0; i < jsonComponents.length(); ++i) {
	    try {
			JSONObject component = jsonComponents.getJSONObject(i);
			if (getIdTipo(component).equals(COMPONENT_VIDEO)) {
				return true;
			}
		} catch (JSONException e) {
		}
	}
	return false;
	}

	/**
	 * Only the string "1" counts as premium; a missing field gives false.
	 */
	private boolean isPremium() {
		try {
	    return json.getString("premium").equals("1");
	} catch (JSONException e) {

		}
		return false;
	}

	/**
	 * Returns the content of the first component with the signature code. Otherwise it keeps the
	 * firma of the last component with the auxiliary code that has content. If nothing was found,
	 * or the value is blank, it throws IllegalStateException. A JSONException on any entry is
	 * printed and the scan goes on.
	 */
	private String getSignature() {
		JSONArray jsonComponents = getComponents(this.json);

	String auxSignature = null;

		for (int i = 0; i < jsonComponents.length(); ++i) {
			try {
				JSONObject component = jsonComponents.getJSONObject(i);
				if (getIdTipo(component).equals(COMPONENT_SIGNATURE) && component.has("content"))
					return component.getString("content");
		if (getIdTipo(component).equals(COMPONENT_AUX_SIGNATURE) && component.has("content"))
					auxSignature = component.getString("firma");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(auxSignature == null || auxSignature.trim().equals("")){
			throw new IllegalStateException("Signature Not Found");
		}
		return auxSignature;

    }

    /**
     * Returns the first epigraph component that has content, and throws if there is none.
     */
    private String getEpigraph() {
	JSONArray jsonComponents = getComponents(this.json);
	for (int i = 0; i < jsonComponents.length(); ++i) {
	    try {
		JSONObject component = jsonComponents.getJSONObject(i);
		if (getIdTipo(component).equals(COMPONENT_EPIGRAPH) && component.has("content"))
		    return component.getString("content");
	    } catch (JSONException e) {
		e.printStackTrace();
	    }
	}
	throw new IllegalStateException("Epigraph Not Found");
    }

    /**
     * The literal 'Z' is matched as text, and the zone is forced to UTC. A missing or unparseable
     * value throws, which fails the whole item.
     */
    private Date getDate() {
	try {
	    String strDate = json.getString("fechaCreacion");
	    TimeZone tz = TimeZone.getTimeZone("UTC");
	    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
	    df.setTimeZone(tz);
	    return df.parse(strDate);
	} catch (JSONException e) {
	    throw new IllegalStateException("fechaCreacion not found");
	} catch (ParseException e) {
	    e.printStackTrace();
	    throw new IllegalStateException("invalid fechaCreacion");
	}

    }

    /**
     * Read from seccion.idSeccion, the same value getSectionId uses.
     */
    private int getOriginId() {
	try {
	    JSONObject jsonSection = json.getJSONObject("seccion");
	    return jsonSection.getInt("idSeccion");
	} catch (JSONException e) {
	    throw new IllegalStateException("idSeccion not found");
	}
    }

    private int getId() {
	try {
	    return json.getInt("id");
	} catch (JSONException e) {
	    throw new IllegalStateException("id not found");
	}
    }

    /**
     * Parses the content of the first body-code component. Unlike the other scans, a malformed
     * entry met before that component aborts with InvalidDataException instead of being skipped.
     * If no body component exists, it throws IllegalStateException.
     */
    private Body getBody() throws InvalidDataException {
	JSONArray jsonComponents = getComponents(this.json);
	for (int i = 0; i < jsonComponents.length(); ++i) {
	    try {
		JSONObject component = jsonComponents.getJSONObject(i);
		if (getIdTipo(component).equals(COMPONENT_BODY)) {
		    String bodyText = component.getString("content");
		    return new ApiLegacyContentBodyParser().parse(bodyText);
		}
	    } catch (JSONException e) {
		throw new InvalidDataException("Body not found");
	    }
	}
	throw new IllegalStateException("Body Not Found");
    }

    private String getLink() {
	try {
	    return json.getString("link");
	} catch (JSONException e) {
	    throw new IllegalStateException("Link not found");
	}
    }

    /**
     * Jsoup with an empty whitelist strips every HTML tag and keeps only the text. getTitle does
     * the same.
     */
    private String getSubTitle() {
	JSONArray jsonComponents = getComponents(this.json);
	for (int i = 0; i < jsonComponents.length(); ++i) {
	    try {
		JSONObject component = jsonComponents.getJSONObject(i);
		if (getIdTipo(component).equals(COMPONENT_SUBTITLE))
		    return Jsoup.clean(component.getString("content"), Whitelist.none());
	    } catch (JSONException e) {
		e.printStackTrace();
	    }

	}
	throw new IllegalStateException("Subtitle Not Found");
    }

    private String getTitle() {
	JSONArray jsonComponents = getComponents(this.json);
	for (int i = 0; i < jsonComponents.length(); ++i) {
	    try {
		JSONObject component = jsonComponents.getJSONObject(i);
		if (getIdTipo(component).equals(COMPONENT_TITLE))
		    return Jsoup.clean(component.getString("content"), Whitelist.none());
	    } catch (JSONException e) {
		e.printStackTrace();
	    }

	}
	throw new IllegalStateException("Title Not Found");
    }

	/**
	 * idTipo may come as a string or a number; a number is turned to text, so 9 becomes "9". If it
	 * is neither, the JSONException goes to the calling loop.
	 */
	private String getIdTipo(JSONObject component) throws JSONException {
	try {
	    return component.getString("idTipo");
	} catch (JSONException e) {
	    return String.valueOf(component.getInt("idTipo"));
	}
    }

    /**
     * A missing componentes or componente becomes IllegalStateException, which the list parser
     * treats as a failed item.
     */
    private JSONArray getComponents(JSONObject jsonContent) {
	try {
	    return jsonContent.getJSONObject("componentes").getJSONArray("componente");
	} catch (JSONException e) {
	    throw new IllegalStateException("Invalid json structure: " + e.getLocalizedMessage());
	}
    }
    
    /**
     * Returns the path of an image component or the preview of a video component, whichever comes
     * first in the array.
     */
    public String getImageUrl() {
	JSONArray jsonComponents = getComponents(this.json);
	for (int i = 0; i < jsonComponents.length(); ++i) {
	    try {
		JSONObject component = jsonComponents.getJSONObject(i);
		if (getIdTipo(component).equals(COMPONENT_IMAGEURL))
		    return component.getString("path");
		if (getIdTipo(component).equals(COMPONENT_VIDEO) && component.has("preview"))
		    return component.getString("preview");
	    } catch (JSONException e) {
		e.printStackTrace();
	    }

	}
	throw new IllegalStateException("Image not found");
    }
}
