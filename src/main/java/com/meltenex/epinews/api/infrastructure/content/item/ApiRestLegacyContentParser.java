/*
 * Maps one article JSON reply, with its fields under "data", onto a Content through a
 * Content.Builder field. parse sets the required fields first: title, id, origin section, link,
 * body, date, section id and premium flag. A JSONException from any of them becomes
 * InvalidDataException. Then come the optional parse steps, each of which catches its own
 * JSONException and leaves its field unset or set to a default. Text fields go through Jsoup.clean
 * with no allowed tags, and the body goes to ApiRestLegacyContentBodyParser. The builder is
 * created once per parser instance and is shared by every parse call on it, and
 * ApiLegacyContentService creates a new parser for each article.
 */
package com.meltenex.epinews.api.infrastructure.content.item;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.content.Body;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.support.LaLigaHelper;
import com.meltenex.epinews.api.support.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class ApiRestLegacyContentParser {

    /**
     * parse and all the parse and getSignature helpers write into this builder and return nothing.
     */
    private Content.Builder builder = new Content.Builder();

    public Content parse(JSONObject jsonObject) throws InvalidDataException {
        JSONObject dataObject;
        try {
            dataObject = jsonObject.getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new InvalidDataException(e.getLocalizedMessage());
        }

        try {
            builder.setTitle(getTitle(dataObject));
            builder.setId(dataObject.getInt("idNoticia"));
            // originId must be present at data.seccion.idBloque, while getSectionId may prefer the
            // section under noticiainterior and falls back to 1.
            builder.setOriginId(dataObject.getJSONObject("seccion").getInt("idBloque"));
            builder.setLink(dataObject.getString("url"));
            builder.setBody(getBody(dataObject));
            builder.setDate(getDate(dataObject));
            builder.setSectionId(getSectionId(dataObject));
            // Premium is true only for 1, and a missing premium key fails the whole parse.
            builder.setPremium(dataObject.getInt("premium") == 1);
        } catch (JSONException e) {
            throw new InvalidDataException(e.getLocalizedMessage());
        }

        // These steps run only after every required field is read. parseVideoUrl and
        // parseVideoLaLiga both read videos[0].texto, so one video entry can set both a video URL
        // and a LaLiga URL.
        parseEpigraph(dataObject);
        parseVideoUrl(dataObject);
        parseVideoLaLiga(dataObject);
        parseSubtitle(dataObject);
        parseSignature(dataObject);
        parseImageUrl(dataObject);

        return builder.build();
    }

    /**
     * Tries noticiainterior.seccion.idBloque, then seccion.idBloque, and returns 1 when neither
     * exists. For example, data with only seccion {idBloque: 12} gives 12.
     */
    private int getSectionId(JSONObject dataObject) {
        try {
            // $obj->data->noticiainterior->seccion->idBloque
            return dataObject.getJSONObject("noticiainterior")
                    .getJSONObject("seccion")
                    .getInt("idBloque");
        } catch (JSONException e) {
            // nothing to do
        }

        try {
            // $obj->data->seccion->idBloque
            return dataObject.getJSONObject("seccion")
                    .getInt("idBloque");
        } catch (JSONException e) {
            // nothing to do
        }

        // Default section
        return 1;
    }

    /**
     * Jsoup.clean removes every tag and returns escaped text, e.g. "<b>A & B</b>" → "A &amp; B".
     */
    public String getTitle(JSONObject jsonObject) throws JSONException
    {
        return Jsoup.clean(jsonObject.getString("titular"), Whitelist.none());
    }

    /**
     * The section name is the cleaned epigrafe when that is not empty. Otherwise it is the section
     * name of the first publicadaen entry, looked up under noticiainterior when that key exists.
     * If a lookup fails, the value read last is set, so a missing or empty epigrafe with no
     * publicadaen sets "".
     */
    private void parseEpigraph(JSONObject jsonObject) {
        String epigraph = "";

        try {
            // $obj->data->epigrafe
            epigraph = jsonObject.getString("epigrafe");
            epigraph = Jsoup.clean(epigraph, Whitelist.none());

            if (!epigraph.equals("")) {
                builder.setSectionName(epigraph);
                return;
            }

            if (jsonObject.has("noticiainterior")) {
                // $obj->data->noticiainterior->publicadaen[0]->seccion->nombre
                epigraph = jsonObject.getJSONObject("noticiainterior")
                        .getJSONArray("publicadaen")
                        .getJSONObject(0)
                        .getJSONObject("seccion")
                        .getString("nombre");
            } else {
                // $obj->data->publicadaen[0]->seccion->nombre
                epigraph = jsonObject.getJSONArray("publicadaen")
                        .getJSONObject(0)
                        .getJSONObject("seccion")
                        .getString("nombre");
            }

            // Unlike epigrafe, a name taken from publicadaen is not passed through Jsoup.clean.
            builder.setSectionName(epigraph);
        } catch (JSONException e) {
            builder.setSectionName(epigraph);
        }
    }

    private void parseImageUrl(JSONObject jsonObject) {
        try {
            // $obj->data->fotos[0]->url
            String imageUrl = jsonObject.getJSONArray("fotos")
                    .getJSONObject(0)
                    .getString("url");

            builder.setImageUrl(imageUrl);
        } catch (JSONException e) {
            // Nothing to do
        }
    }

    private void parseVideoUrl(JSONObject jsonObject) {
        try {
            // $obj->data->videos[0]->texto
            String html = jsonObject.getJSONArray("videos")
                    .getJSONObject(0)
                    .getString("texto");

            // Jsoup's attr gives the src of the first source element that has one, or "" when none
            // has it. "" leaves the video URL unset.
            String videoUrl = Jsoup.parse(html).select("source").attr("src");
            if (!videoUrl.equals("")) {
                builder.setVideoUrl(videoUrl);
            }
        } catch (JSONException e) {
            // nothing to do
        }
    }

    private void parseVideoLaLiga(JSONObject jsonObject) {
        try {
            // $obj->data->videos[0]->texto
            String html = jsonObject.getJSONArray("videos")
                    .getJSONObject(0)
                    .getString("texto");

            // An IllegalArgumentException from the helper is treated like a missing field and
            // leaves the LaLiga URL unset.
            String laLigaUrl = LaLigaHelper.extractLaLigaIframeUrl(html);
            builder.setVideoLaLiga(laLigaUrl);
        } catch (JSONException | IllegalArgumentException e) {
            // nothing to do
        }
    }

    /**
     * Authors take priority. firma is read only when autores is missing, an author has no alias,
     * or the array is empty.
     */
    private void parseSignature(JSONObject jsonObject) {
        try {
            getSignatureFromAuthorsKeyOrFail(jsonObject);
        } catch (JSONException e) {
            try {
                getSignatureFromSignatureKeyOrFail(jsonObject);
            } catch (JSONException e1) {
                // nothing to do
            }
        }
    }

    private void getSignatureFromAuthorsKeyOrFail(JSONObject jsonObject) throws JSONException {
        // $obj->data->autores
        JSONArray authorArray = jsonObject.getJSONArray("autores");
        ArrayList<String> signaturesArray = new ArrayList<>();

        for (int cont = 0; cont < authorArray.length(); cont++) {
            JSONObject authorElement = authorArray.getJSONObject(cont);
            // $obj->data->autores[$cont]->alias
            String signature = Jsoup.clean(authorElement.getString("alias"), Whitelist.none());
            signaturesArray.add(signature);
        }

        // An empty autores array is turned into a JSONException, so parseSignature falls back to
        // firma.
        if (signaturesArray.size() == 0) {
            throw new JSONException("Empty authors array");
        }

        // Each alias is cleaned, and the aliases are passed in array order to StringUtils.implode
        // with " / " as separator.
        builder.setSignature(StringUtils.implode(" / ", signaturesArray.toArray(new String[0])));
    }

    private void getSignatureFromSignatureKeyOrFail(JSONObject jsonObject) throws JSONException {
        // $obj->data->firma
        String signature = Jsoup.clean(jsonObject.getString("firma"), Whitelist.none());
        builder.setSignature(signature);
    }

    private void parseSubtitle(JSONObject jsonObject) {
        try {
            // $obj->data->subtitulo
            String subtitle = Jsoup.clean(jsonObject.getString("subtitulo"), Whitelist.none());
            builder.setSubtitle(subtitle);
        } catch (JSONException e) {
            // nothing to do
        }
    }

    public Body getBody(JSONObject jsonObject) throws JSONException {
        // $obj->data->texto
        String bodyString = jsonObject.getString("texto");

        return new ApiRestLegacyContentBodyParser().parse(bodyString);
    }

    /**
     * Reads fechaActualizacionWeb.date as "yyyy-MM-dd HH:mm:ss" in a fixed GMT+2 zone with no
     * daylight shift, so a time of 12:00:00 is read as 10:00:00 UTC.
     */
    public Date getDate(JSONObject jsonObject) throws JSONException {
        // $obj->data->fechaActualizacionWeb->date
        String dateString = jsonObject.getJSONObject("fechaActualizacionWeb").getString("date");

        final TimeZone gmt2Timezone = TimeZone.getTimeZone("GMT+2");

        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        dateFormat.setTimeZone(gmt2Timezone);

        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            // A malformed date leaves as IllegalStateException and not InvalidDataException,
            // because parse converts only JSONException.
            throw new IllegalStateException("invalid fechaCreacion");
        }
    }

}
