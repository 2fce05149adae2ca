/*
 * Registers empty Robolectric shadows for TabHost and its TabSpec. Because nothing is overridden,
 * all of their methods run unchanged, while TabHost keeps ShadowViewGroup's behaviour.
 */
package org.lanvanor.streamcatcher.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost and TabSpec shadows keep tabs in lists of their own, so FragmentTabHost
 * never gets its indicators, tab changes or tab fragments. These shadows, named in
 * robolectric.properties, take their place with no replaced methods: the real classes run.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpecShadow {
    }
}
