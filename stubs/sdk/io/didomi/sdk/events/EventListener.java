// Stand-in for the Didomi SDK's io.didomi.sdk.events.EventListener: a listener registered with
// Didomi.addEventListener; subclasses override the events they want.
package io.didomi.sdk.events;

public class EventListener {

    /**
     * Called by Didomi.hideNotice when the consent notice is closed.
     */
    public void hideNotice(HideNoticeEvent event) {
    }
}
