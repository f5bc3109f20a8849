/*
 * Contract for loading the list of sections, failing with an invalid-data or network exception.
 */
package com.meltenex.epinews.api.domain.section;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;

import java.util.List;

public interface SectionService {
    List<Section> getSections() throws InvalidDataException, NetworkException;
}
