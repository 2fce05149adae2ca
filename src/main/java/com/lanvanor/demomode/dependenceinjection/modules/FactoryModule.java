/*
 * Binds the ExxtractorWebServiceFactory interface to its Retrofit-based implementation.
 */
package com.lanvanor.demomode.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ExxtractorRetrofitWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import dagger.Module;
import dagger.Provides;

/**
 * Module that creates and defines which implementation will be used.
 */
@Module
public class FactoryModule {

    /**
     * Unscoped, so each request builds a new factory; changing the returned class swaps the web
     * service implementation that channel managers receive.
     */
    @Provides
    ExxtractorWebServiceFactory provideExxtractorWebServiceFactory(){
        return new ExxtractorRetrofitWebServiceFactory();
    }
}
