/*
 * Wraps the string key passed to the billboard service to select a cinema.
 */
package com.meltenex.epinews.api.domain.moviebillboard;

public class CinemaId {

    private String id;

    public CinemaId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

}
