// Stand-in for the Didomi SDK's io.didomi.sdk.events.HideNoticeEvent: the consent notice was closed.
package io.didomi.sdk.events;

public class HideNoticeEvent {
}
