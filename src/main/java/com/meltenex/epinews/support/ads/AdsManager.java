/*
 * Contract for deciding whether a section may show advertising.
 */
package com.meltenex.epinews.support.ads;

public interface AdsManager {

    boolean isAdvertisingAvailableInSection(int idSeccion);
}
