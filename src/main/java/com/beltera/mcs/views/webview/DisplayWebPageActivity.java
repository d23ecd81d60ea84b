/*
 * Shows a web page inside a WebViewFragment, with title bar, progress and message handling from
 * BaseActivity. onCreate reads two intent extras, sets up the title bar with one of them and
 * attaches the fragment. Once the fragment's view exists it calls back onViewCreated2, and only
 * then is pageUrl loaded, because the fragment's WebView does not exist earlier. The fragment's
 * page start, finish and error callbacks drive the progress and message views. After each resume,
 * a delayed task moves screen-reader focus to the message view.
 */
package com.beltera.mcs.views.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;

public class DisplayWebPageActivity extends BaseActivity implements WebViewFragment.WebPageListener {

  /**
   * Assigned in attachWebFragment during onCreate, before the fragment can call onViewCreated2,
   * which dereferences it.
   */
  private WebViewFragment webFragment;

  /**
   * Read from intent extras in onCreate and left null when an extra is absent; url goes to the
   * title bar and pageUrl is what the fragment loads.
   */
  private String url;
  private String pageUrl;

  private void loadPage(String url) {
    // The value passed in is handed to the title bar setup together with three flags; no page is
    // loaded here.
    setupTitleBarWithOptions(true,true,false,url);
  }
  /**
   * Attaches/Prepares the web fragment view.
   */
  private void attachWebFragment(){

    webFragment = new WebViewFragment();
    // replace swaps out any fragment already in fragmentContainer; commit is asynchronous, so the
    // fragment's view and its onViewCreated2 callback come later.
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragmentContainer, webFragment)
            .commit();

  }

  /**
   * Forces audible alert/announcement to screen reader users if enabled
   */
  private void focusAccessibility() {
    // Focus moves only while an accessibility service is on, and the focused event makes the
    // screen reader announce messageView.
    if (OnDotAppUtils.isAccessibilityEnabled(getApplicationContext())) { // Voice over is ON
      messageView.requestFocus();
      messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
  }

  @Override
  public void setupViews() {

  }

  @Override
  public void loadData() {
    inflateLayout();

    logger.logError(XorIntKeyStringDecoder.decode(87,""),"");

  }

  /**
   * Inflates this activity's layout.
   */
  private void inflateLayout() {

    // If no inflater is returned, no content view is set.
    LayoutInflater inflater = (LayoutInflater) this.getSystemService(XorStringDecoder.decode("",161));
    if (inflater != null) {
      View contentView = inflater.inflate(R.layout.activity_display_web_page, null);
      setContentView2(contentView);
    }
  }

  @Override
  public void onPageFinished2(String url) {
    // Both progress views are hidden when a page finishes, and focus returns to messageView.
    updateProgressView(View.GONE,View.GONE,0,null);

    messageView.requestFocus();
  }

  @Override
  public void onPageStarted2(String url) {
    // A started page makes the second progress view visible while the first stays hidden.
    updateProgressView(View.GONE,View.VISIBLE,0,null);
  }

  @Override
  public void onLoadError(String errorMsg) {
    // The fragment's unreachable-server text is shown through the base activity with the flag
    // false.
    showMessage(errorMsg,false);
  }

  /**
   * Creates a new {@link Intent} for this activity.
   *
   * @param context the calling context
   * @param title the title shown in the title bar
   * @param url the URL to load
   * @return the intent
   */
  public static Intent newIntent(Context context, String title, String url) {
    Intent intent = new Intent(context, DisplayWebPageActivity.class);
    intent.putExtra(XorStringDecoder.decode("",209), title);
    intent.putExtra(XorStringDecoder.decode("",363), url);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Missing extras or keys leave url and pageUrl null; loadPage still runs with a null url.
    Bundle extras = getIntent().getExtras();
    if(extras!=null){
      if(extras.containsKey(XorStringDecoder.decode("",779))){
        url = extras.getString(XorStringDecoder.decode("",1705));
      }
      if(extras.containsKey(XorStringDecoder.decode("",-46))){
        pageUrl = extras.getString(XorStringDecoder.decode("",4));
      }
    }

    // The title bar is set before the fragment is attached; the page itself loads only once the
    // fragment reports its view.
    loadPage(url);
    attachWebFragment();
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    Handler handler = new Handler(Looper.getMainLooper());
    // Focus is moved on the main thread 2000 ms after resume rather than immediately.
    handler.postDelayed(this::focusAccessibility, 2000);
  }

  @Override
  protected void onResume() {
    super.onResume();

    onPostResume();
    logger.logError(XorStringDecoder.decode("",97),"");
  }

  @Override
  public void onViewCreated2() {
    // The fragment still checks pageUrl against its allow list and silently skips a rejected URL.
    webFragment.loadUrl(pageUrl);

  }

}
