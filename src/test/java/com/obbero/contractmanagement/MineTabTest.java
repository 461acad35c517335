/*
 * Drives the Mine tab of the logged-in main screen under Robolectric and follows each of its rows
 * into the screen it opens: profile edits, avatar upload from album and camera, the collection
 * list and its editor, browsing history, settings, the download service and the feedback form.
 * Every test logs in as USER_B, reaches the tab through mine() and then opens a row with row(),
 * which checks the started intent before building the activity from that same intent. Server state
 * is set up beforehand or read back afterwards with stub(), which calls the test server directly
 * over HTTP. What the screens show is checked against the shared UserInfoBean singleton, the
 * sp_userinfo preferences and the server's own replies.
 */
package com.obbero.contractmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.obbero.contractmanagement.contractmanagement.actor.ActorDetailsActivity;
import com.obbero.contractmanagement.contractmanagement.contract.FileListActivity;
import com.obbero.contractmanagement.contractmanagement.contract.SystemMessageActivity;
import com.obbero.contractmanagement.contractmanagement.mine.BrowsingHistoryActivity;
import com.obbero.contractmanagement.contractmanagement.mine.BrowsingHistoryActorFragment;
import com.obbero.contractmanagement.contractmanagement.mine.BrowsingHistoryContractFragment;
import com.obbero.contractmanagement.contractmanagement.mine.EditMyCollectionActivity;
import com.obbero.contractmanagement.contractmanagement.mine.FeedBackActivity;
import com.obbero.contractmanagement.contractmanagement.mine.MineFragment;
import com.obbero.contractmanagement.contractmanagement.mine.MyCollectionActivity;
import com.obbero.contractmanagement.contractmanagement.mine.SettingActivity;
import com.obbero.contractmanagement.contractmanagement.mine.UserInfoActivity;
import com.obbero.contractmanagement.contractmanagement.mine.UserNameActivity;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.MainActivity;
import com.obbero.contractmanagement.model.ActorBean;
import com.obbero.contractmanagement.model.CollectionBean;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds on AppTest, whose login, launch, click, type, next, waitFor, waitForToast and server
 * members these tests rely on.
 */
public class MineTabTest extends AppTest {

