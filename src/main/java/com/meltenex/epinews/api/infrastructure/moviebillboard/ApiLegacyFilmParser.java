/*
 * Converts one film object from the cinema list's "peliculas" map into a Film with an id, a title,
 * a synopsis, a cover URL, its directors and an optional trailer. The builder is kept in a field
 * so that addDirectors can add to it, and it is replaced at the start of each parse.
 */
package com.meltenex.epinews.api.infrastructure.moviebillboard;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.Person;
import com.meltenex.epinews.api.domain.moviebillboard.Film;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiLegacyFilmParser {

    Film.Builder builder;
    ApiConfiguration configuration;

    public ApiLegacyFilmParser(ApiConfiguration configuration) {
        this.configuration = configuration;
    }

    public Film parse(JSONObject jsonFilm) throws InvalidDataException {

        builder = new Film.Builder();

        String coversFolder = configuration.getCinemaFilmCoversBaseUrl();
        try {
            // The code, title, synopsis and cover are required; a JSONException from any of these
            // steps becomes InvalidDataException.
            builder.setFilmId(new Film.FilmId(jsonFilm.getString("codigo")));
            builder.setTitle(jsonFilm.getString("nombre"));
            builder.setDescription(jsonFilm.getString("sinopsis"));

            // For sources other than bbnx, the cover name is joined to the configured base, so
            // base ".../covers" and "a.jpg" give ".../covers/a.jpg". For bbnx the "caratula" value
            // is used as it is.
            String imagePath = coversFolder + "/" + jsonFilm.getString("caratula");

            if (configuration.getSourceType() == ApiConfiguration.SourceType.bbnx)
                imagePath = jsonFilm.getString("caratula");

            builder.setImageUrl(imagePath);

            addDirectors(jsonFilm);

        } catch (JSONException e) {
            throw new InvalidDataException(e.getLocalizedMessage());
        }

        try {
            // The trailer is optional and is left unset when it is absent.
            builder.setYouTubeUrl(jsonFilm.getString("trailer"));
        } catch (JSONException e) {

        }

        return builder.build();
    }

    private void addDirectors(JSONObject jsonFilm) {
        JSONArray creditos = null;
        try {
            // Without a "creditos" array the film simply has no directors.
            creditos = jsonFilm.getJSONArray("creditos");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        for (int i = 0; i < creditos.length(); i++) {
            try {
                // Only credits whose "ocupacion" is exactly "Director" are added. A malformed
                // credit or a rejected person is skipped and the loop goes on.
                if (creditos.getJSONObject(i).getString("ocupacion").equals("Director")) {
                    String director = creditos.getJSONObject(i).getString("nombre");

                    Person directorEntity = new Person.Builder()
                            .setName(director)
                            .build();

                    builder.addDirector(directorEntity);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (InvalidDataException e) {
                e.printStackTrace();
            }
        }
    }

}
