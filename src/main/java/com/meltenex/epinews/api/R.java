package com.meltenex.epinews.api;

public final class R {
    private R() {}
}