    /**
     * Switches MainActivity to the Mine tab and returns whatever fragment then sits in
     * fl_main_content. The wait on a condition that already holds gives queued main-thread work a
     * turn, so the lookup happens only after that pass.
     */
    static MineFragment mine(MainActivity main) {
        click(main, R.id.tv_tab_mine);
        waitFor(() -> true);
        return (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
    }

    /** Taps a row of the Mine tab and opens the screen it starts. */
    static <T extends Activity> ActivityController<T> row(MineFragment mine, int id, Class<T> cls) {
        // performClick returns true only when the row has a click listener, so a row with nothing
        // wired fails here. getNextStartedActivity also takes the intent off the queue, so a later
        // row never sees it again.
        assertTrue(mine.getView().findViewById(id).performClick());
        Intent intent = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the started intent keeps its extras. setup() runs the screen through
        // create, start, resume and visible, so the controller holds a screen that is already
        // shown.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * The title bar's third child (index 2) is pressed as its right-hand button. It opens edit
     * mode on the collection screen and asks to clear history on the history screen.
     */
    static void rightClick(Activity activity, int titleBar) {
        assertTrue(((ViewGroup) activity.findViewById(titleBar)).getChildAt(2).performClick());
    }

    /**
     * Gets a fresh row view from the adapter and passes position as both position and id, the way
     * ListView reports a tap to its OnItemClickListener. The boolean that performItemClick returns
     * is ignored.
     */
    static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Checks the message of the MyDialog shown last and presses its right button. */
    static void confirm(String message) {
        // getLatestDialog returns the last dialog created even if it has since been dismissed, so
        // callers must open the dialog just before calling this.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_dialog_message));
        assertTrue(dialog.findViewById(R.id.btn_dialog_right).performClick());
    }

    /** Waits until the view shows the image that ImageLoader loaded from url. */
    static void waitForImage(ImageView view, String url) {
        // Both conditions must hold: the view holds a BitmapDrawable, and that exact bitmap is one
        // of the memory-cache entries kept for url. A placeholder, or an image from another url,
        // keeps the wait going.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(
                url, ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) view.getDrawable()).getBitmap()));
    }

    /** A request of the test's own to the stand-in, e.g. to record a visit. */
    static String stub(String route) throws Exception {
        // Uses a fresh OkHttpClient on the test thread, outside the app, and returns the raw body.
        // Routes that change state, such as recording visits or collections and deleting them, are
        // called this way before a screen loads them.
        return new OkHttpClient().newCall(new Request.Builder().url(UrlConfig.BASE_URL + route).build())
                .execute().body().string();
    }

    /**
     * Checks the name and avatar on the tab, then that each of the six rows starts its own screen.
     * row() leaves every started screen running, so all the taps land on the same fragment.
     */
    @Test
    public void mineTabShowsUserAndOpensEachRow() {
        MineFragment mine = mine(login(USER_B, PASSWORD_B));
        assertEquals("李娜", text(mine.getView(), R.id.tv_mine_name));
        waitForImage(mine.getView().findViewById(R.id.riv_head), UserInfoBean.getInstance().getLogo());
        row(mine, R.id.rl_head, UserInfoActivity.class);
        row(mine, R.id.rl_message, SystemMessageActivity.class);
        row(mine, R.id.rl_browsinghistory, BrowsingHistoryActivity.class);
        row(mine, R.id.rl_collection, MyCollectionActivity.class);
        row(mine, R.id.rl_my_down, FileListActivity.class);
        row(mine, R.id.rl_setting, SettingActivity.class);
    }

    @Test
    public void profileShowsServerDataAndChangesNameAndGender() throws Exception {
        UserInfoActivity info = row(mine(login(USER_B, PASSWORD_B)), R.id.rl_head, UserInfoActivity.class).get();
        View root = info.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_username).equals("李娜"));
        // The account starts with no gender, so the label stays blank until one is chosen.
        assertEquals("", text(root, R.id.tv_gender));
        waitForImage(info.findViewById(R.id.iv_photo), UserInfoBean.getInstance().getLogo());

        click(info, R.id.rl_username);
        UserNameActivity name = next(info, UserNameActivity.class);
        // A name made only of spaces is refused with a toast and the screen stays open, so the
        // trimmed input must be non-empty before anything is sent.
        type(name, R.id.et_username, "   ");
        click(name, R.id.btn_save);
        waitForToast("请输入姓名");
        type(name, R.id.et_username, "张三");
        click(name, R.id.btn_save);
        waitForToast("修改成功");
        assertTrue(name.isFinishing());
        // The new name is written to the sp_userinfo preferences. A freshly launched main screen
        // shows it on its Mine tab, which proves the tab reads it back.
        assertEquals("张三", info.getSharedPreferences("sp_userinfo", 0).getString("name", null));
        assertEquals("张三", text(mine((MainActivity) launch()).getView(), R.id.tv_mine_name));

        // Choosing female closes the dialog at once. The label and the singleton change only after
        // the reply: the singleton stores the code "2" while the label shows text.
        click(info, R.id.rl_gender);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.btn_female).performClick());
        assertFalse(dialog.isShowing());
        waitFor(() -> text(root, R.id.tv_gender).equals("女"));
        assertEquals("2", UserInfoBean.getInstance().getGender());
        // Reading the profile back from the server proves both changes were saved there, not only
        // on the device. The fragment matched expects name and gender next to each other, in that
        // order.
        assertTrue(stub("mehome/info&user_id=2").contains("\"name\":\"张三\",\"gender\":\"2\""));
    }

    /**
     * Writes a real 40x30 PNG so the app has a decodable image to upload, and returns the same
     * file so calls can be chained.
     */
    static File png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The device's media provider, which the camera intent asks to scan its output file; it keeps the file's uri.
     * Its rows have no file path column, as a gallery app's provider may answer.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Whatever method is named, the reply wraps the argument path as a file uri under
         * EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        /**
         * Every query, for any uri, returns one row holding only a display name, so code that
         * looks for a file path in the result finds none.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DISPLAY_NAME});
            cursor.addRow(new Object[] {"picked.png"});
            return cursor;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Lists the head_-prefixed files in the external cache. The tests expect none to remain after
     * an upload, so temporary camera and crop files must be deleted once used.
     */
    static File[] temps(Activity activity) {
        return activity.getExternalCacheDir().listFiles((dir, n) -> n.startsWith("head_"));
    }

    @Test
    public void avatarFromAlbumAndCameraIsUploaded() throws Exception {
        UserInfoActivity info = row(mine(login(USER_B, PASSWORD_B)), R.id.rl_head, UserInfoActivity.class).get();
        // Waits for the profile's loading dialog to close, so the next getLatestDialog returns the
        // chooser that the head row opens.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(info, R.id.rl_head);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick());
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = png(new File(info.getCacheDir(), "picked.png"));
        // receiveResult delivers the reply to onActivityResult for this pick request, with a data
        // uri that points at a real file in the cache directory.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The server numbers uploads in turn, so the album upload lands at 1.png and the later
        // camera upload at 2.png.
        waitFor(() -> UserInfoBean.getInstance().getLogo().endsWith("/files/upload/1.png"));
        String album = UserInfoBean.getInstance().getLogo();
        assertEquals(album, info.getSharedPreferences("sp_userinfo", 0).getString("logo", null));
        waitForImage(info.findViewById(R.id.iv_photo), album);
        assertEquals(0, temps(info).length);

        // The provider is registered only at this point, so the album upload above ran without it.
        // From here on, MediaStore queries and calls are answered by MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        click(info, R.id.rl_head);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick());
        Intent shoot = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        // The camera intent names its own output uri. The test writes the photo there itself, as a
        // camera app would, and then returns RESULT_OK with no data.
        Uri photo = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(photo.getPath()));
        shadowOf(info).receiveResult(shoot, Activity.RESULT_OK, null);
        // A camera result is not uploaded directly: it must first lead to a crop request on the
        // same uri. The bitmap in the crop reply's "data" extra is what gets uploaded.
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo, crop.getData());
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, cropped);
        waitFor(() -> UserInfoBean.getInstance().getLogo().endsWith("/files/upload/2.png"));
        String camera = UserInfoBean.getInstance().getLogo();
        waitForImage(info.findViewById(R.id.iv_photo), camera);
        assertEquals(0, temps(info).length);
        // a picture whose provider gives no file path is not uploaded
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + MediaStore.AUTHORITY + "/external/images/media/9")));
        // The logo is checked straight away and is still the camera one, so a pathless content uri
        // starts no upload.
        assertEquals(camera, UserInfoBean.getInstance().getLogo());

        ConnectivityManager manager = (ConnectivityManager) info.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // With the active network marked disconnected, a further pick stops at the network check
        // with a toast. The server still holds the camera logo, so nothing was sent.
        shadowOf(manager.getActiveNetworkInfo()).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForToast("请检查网络!");
        assertEquals(camera, UserInfoBean.getInstance().getLogo());
        assertTrue(stub("mehome/info&user_id=2").contains(camera));
    }

    @Test
    public void collectionListsRefreshesOpensAndDeletesCheckedRows() throws Exception {
        // Deleting collection 1 first leaves the account with no collections. The screen therefore
        // opens empty, and the edit button shows a toast instead of starting the editor.
        stub("mehome/delCollection&user_id=2&sc_id=1");
        ActivityController<MyCollectionActivity> controller = row(mine(login(USER_B, PASSWORD_B)),
                R.id.rl_collection, MyCollectionActivity.class);
        MyCollectionActivity collection = controller.get();
        ListView list = collection.findViewById(R.id.lv_collection);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        rightClick(collection, R.id.title_collection);
        waitForToast("您没有收藏的艺人");
        assertNull(shadowOf(collection).getNextStartedActivity());

        // Actors 5 and then 3 are collected on the server, and a pull-to-refresh must reload the
        // list. Row 1 turns out to carry yr_id 5, the first one collected, so the newest
        // collection is shown on top.
        stub("homepage/sc_zj&user_id=2&yr_id=5");
        stub("homepage/sc_zj&user_id=2&yr_id=3");
        ((BGARefreshLayout) collection.findViewById(R.id.bga_refresh)).beginRefreshing();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("王建国", text(list.getAdapter().getView(0, null, list), R.id.tv_actor_name));
        tap(list, 1);
        ActorDetailsActivity details = next(collection, ActorDetailsActivity.class);
        // ActorDetailsActivity receives the whole actor bean as the serializable "YrList" extra.
        assertEquals("5", ((ActorBean.YrlistBean) details.getIntent().getSerializableExtra("YrList")).getYr_id());

        rightClick(collection, R.id.title_collection);
        EditMyCollectionActivity edit = next(collection, EditMyCollectionActivity.class);
        ListView rows = edit.findViewById(R.id.lv_collection_delete);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // Tapping the same row twice sets its flag and clears it again, so the first delete finds
        // nothing checked.
        tap(rows, 0);
        tap(rows, 0);
        assertFalse(((CollectionBean.YrlistBean) rows.getAdapter().getItem(0)).isFlag());
        // Clears the toasts shown so far, so the wait below can only match a toast raised by this
        // delete.
        ShadowToast.reset();
        click(edit, R.id.btn_delete);
        waitForToast("请选择您要取消关注的艺人");
        // With only row 1 checked, the delete succeeds and closes the editor. Row 0 survives, as
        // the reloaded list then shows.
        tap(rows, 1);
        click(edit, R.id.btn_delete);
        waitForToast("取消关注成功");
        assertTrue(edit.isFinishing());
        // back on the list it is asked for again, and laid out empty until the reply
        beforeReply(list, () -> controller.pause().resume());
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("王建国", text(list.getAdapter().getView(0, null, list), R.id.tv_actor_name));
    }

    @Test
    public void historyShowsVisitsNewestFirstAndClearsShownTab() throws Exception {
        // Records two contract visits and two actor visits for user 2, each pair in id order. On
        // the actor tab, row 1 later carries yr_id 2, the earlier visit, so the newest visit comes
        // first.
        for (String visit : new String[] {"ht_zj&ht_id=1", "ht_zj&ht_id=12", "yr_zj&yr_id=2", "yr_zj&yr_id=7"}) {
            stub("homepage/" + visit + "&user_id=2");
        }
        ActivityController<BrowsingHistoryActivity> controller = row(mine(login(USER_B, PASSWORD_B)),
                R.id.rl_browsinghistory, BrowsingHistoryActivity.class);
        BrowsingHistoryActivity history = controller.get();
        ListView contracts = history.findViewById(R.id.lv_browsinghistory_contract);
        waitFor(() -> contracts.getAdapter().getCount() == 2);
        assertEquals("广告代言合同", text(contracts.getAdapter().getView(0, null, contracts), R.id.tv_lv_item_name));
        // A refresh must end with the same two rows, not twice as many.
        refreshBeforeReply(contracts);
        waitFor(() -> contracts.getAdapter().getCount() == 2);
        // The actor list exists only after its tab is clicked, so the test waits for the view
        // before using it.
        click(history, R.id.rl_browsinghistory_actor);
        waitFor(() -> history.findViewById(R.id.lv_browsinghistory_actor) != null);
        ListView actors = history.findViewById(R.id.lv_browsinghistory_actor);
        waitFor(() -> actors.getAdapter().getCount() == 2);
        assertEquals("周天宇", text(actors.getAdapter().getView(0, null, actors), R.id.tv_actor_name));
        refreshBeforeReply(actors);
        waitFor(() -> actors.getAdapter().getCount() == 2);
        tap(actors, 1);
        ActorDetailsActivity details = next(history, ActorDetailsActivity.class);
        assertEquals("2", ((ActorBean.YrlistBean) details.getIntent().getSerializableExtra("YrList")).getYr_id());

        // Clearing from the actor tab removes only actor history, both on the server and on
        // screen; the contract list keeps both of its rows.
        rightClick(history, R.id.title_browinghistory);
        confirm("需要删除所有的浏览记录吗");
        waitFor(() -> actors.getAdapter().getCount() == 0);
        assertFalse(stub("mehome/zj_yr&user_id=2").contains("yr_id"));
        assertEquals(2, contracts.getAdapter().getCount());
        assertTrue(stub("mehome/zj_ht&user_id=2").contains("广告代言合同"));

        click(history, R.id.rl_browsinghistory_contract);
        rightClick(history, R.id.title_browinghistory);
        confirm("需要删除所有的浏览记录吗");
        waitFor(() -> contracts.getAdapter().getCount() == 0);
        assertFalse(stub("mehome/zj_ht&user_id=2").contains("ht_id"));

        // recreated, the screen keeps the tabs it had instead of adding more
        controller.recreate();
        // ContractTabTest.count tallies the fragments of a class in a manager. After recreate,
        // each tab class must be present exactly once.
        for (Class<?> tab : new Class<?>[] {BrowsingHistoryContractFragment.class, BrowsingHistoryActorFragment.class}) {
            assertEquals(1, ContractTabTest.count(controller.get().getSupportFragmentManager(), tab));
        }
    }

    /**
     * Opens Settings from the Mine tab and waits for its opening dialog to close, so a later
     * getLatestDialog returns the dialog that a row opens.
     */
    static SettingActivity settings() {
        SettingActivity settings = row(mine(login(USER_B, PASSWORD_B)), R.id.rl_setting,
                SettingActivity.class).get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return settings;
    }

    /**
     * startCommand(0, 1) hands the intent to onStartCommand with start id 1. The service is
     * returned so tests can inspect its notifications and whether it stopped itself.
     */
    static DownloadService download(Intent intent) {
        return Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void settingsCallsServiceClearsCacheAndChecksVersion() throws Exception {
        SettingActivity settings = settings();
        assertEquals("V1.0", ((TextView) settings.findViewById(R.id.tv_version_number)).getText().toString());
        click(settings, R.id.rl_kefu);
        // The customer-service row asks first in a dialog. The call intent is started only after
        // its right button is pressed, and it carries the shown number as a tel uri.
        confirm("400-820-8820");
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:400-820-8820"), call.getData());

        ImageLoader loader = ImageLoader.getInstance();
        // One memory entry and one disk entry are seeded, so clearing has something to remove from
        // each cache.
        loader.getMemoryCache().put("http://example.invalid/a.png_4x4", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        loader.getDiskCache().save("http://example.invalid/a.png", new ByteArrayInputStream(new byte[] {1, 2}), null);
        click(settings, R.id.rl_delete_cache);
        confirm("确定清除缓存吗");
        waitForToast("清除缓存成功");
        assertTrue(loader.getMemoryCache().keys().isEmpty());
        assertNull(loader.getDiskCache().get("http://example.invalid/a.png"));
        // With no newer version set on the server, the update row only shows a toast.
        click(settings, R.id.rl_version_update);
        waitForToast("已是最新版本");
    }

    @Test
    public void updateDownloadsAndInstallsOnlyApkAddresses() throws Exception {
        // A newer version on the server makes the update row offer a download in an AlertDialog.
        server.setNewestVersion("2.0");
        SettingActivity settings = settings();
        click(settings, R.id.rl_version_update);
        // the wait dialog shown for the request is a ProgressDialog, itself an AlertDialog
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        // A one-slot array lets the lambda store the intent it finds, so the test can read it
        // after the wait.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(settings).getNextStartedService()) != null);
        assertTrue(started[0].getStringExtra("url").endsWith("/files/apk/htgl-2.0.apk"));
        DownloadService service;
        NotificationManager notifications;
        // the stand-in answers nothing while its store is held, so the download is still running here
        synchronized (getStatic(server, "store")) {
            // While the server's store lock is held the download cannot finish, so progress
            // notification 100 is still there to be read.
            service = download(started[0]);
            notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals("正在下载：HRCM", shadowOf(shadowOf(notifications).getNotification(100)).getContentTitle());
        }
        // Once the lock is released the download completes, and the install view intent is started
        // from the application.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        File apk = new File(DownloadService.DOWNLOAD_PATH, "htgl.apk");
        assertEquals(Uri.fromFile(apk), started[0].getData());
        assertTrue(apk.length() > 0);
        // On success, notification 100 is removed and the service stops itself.
        assertNull(shadowOf(notifications).getNotification(100));
        assertTrue(shadowOf(service).isStoppedBySelf());
        // an apk the stand-in does not serve: the notification goes and the service stops
        service = download(new Intent().putExtra("url", "http://127.0.0.1:" + server.getPort() + "/files/apk/htgl-9.0.apk"));
        waitForToast("请检查网络!");
        notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(100));
        assertTrue(shadowOf(service).isStoppedBySelf());

        // An empty url and a server url that is not an apk file get the same toast, and no install
        // is started.
        download(new Intent().putExtra("url", ""));
        waitForToast("下载地址错误");
        // Toasts are reset so that the second wait cannot match the toast from the first bad url.
        ShadowToast.reset();
        download(new Intent().putExtra("url", UrlConfig.BASE_URL + "mehome/version"));
        waitForToast("下载地址错误");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void feedbackCountsChecksAndSends() throws Exception {
        SettingActivity settings = settings();
        click(settings, R.id.rl_feed_back);
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);
        TextView counter = feedback.findViewById(R.id.tv_input_font_number);
        click(feedback, R.id.btn_commit);
        waitForToast("请输入反馈内容");
        // The counter starts at the 150-character limit.
        assertCounter(counter, "150");
        // Each length leaves 150 minus that many characters, e.g. typing 141 leaves 9.
        // assertCounter also checks that only the number is coloured.
        for (int length : new int[] {150, 141, 60}) {
            type(feedback, R.id.et_feedback_content, "好".repeat(length));
            assertCounter(counter, String.valueOf(150 - length));
        }
        type(feedback, R.id.et_feedback_content, "很好用");
        assertCounter(counter, "147");
        click(feedback, R.id.btn_commit);
        waitForToast("请输入反馈电话");
        type(feedback, R.id.et_phonenumber, "1380000");
        click(feedback, R.id.btn_commit);
        waitForToast("请输入正确的电话号码");
        // Feedback type 3 is chosen before sending, and it reaches the server as "3".
        feedback.findViewById(R.id.rb_type3).performClick();
        type(feedback, R.id.et_phonenumber, "13900000000");
        click(feedback, R.id.btn_commit);
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
        // The first entry in the server store's feedback list holds the submitted fields, with
        // user id, phone, type and content as its first four values.
        Map<?, ?> sent = (Map<?, ?>) ((List<?>) getStatic(getStatic(server, "store"), "feedback")).get(0);
        assertEquals(List.of("2", "13900000000", "3", "很好用"), new ArrayList<>(sent.values()).subList(0, 4));
    }

    /**
     * Checks the whole sentence, then that the first ForegroundColorSpan covers exactly the
     * remaining count. For "147", for example, the span runs over those three digits only.
     */
    static void assertCounter(TextView counter, String left) {
        assertEquals("还可输入" + left + "字", counter.getText().toString());
        Spanned text = (Spanned) counter.getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(left, text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
    }
}
