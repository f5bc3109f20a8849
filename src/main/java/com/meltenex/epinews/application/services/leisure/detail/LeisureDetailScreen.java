/*
 * Callbacks the presenter drives to render an item, open URLs or the dialer, and report errors.
 */
package com.meltenex.epinews.application.services.leisure.detail;

interface LeisureDetailScreen {
    void showLeisure(LeisureDetailItem item);
    void openBrowser(String mapsUrl);
    void openPhoneDialog(String telephoneNumber);
    void showDataError();
    void showNetworkError();
}
