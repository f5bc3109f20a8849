/*
 * Implements the content service by passing each call unchanged to the section or content part of
 * the shared ApiService instance. Calls run synchronously on the caller's thread. The checked data
 * and network exceptions pass straight through, so callers handle every failure themselves.
 */
package com.meltenex.epinews.services.content;

import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.section.Section;

import java.util.List;

public class ApiContentService implements ContentService {

    @Override
    public List<Section> getSections() throws InvalidDataException, NetworkException {
        // This relies on the instance that application startup configures through
        // ApiService.setupInstance.
        return ApiService.getInstance().section().getSections();
    }

    @Override
    public List<Content> getContentsFrom(int sectionId)
            throws InvalidDataException, NetworkException {
        return ApiService.getInstance().content().getContentsFrom(sectionId);
    }

    @Override
    public Content getContent(ContentId contentId) throws InvalidDataException, NetworkException {
        return ApiService.getInstance().content().getContent(contentId);
    }

    @Override
    public List<Content> getLatestContents() throws InvalidDataException, NetworkException {
        return ApiService.getInstance().content().getLatestContents();
    }

}
