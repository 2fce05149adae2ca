/*
 * Dagger factory that exposes the AppTracking provider method of AnalyticsModule as a Factory.
 * get() delegates to the static providesAppTracking, which calls the module and rejects a null
 * result.
 */
package org.lanvanor.streamcatcher.dependenceinjection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.lanvanor.streamcatcher.bussines.AppTracking;

public final class AnalyticsModule_ProvidesAppTrackingFactory implements Factory<AppTracking> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvidesAppTrackingFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AppTracking get() {
    return providesAppTracking(module);
  }

  public static AnalyticsModule_ProvidesAppTrackingFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvidesAppTrackingFactory(module);
  }

  public static AppTracking providesAppTracking(AnalyticsModule instance) {
    // Throws NullPointerException with this message if the module returns null, because the
    // provider method is not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.providesAppTracking(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
