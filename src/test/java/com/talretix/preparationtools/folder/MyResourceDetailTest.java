/*
 * Robolectric tests of the screens that show a single resource: detail pages for each resource
 * type, links inside their web pages, browse records, opening a sent resource by its token,
 * study-sheet attachments and the read-only view. Each test logs in the user it needs. open builds
 * MyResourceDetails_New with the extras it reads, and shows polls a TextView for text. Tests wait
 * for asynchronous loads, then check started intents, adapter counts, gateway data or reflected
 * fields. settle idles the main looper after each test.
 */
package com.talretix.preparationtools.folder;

import static com.talretix.preparationtools.TestSupport.ask;
import static com.talretix.preparationtools.TestSupport.logIn;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.TestSupport;
import com.talretix.preparationtools.activity.ActivityBrowseRecord;
import com.talretix.preparationtools.activity.ActivityShiJuan_Fragment4;
import com.talretix.preparationtools.activity.ActivityShiTi_Fragment3;
import com.talretix.preparationtools.activity.ActivityXueXiDan_Fragment5;
import com.talretix.preparationtools.activity.Activity_Fujian_Shiping;
import com.talretix.preparationtools.activity.Activity_ShowVideo;
import com.talretix.preparationtools.activity.Chat_ResourceFileReview;
import com.talretix.preparationtools.activity.MyResourceDetails_New;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;

@RunWith(AppTestRunner.class)
public class MyResourceDetailTest {

    /** Runs what the clicks posted, such as the end of ButterKnife's click debounce (a static flag). */
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static MyResourceDetails_New open(String id, int type) {
        MyResc resource = new MyResc();
        resource.setWoDeZiYuanId(id);
        resource.setZiYuanLeiXing(type);
        // The type is sent twice, as a string extra and inside the MyResc.
        Intent intent = new Intent().putExtra("title", "t").putExtra("type", "" + type)
                .putExtra("resourceId", id).putExtra("myResces", resource);
        return Robolectric.buildActivity(MyResourceDetails_New.class, intent).setup().get();
    }

    private static boolean shows(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        // The null check matters because a layout for one type may lack the view, and waitFor then
        // keeps polling instead of throwing.
        return view != null && view.getText().toString().contains(text);
    }

    @Test
    public void eachTypeOfResourceOpensWithItsContent() throws Exception {
        logIn("1");
        MyResourceDetails_New document = open("101", 1);
        waitFor(() -> shows(document, R.id.tv_title, "分数的初步认识"));
        document.findViewById(R.id.iv_jiaoan).performClick(); // downloads the document, then opens it
        // getNextStartedActivity removes the intent it returns, so each poll checks the next
        // intent started and discards any intent other than a view intent.
        waitFor(() -> {
            Intent opened = shadowOf(document).getNextStartedActivity();
            return opened != null && Intent.ACTION_VIEW.equals(opened.getAction());
        });

        MyResourceDetails_New video = open("102", 2);
        waitFor(() -> shows(video, R.id.tv_title, "古诗词赏析"));
        video.findViewById(R.id.iv_shipin).performClick();
        Intent player = shadowOf(video).getNextStartedActivity();
        // The player screen is built from the intent the detail page started.
        Activity_ShowVideo show = Robolectric.buildActivity(Activity_ShowVideo.class, player).setup().get();
        // The wait ends on either outcome, starting something or finishing, and the assertion then
        // requires finishing.
        waitFor(() -> shadowOf(show).getNextStartedActivity() != null || show.isFinishing());
        assertTrue(show.isFinishing());

        MyResourceDetails_New question = open("103", 3);
        // A question shows its text in contentView, not tv_title.
        waitFor(() -> shows(question, R.id.contentView, "甲乙两地相距120千米"));

        MyResourceDetails_New paper = open("104", 4);
        waitFor(() -> shows(paper, R.id.tv_title, "八年级物理期中试卷"));
        ListView blocks = paper.findViewById(R.id.add_view);
        // The paper's blocks arrive after its title, so the adapter may still be null while
        // polling.
        waitFor(() -> blocks.getAdapter() != null && blocks.getAdapter().getCount() == 2);

        MyResourceDetails_New sheet = open("105", 5);
        waitFor(() -> shows(sheet, R.id.tv_title, "高一英语阅读学习单"));
        ListView chapters = sheet.findViewById(R.id.lv_treeview);
        // The study sheet lists at least two chapter rows.
        waitFor(() -> chapters.getAdapter().getCount() >= 2);
    }

