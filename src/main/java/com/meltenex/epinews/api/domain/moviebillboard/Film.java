/*
 * Models a film on a cinema billboard with its directors and a de-duplicated list of session
 * strings. The nested builder either creates a new Film or wraps an existing one and modifies it
 * in place. build() requires an id, title and description, throwing the checked
 * InvalidDataException rather than IllegalStateException. FilmId is the film's key, compared by
 * its string value.
 */
package com.meltenex.epinews.api.domain.moviebillboard;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.Person;

import java.util.ArrayList;
import java.util.List;

public class Film {

    private FilmId filmId;
    private String title;
    private String description;
    private String youTubeUrl;
    private List<Person> directors;

    private String imageUrl;
    private List<String> sessions;

    /**
     * Lists start empty rather than null, so the getters and the builder's add methods can use
     * them immediately.
     */
    public Film() {
        directors = new ArrayList<>();
        sessions = new ArrayList<>();
    }

    public String getTitle() {
        return title;
    }

    public List<Person> getDirectors() {
        return directors;
    }

    public String getDescription() {
        return description;
    }

    public String getYouTubeUrl() {
        return youTubeUrl;
    }

    public String getImageUrl() { return imageUrl; }

    public FilmId getFilmId() {
        return filmId;
    }

    public List<String> getSessions() {
        return sessions;
    }

    public static class Builder {

        private Film film;

        public  Builder() {
            film = new Film();
        }

        /**
         * Wraps the given film without copying it, so each setter here changes that film directly,
         * as seen by any other holder of the reference.
         */
        public Builder (Film film) {
            this.film = film;
        }

        public Film build() throws InvalidDataException {
            if (this.film.filmId == null) throw new InvalidDataException("FilmId not found");
            if (this.film.title == null) throw new InvalidDataException("Film title not found");
            if (this.film.description == null) throw new InvalidDataException("Film description not found");
            return this.film;
        }

        public Builder setTitle(String title) {
            this.film.title = title;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.film.imageUrl = imageUrl;
            return this;
        }

        public Builder setDescription(String description) {
            this.film.description = description;
            return this;
        }

        public Builder addDirector(Person director) {
            this.film.directors.add(director);
            return this;
        }

        public Builder setFilmId(FilmId id) {
            this.film.filmId = id;
            return this;
        }

        public Builder setYouTubeUrl(String youTubeUrl) {
            this.film.youTubeUrl = youTubeUrl;
            return this;
        }

        /**
         * Skips a session string already present, so adding the same string twice keeps one entry,
         * in first-insertion order.
         */
        public Builder addSession(String session) {
            if (!isSessionAdded(session)) this.film.sessions.add(session);
            return this;
        }

        private boolean isSessionAdded(String session) {
            // indexOf compares with String.equals, so matching is exact and case-sensitive.
            return this.film.sessions.indexOf(session) != -1;
        }

    }

    public static class FilmId {

        private String id;

        public FilmId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        @Override
        public boolean equals(Object o) {
            // instanceof is false for null, so equals(null) returns false; two FilmIds match when
            // their id strings are equal.
            if (!(o instanceof FilmId)) return false;
            FilmId filmId = (FilmId)o;
            return  filmId.getId().equals(this.id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }
}
