/*
 * Holds the movie screen's display data, readable through getters and set only through the nested
 * Builder, which checks the title in build. MovieId pairs the movie and cinema ids that travel
 * from the Intent through the presenter to GetMovie.
 */
package com.meltenex.epinews.application.services.moviebillboard.movie;

import java.net.MalformedURLException;
import java.net.URL;

public class MovieItem {
  private String title;
  private String imageUrl;
  private String youTubeId;
  private String description;
  private String director;
  private String sessions;

  public String getImageUrl() {
    return imageUrl;
  }

  public String getTitle() {
    return title;
  }

  public String getYouTubeId() {
    return youTubeId;
  }

  public String getDescription() {
    return description;
  }

  public String getDirector() {
    return director;
  }

  public String getSessions() {
    return sessions;
  }

  public static class MovieId {
    private String movieId;
    private String cinemaId;

    public MovieId(String movieId, String cinemaId) {
      this.movieId = movieId;
      this.cinemaId = cinemaId;
    }

    public String getCinemaId() {
      return cinemaId;
    }

    public String getMovieId() {
      return movieId;
    }
  }

  public static class Builder {
    /**
     * Every setter writes into this one instance, and build returns it without copying.
     */
    private MovieItem movieItem;

    public Builder() {
      movieItem = new MovieItem();
    }
    public Builder setTitle(String title) {
      this.movieItem.title = title;
      return this;
    }

    public Builder setYouTubeId(String youTubeId) {
      this.movieItem.youTubeId = youTubeId;
      return this;
    }

    public MovieItem build(){
      // Only the title is required: null or "" throws IllegalStateException. Every other field may
      // stay null.
      if(movieItem.title == null){
        throw new IllegalStateException("Title not found");
      }

      if(movieItem.title.equals("")){
        throw new IllegalStateException("Invalid title (empty)");
      }

      return this.movieItem;
    }

    public Builder setImageUrl(String imageUrl) {
      this.movieItem.imageUrl = imageUrl;
      return this;
    }

    public Builder setDirector(String director) {
      this.movieItem.director = director;
      return this;
    }

    public Builder setSessions(String sessions) {
      this.movieItem.sessions = sessions;
      return this;
    }

    public Builder setDescription(String description) {
      this.movieItem.description = description;
      return this;
    }

    /**
     * Expected YouTube URL: https://www.youtube.com/embed/Sn52tVE2qtc
     */
    public Builder setYouTubeUrl(String youTubeUrl){
      try {
        URL url = new URL(youTubeUrl);
        String[] paths = url.getPath().split("/");

        if(url.getHost().equals("www.youtube.com") && paths.length > 2 && paths[1].equals("embed")){
          setYouTubeId(paths[2]);
        }
      } catch (MalformedURLException e) {}

      return this;
    }
  }
}
