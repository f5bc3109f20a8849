/*
 * Abstract base shared by the credential types accepted by UserService.login.
 */
package com.meltenex.epinews.api.domain.user;

public abstract class Credentials {}
