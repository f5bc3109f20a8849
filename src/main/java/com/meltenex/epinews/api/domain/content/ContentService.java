/*
 * Declares how content is fetched: latest items, one item by composite id, and one section's
 * items, with network and data failures as checked exceptions.
 */
package com.meltenex.epinews.api.domain.content;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;

import java.util.List;

public interface ContentService {

    List<Content> getLatestContents() throws NetworkException, InvalidDataException;

    Content getContent(ContentId contentId) throws NetworkException, InvalidDataException;

    List<Content> getContentsFrom(int sectionId) throws  NetworkException, InvalidDataException;

}
