package app.fraud;

import com.iovation.mobile.android.FraudForceConfiguration;

/**
 * Singleton holding a {@link FraudForceConfiguration} and the cached token data.
 */
public class FraudConfigHolder {
    public static FraudConfigHolder instance;

    /**
     * The FraudForce configuration.
     */
    public FraudForceConfiguration config;

    public TokenData data;

    /**
     * Returns the shared holder, creating it with empty token data on first use.
     *
     * @return FraudConfigHolder instance
     */
    public static FraudConfigHolder getInstance() {
        if (instance == null) {
            instance = new FraudConfigHolder();
            instance.data = new TokenData();
        }
        return instance;
    }
}
