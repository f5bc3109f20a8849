// Stand-in for the Didomi SDK's io.didomi.sdk.exceptions.DidomiNotReadyException: thrown when the
// consent store is used before Didomi.initialize.
package io.didomi.sdk.exceptions;

public class DidomiNotReadyException extends Exception {

    public DidomiNotReadyException() {
        super("Didomi is not initialized");
    }
}
