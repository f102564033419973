/*
 * Robolectric tests that launch the manifest's launcher activity against a local HTTP video server
 * and drive the app through its views. Each test starts a fresh server, puts its address in the
 * cbgy.server system property before launch and waits for a first video name. Network results
 * reach the main looper as posted tasks, so the tests idle that looper, directly or through
 * waitFor, before checking. The cases cover the first screen, tab and next fetches, failure
 * toasts, the collect dialog, picking a sub-category and pausing the player.
 */
package com.belrinex.cbgongyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belrinex.cbgongyi.craft.fragment.CraftFragment;
import com.belrinex.cbgongyi.server.VideoServer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its manifest against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    private VideoServer server;
    private ActivityController<? extends Activity> controller;
    private Activity activity;

    @Before
    public void launch() throws Exception {
        server = new VideoServer();
        // Set before the activity is built, so the address is already present during startup.
        System.setProperty("cbgy.server", server.url());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launch intent, so the tests follow whichever
        // activity is declared as launcher rather than naming one.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(launcher, intent).setup();
        activity = controller.get();
        // The first video arrives asynchronously, so setup waits for a non-empty name before any
        // test body runs.
        waitFor(() -> !text(R.id.video_name).isEmpty());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        String tab = tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString();
        System.out.println("作品 screen: tab " + tab + " | label " + text(R.id.selectCategory) + " | video " + text(R.id.video_name));
        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this needs the decor view to be laid out
        // already.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Needs an existing target directory; FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("简笔画", tab);
        assertEquals("全部分类", text(R.id.selectCategory));
        assertEquals("蚂蚁简笔画", text(R.id.video_name));
        JCVideoPlayerStandard player = activity.findViewById(R.id.custom_video_player_standard);
        assertEquals("https://videos.example/ant-sketch.mp4", player.url);
        assertEquals("蚂蚁简笔画", player.titleTextView.getText().toString());
    }

    @Test
    public void tabFetchesVideoOfItsType() throws Exception {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting tab 1 should replace the first video with that tab's video.
        waitFor(() -> text(R.id.video_name).equals("彩铅小猫"));
    }

    @Test
    public void nextSendsShownVideoShowId() throws Exception {
        click(R.id.refreshNext);
        waitFor(() -> text(R.id.video_name).equals("小狗简笔画"));
    }

    @Test
    public void serverSaysNoKeepsVideo() throws Exception {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("当前版本暂未接入更多教学视频"));
        // Index 0 is the craft fragment because MainActivity adds it before the type fragment.
        CraftFragment craft = (CraftFragment) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        // Feeds the fragment's callback directly, first an empty body and then a non-JSON one,
        // without the network; the toast checked is the one left after the second.
        craft.new MyStringCallback().onResponse("", 100);
        craft.new MyStringCallback().onResponse("Bad Gateway", 100);
        assertEquals("联网失败！", ShadowToast.getTextOfLatestToast());
        server.stop();
        // With the server stopped the next request fails, and the shown name must stay the first
        // video's.
        click(R.id.refreshNext);
        waitFor(() -> "联网失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("蚂蚁简笔画", text(R.id.video_name));
    }

    @Test
    public void collectOpensPopupDialog() {
        click(R.id.collectionItem);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().contains("收藏"));
        // The cancel button is gone because PopupDialog hides a button whose text is null or
        // empty.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        TextView confirm = dialog.findViewById(R.id.btn_confirm);
        assertEquals("知道了！", confirm.getText().toString());
        // PopupDialog runs the confirm listener and then dismisses, so the dialog must no longer
        // be showing.
        confirm.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickedSubCategoryComesBackToCraft() throws Exception {
        click(R.id.selectCategory);
        idle();
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_type)).isChecked());
        ListView left = activity.findViewById(R.id.lv_left);
        left.performItemClick(left.getChildAt(1), 1, 1);
        idle();
        RecyclerView right = activity.findViewById(R.id.rv_right);
        assertEquals(2, right.getAdapter().getItemCount());
        // Checks the selected-row colour that TypeLeftAdapter.getView applies after
        // changeSelected.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), ((TextView) left.getChildAt(1)).getCurrentTextColor());
        // The row view itself is cast to TextView, so item_type's root must be the title view.
        TextView dog = (TextView) right.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("狗", dog.getText().toString());
        dog.performClick();
        idle();
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_craft)).isChecked());
        assertEquals("狗", text(R.id.selectCategory));
        waitFor(() -> text(R.id.video_name).equals("小狗简笔画"));
    }

    @Test
    public void pauseReleasesPlayers() {
        // Marks the library's Wi-Fi prompt as already shown, so the start click goes straight to
        // preparing instead of stopping at that dialog.
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        JCVideoPlayerStandard player = activity.findViewById(R.id.custom_video_player_standard);
        player.startButton.performClick();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        // Pausing the activity must return the player to its normal state.
        controller.pause();
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds of sleep, idling the main looper each
        // round so posted callbacks run; the final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
