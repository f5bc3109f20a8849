/*
 * Declares one operation that returns traffic incidents as an RxJava Single.
 */
package com.meltenex.epinews.services.traffic;

import com.meltenex.epinews.api.domain.traffic.Incident;

import io.reactivex.Single;

import java.util.List;

public interface TrafficService {

    Single<List<Incident>> getIncidents();

}
