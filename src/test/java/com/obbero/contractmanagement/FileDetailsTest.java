/*
 * Drives FileDetailsActivity and the Mine tab's downloads list through Robolectric against the
 * local HTTP server that AppTest runs. The static helpers log in, reach a contract through the
 * category list or the search screen, and tap title-bar or share-sheet rows. The tests then check
 * visibility, started intents, dialogs, toasts and files on disk. Opening a contract keeps its
 * copy in FOLDER_MAIN, and closing the details screen deletes that copy. The share sheet's
 * download writes to FOLDER_CACHE, which is the folder the downloads list reads. Because downloads
 * run in the background, tests poll with waitFor, or hold the server's "store" lock to keep a
 * request unanswered.
 */
package com.obbero.contractmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.contractmanagement.contractmanagement.contract.ContractListActivity;
import com.obbero.contractmanagement.contractmanagement.contract.FileDetailsActivity;
import com.obbero.contractmanagement.contractmanagement.contract.FileListActivity;
import com.obbero.contractmanagement.contractmanagement.contract.SearchResultActivity;
import com.obbero.contractmanagement.customview.ShareDialog;
import com.obbero.contractmanagement.main.MainActivity;
import com.obbero.contractmanagement.model.MovieContractBean;
import com.obbero.contractmanagement.utils.CacheFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** FileDetailsActivity (open, download, share, email) and the Mine tab's "my downloads". */
public class FileDetailsTest extends AppTest {
    /** Contracts 9 (pdf) and 10 (doc) of the stand-in's category 103 (综艺节目). */
    static final String PDF = "综艺节目嘉宾合同", DOC = "综艺节目录制协议";

    /**
     * Every test starts with both folders empty, so each later exists, length or row-count check
     * sees only files that test made. A file that cannot be deleted fails here rather than in a
     * later assertion.
     */
    @Before
    public void emptyFolders() {
        // The instance is obtained with the application before the folders are listed. listFiles
        // returns null for a path that is not a directory, and the loop below would then throw.
        CacheFileUtils.getInstance(RuntimeEnvironment.getApplication());
        for (String folder : new String[]{CacheFileUtils.FOLDER_MAIN, CacheFileUtils.FOLDER_CACHE}) {
            for (File file : new File(folder).listFiles()) {
                assertTrue(file.delete());
            }
        }
    }

    /**
     * Builds the row view from the adapter and passes it, with the position as both position and
     * id, to performItemClick. This runs the list's item listener the way a real tap would,
     * without needing a laid-out list.
     */
    static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the contract tab's category 103 (fl 0), then the contract in the given row of its list. */
    static ContractListActivity tapContract(int row) {
        MainActivity main = login(USER_A, "123456");
        ListView categories = main.findViewById(R.id.lv_contract_movie);
        waitFor(() -> categories.getCount() > 0);
        // Category order comes from the server, so the loop scans for the row whose ht_id is
        // "103". The category must be present, because the loop has no bound.
        int position = 0;
        while (!"103".equals(((MovieContractBean.HtlistBean) categories.getItemAtPosition(position)).getHt_id())) {
            position++;
        }
        tap(categories, position);
        ContractListActivity list = next(main, ContractListActivity.class);
        ListView contracts = list.findViewById(R.id.lv_contractlist);
        // Waits until the list has more than row entries so the requested row exists; row 1, for
        // example, needs a count of 2.
        waitFor(() -> contracts.getCount() > row);
        // Returns the list activity rather than the details screen, because callers fetch the
        // details with next and need the list's started intent.
        tap(contracts, row);
        return list;
    }

    /** Searches from the contract tab and taps the first result. */
    static FileDetailsActivity searchAndOpen(String name) {
        MainActivity main = login(USER_A, "123456");
        click(main, R.id.rl_search);
        SearchResultActivity search = next(main, SearchResultActivity.class);
        EditText field = search.findViewById(R.id.et_search_result);
        field.setText(name);
        // The field is given focus, then sent an Enter key-down, which is how the search is
        // triggered here.
        shadowOf(search).setCurrentFocus(field);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView results = search.findViewById(R.id.lv_search_result);
        waitFor(() -> results.getCount() > 0);
        tap(results, 0);
        return next(search, FileDetailsActivity.class);
    }

    /** The title bar's children: 0 back, 1 title, 2 the right button (分享). */
    static void titleBar(Activity activity, int child) {
        // performClick returns true only when the child has a click listener, so the assertion
        // also checks that the tapped child is live.
        assertTrue(((ViewGroup) activity.findViewById(R.id.title_file_details)).getChildAt(child).performClick());
    }

    /** Opens the share sheet and taps one of its rows. */
    static void share(FileDetailsActivity details, int row) {
        titleBar(details, 2);
        // The share sheet is the most recently shown dialog, and row is a view id inside it.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(row).performClick());
    }

