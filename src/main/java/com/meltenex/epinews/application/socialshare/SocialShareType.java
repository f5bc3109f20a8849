/*
 * Integer codes for share targets; the IntDef lets lint check annotated int parameters against
 * these four values.
 */
package com.meltenex.epinews.application.socialshare;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SocialShareType {
    /**
     * Default
     */
    public static final int DEFAULT = 0;

    /**
     * WhatsApp
     */
    public static final int WHATSAPP = 1;

    /**
     * Twitter
     */
    public static final int TWITTER = 2;

    /**
     * Facebook
     */
    public static final int FACEBOOK = 3;

    /**
     * SOURCE retention means the check exists only at build time; at run time any int can still
     * arrive.
     */
    @IntDef({DEFAULT, WHATSAPP, TWITTER, FACEBOOK})
    @Retention(RetentionPolicy.SOURCE)
    public  @interface SocialShareDef {}
}
