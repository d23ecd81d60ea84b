package app.di2;

import providers.ProvidersUtil;
import inject.Provider2;

public final class LoggerProvider implements Provider2 {

  public static DefaultTag provideTask() {
    DefaultTag defaultTag = AppModule.INSTANCE.createTask();
    return ProvidersUtil.checkNotNull(defaultTag);
  }
}
