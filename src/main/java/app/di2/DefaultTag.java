/*
 * AppConfig whose tag is always the name from AppConstants.getName().
 */
package app.di2;

import api.rest.AppConfig;
import com.lanteza.AppConstants;

public class DefaultTag extends AppConfig {
  @Override
  public String getTag() {
    return AppConstants.getName();
  }
}
