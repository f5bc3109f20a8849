/*
 * Contract for fetching the current traffic incidents, failing with an invalid-data or network
 * exception.
 */
package com.meltenex.epinews.api.domain.traffic;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;

import java.util.List;

public interface TrafficService {
    List<Incident> getIncidents() throws InvalidDataException, NetworkException;
}
