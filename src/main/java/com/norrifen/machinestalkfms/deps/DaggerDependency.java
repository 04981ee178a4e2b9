/*
 * Builds the Dependency component. The builder takes no arguments and the class keeps no fields,
 * so create() and builder().build() give equivalent, empty instances.
 */
package com.norrifen.machinestalkfms.deps;

public final class DaggerDependency implements Dependency {
public static final class Builder {
    private Builder() {
    }

    public Dependency build() {
      return new DaggerDependency(this);
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  public static Dependency create() {
    return new Builder().build();
  }

  private DaggerDependency(Builder builder) {
  }
}
