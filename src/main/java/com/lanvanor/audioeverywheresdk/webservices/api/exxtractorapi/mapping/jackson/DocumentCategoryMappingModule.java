/*
 * Registers the Jackson mix-ins that give DocumentData and DocumentCategory their JSON keys, so a
 * mapper with this module can read a category together with the documents nested in it.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.business.model.DocumentData;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class DocumentCategoryMappingModule extends SimpleModule {

    @Override
    public void setupModule( SetupContext context ) {
        super.setupModule( context );
        context.setMixInAnnotations( DocumentData.class,
                DocumentDataMixInAnnotation.class );
        context.setMixInAnnotations( DocumentCategory.class,
                DocumentCategoryMixInAnnotation.class );
    }
}