    static void install(String pkg) throws Exception {
        // Registers an activity named pkg + ".Share" with a default-category ACTION_SEND filter
        // for text/plain. The package manager then resolves share intents to that package; before
        // this call, sharing to it fails.
        ComponentName activity = new ComponentName(pkg, pkg + ".Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /** User A's browsing history of contracts, as the stand-in serves it to the app. */
    static String history() {
        // Reads user 1's history directly from the server on its port. Any failure becomes an
        // unchecked exception so the method can be called inside waitFor lambdas.
        try (InputStream in = new URL("http://127.0.0.1:" + server.getPort()
                + "/index.php?r=default/mehome/zj_ht&user_id=1").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void openingAContractRecordsItDownloadsItAndViewsIt() throws Exception {
        ContractListActivity list = tapContract(0);
        FileDetailsActivity details;
        ProgressDialog loading;
        // The stand-in answers nothing while its store is held, so the download is still running here.
        synchronized (getStatic(server, "store")) {
            // The details screen is created while the server is held, so its download cannot have
            // finished yet.
            details = next(list, FileDetailsActivity.class);
            assertEquals(View.VISIBLE, details.findViewById(R.id.tv_file_type_pdf).getVisibility());
            assertEquals(View.INVISIBLE, details.findViewById(R.id.tv_file_type_word).getVisibility());
            assertEquals(PDF + ".pdf", ((TextView) details.findViewById(R.id.tv_file_name)).getText().toString());
            click(details, R.id.btn_open_the_file);
            loading = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            assertEquals("正在加载", shadowOf(loading).getMessage().toString());
            // While the loading dialog is up, the tap starts no viewer.
            assertNull(shadowOf(details).getNextStartedActivity());
        }
        // Once the lock is released, the server answers and the loading dialog closes.
        waitFor(() -> !loading.isShowing());
        // The visit is recorded on the server asynchronously, so the test polls until the history
        // contains the contract.
        waitFor(() -> history().contains(PDF));
        File copy = new File(CacheFileUtils.FOLDER_MAIN, PDF + ".pdf");
        assertTrue(copy.length() > 0);
        // This second tap finds the downloaded copy and starts a VIEW intent instead of
        // downloading again.
        click(details, R.id.btn_open_the_file);
        Intent view = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(copy), view.getData());
        assertEquals("application/pdf", view.getType());
        // Child 0 is the back button; finishing the screen deletes the FOLDER_MAIN copy.
        titleBar(details, 0);
        assertTrue(details.isFinishing());
        assertFalse(copy.exists());
    }

    @Test
    public void failedDownloadsCloseTheirDialogsAndOpenTriesAgain() throws Exception {
        ContractListActivity list = tapContract(0);
        // A one-element array lets the lambda below assign the activity.
        FileDetailsActivity[] details = new FileDetailsActivity[1];
        offline(() -> {
            ShadowToast.reset();
            details[0] = next(list, FileDetailsActivity.class);
            // the file and the visit both fail, each with a toast
            waitFor(() -> ShadowToast.shownToastCount() == 2);
            // The share sheet's own download also fails while offline and shows its failure toast.
            share(details[0], R.id.rl_share_down);
            waitForToast("下载失败,请稍后再试");
        });
        // After the failed download, its progress dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Back online, the open button retries the download rather than opening a file that was
        // never fetched.
        click(details[0], R.id.btn_open_the_file);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        click(details[0], R.id.btn_open_the_file);
        assertEquals(Intent.ACTION_VIEW, shadowOf(details[0]).getNextStartedActivity().getAction());
    }

    @Test
    public void wordContractWithoutAViewerToastsAndClosingDeletesTheCopy() {
        ContractListActivity list = tapContract(1);
        // The activity is built from the intent the list started, so the test holds its controller
        // and can destroy it explicitly later.
        ActivityController<FileDetailsActivity> controller =
                Robolectric.buildActivity(FileDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        FileDetailsActivity details = controller.get();
        assertEquals(View.INVISIBLE, details.findViewById(R.id.tv_file_type_pdf).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_file_type_word).getVisibility());
        assertEquals(DOC + ".doc", ((TextView) details.findViewById(R.id.tv_file_name)).getText().toString());
        // With checkActivities on, startActivity throws when no activity resolves the intent. The
        // app then shows the no-viewer toast instead of starting a viewer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Tapped until the download has ended and the tap tries to open the file.
        waitFor(() -> {
            details.findViewById(R.id.btn_open_the_file).performClick();
            return "No Application Available to View WORD".equals(ShadowToast.getTextOfLatestToast());
        });
        File copy = new File(CacheFileUtils.FOLDER_MAIN, DOC + ".doc");
        assertTrue(copy.exists());
        // Destroying the activity deletes the FOLDER_MAIN copy, as closing it with back does in
        // the first test.
        controller.destroy();
        assertFalse(copy.exists());
    }

    @Test
    public void shareSheetDownloadsSharesEmailsAndCancels() throws Exception {
        // Reaches the same PDF contract through search instead of the category list.
        FileDetailsActivity details = searchAndOpen(PDF);
        Application app = RuntimeEnvironment.getApplication();
        titleBar(details, 2);
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(sheet.findViewById(R.id.rl_share_down).performClick());
        // Tapping a sheet row dismisses the sheet before the download's progress dialog appears.
        assertFalse(sheet.isShowing());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitForToast("下载完成");
        assertFalse(progress.isShowing());
        // The share-sheet download is written to FOLDER_CACHE, not FOLDER_MAIN.
        assertTrue(new File(CacheFileUtils.FOLDER_CACHE, PDF + ".pdf").length() > 0);
        // A second download of a file already in FOLDER_CACHE is refused with a toast instead of
        // fetching it again.
        share(details, R.id.rl_share_down);
        waitForToast("您已下载");

        install("com.tencent.mobileqq");
        share(details, R.id.rl_share_qq);
        waitForToast("分享成功");
        // The share intent is started through the application context, so it is read from the
        // application's shadow, not from the activity's.
        Intent shared = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", shared.getPackage());
        assertEquals(PDF, shared.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is a link ending in the contract's path, built from id 9 given for the
        // PDF in the class comment.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/files/contract/9.pdf"));
        // The target package is not installed yet, so this share fails.
        share(details, R.id.rl_share_wechat);
        waitForToast("分享失败");
        install("com.tencent.mm");
        share(details, R.id.rl_share_wechat);
        waitForToast("分享成功");
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getPackage());

        share(details, R.id.rl_share_email);
        assertFalse(sheet.isShowing());
        // Email goes through a chooser started from the activity; the SENDTO mailto intent is its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        share(details, R.id.btn_share_cancel);
        assertFalse(sheet.isShowing());
    }

    /**
     * Opens FileListActivity from the Mine tab, so the Mine tab must already be showing on main.
     */
    static FileListActivity myDownloads(MainActivity main) {
        click(main, R.id.rl_my_down);
        return next(main, FileListActivity.class);
    }

    @Test
    public void myDownloadsListsTheDownloadedFilesAndOpensThem() throws Exception {
        MainActivity main = login(USER_A, "123456");
        click(main, R.id.tv_tab_mine);
        waitFor(() -> main.findViewById(R.id.rl_my_down) != null);
        // With FOLDER_CACHE emptied in setup, the list starts with no rows.
        assertEquals(0, ((ListView) myDownloads(main).findViewById(R.id.lv_contractlist)).getCount());

        // Empty files are enough, because the list goes by the files present in FOLDER_CACHE, not
        // by their content.
        assertTrue(new File(CacheFileUtils.FOLDER_CACHE, PDF + ".pdf").createNewFile());
        assertTrue(new File(CacheFileUtils.FOLDER_CACHE, DOC + ".doc").createNewFile());
        // The list is opened again so it reads the folder after the two files exist.
        FileListActivity downloads = myDownloads(main);
        ListView list = downloads.findViewById(R.id.lv_contractlist);
        assertEquals(2, list.getCount());
        // Folder listing order is not fixed, so the doc row's index is found from the row map's
        // "itemfileName"; the PDF row is the other index.
        int doc = ((Map<?, ?>) list.getItemAtPosition(0)).get("itemfileName").equals(DOC + ".doc") ? 0 : 1;
        View docRow = list.getAdapter().getView(doc, null, list);
        View pdfRow = list.getAdapter().getView(1 - doc, null, list);
        assertEquals(DOC + ".doc", ((TextView) docRow.findViewById(R.id.tv_lv_item_name)).getText().toString());
        // The row icon is chosen from the file extension: the word icon for .doc and the pdf icon
        // for .pdf.
        assertEquals(R.drawable.icon_word, icon(docRow));
        assertEquals(R.drawable.icon_pdf, icon(pdfRow));
        // Tapping a downloaded row views the FOLDER_CACHE file with a MIME type taken from its
        // extension, here application/msword.
        list.performItemClick(docRow, doc, doc);
        Intent view = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Uri.fromFile(new File(CacheFileUtils.FOLDER_CACHE, DOC + ".doc")), view.getData());
        assertEquals("application/msword", view.getType());
        // With no viewer resolvable, the PDF row shows the no-viewer toast instead of starting an
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.performItemClick(pdfRow, 1 - doc, 1 - doc);
        assertEquals("No Application Available to View PDF", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reports the drawable resource the row's image was created from, so icons are compared by
     * resource id.
     */
    static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_lv_item_head)).getDrawable()).getCreatedFromResId();
    }
}
