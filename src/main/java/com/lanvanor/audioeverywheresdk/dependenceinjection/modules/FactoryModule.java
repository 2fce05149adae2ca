/*
 * Binds the ExxtractorWebServiceFactory type to its Retrofit-based implementation for Dagger, so
 * any code that injects the factory type receives an ExxtractorRetrofitWebServiceFactory.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ExxtractorRetrofitWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import dagger.Module;
import dagger.Provides;

/**
 * Module that provides {@link com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory}
 */
@Module
public class FactoryModule {

    /**
     * Provides {@link ExxtractorWebServiceFactory}
     * */
    @Provides
    ExxtractorWebServiceFactory provideExxtractorWebServiceFactory() {

        // The method has no scope annotation, so each injection builds a new instance.
        return new ExxtractorRetrofitWebServiceFactory();
    }
}
