/*
 * Registers the User and Token mix-ins in one module, so a single registration lets an
 * ObjectMapper handle both types.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Token;
import com.lanvanor.audioeverywheresdk.business.model.User;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class UserAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);
        context.setMixInAnnotations(User.class, UserMixInAnnotations.class);
        context.setMixInAnnotations(Token.class, TokenMixinAnnotations.class);
    }
}
