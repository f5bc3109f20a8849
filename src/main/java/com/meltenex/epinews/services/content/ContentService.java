/*
 * Declares the blocking contract for sections and their content: list sections, list one section's
 * contents by numeric id, fetch one item by its id, and fetch the latest items. Every method may
 * throw the data or the network exception.
 */
package com.meltenex.epinews.services.content;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.section.Section;

import java.util.List;

public interface ContentService {

    List<Section> getSections() throws InvalidDataException, NetworkException;
    List<Content> getContentsFrom(int sectionId)
            throws InvalidDataException, NetworkException;
    Content getContent(ContentId contentId) throws InvalidDataException, NetworkException;
    List<Content> getLatestContents() throws InvalidDataException, NetworkException;

}
