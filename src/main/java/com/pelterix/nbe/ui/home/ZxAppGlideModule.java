/*
 * Registers the app's generated Glide module and turns off Glide's manifest scanning for modules.
 */
package com.pelterix.nbe.ui.home;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class ZxAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

}
