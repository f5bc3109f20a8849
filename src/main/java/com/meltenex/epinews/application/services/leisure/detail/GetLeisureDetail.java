/*
 * Contract that asynchronously loads one leisure detail item by category and id.
 */
package com.meltenex.epinews.application.services.leisure.detail;

import io.reactivex.Single;

public interface GetLeisureDetail {
    Single<LeisureDetailItem> execute(int category, String id);
}
