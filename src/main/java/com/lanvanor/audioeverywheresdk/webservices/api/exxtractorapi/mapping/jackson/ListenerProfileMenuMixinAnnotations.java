/*
 * Renames ListenerProfileMenu's list property to the JSON key "ListenerProfileInfo"; these
 * abstract overrides only carry annotations and must match the target methods' signatures exactly.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileInformation;
import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileMenu;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public abstract class ListenerProfileMenuMixinAnnotations extends ListenerProfileMenu {

    /**
     * Getter and setter share one key, so the name written on output is the one read on input.
     */
    @Override
    @JsonProperty("ListenerProfileInfo")
    public abstract List<ListenerProfileInformation> getListenerProfileMenu();

    @Override
    @JsonProperty("ListenerProfileInfo")
    public abstract void setListenerProfileMenuList(List<ListenerProfileInformation> listenerProfileInformationList);
}
