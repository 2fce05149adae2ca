/*
 * Checks, under Robolectric, that a profile read through the app's own Jackson mapper, with no
 * servers in it, answers an address lookup by serial number with an empty string.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import static org.junit.Assert.assertEquals;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.webservices.app.mapping.jackson.AppObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile channels take their box's address from the profile's servers by serial number.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAPIMappingModuleTest {

    @Test
    public void aProfileWithoutServersGivesNoAddress() throws Exception {
        // The infrastructure has only empty gps and timers lists and no servers key, so no serial
        // number can match.
        Profile profile = new AppObjectMapper().readValue("{\"infrastructure\":{\"gps\":[],\"timers\":[]}}", Profile.class);

        assertEquals("", profile.getmInfrastructure().getServerIpById("BOX-1"));
    }
}
