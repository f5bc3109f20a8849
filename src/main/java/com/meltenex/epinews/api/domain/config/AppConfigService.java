/*
 * Fetches the AppConfig; failures surface as NetworkException or InvalidDataException, both
 * checked.
 */
package com.meltenex.epinews.api.domain.config;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;

public interface AppConfigService {
    AppConfig getAppConfig() throws NetworkException, InvalidDataException;
}
