// Stand-in for the Didomi SDK's io.didomi.sdk.ContextHelper: gives the project's
// io.didomi.sdk.utils.ResourcesHelper the package name its resources are looked up in.
package io.didomi.sdk;

import android.content.Context;

public class ContextHelper {

    private final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }
}
