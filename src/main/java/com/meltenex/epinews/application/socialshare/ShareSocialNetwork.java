package com.meltenex.epinews.application.socialshare;

import android.content.Intent;

public interface ShareSocialNetwork {
    /**
     * @param type              Social type in witch you want to create the intent
     * @param shareInfo         All the info necessary to create the intent
     * @return                  Intent with all the necessary info to share in the selected social media
     */
    Intent share(@SocialShareType.SocialShareDef int type, ShareInfo shareInfo);
}
