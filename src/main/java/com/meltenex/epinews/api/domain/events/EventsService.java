package com.meltenex.epinews.api.domain.events;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;

import java.util.List;

public interface EventsService {

    enum Type {
        PROJECTIONS, THEATRE, CONCERTS, PARTIES, MORE_CULTURE
    }

    /**
     * Loads the events of one category; failures arrive as the two declared exceptions.
     */
    List<Event> getEvents(EventsService.Type type) throws InvalidDataException, NetworkException;
}
