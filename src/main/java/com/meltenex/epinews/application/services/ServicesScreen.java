/*
 * The single callback the services presenter uses to hand the screen its loaded list.
 */
package com.meltenex.epinews.application.services;

import java.util.List;

public interface ServicesScreen {

    void showServices(List<ServiceItem> services);
}
