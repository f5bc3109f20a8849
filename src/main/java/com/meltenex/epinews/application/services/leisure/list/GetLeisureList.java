/*
 * Contract for loading one page of leisure items as a single asynchronous list.
 */
package com.meltenex.epinews.application.services.leisure.list;

import io.reactivex.Single;

import java.util.List;

interface GetLeisureList {
    Single<List<LeisureItem>> execute(int page);
}