    @Test
    public void aLinkAwayFromTheGatewayOpensInTheBrowserNotInAResourcePage() throws Exception {
        logIn("1");
        MyResc sheet = new MyResc();
        sheet.setWoDeZiYuanId("105");
        Bundle question = new Bundle();
        question.putString("param1", "103");
        Bundle paper = new Bundle();
        paper.putString("param1", "104");
        Bundle study = new Bundle();
        study.putSerializable("param1", sheet);
        // Each page reads param1: the question and the paper take an id string, the study sheet
        // takes a MyResc.
        Fragment[] pages = {new ActivityShiTi_Fragment3(), new ActivityShiJuan_Fragment4(), new ActivityXueXiDan_Fragment5()};
        Bundle[] arguments = {question, paper, study};
        for (int i = 0; i < pages.length; i++) {
            pages[i].setArguments(arguments[i]);
            // Each page gets a fresh host, so getNextStartedActivity sees only this page's intent.
            MyResourceDetails_New host = open("101", 1);
            // commitNow attaches the fragment synchronously, so getView is not null on the next
            // line.
            host.getSupportFragmentManager().beginTransaction().add(pages[i], null).commitNow();
            WebView page = pages[i].getView().findViewById(R.id.wv_Show_Document);
            WebViewClient client = shadowOf(page).getWebViewClient();
            // A gateway URL returns false, so it loads inside the WebView.
            assertFalse(client.shouldOverrideUrlLoading(page, "http://203.0.113.10:8080/marketGateway/huoQuWoDeZiYuan"));
            // Any other URL is taken over and opened through an activity with that URL as its
            // data.
            assertTrue(client.shouldOverrideUrlLoading(page, "http://example.org/page"));
            assertEquals("http://example.org/page", shadowOf(host).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void browseRecordsShowWhoReadASentResource() throws Exception {
        logIn("1");
        ActivityBrowseRecord records = Robolectric.buildActivity(ActivityBrowseRecord.class,
                new Intent().putExtra("ResId", "101")).setup().get();
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.lv_list)).getRefreshableView();
        // A one-element array lets the lambda store the grid for use after the wait.
        GridView[] grid = new GridView[1];
        waitFor(() -> {
            // The row is inflated again on each poll, because the grid's adapter is set when the
            // row binds to loaded data.
            grid[0] = list.getAdapter().getView(0, null, list).findViewById(R.id.grid);
            return grid[0].getAdapter() != null && grid[0].getAdapter().getCount() == 1;
        });
        TextView name = grid[0].getAdapter().getView(0, null, grid[0]).findViewById(R.id.nickname);
        assertEquals("李老师", name.getText().toString());
    }

    @Test
    public void aReceiverGetsASentResourceOnlyWithItsToken() throws Exception {
        // User 2 is the one the resource was sent to.
        logIn("2");
        MyResc sent = new MyResc();
        sent.setWoDeZiYuanId("101");
        sent.setZiYuanLeiXing(1);
        sent.setToken("wrong");
        Chat_ResourceFileReview stale = Robolectric.buildActivity(Chat_ResourceFileReview.class,
                new Intent().putExtra("myResces", sent).putExtra("type", "1").putExtra("resourceId", "101")).setup().get();
        // Waiting for loaded makes the click below come after the token check, so a click that
        // opens nothing is not just early.
        waitFor(() -> TestSupport.<Boolean>field(stale, "loaded")); // the token check has answered
        stale.findViewById(R.id.btn_open).performClick();
        assertNull(shadowOf(stale).getNextStartedActivity());

        sent.setToken("seedtoken1");
        Chat_ResourceFileReview review = Robolectric.buildActivity(Chat_ResourceFileReview.class,
                new Intent().putExtra("myResces", sent).putExtra("type", "1").putExtra("resourceId", "101")).setup().get();
        // The click is repeated until something opens, because the valid token is checked
        // asynchronously.
        waitFor(() -> {
            review.findViewById(R.id.btn_open).performClick();
            return shadowOf(review).getNextStartedActivity() != null;
        });
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the injector's click debounce ends
        // btn_get copies the resource into user 2's own resources.
        review.findViewById(R.id.btn_get).performClick();
        waitFor(() -> ask("huoQuWoDeZiYuan", "yongHuId=2&dangQianYeMa=1&meiYeShuLiang=10").toString().contains("分数的初步认识"));
        // split with limit -1 keeps trailing empty pieces, so n occurrences give n + 1 pieces. The
        // test requires exactly 2 resource ids, so the copy was stored once.
        assertEquals(2, ask("huoQuWoDeZiYuan", "yongHuId=2&dangQianYeMa=1&meiYeShuLiang=10").toString().split("woDeZiYuanId", -1).length - 1);
    }

    @Test
    public void aStudySheetAttachmentPlaysInTheSystemPlayer() throws Exception {
        logIn("1");
        Activity_Fujian_Shiping attachment = Robolectric.buildActivity(Activity_Fujian_Shiping.class,
                new Intent().putExtra("xueXiDanMuLuFuJianId", "601")).setup().get();
        waitFor(() -> shows(attachment, R.id.tv_title, "课文朗读"));
        attachment.findViewById(R.id.btn_play).performClick();
        Intent player = shadowOf(attachment).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        // The player is asked for audio of any subtype.
        assertEquals("audio/*", player.getType());
        assertTrue(player.getDataString().endsWith("/files/reading.mp3"));
    }

    /** The study sheet 105 as the app opens it from my folder, once its chapters show. */
    private static MyResourceDetails_New openStudySheet() throws Exception {
        MyResourceDetails_New sheet = open("105", 5);
        ListView chapters = sheet.findViewById(R.id.lv_treeview);
        // At least three rows are needed before tapAttachment can search the chapters.
        waitFor(() -> chapters.getAdapter() != null && chapters.getAdapter().getCount() >= 3);
        return sheet;
    }

    /** Taps an attachment's title in the chapter rows that list it. */
    private static void tapAttachment(MyResourceDetails_New sheet, String title) {
        ListView chapters = sheet.findViewById(R.id.lv_treeview);
        // The adapter is not unwrapped, so the loop starts after the header rows.
        for (int i = chapters.getHeaderViewsCount(); i < chapters.getAdapter().getCount(); i++) {
            ListView files = chapters.getAdapter().getView(i, null, chapters).findViewById(R.id.fujian_list);
            // Chapters whose attachment list has no adapter are skipped.
            for (int j = 0; files.getAdapter() != null && j < files.getAdapter().getCount(); j++) {
                TextView name = files.getAdapter().getView(j, null, files).findViewById(R.id.title_tv);
                if (name.getText().toString().equals(title)) {
                    name.performClick();
                    return;
                }
            }
        }
        // A title not found in any chapter fails the test here.
        throw new AssertionError("no attachment " + title);
    }

    @Test
    public void aStudySheetAttachmentDownloadsAndOpens() throws Exception {
        logIn("1");
        MyResourceDetails_New sheet = openStudySheet();
        tapAttachment(sheet, "课文朗读");
        Intent[] opened = new Intent[1];
        // The intent is stored inside the lambda, so the one taken off the queue can be checked
        // afterwards.
        waitFor(() -> (opened[0] = shadowOf(sheet).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("audio/mpeg", opened[0].getType());
        File file = new File(opened[0].getData().getPath());
        // The downloaded file is named after the attachment's title.
        assertEquals("课文朗读.mp3", file.getName());
        // A length above zero shows that the download wrote content.
        assertTrue(file.length() > 0);
    }

    @Test
    public void anAttachmentWhoseDownloadFailsShowsTheFailureToast() throws Exception {
        logIn("1");
        MyResourceDetails_New sheet = openStudySheet();
        // With the gateway unreachable, the download of this attachment fails.
        TestSupport.withoutTheGateway(() -> {
            tapAttachment(sheet, "练习题");
            waitFor(() -> TestSupport.shows(sheet, "下载失败"));
        });
        // Nothing is opened after a failed download.
        assertNull(shadowOf(sheet).getNextStartedActivity());
    }

    @Test
    public void aResourceNeitherMineNorSentToMeOpensReadOnlyAndCannotBeSent() throws Exception {
        // User 3 neither owns resource 101 nor received it.
        logIn("3");
        MyResourceDetails_New document = open("101", 1);
        // readOnly is a field of the activity that the test polls.
        waitFor(() -> document.readOnly);
        assertEquals("", ((TextView) document.findViewById(R.id.tv_title)).getText().toString());
        document.findViewById(R.id.btn_right).performClick();
        // btn_right starts no send screen in read-only mode.
        assertNull(shadowOf(document).getNextStartedActivity());
    }
}
