/*
 * View side that the presenter calls to deliver a loaded cinema list.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import java.util.List;

interface CinemaListScreen {
    void showCinemas(List<CinemaItem> cinemas);
}
