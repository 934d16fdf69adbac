/*
 * Supplies ResponseBodyAnalyzer for Dagger without holding state: create() returns one lazily held
 * shared factory, while every get() builds a new analyzer with its own timing list.
 */
package com.selmerex.internal.network;

import dagger.internal.Factory;

public final class ResponseBodyAnalyzer_Factory implements Factory<ResponseBodyAnalyzer> {
  @Override
  public ResponseBodyAnalyzer get() {
    return newInstance();
  }

  public static ResponseBodyAnalyzer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResponseBodyAnalyzer newInstance() {
    return new ResponseBodyAnalyzer();
  }

  private static final class InstanceHolder {
    private static final ResponseBodyAnalyzer_Factory INSTANCE = new ResponseBodyAnalyzer_Factory();
  }
}
