/*
 * Callbacks the leisure list presenter uses to show items, to report an empty or failed result
 * split into network and other errors, and to open an item's detail.
 */
package com.meltenex.epinews.application.services.leisure.list;

import java.util.List;

interface LeisureListScreen {
    void showLeisure(List<LeisureItem> items);

    void showDataError();

    void showNetworkError();

    void navigateToLeisureDetail(LeisureItem item);
}
