/*
 * Turns a share request into an Android Intent. The integer type picks a WhatsApp send, a Twitter
 * or Facebook web share link, or otherwise a system chooser over plain-text senders. Callers still
 * have to start the returned Intent.
 */
package com.meltenex.epinews.application.socialshare;

import android.content.Intent;
import android.net.Uri;

/**
 * This class creates the intents for every type of social share
 * with the correct share info
 */

public class ComunityManager implements ShareSocialNetwork {
    @Override
    public Intent share(@SocialShareType.SocialShareDef int type, ShareInfo shareInfo) {
        // Any unknown int, as well as DEFAULT, falls through to the chooser.
        switch (type){
            case SocialShareType.WHATSAPP:
               return shareWithWhatsapp(shareInfo);

            case SocialShareType.TWITTER:
               return shareWithTwitter(shareInfo);

            case SocialShareType.FACEBOOK:
               return shareWithFacebook(shareInfo);

            default:
               return shareWithIntentChooser(shareInfo);
        }
    }

    private Intent shareWithWhatsapp(ShareInfo shareInfo) {
        // With text "Road closed" and URL u, the message is "Road closed u". setPackage limits
        // delivery to WhatsApp, so no other app receives it.
        String text = String.format("%s %s", shareInfo.getText(), shareInfo.getUrl());

        return new Intent()
                .setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, text)
                .setType("text/plain")
                .setPackage("com.whatsapp");
    }

    private Intent shareWithTwitter(ShareInfo shareInfo) {
        // Only the text is sent here, not the URL; Uri.encode escapes it, for example turning
        // spaces into %20.
        String shareUrl = "https://twitter.com/intent/tweet?text=" + Uri.encode(shareInfo.getText());
        return new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl));
    }

    private Intent shareWithFacebook(ShareInfo shareInfo) {
        // The URL fills u and the text fills t, both encoded as query values.
        String shareUrl =
                String.format("https://www.facebook.com/sharer/sharer.php?u=%s&t=%s",
                        Uri.encode(shareInfo.getUrl()),
                        Uri.encode(shareInfo.getText()));

        return new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl));
    }

    private Intent shareWithIntentChooser(ShareInfo shareInfo) {
        // Joins the text and URL with " - ", e.g. "Road closed - u", and wraps the send in a
        // chooser with a fixed title.
        String text = String.format("%s - %s", shareInfo.getText(), shareInfo.getUrl());

        return Intent.createChooser(
                new Intent()
                        .setType("text/plain")
                        .setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text),
                "Compartir con");
    }

}
