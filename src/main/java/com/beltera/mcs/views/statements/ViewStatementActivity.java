/*
 * Shows a statement PDF whose URI and name come in as intent extras, and offers share and save
 * through a popup on the title bar's action view. setupViews inflates the layout, reads the
 * extras, sets up the title bar and click listener, then calls loadPdf, which sets pdfFile for the
 * pager; sharePdf and writePdf both read that same pdfFile. Saving takes two steps: startSavePdf
 * launches an intent with request code 1021, and onReceiveActivityResult opens an output stream on
 * the returned URI and passes it to writePdf.
 */
package com.beltera.mcs.views.statements;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;

import util.AgentHooks;

import es.voghdev.pdfviewpager.library.VerticalPdfViewPager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.Okio;

public class ViewStatementActivity extends BaseActivity {
    private File pdfFile;

    private String statementName;
    private Uri pdfUri;

    VerticalPdfViewPager pdfViewPager;

    /**
     * The suggested output name is statementName plus a decoded suffix, and code 1021 must match
     * the check in onReceiveActivityResult; any failure to launch is silently ignored.
     */
    private void startSavePdf() {
        try {
            Intent intent2 = new Intent(XorStringDecoder.decode("", 3));
            intent2.addCategory(XorStringDecoder.decode("", 3363));
            intent2.setType(XorStringDecoder.decode("", 6));
            intent2.putExtra(XorStringDecoder.decode("", 4), statementName + XorStringDecoder.decode("", 4));
            getNavigationHelper().launch(intent2, 1021, this);
        } catch (Exception ex) {
        }
    }

    private void sharePdf() {
        // Nothing happens unless the file exists on disk.
        if (pdfFile.exists()) {

            Intent intent2 = new Intent(XorIntKeyStringDecoder.decode(3, ""));
            // The authority is the package name plus a decoded suffix; FileProvider.getUriForFile
            // throws if no provider configured for the app matches it.
            Uri photoURI = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + XorIntKeyStringDecoder.decode(746 / 216, ""), pdfFile);
            intent2.setType(XorIntKeyStringDecoder.decode(133, ""));
            intent2.putExtra(XorIntKeyStringDecoder.decode(1419, ""), photoURI);
            // The grant flags let the receiving app open the content URI without holding storage
            // permissions of its own.
            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivity(Intent.createChooser(intent2, XorIntKeyStringDecoder.decode(82, "")));
        }
    }

    private void loadPdf() {
        if (pdfUri != null) {
            // Only the URI's path is kept, so it is read as a local file path; with a null URI,
            // pdfFile and the adapter stay unset.
            pdfFile = new File(pdfUri.getPath());

            PdfPageAdapter adapter = new PdfPageAdapter(this, pdfFile.getAbsolutePath());
            pdfViewPager.setAdapter(adapter);
        }
    }

    private boolean handleMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.pdf_share) {
            sharePdf();
        } else if (item.getItemId() == R.id.pdf_save) {
            startSavePdf();
        }
        // Returns true for any item, unknown IDs included, so the popup always treats the click as
        // handled.
        return true;
    }

    // The popup is always anchored to the action view, whatever view was clicked.
    private void onMenuButtonClick(View view) {
        try {
            showOptionsMenu(actionView);
        } catch (Exception ex) {
        }
    }

    private void showOptionsMenu(View view) {
        // Gravity.END aligns the popup with the end edge of the anchor.
        PopupMenu popup = new PopupMenu(this, view, Gravity.END);

        Menu menu = popup.getMenu();

        // The menu is rebuilt on every click: share and save share group 1, with order 0 and 1
        // keeping share first.
        menu.add(1, R.id.pdf_share, 0, getString(R.string.statement_share));
        menu = popup.getMenu();
        menu.add(1, R.id.pdf_save, 1, getString(R.string.statement_save));

        popup.setOnMenuItemClickListener(item -> handleMenuItemClick(item));
        popup.show();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("", 5));
        View mainLayout = inflater.inflate(R.layout.activity_view_statement, null);
        setContentView2(mainLayout);

        pdfViewPager = findViewById(R.id.pdfView);
        if (getIntent() != null)
        {

            // Both extras are read only when an intent exists, so statementName can stay null and
            // be passed on as the title.
            pdfUri = (Uri)getIntent().getParcelableExtra(XorStringDecoder.decode("", 93 + 99));
            statementName = getIntent().getStringExtra(XorStringDecoder.decode("", 21 + 47));
        }

        setupTitleBarWithOptions(true, true, true, statementName);

        if (!OnDotAppUtils.shouldShowSubtitle()){
            titleView2.setVisibility(View.GONE);
        }
        actionView.setImageResource(R.drawable.sub_menu);
        // Focusing messageView and sending a focused event makes accessibility services start on
        // it.
        messageView.setFocusable(true);
        messageView.requestFocus();
        messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        AgentHooks.setOnClickListener(actionView, view -> {
            ViewStatementActivity.this.onMenuButtonClick(view);
        });

        // Called last because it needs pdfViewPager from findViewById above.
        loadPdf();
    }

    public void writePdf(OutputStream fos) {
        // Copies the whole file into the stream; closing the buffered sink also closes fos.
        try (final BufferedSink sink = Okio.buffer(Okio.sink(fos))) {
            sink.writeAll(Okio.source(pdfFile));
        } catch (IOException e) {
            // On a failed copy, shows an error, logs it and returns before the success toast.
            OnDotAppUtils.showMessage(getString(R.string.error_while_saving_data), this, false);
            logger.logDebugWithThrowable(XorStringDecoder.decode("", 1439 / 244), e.getMessage(), e);
            return;
        }
        Toast.makeText(this, this.getString(R.string.statement_saved), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);

        // Only request 1021 is handled; failures to open the stream are only logged, and result
        // codes other than OK or CANCELED are ignored.
        if (requestCode == 1021) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try (OutputStream fos = getContentResolver().openOutputStream(data.getData())) {

                    writePdf(fos);

                } catch (IOException ioX) {
                    logger.logDebugWithThrowable(XorIntKeyStringDecoder.decode(737 / 221, ""), ioX.getMessage(), ioX);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, this.getString(R.string.statement_saved_cancelled), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
