/*
 * Holds the display data of one film row: id, title, image URL, director name, description and the
 * joined session times. Fields are set only in the constructor and have no setters, so an item
 * doesn't change after GetMovies builds it.
 */
package com.meltenex.epinews.application.services.moviebillboard.movies;

class MovieListItem {
    private MovieId movieId;
    private String title;
    private String imageUrl;
    private String directorName;
    private String description;
    private String sessions;

    /**
     * The hours argument is stored as sessions and returned by getSessions.
     */
    public MovieListItem(MovieId movieId, String title, String imageUrl, String directorName, String description, String hours) {
        this.movieId = movieId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.directorName = directorName;
        this.description = description;
        this.sessions = hours;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDirectorName() {
        return directorName;
    }

    public MovieId getMovieId() {
        return movieId;
    }

    public String getDescription() {
        return description;
    }

    public String getSessions() {
        return sessions;
    }

    /**
     * Wraps the film id string that MovieListActivity passes on to the detail screen.
     */
    public static class MovieId {
        private String movieId;

        public MovieId(String movieId) {
            this.movieId = movieId;
        }

        public String getMovieId() {
            return movieId;
        }
    }
}
