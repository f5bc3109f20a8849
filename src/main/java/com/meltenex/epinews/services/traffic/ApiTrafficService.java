/*
 * Exposes the traffic incident list as a Single that calls the blocking API only on subscribe. Any
 * exception from that call reaches the subscriber as an error.
 */
package com.meltenex.epinews.services.traffic;

import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.traffic.Incident;

import io.reactivex.Single;

import java.util.List;

public class ApiTrafficService implements TrafficService {

    @Override
    public Single<List<Incident>> getIncidents() {
        return Single.create(emitter -> emitter.onSuccess(ApiService.getInstance().traffic().getIncidents()));
    }
}
