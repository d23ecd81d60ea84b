package app.di2;

import inject.ProvidersUtil;
import provider.Provider2;

public final class LoggerProvider implements Provider2 {

  public static DefaultTag provideTask() {
    DefaultTag defaultTag = AppModule.INSTANCE.createTask();
    return ProvidersUtil.checkNotNull(defaultTag);
  }
}
