/*
 * Singleton-scoped Dagger component that declares no provision or injection methods.
 */
package com.norrifen.machinestalkfms.deps;

import dagger.Component;

import javax.inject.Singleton;

@Component
@Singleton
public interface Dependency {
}
