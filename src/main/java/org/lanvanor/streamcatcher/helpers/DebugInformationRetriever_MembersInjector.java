/*
 * Fills the two @Inject fields of DebugInformationRetriever from Dagger providers, one per field.
 * injectMembers takes an instance from each provider on every call and passes it to the static
 * helpers. The helpers assign the package-private fields directly, which works only because this
 * class shares their package. create is a static factory that does the same as the constructor.
 */
package org.lanvanor.streamcatcher.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.helpers.logic.networking.NetworkingHelper;

public final class DebugInformationRetriever_MembersInjector implements MembersInjector<DebugInformationRetriever> {
    private final Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider;
    private final Provider<NetworkingHelper> mCurrentNetworkingHelperProvider;

    public DebugInformationRetriever_MembersInjector(Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider, Provider<NetworkingHelper> mCurrentNetworkingHelperProvider) {
        this.mConnectionFacadeProvider = mConnectionFacadeProvider;
        this.mCurrentNetworkingHelperProvider = mCurrentNetworkingHelperProvider;
    }

    public static MembersInjector<DebugInformationRetriever> create(Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider, Provider<NetworkingHelper> mCurrentNetworkingHelperProvider) {
        return new DebugInformationRetriever_MembersInjector(mConnectionFacadeProvider, mCurrentNetworkingHelperProvider);
    }

    @Override
    public void injectMembers(DebugInformationRetriever instance) {
        // get() runs on every injection, so whether retrievers share one instance depends on how
        // each provider is scoped.
        injectMConnectionFacade(instance, mConnectionFacadeProvider.get());
        injectMCurrentNetworkingHelper(instance, mCurrentNetworkingHelperProvider.get());
    }

    /**
     * The static form lets callers inject a single field without a provider.
     */
    public static void injectMConnectionFacade(DebugInformationRetriever instance, ExxtractorConnectionFacade mConnectionFacade) {
        instance.mConnectionFacade = mConnectionFacade;
    }

    public static void injectMCurrentNetworkingHelper(DebugInformationRetriever instance, NetworkingHelper mCurrentNetworkingHelper) {
        instance.mCurrentNetworkingHelper = mCurrentNetworkingHelper;
    }
}
