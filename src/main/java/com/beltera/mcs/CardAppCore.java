package com.beltera.mcs;

import android.content.Context;
import android.webkit.WebView;
import android.widget.ImageView;

import com.beltera.mcs.keystore.KeyStoreManager;
import com.beltera.mcs.keystore.KeystoreDecryptor;
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration;
import com.beltera.mcs.sdk.CardAppServerConfiguration;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;
import com.beltera.mcs.sdk.internal.ServerConfig;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * The card services' shared services: key store, image loader, web views. Started by
 * CardAppInitProvider with the process; when no host app has configured the SDK yet, the server and
 * deployment settings are read from the app's resources (R.string.app_cardServices_*).
 */
public class CardAppCore {

    private static CardAppCore instance;

    private Context context;
    private KeyStoreManager keyStoreManager;
    private ImageLoader imageLoader;
    private WebView webView;

    public static synchronized CardAppCore getInstance() {
        if (instance == null) {
            instance = new CardAppCore();
        }
        return instance;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        if (ServerConfig.getInstance() == null) {
            ServerConfig.initialize(this.context, CardAppServerConfiguration.builder()
                    .endPoint(this.context.getString(R.string.app_cardServices_endPoint))
                    .disableSSL(false)
                    .publicKeys(null)
                    .build());
        }
        if (DeploymentConfigHolder.getInstance() == null) {
            DeploymentConfigHolder.initialize(this.context, CardAppDeploymentConfiguration.builder()
                    .appToken(this.context.getString(R.string.app_cardServices_appToken))
                    .fiToken(this.context.getString(R.string.app_cardServices_fiToken))
                    .deploymentToken(this.context.getString(R.string.app_cardServices_deploymentToken))
                    .googleAPIKey(this.context.getString(R.string.app_cardServices_googleApiKey))
                    .build());
        }
    }

    public void init(Context context) {
        if (this.context == null) {
            initialize(context);
        }
    }

    /** Maps the key names a configuration gives to the resource names that hold them. */
    public Resolver getResolver(Context context) {
        return name -> name;
    }

    public KeyStoreManager getKeyStoreManager(Context context) {
        if (keyStoreManager == null) {
            keyStoreManager = new KeyStoreManager();
        }
        return keyStoreManager;
    }

    public KeyStoreManager getKeyStore(Context context) {
        return getKeyStoreManager(context);
    }

    public KeyStoreManager getCipher(Context context) {
        return getKeyStoreManager(context);
    }

    /** Reads the values kept in the resources in their stored form (see KeystoreDecryptor). */
    public Encryptor getAlternateEncryptor(Context context) {
        KeystoreDecryptor decryptor = new KeystoreDecryptor(context);
        return decryptor::decode;
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(new Picasso.Builder(context).build());
        }
        return imageLoader;
    }

    public WebView getPrimaryWebView() {
        if (webView == null) {
            webView = new WebView(context);
        }
        return webView;
    }

    public WebView getActiveWebView() {
        return getPrimaryWebView();
    }

    public WebView getClient() {
        return getActiveWebView();
    }

    public interface Resolver {
        String resolve(String name);
    }

    public interface Encryptor {
        String encrypt(String data);
    }

    /** Loads remote images into views. */
    public static class ImageLoader {

        private final Picasso picasso;

        ImageLoader(Picasso picasso) {
            this.picasso = picasso;
        }

        /** Starts a load of the image at the URL. */
        public ImageRequest k(String url) {
            return new ImageRequest(picasso, url);
        }
    }

    public static class ImageRequest {

        private final Picasso picasso;
        private final String url;

        ImageRequest(Picasso picasso, String url) {
            this.picasso = picasso;
            this.url = url;
        }

        /** Shows the image in the view, then reports to the callback. */
        public void e(ImageView view, Callback callback) {
            picasso.load(url).into(view, callback);
        }
    }
}
