// Stand-in for the Didomi SDK's io.didomi.sdk.functionalinterfaces.DidomiCallable: the work that
// Didomi.onReady runs once the SDK is initialized.
package io.didomi.sdk.functionalinterfaces;

public interface DidomiCallable {
    void call() throws Exception;
}
