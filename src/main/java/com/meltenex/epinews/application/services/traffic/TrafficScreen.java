/*
 * Calls the presenter makes into the view: add incidents, open one, or show an error.
 */
package com.meltenex.epinews.application.services.traffic;

import java.util.List;

public interface TrafficScreen{
    void appendItems(List<TrafficItem> incidents);

    void navigateTo(TrafficItem trafficItem);

    void showError(String error);
}
